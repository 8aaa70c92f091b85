/*
 * Binds the views of AddVipActivity's layout into its fields and routes clicks from seven views to
 * its one onViewClicked(View) method, using ButterKnife's internal helpers. The constructor looks
 * up each view by id under a source view, casts the typed ones into the target, and keeps the
 * clickable views in its own fields. unbind later uses those fields to detach the listeners.
 * unbind may run only once: it clears the target's fields, removes every listener it added, then
 * hands off to the base binding.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class AddVipActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the target's fields; set to null by unbind, which marks this binding
   * as cleared.
   */
  private AddVipActivity target;

  /**
   * Kept only so unbind can remove the click listener. rightTxt, sexLin, birthdayLin and passLin
   * have no field on the target, so these fields are the only handle on them.
   */
  private View birthdayTxtView;

  private View vipBtView;

  private View deleteBtView;

  private View rightTxtView;

  private View sexLinView;

  private View birthdayLinView;

  private View passLinView;

  @UiThread
  public AddVipActivity_ViewBinding(AddVipActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVipActivity_ViewBinding(final AddVipActivity target, View source) {
    // The base binding binds its own views before the ones specific to this screen.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given type. The
    // quoted text only names the field in that error.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.sexTxt = Utils.findRequiredViewAsType(source, R.id.sexTxt, "field 'sexTxt'", TextView.class);
    target.wxEt = Utils.findRequiredViewAsType(source, R.id.wxEt, "field 'wxEt'", EditText.class);
    // Looked up once and used twice: cast into the target's field and registered for clicks.
    view = Utils.findRequiredView(source, R.id.birthdayTxt, "field 'birthdayTxt' and method 'onViewClicked'");
    target.birthdayTxt = Utils.castView(view, R.id.birthdayTxt, "field 'birthdayTxt'", TextView.class);
    birthdayTxtView = view;
    // The handler passes the clicked view through, so onViewClicked tells the sources apart by id.
    // The debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vipBt, "field 'vipBt' and method 'onViewClicked'");
    target.vipBt = Utils.castView(view, R.id.vipBt, "field 'vipBt'", Button.class);
    vipBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteBt, "field 'deleteBt' and method 'onViewClicked'");
    target.deleteBt = Utils.castView(view, R.id.deleteBt, "field 'deleteBt'", Button.class);
    deleteBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only; the target gets no field for this view.
    view = Utils.findRequiredView(source, R.id.rightTxt, "method 'onViewClicked'");
    rightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexLin, "method 'onViewClicked'");
    sexLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthdayLin, "method 'onViewClicked'");
    birthdayLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.passLin, "method 'onViewClicked'");
    passLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddVipActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.nameEt = null;
    target.sexTxt = null;
    target.wxEt = null;
    target.birthdayTxt = null;
    target.vipBt = null;
    target.deleteBt = null;

    // Removing each listener drops the anonymous listener, which captures the target, so the views
    // no longer hold the activity.
    birthdayTxtView.setOnClickListener(null);
    birthdayTxtView = null;
    vipBtView.setOnClickListener(null);
    vipBtView = null;
    deleteBtView.setOnClickListener(null);
    deleteBtView = null;
    rightTxtView.setOnClickListener(null);
    rightTxtView = null;
    sexLinView.setOnClickListener(null);
    sexLinView = null;
    birthdayLinView.setOnClickListener(null);
    birthdayLinView = null;
    passLinView.setOnClickListener(null);
    passLinView = null;

    // The base binding is released last, after this class's own references are gone.
    super.unbind();
  }
}
