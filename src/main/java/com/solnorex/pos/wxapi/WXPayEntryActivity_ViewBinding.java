/*
 * ButterKnife binding for WXPayEntryActivity: the constructor finds mssageTxt and the return
 * button in a root view and wires the button to onViewClicked; unbind reverses this and may run
 * only once.
 */
package com.solnorex.pos.wxapi;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  private View returnBtView;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    target.mssageTxt = Utils.findRequiredViewAsType(source, R.id.mssageTxt, "field 'mssageTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.returnBt, "method 'onViewClicked'");
    returnBtView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw above.
    this.target = null;

    target.mssageTxt = null;

    // returnBtView is kept so its listener can be removed here.
    returnBtView.setOnClickListener(null);
    returnBtView = null;
  }
}
