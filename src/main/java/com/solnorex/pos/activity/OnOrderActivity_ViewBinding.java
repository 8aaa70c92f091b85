/*
 * Binds views from an OnOrderActivity layout to the activity's fields and sends clicks on eight of
 * them to the activity's single onViewClicked method, adding to what BaseActivity1_ViewBinding
 * binds. The two-argument constructor looks up each view by id under a source view and casts it to
 * the field's type. It also keeps every clickable view in a private field so that unbind can later
 * detach its listener. unbind clears the activity's fields, removes those listeners and then
 * passes control to the base class; a second call throws.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity1_ViewBinding;

public class OnOrderActivity_ViewBinding extends BaseActivity1_ViewBinding {
  /**
   * Holds the bound activity until unbind runs; unbind sets it back to null, and that null is how
   * a repeated unbind is detected.
   */
  private OnOrderActivity target;

  /**
   * Each of these fields keeps a view whose click listener was set, so unbind can remove that
   * listener without searching the hierarchy again.
   */
  private View allOrderRelClick;
  private View deliveredRelClick;
  private View receivedRelClick;
  private View afterServiceRelClick;
  private View orderPlacedTxtClick;
  private View type1Click;
  private View type2Click;
  private View rightImgClick;

  @UiThread
  public OnOrderActivity_ViewBinding(OnOrderActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity is reachable;
    // the activity's content must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnOrderActivity_ViewBinding(final OnOrderActivity target, View source) {
    // Runs the base binding first, so its fields are bound before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // description names the field in that error.
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llStart = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    target.llEnd = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    View view;
    // The lookup and the cast are done separately because the same view is both stored in a field
    // and given a listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.allOrderRel, "field 'allOrderRel' and method 'onViewClicked'");
    target.allOrderRel = Utils.castView(view, R.id.allOrderRel, "field 'allOrderRel'", RelativeLayout.class);
    allOrderRelClick = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views call the same method, so the activity must tell them apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.orderPlacedRel = Utils.findRequiredViewAsType(source, R.id.orderPlacedRel, "field 'orderPlacedRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.deliveredRel, "field 'deliveredRel' and method 'onViewClicked'");
    target.deliveredRel = Utils.castView(view, R.id.deliveredRel, "field 'deliveredRel'", RelativeLayout.class);
    deliveredRelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receivedRel, "field 'receivedRel' and method 'onViewClicked'");
    target.receivedRel = Utils.castView(view, R.id.receivedRel, "field 'receivedRel'", RelativeLayout.class);
    receivedRelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.afterServiceRel, "field 'afterServiceRel' and method 'onViewClicked'");
    target.afterServiceRel = Utils.castView(view, R.id.afterServiceRel, "field 'afterServiceRel'", RelativeLayout.class);
    afterServiceRelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allOrderTxt = Utils.findRequiredViewAsType(source, R.id.allOrderTxt, "field 'allOrderTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderPlacedTxt, "field 'orderPlacedTxt' and method 'onViewClicked'");
    target.orderPlacedTxt = Utils.castView(view, R.id.orderPlacedTxt, "field 'orderPlacedTxt'", TextView.class);
    orderPlacedTxtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deliveredTxt = Utils.findRequiredViewAsType(source, R.id.deliveredTxt, "field 'deliveredTxt'", TextView.class);
    target.receivedTxt = Utils.findRequiredViewAsType(source, R.id.receivedTxt, "field 'receivedTxt'", TextView.class);
    target.afterServiceTxt = Utils.findRequiredViewAsType(source, R.id.afterServiceTxt, "field 'afterServiceTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type1, "field 'type1' and method 'onViewClicked'");
    target.type1 = Utils.castView(view, R.id.type1, "field 'type1'", TextView.class);
    type1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type2, "field 'type2' and method 'onViewClicked'");
    target.type2 = Utils.castView(view, R.id.type2, "field 'type2'", TextView.class);
    type2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    // rightImg has no matching field on the activity, so it is only looked up and given a
    // listener, with no cast.
    view = Utils.findRequiredView(source, R.id.rightImg, "method 'onViewClicked'");
    rightImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnOrderActivity target = this.target;
    // Rejects a second unbind, because the listener fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the binding no longer points at the activity once unbind
    // has finished.
    this.target = null;

    // Nulling these fields stops the activity from holding references to its views after
    // unbinding.
    target.returnImg = null;
    target.recyclerView = null;
    target.searchEt = null;
    target.refreshLayout = null;
    target.llStart = null;
    target.llEnd = null;
    target.allOrderRel = null;
    target.orderPlacedRel = null;
    target.deliveredRel = null;
    target.receivedRel = null;
    target.afterServiceRel = null;
    target.allOrderTxt = null;
    target.orderPlacedTxt = null;
    target.deliveredTxt = null;
    target.receivedTxt = null;
    target.afterServiceTxt = null;
    target.type1 = null;
    target.type2 = null;
    target.empty = null;

    // Removing each listener drops the anonymous listener that captured target, and then the
    // stored view reference is released.
    allOrderRelClick.setOnClickListener(null);
    allOrderRelClick = null;
    deliveredRelClick.setOnClickListener(null);
    deliveredRelClick = null;
    receivedRelClick.setOnClickListener(null);
    receivedRelClick = null;
    afterServiceRelClick.setOnClickListener(null);
    afterServiceRelClick = null;
    orderPlacedTxtClick.setOnClickListener(null);
    orderPlacedTxtClick = null;
    type1Click.setOnClickListener(null);
    type1Click = null;
    type2Click.setOnClickListener(null);
    type2Click = null;
    rightImgClick.setOnClickListener(null);
    rightImgClick = null;

    // The base class unbinds last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
