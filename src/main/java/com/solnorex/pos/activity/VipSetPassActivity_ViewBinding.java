/*
 * Connects VipSetPassActivity's phone, code and two password fields, the send text, the two eye
 * icons and the OK button to views found under a source view. Four of these views share one
 * debouncing listener pattern that forwards the clicked view to onViewClicked, which switches on
 * its id. Each lookup is required, so a missing id fails when the binding is built. unbind nulls
 * every field on the activity, detaches all four listeners and then runs the parent unbind.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity1_ViewBinding;

public class VipSetPassActivity_ViewBinding extends BaseActivity1_ViewBinding {
  private VipSetPassActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the activity's fields
   * are nulled.
   */
  private View sendTxtView;

  private View passImg1View;

  private View passImg2View;

  private View okBtView;

  @UiThread
  public VipSetPassActivity_ViewBinding(VipSetPassActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipSetPassActivity_ViewBinding(final VipSetPassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    View view;
    // The view is looked up once, then cast for the field and kept for the listener, so both refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.sendTxt, "field 'sendTxt' and method 'onViewClicked'");
    target.sendTxt = Utils.castView(view, R.id.sendTxt, "field 'sendTxt'", TextView.class);
    sendTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, which lets the shared handler tell the four views
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    target.passEt1 = Utils.findRequiredViewAsType(source, R.id.passEt1, "field 'passEt1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.passImg1, "field 'passImg1' and method 'onViewClicked'");
    target.passImg1 = Utils.castView(view, R.id.passImg1, "field 'passImg1'", ImageView.class);
    passImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passEt2 = Utils.findRequiredViewAsType(source, R.id.passEt2, "field 'passEt2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.passImg2, "field 'passImg2' and method 'onViewClicked'");
    target.passImg2 = Utils.castView(view, R.id.passImg2, "field 'passImg2'", ImageView.class);
    passImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okBt, "field 'okBt' and method 'onViewClicked'");
    target.okBt = Utils.castView(view, R.id.okBt, "field 'okBt'", Button.class);
    okBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipSetPassActivity target = this.target;
    // A second call throws, since the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.sendTxt = null;
    target.passEt1 = null;
    target.passImg1 = null;
    target.passEt2 = null;
    target.passImg2 = null;
    target.okBt = null;

    // Detaching each listener drops the views' references to the activity.
    sendTxtView.setOnClickListener(null);
    sendTxtView = null;
    passImg1View.setOnClickListener(null);
    passImg1View = null;
    passImg2View.setOnClickListener(null);
    passImg2View = null;
    okBtView.setOnClickListener(null);
    okBtView = null;

    super.unbind();
  }
}
