/*
 * Binds the about dialog's views. Each annotated view is looked up by id in the dialog's decor
 * view and assigned to its field, and clicks on the error row reach onViewClicked through a
 * debouncing listener. unbind() clears every field and the listener, and it may run only once.
 */
package com.solnorex.pos.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class AboutFaceDialog_ViewBinding implements Unbinder {
  private AboutFaceDialog target;

  private View view2131296569;

  @UiThread
  public AboutFaceDialog_ViewBinding(AboutFaceDialog target) {
    // Uses the window's decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutFaceDialog_ViewBinding(final AboutFaceDialog target, View source) {
    this.target = target;

    View view;
    target.imei = Utils.findRequiredViewAsType(source, R.id.imei, "field 'imei'", TextView.class);
    target.mac = Utils.findRequiredViewAsType(source, R.id.mac, "field 'mac'", TextView.class);
    target.activation = Utils.findRequiredViewAsType(source, R.id.activation, "field 'activation'", TextView.class);
    target.versionTxt = Utils.findRequiredViewAsType(source, R.id.versionTxt, "field 'versionTxt'", TextView.class);
    // errorLinear is both a field and a click target, so it is fetched as a plain View, given the
    // listener and then cast for the field. The view is kept so that unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.errorLinear, "field 'errorLinear' and method 'onViewClicked'");
    target.errorLinear = Utils.castView(view, R.id.errorLinear, "field 'errorLinear'", LinearLayout.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.snTxt = Utils.findRequiredViewAsType(source, R.id.snTxt, "field 'snTxt'", TextView.class);
    target.snLinear = Utils.findRequiredViewAsType(source, R.id.snLinear, "field 'snLinear'", LinearLayout.class);
    target.webviewTxt = Utils.findRequiredViewAsType(source, R.id.webviewTxt, "field 'webviewTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFaceDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imei = null;
    target.mac = null;
    target.activation = null;
    target.versionTxt = null;
    target.errorLinear = null;
    target.snTxt = null;
    target.snLinear = null;
    target.webviewTxt = null;

    // Detaching the listener drops the reference to target that the anonymous listener holds.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
  }
}
