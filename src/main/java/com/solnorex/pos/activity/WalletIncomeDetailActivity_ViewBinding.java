/*
 * Binds WalletIncomeDetailActivity's six view fields by id, after BaseActivity_ViewBinding has
 * bound whatever the base class declares. unbind clears these fields first and then calls
 * super.unbind, which is the reverse of the constructor's order. A second call throws, because
 * target is already null by then.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class WalletIncomeDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletIncomeDetailActivity target;

  @UiThread
  public WalletIncomeDetailActivity_ViewBinding(WalletIncomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletIncomeDetailActivity_ViewBinding(WalletIncomeDetailActivity target, View source) {
    // super runs first, so the base class's bindings exist before this class does its own lookups.
    super(target, source);

    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.strokenumberTxt = Utils.findRequiredViewAsType(source, R.id.strokenumberTxt, "field 'strokenumberTxt'", TextView.class);
    target.totalTxt = Utils.findRequiredViewAsType(source, R.id.totalTxt, "field 'totalTxt'", TextView.class);
    target.receivablesLinear = Utils.findRequiredViewAsType(source, R.id.receivablesLinear, "field 'receivablesLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WalletIncomeDetailActivity target = this.target;
    // Clearing target before the fields lets any later call fail here, instead of writing nulls
    // into an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.returnImg = null;
    target.timeTxt = null;
    target.strokenumberTxt = null;
    target.totalTxt = null;
    target.receivablesLinear = null;

    super.unbind();
  }
}
