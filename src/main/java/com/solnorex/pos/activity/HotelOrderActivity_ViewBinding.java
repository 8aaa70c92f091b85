/*
 * Binds HotelOrderActivity's recyclerview field to the view with id recyclerview, after the base
 * binding's constructor runs, and clears that field on unbind. The one-argument constructor
 * searches from the window's decor view.
 */
package com.solnorex.pos.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class HotelOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HotelOrderActivity target;

  @UiThread
  public HotelOrderActivity_ViewBinding(HotelOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelOrderActivity_ViewBinding(HotelOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotelOrderActivity target = this.target;
    // target is set to null before the field is cleared, so a second unbind throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    super.unbind();
  }
}
