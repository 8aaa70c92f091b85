/*
 * Connects SCMainActivity's layout views to its fields and clicks. The constructor looks up each
 * view in source, fails if a required one is missing, and assigns it to the activity. It also
 * gives the four tab containers a debouncing listener that forwards to onViewClicked. It keeps
 * those four views so that unbind can remove their listeners and null every field, and unbind may
 * run only once.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;
import com.solnorex.pos.diyview.NoScrollViewPager;

public class SCMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SCMainActivity target;

  private View item1ClickView;
  private View item2ClickView;
  private View item3ClickView;
  private View item4ClickView;

  @UiThread
  public SCMainActivity_ViewBinding(SCMainActivity target) {
    // With no source view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SCMainActivity_ViewBinding(final SCMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.item1Icon = Utils.findRequiredViewAsType(source, R.id.item1_icon, "field 'item1Icon'", ImageView.class);
    target.item1Txt = Utils.findRequiredViewAsType(source, R.id.item1_txt, "field 'item1Txt'", TextView.class);
    // The found view serves as both the field and the click source, so the listener is set on the
    // same object stored in item1ClickView.
    view = Utils.findRequiredView(source, R.id.item1, "field 'item1' and method 'onViewClicked'");
    target.item1 = Utils.castView(view, R.id.item1, "field 'item1'", LinearLayout.class);
    item1ClickView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, so rapid taps
    // call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.item2Icon = Utils.findRequiredViewAsType(source, R.id.item2_icon, "field 'item2Icon'", ImageView.class);
    target.item2Txt = Utils.findRequiredViewAsType(source, R.id.item2_txt, "field 'item2Txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item2, "field 'item2' and method 'onViewClicked'");
    target.item2 = Utils.castView(view, R.id.item2, "field 'item2'", LinearLayout.class);
    item2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item3, "field 'item3' and method 'onViewClicked'");
    target.item3 = Utils.castView(view, R.id.item3, "field 'item3'", LinearLayout.class);
    item3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item4, "field 'item4' and method 'onViewClicked'");
    target.item4 = Utils.castView(view, R.id.item4, "field 'item4'", LinearLayout.class);
    item4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SCMainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.item1Icon = null;
    target.item1Txt = null;
    target.item1 = null;
    target.item2Icon = null;
    target.item2Txt = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;

    // Listeners are removed as well as fields cleared, so the views stop holding a reference to
    // the activity.
    item1ClickView.setOnClickListener(null);
    item1ClickView = null;
    item2ClickView.setOnClickListener(null);
    item2ClickView = null;
    item3ClickView.setOnClickListener(null);
    item3ClickView = null;
    item4ClickView.setOnClickListener(null);
    item4ClickView = null;

    // The base class is unbound last, after this class's own fields.
    super.unbind();
  }
}
