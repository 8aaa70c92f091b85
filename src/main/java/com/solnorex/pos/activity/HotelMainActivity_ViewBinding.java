/*
 * Connects HotelMainActivity's six views to its fields and sends clicks on the settings image,
 * share image, cash row and online row to its single onViewClicked, which chooses the action by
 * view id. The constructor throws if a required view is missing or has the wrong type. It keeps
 * the four clickable views so unbind can detach their listeners. unbind clears all fields and
 * listeners and throws if called a second time.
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

public class HotelMainActivity_ViewBinding implements Unbinder {
  private HotelMainActivity target;

  private View setImgView;

  private View shareImgView;

  private View cashLinView;

  private View onLineLinView;

  @UiThread
  public HotelMainActivity_ViewBinding(HotelMainActivity target) {
    // Searches from the window's decor view, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelMainActivity_ViewBinding(final HotelMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setImg, "field 'setImg' and method 'onViewClicked'");
    target.setImg = Utils.castView(view, R.id.setImg, "field 'setImg'", ImageView.class);
    setImgView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareImg, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.shareImg, "field 'shareImg'", ImageView.class);
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cashLin, "field 'cashLin' and method 'onViewClicked'");
    target.cashLin = Utils.castView(view, R.id.cashLin, "field 'cashLin'", LinearLayout.class);
    cashLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_lineLin, "field 'onLineLin' and method 'onViewClicked'");
    target.onLineLin = Utils.castView(view, R.id.on_lineLin, "field 'onLineLin'", LinearLayout.class);
    onLineLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Any subclass that overrides unbind must call this method so the fields and listeners are
   * released.
   */
  @CallSuper
  @Override
  public void unbind() {
    HotelMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setImg = null;
    target.shopName = null;
    target.phoneTxt = null;
    target.shareImg = null;
    target.cashLin = null;
    target.onLineLin = null;

    // Detaching the listeners drops the views' hold on the activity, which the anonymous listeners
    // captured.
    setImgView.setOnClickListener(null);
    setImgView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    cashLinView.setOnClickListener(null);
    cashLinView = null;
    onLineLinView.setOnClickListener(null);
    onLineLinView = null;
  }
}
