/*
 * Connects a SelectVipDialog's phoneEt, quxiaoTxt and confirm views to its fields. Clicks on
 * quxiaoTxt and confirm go through debouncing listeners to onViewClicked with the clicked view,
 * and the dialog checks that view's id to decide whether to report the number. unbind nulls all
 * three fields and detaches both listeners, and it may be called only once.
 */
package com.solnorex.pos.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class SelectVipDialog_ViewBinding implements Unbinder {
  private SelectVipDialog target;

  private View view7f0902d0;

  private View view7f0900e3;

  @UiThread
  public SelectVipDialog_ViewBinding(SelectVipDialog target) {
    // The decor view is searched, so the dialog's layout must already be set when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectVipDialog_ViewBinding(final SelectVipDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks this id or the view there is not an
    // EditText, and its message names the field.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.quxiaoTxt, "field 'quxiaoTxt' and method 'onViewClicked'");
    target.quxiaoTxt = Utils.castView(view, R.id.quxiaoTxt, "field 'quxiaoTxt'", TextView.class);
    view7f0902d0 = view;
    // Cancel and confirm share one handler method, so each click passes its own view for the id
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view7f0900e3 = view;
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
    SelectVipDialog target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.quxiaoTxt = null;
    target.confirm = null;

    // Removing the listeners releases the references they hold to the dialog.
    view7f0902d0.setOnClickListener(null);
    view7f0902d0 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
  }
}
