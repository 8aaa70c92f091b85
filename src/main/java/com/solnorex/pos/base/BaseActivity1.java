package com.solnorex.pos.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

/**
 * Like BaseActivity, but binds the views itself and then calls initView(), so a subclass only
 * fills in the layout and initView.
 */
public abstract class BaseActivity1 extends BaseActivity {

    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }
}
