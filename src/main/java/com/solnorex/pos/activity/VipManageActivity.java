/*
 * Member lookup screen. query() resets memberId, asks /order/member for the shop's member with the
 * typed phone, and on code 0 stores the member's id and name and opens AddVipActivity. The
 * recharge button reads that memberId, so recharging needs a successful query first. The add and
 * records buttons need no member.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.model.VipModel;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.OKHttpUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 会员管理, opened from the home screen: finds a member by phone and opens it in AddVipActivity
 * (type "2", from where its wallet opens), adds a member, recharges the member found last and
 * opens the shop's recharge records.
 */
public class VipManageActivity extends BaseActivity {
    EditText phoneEt;
    TextView memberTxt;
    /** The member the last query found, 0 while none is. */
    int memberId;

    @Override
    protected int getRootView() {
        return R.layout.activity_vip_manage;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleTxt is only set once super.onCreate has run ButterKnife, so this line must follow
        // it.
        titleTxt.setText("会员管理");
        phoneEt = findViewById(R.id.phoneEt);
        memberTxt = findViewById(R.id.memberTxt);
        findViewById(R.id.queryBt).setOnClickListener(v -> query());
        findViewById(R.id.addBt).setOnClickListener(v ->
                startActivity(new Intent(this, AddVipActivity.class).putExtra("type", "1")));
        findViewById(R.id.rechargeBt).setOnClickListener(v -> {
            // memberId is 0 until a query succeeds, and again whenever a new query starts.
            if (memberId == 0) {
                showToast("请先查询会员");
            } else {
                startActivity(new Intent(this, VipRechargeActivity.class).putExtra("member_id", memberId));
            }
        });
        findViewById(R.id.recordBt).setOnClickListener(v -> startActivity(new Intent(this, RechargeRecordActivity.class)));
    }

    void query() {
        // Cleared before the request, so a failed or refused query leaves nothing to recharge and
        // no stale name on screen.
        memberId = 0;
        memberTxt.setText("");
        String phone = phoneEt.getText().toString().trim();
        OKHttpUtil.getInstance().get(String.format("/order/member?shop_id=%s&phone=%s", Constants.SHOP_ID, phone), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on its own thread, so the toast is posted to the main thread.
                runOnUiThread(() -> showToast("请求超时"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread. Only the parsed model is passed to
                // runOnUiThread.
                VipModel vipModel = GsonUtil.GsonToBean(response.body().string(), VipModel.class);
                runOnUiThread(() -> {
                    // A non-zero code shows the server's message and leaves memberId at 0.
                    if (vipModel.getCode() != 0) {
                        showToast(vipModel.getMessage());
                        return;
                    }
                    memberId = vipModel.getMember().getId();
                    memberTxt.setText("会员：" + vipModel.getMember().getName());
                    // Every successful query also opens the member's page, keyed by the phone that
                    // was sent.
                    startActivity(new Intent(VipManageActivity.this, AddVipActivity.class).putExtra("type", "2").putExtra("phone", phone));
                });
            }
        });
    }
}
