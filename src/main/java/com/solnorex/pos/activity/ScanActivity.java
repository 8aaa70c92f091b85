/*
 * A screen that shows the activity_scan layout and binds returnImg and aaa, with no other behavior
 * of its own.
 */
package com.solnorex.pos.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;

public class ScanActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    LinearLayout returnImg;
    @BindView(R.id.aaa)
    FrameLayout aaa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    protected int getRootView() {
        return R.layout.activity_scan;
    }
}
