/*
 * Generated binding for the title bar shared by every BaseActivity screen. The constructor assigns
 * the bar's six fields and gives returnImg a finish-on-tap listener; unbind clears them. Subclass
 * bindings such as SystemSetActivity_ViewBinding call this constructor first and this unbind last.
 */
package com.solnorex.pos.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

/**
 * Binds the title bar of layout/include_title into BaseActivity; a tap on returnImg finishes the
 * screen.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  /**
   * Kept apart from the field so unbind can remove the listener after target is gone.
   */
  private View returnImgView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    // Each lookup is required: a layout without the title bar's ids throws IllegalStateException
    // here.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxt'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.searchLinear = Utils.findRequiredViewAsType(source, R.id.searchLinear, "field 'searchLinear'", LinearLayout.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    // The view is fetched, then cast, because it is needed both as the field and as the click
    // source.
    View view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg'");
    target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
    returnImgView = view;
    // Debounced, so a double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.rightTxt = null;
    target.rightImg = null;
    target.returnImg = null;
    target.searchLinear = null;
    target.searchEt = null;

    // Removing the listener drops its reference to the activity.
    returnImgView.setOnClickListener(null);
    returnImgView = null;
  }
}
