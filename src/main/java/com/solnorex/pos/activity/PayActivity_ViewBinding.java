/*
 * Binds PayActivity's views from a root view and sends clicks on six views to the activity's one
 * onViewClicked handler, then undoes all of it in unbind. The constructor looks up each view by
 * id, fills four TextView and three LinearLayout fields on the activity, and keeps every clickable
 * view in a private field of its own so unbind can later detach its listener. Every id must be
 * present in the root, since the required lookups fail on a missing view. unbind may run only once
 * and hands off to the base binding last.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the bindings as cleared.
   */
  private PayActivity target;

  /**
   * Each of the six View fields holds one clickable view only so unbind can remove its listener;
   * three of these views have no field on the activity and are reachable only through here.
   */
  private View view7f0903f9;

  private View view7f090016;

  private View view7f090001;

  private View view7f090007;

  private View view7f0900d9;

  private View view7f090121;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    // The base binding handles the views that BaseActivity declares, before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.ordernumber = Utils.findRequiredViewAsType(source, R.id.ordernumber, "field 'ordernumber'", TextView.class);
    target.consumptionTxt = Utils.findRequiredViewAsType(source, R.id.consumptionTxt, "field 'consumptionTxt'", TextView.class);
    target.adiscountTxt = Utils.findRequiredViewAsType(source, R.id.adiscountTxt, "field 'adiscountTxt'", TextView.class);
    target.membernumberTxt = Utils.findRequiredViewAsType(source, R.id.membernumberTxt, "field 'membernumberTxt'", TextView.class);
    // One lookup serves both the field and the click binding, and the description names both for
    // the failure message.
    view = Utils.findRequiredView(source, R.id.vip, "field 'vip' and method 'onViewClicked'");
    target.vip = Utils.castView(view, R.id.vip, "field 'vip'", LinearLayout.class);
    view7f0903f9 = view;
    // Debouncing listeners share one enabled flag, so a second tap before the main thread
    // re-enables them is dropped, even when it lands on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views call the same handler, so onViewClicked has to tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.WeChat, "field 'WeChat' and method 'onViewClicked'");
    target.WeChat = Utils.castView(view, R.id.WeChat, "field 'WeChat'", LinearLayout.class);
    view7f090016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Alipay, "field 'Alipay' and method 'onViewClicked'");
    target.Alipay = Utils.castView(view, R.id.Alipay, "field 'Alipay'", LinearLayout.class);
    view7f090001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only: the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.FacebrushingPayment, "method 'onViewClicked'");
    view7f090007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cloudflashover, "method 'onViewClicked'");
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.determineBt, "method 'onViewClicked'");
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // The null check is what makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordernumber = null;
    target.consumptionTxt = null;
    target.adiscountTxt = null;
    target.membernumberTxt = null;
    target.vip = null;
    target.WeChat = null;
    target.Alipay = null;

    // Listeners are removed because the anonymous listeners capture target and would keep the
    // activity reachable through its views.
    view7f0903f9.setOnClickListener(null);
    view7f0903f9 = null;
    view7f090016.setOnClickListener(null);
    view7f090016 = null;
    view7f090001.setOnClickListener(null);
    view7f090001 = null;
    view7f090007.setOnClickListener(null);
    view7f090007 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;

    // The base binding is cleared last, after this class has released its own fields.
    super.unbind();
  }
}
