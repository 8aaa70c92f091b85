/*
 * Connects HotelPayActivity's fields to their views by id, and sends clicks on payBt and returnTxt
 * to onViewClicked through debouncing listeners. The two clickable views are kept in fields of
 * their own so unbind can detach their listeners after clearing the activity's fields.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class HotelPayActivity_ViewBinding implements Unbinder {
  private HotelPayActivity target;

  private View payBtClickView;

  private View returnTxtView;

  @UiThread
  public HotelPayActivity_ViewBinding(HotelPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelPayActivity_ViewBinding(final HotelPayActivity target, View source) {
    this.target = target;

    View view;
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    // payBt is looked up once, and that same view is both cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.payBt, "field 'payBt' and method 'onViewClicked'");
    target.payBt = Utils.castView(view, R.id.payBt, "field 'payBt'", TextView.class);
    payBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsLinear = Utils.findRequiredViewAsType(source, R.id.goodsLinear, "field 'goodsLinear'", LinearLayout.class);
    // returnTxt has no field in the activity. It is kept only so its listener can be removed on
    // unbind.
    view = Utils.findRequiredView(source, R.id.returnTxt, "method 'onViewClicked'");
    returnTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelPayActivity target = this.target;
    // target is nulled before anything is cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow = null;
    target.priceTxt = null;
    target.payBt = null;
    target.goodsLinear = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable.
    payBtClickView.setOnClickListener(null);
    payBtClickView = null;
    returnTxtView.setOnClickListener(null);
    returnTxtView = null;
  }
}
