/*
 * Connects a ReLoginDialog's confirm view to its no-argument onViewClicked through a debouncing
 * listener, which drops clicks repeated in quick succession. The view is kept so that unbind can
 * detach the listener. unbind throws if it is called a second time.
 */
package com.solnorex.pos.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class ReLoginDialog_ViewBinding implements Unbinder {
  private ReLoginDialog target;

  private View view7f0900e3;

  @UiThread
  public ReLoginDialog_ViewBinding(ReLoginDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReLoginDialog_ViewBinding(final ReLoginDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view7f0900e3 = view;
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
    // The dialog has no bound view fields, so unbind clears only the stored target and the
    // listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
  }
}
