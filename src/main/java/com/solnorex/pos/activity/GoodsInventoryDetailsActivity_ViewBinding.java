/*
 * Assigns the thirteen view fields of GoodsInventoryDetailsActivity from its layout and clears
 * them again in unbind. No click listeners are registered, so releasing the bindings only needs
 * the field resets and the base binding's own release.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class GoodsInventoryDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind. Null means the bindings have already been cleared.
   */
  private GoodsInventoryDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so ids are found anywhere in the activity's window.
   */
  @UiThread
  public GoodsInventoryDetailsActivity_ViewBinding(GoodsInventoryDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsInventoryDetailsActivity_ViewBinding(GoodsInventoryDetailsActivity target,
      View source) {
    // The base binding is set up first, and its unbind runs after this class clears its own
    // fields, so the base is released in reverse order.
    super(target, source);

    this.target = target;

    // Every id is required. ButterKnife reports a missing view, or a view of the wrong class,
    // using the quoted field description.
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
    target.sortTxt = Utils.findRequiredViewAsType(source, R.id.sortTxt, "field 'sortTxt'", TextView.class);
    target.sortLinear = Utils.findRequiredViewAsType(source, R.id.sortLinear, "field 'sortLinear'", LinearLayout.class);
    target.tiaoxingmaEt = Utils.findRequiredViewAsType(source, R.id.tiaoxingma_Et, "field 'tiaoxingmaEt'", TextView.class);
    target.tiaoxingmaLl = Utils.findRequiredViewAsType(source, R.id.tiaoxingma_ll, "field 'tiaoxingmaLl'", LinearLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", TextView.class);
    target.unitTxt = Utils.findRequiredViewAsType(source, R.id.unitTxt, "field 'unitTxt'", TextView.class);
    target.unitLinear = Utils.findRequiredViewAsType(source, R.id.unitLinear, "field 'unitLinear'", LinearLayout.class);
    target.etGuige = Utils.findRequiredViewAsType(source, R.id.et_guige, "field 'etGuige'", TextView.class);
    target.diyLinear = Utils.findRequiredViewAsType(source, R.id.diyLinear, "field 'diyLinear'", LinearLayout.class);
    target.etYujing = Utils.findRequiredViewAsType(source, R.id.et_yujing, "field 'etYujing'", TextView.class);
    target.lingshouPriceEt = Utils.findRequiredViewAsType(source, R.id.lingshou_priceEt, "field 'lingshouPriceEt'", TextView.class);
    target.typeEt = Utils.findRequiredViewAsType(source, R.id.typeEt, "field 'typeEt'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is moved to a local and the field nulled first, so any later call throws instead
    // of clearing twice.
    GoodsInventoryDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets exactly the thirteen fields assigned in the constructor, so the activity holds no
    // view references after unbind.
    target.returnImg = null;
    target.sortTxt = null;
    target.sortLinear = null;
    target.tiaoxingmaEt = null;
    target.tiaoxingmaLl = null;
    target.nameEt = null;
    target.unitTxt = null;
    target.unitLinear = null;
    target.etGuige = null;
    target.diyLinear = null;
    target.etYujing = null;
    target.lingshouPriceEt = null;
    target.typeEt = null;

    super.unbind();
  }
}
