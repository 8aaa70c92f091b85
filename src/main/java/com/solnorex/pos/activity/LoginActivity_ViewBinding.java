/*
 * Binds LoginActivity to its layout. The constructor looks up the image, both text fields, the
 * password-visibility icon and the login control, and sends clicks on the last two to
 * onViewClicked through debouncing listeners. unbind clears every field and detaches both
 * listeners, and it may run only once.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each clickable view is kept in a field like this one so that unbind can remove the listener it
   * set.
   */
  private View view7f0901b2;

  private View view7f0901f1;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.userEt = Utils.findRequiredViewAsType(source, R.id.userEt, "field 'userEt'", EditText.class);
    target.passEt = Utils.findRequiredViewAsType(source, R.id.passEt, "field 'passEt'", EditText.class);
    // One lookup serves both the field and the click handler; castView then checks the type and
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ishidepassImg, "field 'ishidepassImg' and method 'onViewClicked'");
    target.ishidepassImg = Utils.castView(view, R.id.ishidepassImg, "field 'ishidepassImg'", ImageView.class);
    view7f0901b2 = view;
    // The debouncing listener drops clicks that come too soon after one it has just passed on;
    // onViewClicked then applies its own ClickUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view7f0901f1 = view;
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
    LoginActivity target = this.target;
    // A second call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.userEt = null;
    target.passEt = null;
    target.ishidepassImg = null;
    target.login = null;

    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
    view7f0901f1.setOnClickListener(null);
    view7f0901f1 = null;
  }
}
