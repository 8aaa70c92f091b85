/*
 * Connects a HomeFragment to views inside its layout root `source`. The constructor stores six
 * text views into the fragment's fields. It also finds eighteen clickable views, keeps each in a
 * field here, and gives each a debouncing click listener that passes the clicked view to
 * `target.onViewClicked`. `unbind` undoes this: it clears the fragment's text fields, removes
 * every listener and drops this object's references. It may run only once; a second call throws.
 * The constructor is marked `@UiThread`, so it must run on the UI thread.
 */
package com.solnorex.pos.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. `unbind` sets it to null, which is how a repeated `unbind` is
   * detected.
   */
  private HomeFragment target;

  /**
   * Each `view…` field holds one clickable view found in the constructor, so `unbind` can later
   * detach that view's listener.
   */
  private View view7f0903fe;

  private View view7f0900b2;

  private View view7f090329;

  private View view7f09032f;

  private View view7f0900b0;

  private View view7f09025e;

  private View view7f090263;

  private View view7f090180;

  private View view7f0902c8;

  private View view7f090361;

  private View view7f0902de;

  private View view7f0900dd;

  private View view7f0902c3;

  private View view7f09034b;

  private View view7f090117;

  private View view7f090054;

  private View view7f0903fb;

  private View view7f090419;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup before the view is copied into its own
    // field.
    View view;
    // The description string is used only in the exception thrown when `source` has no view with
    // this id, or the view is not a `TextView`.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);
    target.todayProfitTxt = Utils.findRequiredViewAsType(source, R.id.today_profitTxt, "field 'todayProfitTxt'", TextView.class);
    target.explainTodayProfitTxt = Utils.findRequiredViewAsType(source, R.id.explain_today_profitTxt, "field 'explainTodayProfitTxt'", TextView.class);
    target.cumulativeProfitTxt = Utils.findRequiredViewAsType(source, R.id.cumulative_profitTxt, "field 'cumulativeProfitTxt'", TextView.class);
    target.cumulativeExplainTodayProfitTxt = Utils.findRequiredViewAsType(source, R.id.cumulative_explain_today_profitTxt, "field 'cumulativeExplainTodayProfitTxt'", TextView.class);
    // All eighteen click bindings call the same `target.onViewClicked`, so that method has to tell
    // the clicks apart from the view passed to it, for example by its id.
    view = Utils.findRequiredView(source, R.id.walletLin, "method 'onViewClicked'");
    view7f0903fe = view;
    // The listener captures the constructor's final `target` parameter, not the field, so nulling
    // `this.target` in `unbind` would not stop it; removing the listener in `unbind` is what cuts
    // it off.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cashLinear1, "method 'onViewClicked'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setImg, "method 'onViewClicked'");
    view7f090329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareImg, "method 'onViewClicked'");
    view7f09032f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cashLin, "method 'onViewClicked'");
    view7f0900b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.off_lineLin, "method 'onViewClicked'");
    view7f09025e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_lineLin, "method 'onViewClicked'");
    view7f090263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_manageLin, "method 'onViewClicked'");
    view7f090180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_manageLin, "method 'onViewClicked'");
    view7f0902c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stock_manageLin, "method 'onViewClicked'");
    view7f090361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_manageLin, "method 'onViewClicked'");
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_setLin, "method 'onViewClicked'");
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_setLin, "method 'onViewClicked'");
    view7f0902c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.spkLin, "method 'onViewClicked'");
    view7f09034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_sysnLin, "method 'onViewClicked'");
    view7f090117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ad_videoLin, "method 'onViewClicked'");
    view7f090054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vipLin, "method 'onViewClicked'");
    view7f0903fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xcxLin, "method 'onViewClicked'");
    view7f090419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because the field is cleared on the next lines while the fragment's
    // fields still need nulling.
    HomeFragment target = this.target;
    // A second `unbind`, or one after a failed constructor that never set `target`, ends here with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six text-view fields live on the fragment; the clickable views are held by this
    // object and are released below.
    target.shopName = null;
    target.phoneTxt = null;
    target.todayProfitTxt = null;
    target.explainTodayProfitTxt = null;
    target.cumulativeProfitTxt = null;
    target.cumulativeExplainTodayProfitTxt = null;

    // Clearing the listener drops the anonymous listener, and with it its reference to the
    // fragment, before the field is nulled.
    view7f0903fe.setOnClickListener(null);
    view7f0903fe = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
    view7f090329.setOnClickListener(null);
    view7f090329 = null;
    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
    view7f09025e.setOnClickListener(null);
    view7f09025e = null;
    view7f090263.setOnClickListener(null);
    view7f090263 = null;
    view7f090180.setOnClickListener(null);
    view7f090180 = null;
    view7f0902c8.setOnClickListener(null);
    view7f0902c8 = null;
    view7f090361.setOnClickListener(null);
    view7f090361 = null;
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f0902c3.setOnClickListener(null);
    view7f0902c3 = null;
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
    // The eighteen listener and field pairs are independent, so their order here does not matter.
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;
    view7f090419.setOnClickListener(null);
    view7f090419 = null;
  }
}
