package com.solnorex.pos.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.OKHttpUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 会员卡支付: pays the order "orderid" of "consumption" fen from a member's balance. The cashier
 * finds the member by phone, sees the name and balance, and pays; the server refuses a balance
 * below the amount. Once paid, result 0x5555 tells the caller (request 4369) to confirm the
 * order's state.
 */
public class VipPayActivity extends BaseActivity {
    static final int PAID = 0x5555;

    EditText phoneEt;
    TextView memberTxt;
    /** The member the last query found, 0 while none is. */
    int memberId;

    @Override
    protected int getRootView() {
        return R.layout.activity_vip_pay;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("会员卡支付");
        ((TextView) findViewById(R.id.consumptionTxt)).setText("￥" + DataFormat.toDecimal(getIntent().getStringExtra("consumption")));
        phoneEt = findViewById(R.id.phoneEt);
        memberTxt = findViewById(R.id.memberTxt);
        findViewById(R.id.queryBt).setOnClickListener(v -> query());
        findViewById(R.id.payBt).setOnClickListener(v -> pay());
    }

    void query() {
        memberId = 0;
        memberTxt.setText("");
        OKHttpUtil.getInstance().get(String.format("/order/member?shop_id=%s&phone=%s", Constants.SHOP_ID,
                phoneEt.getText().toString().trim()), reply(res -> {
            String member = JsonUtil.getjsonitem(res, "member");
            memberId = Integer.parseInt(JsonUtil.getjsonitem(member, "id"));
            memberTxt.setText(JsonUtil.getjsonitem(member, "name") + "  余额：￥"
                    + DataFormat.toDecimal(JsonUtil.getjsonitem(member, "balance")));
        }));
    }

    void pay() {
        if (memberId == 0) {
            showToast("请先查询会员");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("order_no", getIntent().getStringExtra("orderid"));
        map.put("member_id", memberId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        OKHttpUtil.getInstance().post4head("/order/offline/memberPayment", body, reply(res -> {
            setResult(PAID);
            finish();
        }));
    }

    interface Success {
        void run(String reply);
    }

    /** Runs success on the main thread for a reply with code 0; any other reply shows its message. */
    Callback reply(Success success) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showToast("请求超时"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                runOnUiThread(() -> {
                    if (JsonUtil.getjsonitem(res, "code").equals("0")) {
                        success.run(res);
                    } else {
                        showToast(JsonUtil.getjsonitem(res, "message"));
                    }
                });
            }
        };
    }
}
