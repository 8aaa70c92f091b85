/*
 * Extends the base activity's binding to fill the four views that InventoryDetailsActivity
 * declares. The constructor runs the base binding first and then looks up each id under the given
 * root. unbind clears these fields before handing off to the base unbind.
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

public class InventoryDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InventoryDetailsActivity target;

  @UiThread
  public InventoryDetailsActivity_ViewBinding(InventoryDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryDetailsActivity_ViewBinding(InventoryDetailsActivity target, View source) {
    // The base binding runs first, so the base activity's views are bound before this class adds
    // its own.
    super(target, source);

    this.target = target;

    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
    target.itemTitleTxt = Utils.findRequiredViewAsType(source, R.id.item_titleTxt, "field 'itemTitleTxt'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.otherInformation = Utils.findRequiredViewAsType(source, R.id.other_information, "field 'otherInformation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InventoryDetailsActivity target = this.target;
    // A second call fails here, so the base unbind is reached only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.itemTitleTxt = null;
    target.recyclerview = null;
    target.otherInformation = null;

    // Called last, so the base clears its own fields after this class has cleared its fields.
    super.unbind();
  }
}
