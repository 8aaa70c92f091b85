package com.solnorex.pos.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Like BaseActivity, then calls initView() once the views are bound, so a subclass only fills in
 * the layout and initView.
 */
public abstract class BaseActivity1 extends BaseActivity {

    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
