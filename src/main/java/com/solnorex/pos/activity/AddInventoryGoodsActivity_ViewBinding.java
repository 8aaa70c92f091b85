/*
 * Binds the four views of the add-inventory-goods screen into AddInventoryGoodsActivity after the
 * base binding, and routes taps on next_tv to the activity's no-argument onViewClicked. unbind
 * reverses both and may run only once.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class AddInventoryGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddInventoryGoodsActivity target;

  /**
   * Holds next_tv so unbind can remove its listener.
   */
  private View view7f090241;

  @UiThread
  public AddInventoryGoodsActivity_ViewBinding(AddInventoryGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInventoryGoodsActivity_ViewBinding(final AddInventoryGoodsActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.numTxt = Utils.findRequiredViewAsType(source, R.id.numTxt, "field 'numTxt'", TextView.class);
    // next_tv is both a bound field and the click source; its listener calls onViewClicked with no
    // argument, matching that method's signature.
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = Utils.castView(view, R.id.next_tv, "field 'nextTv'", TextView.class);
    view7f090241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddInventoryGoodsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlename = null;
    target.recyclerview = null;
    target.numTxt = null;
    target.nextTv = null;

    view7f090241.setOnClickListener(null);
    view7f090241 = null;

    super.unbind();
  }
}
