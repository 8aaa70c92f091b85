/*
 * Connects the HotelActivity screen's price field, both phone fields and both OK buttons to its
 * fields, and sends clicks on either button to its onViewClicked. The constructor looks up each
 * view by id in source and throws if a view is missing or has the wrong type. It keeps both button
 * views so that unbind can detach their listeners. unbind clears everything and can succeed only
 * once.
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

public class HotelActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  private HotelActivity target;

  private View okBt1View;

  private View okBt2View;

  @UiThread
  public HotelActivity_ViewBinding(HotelActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelActivity_ViewBinding(final HotelActivity target, View source) {
    // The base class binds its own views before this class binds the subclass fields.
    super(target, source);

    this.target = target;

    target.priceEt = Utils.findRequiredViewAsType(source, R.id.priceEt, "field 'priceEt'", EditText.class);
    target.phoneEt1 = Utils.findRequiredViewAsType(source, R.id.phoneEt1, "field 'phoneEt1'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.okBt1, "field 'okBt1' and method 'onViewClicked'");
    target.okBt1 = Utils.castView(view, R.id.okBt1, "field 'okBt1'", Button.class);
    okBt1View = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneEt2 = Utils.findRequiredViewAsType(source, R.id.phoneEt2, "field 'phoneEt2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.okBt2, "field 'okBt2' and method 'onViewClicked'");
    target.okBt2 = Utils.castView(view, R.id.okBt2, "field 'okBt2'", Button.class);
    okBt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceEt = null;
    target.phoneEt1 = null;
    target.okBt1 = null;
    target.phoneEt2 = null;
    target.okBt2 = null;

    // Detaching the listeners drops the views' references to the activity, which the anonymous
    // listeners captured.
    okBt1View.setOnClickListener(null);
    okBt1View = null;
    okBt2View.setOnClickListener(null);
    okBt2View = null;

    // Base bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
