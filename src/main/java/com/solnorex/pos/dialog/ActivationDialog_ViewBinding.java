/*
 * Binds the two edit fields by id and puts a debouncing click listener on confirm that calls
 * onViewClicked. confirm has no field, so only its view is kept, for unbind to detach the listener
 * after clearing both fields.
 */
package com.solnorex.pos.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class ActivationDialog_ViewBinding implements Unbinder {
  private ActivationDialog target;

  private View view2131296483;

  @UiThread
  public ActivationDialog_ViewBinding(ActivationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivationDialog_ViewBinding(final ActivationDialog target, View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationDialog target = this.target;
    // target is nulled before the fields are cleared, so a second call throws instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.phoneEt = null;

    view2131296483.setOnClickListener(null);
    view2131296483 = null;
  }
}
