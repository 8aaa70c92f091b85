/*
 * Shows one stock change record. It reads a JSON string from the launching intent's mode extra,
 * turns it into a ChangeRecordModel.ListBean with GsonUtil, and writes that bean's fields into the
 * bound text views. The layout comes from getRootView.
 */
package com.solnorex.pos.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnorex.pos.DB.Model.ChangeRecordModel;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.TimeUtil;

public class StockDetailedActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    LinearLayout returnImg;
    @BindView(R.id.good_codeTxt)
    TextView goodCodeTxt;
    @BindView(R.id.operatorTxt)
    TextView operatorTxt;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.num1Txt)
    TextView num1Txt;
    @BindView(R.id.num2Txt)
    TextView num2Txt;
    @BindView(R.id.num3Txt)
    TextView num3Txt;
    @BindView(R.id.codeTxt)
    TextView codeTxt;
    @BindView(R.id.oper_typeTxt)
    TextView operTypeTxt;
    @BindView(R.id.timeTxt)
    TextView timeTxt;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate; the views it looks up must already be in the window at
        // that point, or the required lookups throw.
        ButterKnife.bind(this);

        titleTxt.setText("库存明细");

        String mode = getIntent().getStringExtra("mode");
        ChangeRecordModel.ListBean bean = GsonUtil.GsonToBean(mode, ChangeRecordModel.ListBean.class);
        timeTxt.setText(TimeUtil.stampToDate(bean.getStart_time()));
        nameTxt.setText(bean.getGoods_name());
        codeTxt.setText(bean.getCode());
        goodCodeTxt.setText(bean.getGoods_code());
        operatorTxt.setText(bean.getOperator());
        // With an empty or null operation type the view keeps whatever text it already has.
        if (!TextUtils.isEmpty(bean.getOper_type())) {
            operTypeTxt.setText(bean.getOper_type());
        }
        // Counts are turned into strings so setText receives text; an int passed directly would be
        // read as a string resource id.
        num1Txt.setText(bean.getNum() + "");
        num2Txt.setText(bean.getBefore_num() + "");
        num3Txt.setText(bean.getAfter_num() + "");

    }

    @Override
    protected int getRootView() {
        return R.layout.activity_stock_detailed;
    }
}
