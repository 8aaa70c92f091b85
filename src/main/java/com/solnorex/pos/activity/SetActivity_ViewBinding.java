/*
 * Finds setprintBt and codesetBt in SetActivity's layout and sends their debounced clicks to
 * onViewClicked. unbind removes both listeners. Unlike the other bindings here it has no base
 * binding, so it implements Unbinder directly.
 */
package com.solnorex.pos.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View setprintBtView;

  private View codesetBtView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Searches for views under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no setprintBt. The text names the method, for the error message.
    view = Utils.findRequiredView(source, R.id.setprintBt, "method 'onViewClicked'");
    setprintBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.codesetBt, "method 'onViewClicked'");
    codesetBtView = view;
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
    SetActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners lets the buttons stop holding the target activity.
    setprintBtView.setOnClickListener(null);
    setprintBtView = null;
    codesetBtView.setOnClickListener(null);
    codesetBtView = null;
  }
}
