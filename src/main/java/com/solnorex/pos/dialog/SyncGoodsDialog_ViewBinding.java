/*
 * Connects the dialog's confirm1 and confirm2 buttons to SyncGoodsDialog.onViewClicked and removes
 * that connection on unbind. Both listeners debounce rapid repeat clicks. Each button view is kept
 * in a field only so that unbind can detach its listener.
 */
package com.solnorex.pos.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class SyncGoodsDialog_ViewBinding implements Unbinder {
  private SyncGoodsDialog target;

  private View view2131296484;

  private View view2131296485;

  @UiThread
  public SyncGoodsDialog_ViewBinding(SyncGoodsDialog target) {
    // The one-argument form searches the dialog window's decor view, so it works only once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SyncGoodsDialog_ViewBinding(final SyncGoodsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming onViewClicked, if the layout has no
    // confirm1.
    view = Utils.findRequiredView(source, R.id.confirm1, "method 'onViewClicked'");
    view2131296484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm2, "method 'onViewClicked'");
    view2131296485 = view;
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
    // A second unbind fails here instead of reaching the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
