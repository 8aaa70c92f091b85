/*
 * Binds CommodityManageActivity's recyclerview field from the layout and routes rightImg clicks,
 * debounced, to onViewClicked, after the superclass constructor runs. unbind clears the field and
 * detaches the listener before calling the superclass, and it throws if called twice.
 */
package com.solnorex.pos.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class CommodityManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommodityManageActivity target;

  private View rightImgView;

  @UiThread
  public CommodityManageActivity_ViewBinding(CommodityManageActivity target) {
    // Without a source view, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityManageActivity_ViewBinding(final CommodityManageActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup fails at bind time if the id is missing or the view is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rightImg, "method 'onViewClicked'");
    rightImgView = view;
    // The debouncing listener ignores a click that follows too soon after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommodityManageActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    rightImgView.setOnClickListener(null);
    rightImgView = null;

    super.unbind();
  }
}
