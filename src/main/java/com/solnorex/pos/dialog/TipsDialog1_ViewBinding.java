/*
 * Binds TipsDialog1's confirm and contentTxt fields and sends clicks on confirm and qx to
 * onViewClicked through debounced listeners. unbind clears those fields and listeners and can be
 * called only once.
 */
package com.solnorex.pos.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class TipsDialog1_ViewBinding implements Unbinder {
  private TipsDialog1 target;

  private View view2131296483;

  private View view2131296978;

  @UiThread
  public TipsDialog1_ViewBinding(TipsDialog1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipsDialog1_ViewBinding(final TipsDialog1 target, View source) {
    this.target = target;

    View view;
    // The confirm view is looked up once and used both as the confirm field, after a TextView
    // cast, and as a click target. The description string names both uses in the exception if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // contentTxt is bound as a field only, with no click handling.
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.contentTxt, "field 'contentTxt'", TextView.class);
    // qx has no field in the dialog. Its view is kept here only so that unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.qx, "method 'onViewClicked'");
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsDialog1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields become null, so onCreate's setText calls must not run after unbind.
    target.confirm = null;
    target.contentTxt = null;

    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
  }
}
