/*
 * Generated binding for TipsDialog. It fills confirm and contentTxt and sends taps on confirm to
 * onViewClicked. unbind clears both fields and the listener, and can run only once.
 */
package com.solnorex.pos.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

/**
 * Binds TipsDialog's message and its confirm button, whose tap reports to onViewClicked.
 */
public class TipsDialog_ViewBinding implements Unbinder {
  private TipsDialog target;

  /**
   * Holds the confirm view so unbind can remove its listener.
   */
  private View confirmView;

  @UiThread
  public TipsDialog_ViewBinding(TipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipsDialog_ViewBinding(final TipsDialog target, View source) {
    this.target = target;

    // The description names both the field and the method, so a missing R.id.confirm reports both
    // in its exception.
    View view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    // Throws if the confirm view is not a TextView.
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, since confirm is its only source.
        target.onViewClicked();
      }
    });
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.contentTxt, "field 'contentTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.contentTxt = null;

    // Removing the listener drops its reference to the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
