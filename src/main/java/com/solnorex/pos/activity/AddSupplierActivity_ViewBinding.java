/*
 * Binds AddSupplierActivity's layout to its fields on top of the base binding. It looks up the
 * five edit texts and deleteBt with a type check. Both deleteBt and rightImg get debounced
 * listeners that pass the clicked view to onViewClicked, which then switches on the view's id.
 * unbind clears the target first, nulls every field, detaches both listeners and then lets the
 * superclass release its own bindings.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class AddSupplierActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddSupplierActivity target;

  private View view7f080181;

  private View view7f08004a;

  @UiThread
  public AddSupplierActivity_ViewBinding(AddSupplierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSupplierActivity_ViewBinding(final AddSupplierActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.addressEt, "field 'addressEt'", EditText.class);
    target.lxrEt = Utils.findRequiredViewAsType(source, R.id.lxrEt, "field 'lxrEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remarkEt, "field 'remarkEt'", EditText.class);
    // deleteBt is both a field and a click target, so the view is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.deleteBt, "field 'deleteBt' and method 'onViewClicked'");
    target.deleteBt = Utils.castView(view, R.id.deleteBt, "field 'deleteBt'", Button.class);
    view7f08004a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rightImg is not stored on the activity; only the view is kept here so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rightImg, "method 'onViewClicked'");
    view7f080181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSupplierActivity target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.addressEt = null;
    target.lxrEt = null;
    target.phoneEt = null;
    target.remarkEt = null;
    target.deleteBt = null;

    view7f08004a.setOnClickListener(null);
    view7f08004a = null;
    view7f080181.setOnClickListener(null);
    view7f080181 = null;

    super.unbind();
  }
}
