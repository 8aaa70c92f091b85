/*
 * Connects NewInventoryListActivity's bound fields and its click handler to the layout's views.
 * The two-argument constructor looks up each id under source and fails with the quoted field name
 * if a view is missing or has the wrong type. It also hooks add_goodTxt, clearbt and okBt to
 * onViewClicked through listeners that filter rapid repeated taps. unbind reverses this by
 * clearing every field, detaching the three listeners and then letting the base class finish.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class NewInventoryListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind; a null here is how a second unbind is detected.
   */
  private NewInventoryListActivity target;

  /**
   * Kept so unbind can detach the add-goods listener; view6e8 and view791 do the same for clearbt
   * and okBt.
   */
  private View view6e3;

  private View view6e8;

  private View view791;

  @UiThread
  public NewInventoryListActivity_ViewBinding(NewInventoryListActivity target) {
    // Binds against the whole window, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewInventoryListActivity_ViewBinding(final NewInventoryListActivity target, View source) {
    // The base binding runs first, so its fields are set before this class's own.
    super(target, source);

    this.target = target;

    View view;
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", EditText.class);
    target.titlename = Utils.findRequiredViewAsType(source, R.id.titlename, "field 'titlename'", TextView.class);
    // Uses findRequiredView and then castView, because the raw view is also needed to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.add_goodTxt, "field 'addGoodTxt' and method 'onViewClicked'");
    target.addGoodTxt = Utils.castView(view, R.id.add_goodTxt, "field 'addGoodTxt'", TextView.class);
    view6e3 = view;
    // All three taps reach the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clearbt, "field 'clearbt' and method 'onViewClicked'");
    target.clearbt = Utils.castView(view, R.id.clearbt, "field 'clearbt'", Button.class);
    view6e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okBt, "field 'okBt' and method 'onViewClicked'");
    target.okBt = Utils.castView(view, R.id.okBt, "field 'okBt'", Button.class);
    view791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
    target.numTxt = Utils.findRequiredViewAsType(source, R.id.numTxt, "field 'numTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    NewInventoryListActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTxt = null;
    target.nameTxt = null;
    target.titlename = null;
    target.addGoodTxt = null;
    target.recyclerview = null;
    target.clearbt = null;
    target.okBt = null;
    target.returnImg = null;
    target.numTxt = null;

    // Listeners are removed before the view references are dropped, so the views stop holding the
    // activity.
    view6e3.setOnClickListener(null);
    view6e3 = null;
    view6e8.setOnClickListener(null);
    view6e8 = null;
    view791.setOnClickListener(null);
    view791 = null;

    // Base-class fields are cleared last, after this class's own.
    super.unbind();
  }
}
