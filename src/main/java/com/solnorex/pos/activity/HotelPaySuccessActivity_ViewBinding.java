/*
 * Connects a HotelPaySuccessActivity to its layout. The constructor looks up five views by id,
 * stores them in the activity's fields and sends taps on the continue button to the activity's
 * onViewClicked. unbind later clears those fields and that listener. The binding keeps the
 * activity and the button so that unbind can undo exactly what the constructor set.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class HotelPaySuccessActivity_ViewBinding implements Unbinder {
  private HotelPaySuccessActivity target;

  private View view7f0900f6;

  @UiThread
  public HotelPaySuccessActivity_ViewBinding(HotelPaySuccessActivity target) {
    // Uses the window's decor view as the search root, so every id must already exist somewhere in
    // the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelPaySuccessActivity_ViewBinding(final HotelPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout change
    // fails at bind time instead of leaving a null field.
    target.returnButton = Utils.findRequiredViewAsType(source, R.id.returnButton, "field 'returnButton'", ImageView.class);
    target.clearButton = Utils.findRequiredViewAsType(source, R.id.clearButton, "field 'clearButton'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.totalPriceTxt2 = Utils.findRequiredViewAsType(source, R.id.total_priceTxt2, "field 'totalPriceTxt2'", TextView.class);
    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.typeTxt, "field 'typeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continueBtn, "method 'onViewClicked'");
    // The continue button has no field on the activity, so this reference is the only handle
    // unbind has to remove its listener.
    view7f0900f6 = view;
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
    HotelPaySuccessActivity target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnButton = null;
    target.clearButton = null;
    target.timeTxt = null;
    target.totalPriceTxt2 = null;
    target.typeTxt = null;

    view7f0900f6.setOnClickListener(null);
    view7f0900f6 = null;
  }
}
