/*
 * Lists the merchant's withdrawals in a RecyclerView. onCreate sets up an empty adapter, sends one
 * GET to /commission/withdraw/list, and on the main thread either appends the parsed "list"
 * entries or shows the server's message. Each row formats its amount, card and time in onUpdate.
 */
package com.solnorex.pos.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.TimeUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Withdrawal records: the merchant's withdrawals with amount, card, state and time, newest first,
 * from /commission/withdraw/list. Opened by the "rightTxt" of WalletActivity and CashOutActivity.
 */
public class WithdrawalActivity extends BaseActivity {

    /** One withdrawal: money in 1/10000 yuan, time in Unix seconds. */
    static class Withdrawal {
        /**
         * Field names match the reply's JSON keys, which GsonUtil maps by name.
         */
        long money;
        String account;
        String sub_channel;
        String state;
        String time;
    }

    RecyclerView recyclerview;
    CommonRecyclerAdapter<Withdrawal> adapter;

    @Override
    protected int getRootView() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("提现记录");
        // The adapter starts with no data; the rows arrive only through addAll once the reply
        // comes in.
        adapter = new CommonRecyclerAdapter<Withdrawal>(this, R.layout.item_withdrawal, null) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, Withdrawal item, int position) {
                // The raw money is handed to DataFormat.toDecimal with "2" and 10000, matching its
                // 1/10000 yuan unit.
                helper.setText(R.id.moneyTxt, "￥" + DataFormat.toDecimal("" + item.money, "2", 10000));
                // Shows the channel and the last four characters of account, e.g. account
                // "6222020012345678" with sub_channel "ICBC" gives "ICBC（5678）". account must have
                // at least four characters.
                helper.setText(R.id.bankTxt, item.sub_channel + "（" + item.account.substring(item.account.length() - 4) + "）");
                helper.setText(R.id.stateTxt, item.state);
                // time holds Unix seconds as text, which TimeUtil.stampToDate turns into a date.
                helper.setText(R.id.timeTxt, TimeUtil.stampToDate(item.time));
            }
        };
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // Sent once per onCreate; nothing here reloads the list.
        OKHttpUtil.getInstance().get("/commission/withdraw/list", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread before anything is posted to the main
                // thread.
                String data = response.body().string();
                runOnUiThread(() -> {
                    // code is compared as text: only "0" counts as success.
                    if (JsonUtil.getjsonitem(data, "code").equals("0")) {
                        List<Withdrawal> list = GsonUtil.jsonToList(JsonUtil.getjsonitem(data, "list"), Withdrawal.class);
                        // Appends to whatever the adapter already holds.
                        adapter.addAll(list);
                    } else {
                        showToast(JsonUtil.getjsonitem(data, "message"));
                    }
                });
            }
        });
    }
}
