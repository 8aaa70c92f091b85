/*
 * Binds OffOrderActivity's returnImg, tablayout and recyclerview fields to views found by id,
 * using the window's decor view when no source view is given. Each lookup fails with the quoted
 * field name if the view is missing or of another type. unbind nulls the fields and throws on a
 * second call; the base class binds first and unbinds last.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class OffOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OffOrderActivity target;

  @UiThread
  public OffOrderActivity_ViewBinding(OffOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OffOrderActivity_ViewBinding(OffOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OffOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.tablayout = null;
    target.recyclerview = null;

    super.unbind();
  }
}
