/*
 * Binds the ten views StockDetailedActivity shows, on top of the bindings BaseActivity_ViewBinding
 * makes, and releases them in reverse order. The constructor lets the base class bind first, then
 * fills the subclass fields. unbind clears the subclass fields and only then hands over to the
 * base class's unbind.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class StockDetailedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StockDetailedActivity target;

  @UiThread
  public StockDetailedActivity_ViewBinding(StockDetailedActivity target) {
    // Without an explicit root, lookups search the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockDetailedActivity_ViewBinding(StockDetailedActivity target, View source) {
    super(target, source);

    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, naming the field
    // in the message.
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
    target.goodCodeTxt = Utils.findRequiredViewAsType(source, R.id.good_codeTxt, "field 'goodCodeTxt'", TextView.class);
    target.operatorTxt = Utils.findRequiredViewAsType(source, R.id.operatorTxt, "field 'operatorTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.num1Txt = Utils.findRequiredViewAsType(source, R.id.num1Txt, "field 'num1Txt'", TextView.class);
    target.num2Txt = Utils.findRequiredViewAsType(source, R.id.num2Txt, "field 'num2Txt'", TextView.class);
    target.num3Txt = Utils.findRequiredViewAsType(source, R.id.num3Txt, "field 'num3Txt'", TextView.class);
    target.codeTxt = Utils.findRequiredViewAsType(source, R.id.codeTxt, "field 'codeTxt'", TextView.class);
    target.operTypeTxt = Utils.findRequiredViewAsType(source, R.id.oper_typeTxt, "field 'operTypeTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    StockDetailedActivity target = this.target;
    // Nulling target on the first call makes any second call throw here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.goodCodeTxt = null;
    target.operatorTxt = null;
    target.nameTxt = null;
    target.num1Txt = null;
    target.num2Txt = null;
    target.num3Txt = null;
    target.codeTxt = null;
    target.operTypeTxt = null;
    target.timeTxt = null;

    // The base fields are cleared after this class's own.
    super.unbind();
  }
}
