/*
 * Screen titled for choosing a barcode-scale format. Apart from the title, all it shows comes from
 * activity_setcode.
 */
package com.solnorex.pos.activity;

import android.os.Bundle;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;

public class SetCodeActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("选择条码秤格式");
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_setcode;
    }
}
