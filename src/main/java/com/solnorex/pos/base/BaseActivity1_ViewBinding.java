package com.solnorex.pos.base;

import android.view.View;

import androidx.annotation.UiThread;

/**
 * BaseActivity1 has the same title bar bindings as BaseActivity.
 */
public class BaseActivity1_ViewBinding extends BaseActivity_ViewBinding {

  @UiThread
  public BaseActivity1_ViewBinding(BaseActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity1_ViewBinding(BaseActivity1 target, View source) {
    super(target, source);
  }
}
