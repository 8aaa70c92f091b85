/*
 * Binds PaySuccessActivity's four labels and its reprint button from a root view, and sends clicks
 * on the reprint and continue buttons to the activity's onViewClicked. Unlike the PayActivity
 * binding, it has no base binding and implements Unbinder itself, so its unbind only clears its
 * own fields and listeners, and only once.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View view2131296355;

  private View view2131296502;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // The root is the window's decor view, so every id is searched in the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.totalPriceTxt1 = Utils.findRequiredViewAsType(source, R.id.total_priceTxt1, "field 'totalPriceTxt1'", TextView.class);
    target.totalPriceTxt2 = Utils.findRequiredViewAsType(source, R.id.total_priceTxt2, "field 'totalPriceTxt2'", TextView.class);
    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.typeTxt, "field 'typeTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.againBtn, "field 'againBtn' and method 'onViewClicked'");
    target.againBtn = Utils.castView(view, R.id.againBtn, "field 'againBtn'", Button.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The continue button is bound for clicks only, with no field on the activity, and is kept
    // here just so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.continueBtn, "method 'onViewClicked'");
    view2131296502 = view;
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
    PaySuccessActivity target = this.target;
    // Once target is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalPriceTxt1 = null;
    target.totalPriceTxt2 = null;
    target.typeTxt = null;
    target.timeTxt = null;
    target.againBtn = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
  }
}
