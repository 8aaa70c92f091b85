/*
 * Binds priceEt and puts debouncing click listeners on the cancel and confirm views. Both
 * listeners call onViewClicked with the clicked view, and the dialog tells the buttons apart by
 * id. The two views are kept only so that unbind() can detach their listeners; unbind clears the
 * field and may run once.
 */
package com.solnorex.pos.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class AddCodeFreeGoodsDialog_ViewBinding implements Unbinder {
  private AddCodeFreeGoodsDialog target;

  private View view2131296976;

  private View view2131296483;

  @UiThread
  public AddCodeFreeGoodsDialog_ViewBinding(AddCodeFreeGoodsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCodeFreeGoodsDialog_ViewBinding(final AddCodeFreeGoodsDialog target, View source) {
    this.target = target;

    View view;
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.priceEt, "field 'priceEt'", EditText.class);
    // One handler serves both buttons; p0 is the clicked view, and its id selects the branch in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.quxiaoTxt, "method 'onViewClicked'");
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131296483 = view;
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
    AddCodeFreeGoodsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceEt = null;

    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
  }
}
