/*
 * Finds the recycler view for SetBarCodeRuleActivity and leaves the shared views to
 * BaseActivity_ViewBinding. unbind clears the field, then the base bindings.
 */
package com.solnorex.pos.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class SetBarCodeRuleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetBarCodeRuleActivity target;

  @UiThread
  public SetBarCodeRuleActivity_ViewBinding(SetBarCodeRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetBarCodeRuleActivity_ViewBinding(SetBarCodeRuleActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetBarCodeRuleActivity target = this.target;
    // A second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    super.unbind();
  }
}
