/*
 * Binds AddBinkCardActivity's views on top of the base bindings. Ten required views are assigned
 * to the activity's fields, and an eleventh, deleteLin, is looked up only for its click.
 * operationLin and deleteLin both get debouncing listeners that pass the clicked view to
 * onViewClicked, which branches on the view's id. unbind clears every field and both listeners,
 * then calls the base unbind; a second call throws IllegalStateException.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class AddBinkCardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddBinkCardActivity target;

  /**
   * Held so unbind can remove the submit listener from the same view.
   */
  private View operationLinView;

  /**
   * The activity has no field for deleteLin, so this reference is the only one held, and unbind
   * uses it to remove the listener.
   */
  private View deleteLinView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   */
  @UiThread
  public AddBinkCardActivity_ViewBinding(AddBinkCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBinkCardActivity_ViewBinding(final AddBinkCardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
    target.cardNumEdit = Utils.findRequiredViewAsType(source, R.id.cardNumEdit, "field 'cardNumEdit'", EditText.class);
    target.cardNameTxt = Utils.findRequiredViewAsType(source, R.id.cardNameTxt, "field 'cardNameTxt'", TextView.class);
    target.cardTypeTxt = Utils.findRequiredViewAsType(source, R.id.cardTypeTxt, "field 'cardTypeTxt'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.cardInfoLin = Utils.findRequiredViewAsType(source, R.id.cardInfoLin, "field 'cardInfoLin'", LinearLayout.class);
    // The view is found once, then both cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.operationLin, "field 'operationLin' and method 'onViewClicked'");
    target.operationLin = Utils.castView(view, R.id.operationLin, "field 'operationLin'", LinearLayout.class);
    operationLinView = view;
    // The debouncing listener drops further clicks that arrive before it re-enables itself on the
    // main thread, which guards against near-simultaneous taps on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bankLogoImg = Utils.findRequiredViewAsType(source, R.id.bankLogoImg, "field 'bankLogoImg'", ImageView.class);
    target.istureImg = Utils.findRequiredViewAsType(source, R.id.istureImg, "field 'istureImg'", ImageView.class);
    // deleteLin is needed only for its click, so it is neither cast nor stored in a field, and the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.deleteLin, "method 'onViewClicked'");
    deleteLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBinkCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.nameEdit = null;
    target.cardNumEdit = null;
    target.cardNameTxt = null;
    target.cardTypeTxt = null;
    target.phoneEdit = null;
    target.cardInfoLin = null;
    target.operationLin = null;
    target.bankLogoImg = null;
    target.istureImg = null;

    // Listeners are removed before the base unbind so that these views no longer hold a reference
    // back to the activity.
    operationLinView.setOnClickListener(null);
    operationLinView = null;
    deleteLinView.setOnClickListener(null);
    deleteLinView = null;

    super.unbind();
  }
}
