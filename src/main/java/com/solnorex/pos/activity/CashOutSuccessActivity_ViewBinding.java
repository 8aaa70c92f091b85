/*
 * Binds CashOutSuccessActivity's five view fields after the base binding and routes clicks on
 * operationLin to the parameterless onViewClicked; unbind reverses this. Each lookup is required,
 * so a missing id makes construction fail.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class CashOutSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CashOutSuccessActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view the operationLin field pointed
   * to.
   */
  private View operationLinView;

  @UiThread
  public CashOutSuccessActivity_ViewBinding(CashOutSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashOutSuccessActivity_ViewBinding(final CashOutSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
    target.accountTxt = Utils.findRequiredViewAsType(source, R.id.accountTxt, "field 'accountTxt'", TextView.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.moneyTxt, "field 'moneyTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.operationLin, "field 'operationLin' and method 'onViewClicked'");
    target.operationLin = Utils.castView(view, R.id.operationLin, "field 'operationLin'", LinearLayout.class);
    operationLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the handler takes no arguments.
        target.onViewClicked();
      }
    });
    target.operationTxt = Utils.findRequiredViewAsType(source, R.id.operationTxt, "field 'operationTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CashOutSuccessActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.accountTxt = null;
    target.moneyTxt = null;
    target.operationLin = null;
    target.operationTxt = null;

    // Detaching the listener stops a later tap from calling finish through the old handler.
    operationLinView.setOnClickListener(null);
    operationLinView = null;

    super.unbind();
  }
}
