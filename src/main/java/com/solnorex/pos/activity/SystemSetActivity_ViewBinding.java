/*
 * Generated binding for SystemSetActivity. The superclass first binds the title bar; this class
 * then fills the screen's own fields and wires every id in CLICKS to onViewClicked. unbind
 * reverses both steps, and the superclass step runs last.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

/**
 * Binds SystemSetActivity's views and routes taps on its buttons to onViewClicked.
 */
public class SystemSetActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Each index here matches the same index in clickViews, which is how unbind finds each listener
   * to remove.
   */
  private static final int[] CLICKS = {R.id.bt1, R.id.okBt, R.id.bt0, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5};

  private SystemSetActivity target;

  private View[] clickViews = new View[CLICKS.length];

  @UiThread
  public SystemSetActivity_ViewBinding(SystemSetActivity target) {
    // Binds against the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    // Runs first, so the title bar, including the finish-on-tap of returnImg, is bound before this
    // screen's fields.
    super(target, source);

    this.target = target;

    // Sets only the field. returnImg is not in CLICKS, so its tap still runs the finish set by the
    // superclass.
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
    target.passEt = Utils.findRequiredViewAsType(source, R.id.passEt, "field 'passEt'", EditText.class);
    target.passLin = Utils.findRequiredViewAsType(source, R.id.passLin, "field 'passLin'", LinearLayout.class);
    for (int i = 0; i < CLICKS.length; i++) {
      // findRequiredView throws IllegalStateException naming "method 'onViewClicked'" when the
      // layout lacks the id.
      View view = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // A DebouncingOnClickListener ignores further taps until the first has been handled, so a
      // quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the tapped view; onViewClicked tells the seven buttons apart by its id.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    SystemSetActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.passEt = null;
    target.passLin = null;

    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }

    // Clears the title bar's fields and returnImg's listener after this screen's own.
    super.unbind();
  }
}
