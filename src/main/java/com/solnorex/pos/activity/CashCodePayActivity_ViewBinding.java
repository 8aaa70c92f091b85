/*
 * Attaches the pay button and goods text views of CashCodePayActivity to its fields after the base
 * binding runs, and sets both back to null on unbind. Both lookups are required, so a layout
 * without either id makes construction fail.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class CashCodePayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CashCodePayActivity target;

  @UiThread
  public CashCodePayActivity_ViewBinding(CashCodePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashCodePayActivity_ViewBinding(CashCodePayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.payBt = Utils.findRequiredViewAsType(source, R.id.payBt, "field 'payBt'", TextView.class);
    target.goodsTxt = Utils.findRequiredViewAsType(source, R.id.goodsTxt, "field 'goodsTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    CashCodePayActivity target = this.target;
    // A second unbind call throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payBt = null;
    target.goodsTxt = null;

    super.unbind();
  }
}
