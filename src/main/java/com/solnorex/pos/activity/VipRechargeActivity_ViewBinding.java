/*
 * Connects VipRechargeActivity's amount field and recharge button to views found under a source
 * view, which is the window's decor view by default. The button gets a debouncing listener that
 * calls onViewClicked. unbind clears the field, detaches the listener and then runs the parent
 * unbind.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class VipRechargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VipRechargeActivity target;

  private View rechargeBtView;

  @UiThread
  public VipRechargeActivity_ViewBinding(VipRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipRechargeActivity_ViewBinding(final VipRechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.moneyEt, "field 'moneyEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rechargeBt, "method 'onViewClicked'");
    rechargeBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VipRechargeActivity target = this.target;
    // A second unbind throws, since the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyEt = null;

    // Detaching the listener drops the button's reference to the activity.
    rechargeBtView.setOnClickListener(null);
    rechargeBtView = null;

    super.unbind();
  }
}
