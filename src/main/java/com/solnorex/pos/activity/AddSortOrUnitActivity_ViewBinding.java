/*
 * Binds AddSortOrUnitActivity's views on top of the base binding. It looks up the contentEt edit
 * text and puts a debounced click listener on rightTxt that calls onViewClicked(). unbind undoes
 * this in reverse: it detaches the listener and nulls the references, then lets the superclass
 * clear its own bindings.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity1_ViewBinding;

public class AddSortOrUnitActivity_ViewBinding extends BaseActivity1_ViewBinding {
  private AddSortOrUnitActivity target;

  private View view7f0800e3;

  @UiThread
  public AddSortOrUnitActivity_ViewBinding(AddSortOrUnitActivity target) {
    // The activity's whole window decor view is the root that every bound view is searched from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSortOrUnitActivity_ViewBinding(final AddSortOrUnitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rightTxt, "method 'onViewClicked'");
    view7f0800e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddSortOrUnitActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEt = null;

    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;

    super.unbind();
  }
}
