/*
 * Binds ActivationCodeActivity's views on top of the base bindings. It looks up the four required
 * views from the decor view, or from a given root, into the activity's fields, and sends clicks on
 * codeImg to onViewClicked through a debouncing listener. unbind nulls the fields and the
 * listener, then calls the base unbind; a second call throws IllegalStateException.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class ActivationCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActivationCodeActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View codeImgView;

  @UiThread
  public ActivationCodeActivity_ViewBinding(ActivationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivationCodeActivity_ViewBinding(final ActivationCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id; the description string
    // names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.codeImg, "field 'codeImg' and method 'onViewClicked'");
    target.codeImg = Utils.castView(view, R.id.codeImg, "field 'codeImg'", ImageView.class);
    codeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
    target.queryBt = Utils.findRequiredViewAsType(source, R.id.queryBt, "field 'queryBt'", Button.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeImg = null;
    target.returnImg = null;
    target.queryBt = null;
    target.img = null;

    codeImgView.setOnClickListener(null);
    codeImgView = null;

    super.unbind();
  }
}
