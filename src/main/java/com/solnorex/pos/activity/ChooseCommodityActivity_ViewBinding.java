/*
 * Connects ChooseCommodityActivity to its layout. The constructor calls the superclass first, then
 * looks up each view by id, stores it in the matching field, and wires rightImg to onViewClicked
 * through a debouncing listener. unbind reverses this by nulling the fields and detaching the
 * listener before calling the superclass, and it may be called only once.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class ChooseCommodityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseCommodityActivity target;

  private View rightImgView;

  @UiThread
  public ChooseCommodityActivity_ViewBinding(ChooseCommodityActivity target) {
    // Without a source view, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCommodityActivity_ViewBinding(final ChooseCommodityActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type, and the
    // quoted field name identifies which one.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerviewadd = Utils.findRequiredViewAsType(source, R.id.recyclerviewadd, "field 'recyclerviewadd'", RecyclerView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", RelativeLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.above_fl = Utils.findRequiredViewAsType(source, R.id.above_fl, "field 'above_fl'", FrameLayout.class);
    target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
    target.next_tv = Utils.findRequiredViewAsType(source, R.id.next_tv, "field 'next_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rightImg, "method 'onViewClicked'");
    rightImgView = view;
    // DebouncingOnClickListener ignores a click that follows too soon after one it has just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCommodityActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.recyclerviewadd = null;
    target.ll_select = null;
    target.rl_bottom = null;
    target.above_fl = null;
    target.tv_select_num = null;
    target.next_tv = null;

    // Removing the listener drops the view's link to the activity.
    rightImgView.setOnClickListener(null);
    rightImgView = null;

    super.unbind();
  }
}
