/*
 * Connects a NoBalanceDialog to its layout: the constructor finds the confirm and contentTxt
 * views, stores them in the dialog's fields, and sends clicks on confirm and qx to the dialog's
 * onViewClicked with the clicked view, so the dialog can tell the two apart by id. Both clicked
 * views are also kept here so that unbind can remove their listeners. unbind may run only once,
 * and afterwards the dialog's view fields are null.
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

public class NoBalanceDialog_ViewBinding implements Unbinder {
  private NoBalanceDialog target;

  private View view7f0900e3;

  private View view7f0902d2;

  @UiThread
  public NoBalanceDialog_ViewBinding(NoBalanceDialog target) {
    // The window's decor view is the search root, so the dialog's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoBalanceDialog_ViewBinding(final NoBalanceDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view7f0900e3 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.contentTxt, "field 'contentTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qx, "method 'onViewClicked'");
    view7f0902d2 = view;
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
    NoBalanceDialog target = this.target;
    // A second unbind throws instead of failing on the already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.contentTxt = null;

    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0902d2.setOnClickListener(null);
    view7f0902d2 = null;
  }
}
