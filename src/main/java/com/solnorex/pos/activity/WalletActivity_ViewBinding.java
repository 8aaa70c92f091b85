/*
 * Connects WalletActivity's annotated fields and its click method to views in the layout, and
 * disconnects them later. The constructor looks up each view by id under the given root and
 * assigns it to the matching field. It also gives the four clickable views listeners that all
 * forward to onViewClicked. unbind undoes all of this; because it clears target first, a second
 * call is detected and throws.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the binding as already
   * released.
   */
  private WalletActivity target;

  /**
   * These are kept so unbind can detach the listeners. returnImg and rightTxt have no field in the
   * activity, so these are the only references to them here.
   */
  private View streamView;
  private View withdrawView;
  private View returnImgView;
  private View rightTxtView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // The window's decor view is the root, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails right here when the id is missing or the view has another type, and
    // the description string names the field. The error does not surface later as a null field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.bodyLinear = Utils.findRequiredViewAsType(source, R.id.bodyLinear, "field 'bodyLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.streamTxt, "field 'streamTxt' and method 'onViewClicked'");
    target.streamTxt = Utils.castView(view, R.id.streamTxt, "field 'streamTxt'", TextView.class);
    streamView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawTxt, "field 'withdrawTxt' and method 'onViewClicked'");
    target.withdrawTxt = Utils.castView(view, R.id.withdrawTxt, "field 'withdrawTxt'", TextView.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.balanceTxt, "field 'balanceTxt'", TextView.class);
    target.inComeTxt = Utils.findRequiredViewAsType(source, R.id.in_comeTxt, "field 'inComeTxt'", TextView.class);
    target.cumulativeIncomeTxt = Utils.findRequiredViewAsType(source, R.id.cumulative_incomeTxt, "field 'cumulativeIncomeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.returnImg, "method 'onViewClicked'");
    returnImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightTxt, "method 'onViewClicked'");
    rightTxtView = view;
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
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.bodyLinear = null;
    target.streamTxt = null;
    target.withdrawTxt = null;
    target.balanceTxt = null;
    target.inComeTxt = null;
    target.cumulativeIncomeTxt = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener objects.
    streamView.setOnClickListener(null);
    streamView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    returnImgView.setOnClickListener(null);
    returnImgView = null;
    rightTxtView.setOnClickListener(null);
    rightTxtView = null;

  }
}
