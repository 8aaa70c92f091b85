/*
 * Butter Knife binding that looks up the four views of CashCodeActivity in a view tree and clears
 * them again on unbind.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class CashCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CashCodeActivity target;

  @UiThread
  public CashCodeActivity_ViewBinding(CashCodeActivity target) {
    // Uses the window's decor view as root, so the ids are searched across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashCodeActivity_ViewBinding(CashCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type, so the layout
    // must hold all four.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.logoImg, "field 'logoImg'", ImageView.class);
    target.logoTxt = Utils.findRequiredViewAsType(source, R.id.logoTxt, "field 'logoTxt'", TextView.class);
    target.contentTxtl = Utils.findRequiredViewAsType(source, R.id.contentTxtl, "field 'contentTxtl'", TextView.class);
  }

  @Override
  public void unbind() {
    CashCodeActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.logoImg = null;
    target.logoTxt = null;
    target.contentTxtl = null;

    super.unbind();
  }
}
