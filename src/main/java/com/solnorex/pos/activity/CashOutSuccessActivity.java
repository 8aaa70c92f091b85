/*
 * Shows a successful withdrawal using the bank and money extras sent by CashOutActivity. It closes
 * itself after ten seconds, or earlier when the operation button is tapped.
 */
package com.solnorex.pos.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;

public class CashOutSuccessActivity extends BaseActivity {
    @BindView(R.id.returnImg)
    LinearLayout returnImg;
    @BindView(R.id.accountTxt)
    TextView accountTxt;
    @BindView(R.id.moneyTxt)
    TextView moneyTxt;
    @BindView(R.id.operationLin)
    LinearLayout operationLin;
    @BindView(R.id.operationTxt)
    TextView operationTxt;

    @Override
    protected int getRootView() {
        return R.layout.activity_cash_out_success;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("提现");
        accountTxt.setText(getIntent().getStringExtra("bank"));
        moneyTxt.setText("￥" + getIntent().getStringExtra("money"));
        init();
    }

    void init() {
        // Ticks every 1000 ms over 10000 ms and finishes the activity when the time runs out.
        new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds the remaining time down, e.g. 9,400 ms left shows 9.
                operationTxt.setText("返回（" + millisUntilFinished / 1000 + "）秒");
            }

            @Override
            public void onFinish() {
                finish();
            }
        }.start();
    }


    @OnClick(R.id.operationLin)
    public void onViewClicked() {
        finish();
    }
}
