/*
 * Binds SetNetworkActivity's pingTxt field and sends debounced clicks on wifiBt, gBt and pingBt to
 * onViewClicked. The base binding handles the shared views. unbind clears the field, removes the
 * three listeners, and then unbinds the base.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class SetNetworkActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetNetworkActivity target;

  private View wifiBtView;

  private View gBtView;

  private View pingBtView;

  @UiThread
  public SetNetworkActivity_ViewBinding(SetNetworkActivity target) {
    // Uses the window decor view as the root for the view searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNetworkActivity_ViewBinding(final SetNetworkActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if pingTxt is missing or is not a TextView.
    target.pingTxt = Utils.findRequiredViewAsType(source, R.id.pingTxt, "field 'pingTxt'", TextView.class);
    View view;
    // All three buttons share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.wifiBt, "method 'onViewClicked'");
    wifiBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gBt, "method 'onViewClicked'");
    gBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingBt, "method 'onViewClicked'");
    pingBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetNetworkActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pingTxt = null;

    wifiBtView.setOnClickListener(null);
    wifiBtView = null;
    gBtView.setOnClickListener(null);
    gBtView = null;
    pingBtView.setOnClickListener(null);
    pingBtView = null;

    // The base bindings are released last.
    super.unbind();
  }
}
