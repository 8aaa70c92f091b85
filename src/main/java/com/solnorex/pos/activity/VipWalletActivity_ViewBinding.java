/*
 * Fills VipWalletActivity's bound fields with views found by id under a source view and routes
 * clicks on twelve ids to its onViewClicked. The super constructor runs first with the same target
 * and source, then each field is looked up and cast, and clickable views get a debouncing
 * listener. Every view that receives a listener is also kept in a field of this class so unbind
 * can remove it later. unbind nulls the target's fields, detaches those listeners, then calls
 * super; a second call throws.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class VipWalletActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private VipWalletActivity target;

  /**
   * These click-view fields exist only so unbind can reach each view and remove its listener.
   */
  private View alltimeBtClickView;

  private View todaytimeBtClickView;

  private View weekBtClickView;

  private View monthBtClickView;

  private View customtimeBtClickView;

  private View startTimeLinearClickView;

  private View endTimeLinearClickView;

  private View selectTimeLinearClickView;

  private View cancelBtClickView;

  private View okBtClickView;

  private View dimLinearClickView;

  private View rightImgClickView;

  @UiThread
  public VipWalletActivity_ViewBinding(VipWalletActivity target) {
    // The window's decor view is used as the root, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipWalletActivity_ViewBinding(final VipWalletActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.moneyTxt1 = Utils.findRequiredViewAsType(source, R.id.moneyTxt1, "field 'moneyTxt1'", TextView.class);
    target.moneyTxt2 = Utils.findRequiredViewAsType(source, R.id.moneyTxt2, "field 'moneyTxt2'", TextView.class);
    target.moneyTxt3 = Utils.findRequiredViewAsType(source, R.id.moneyTxt3, "field 'moneyTxt3'", TextView.class);
    target.moneyTxt4 = Utils.findRequiredViewAsType(source, R.id.moneyTxt4, "field 'moneyTxt4'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
    // One lookup serves both the field and the listener; the quoted text names the field and
    // method in the error when the id is missing.
    view = Utils.findRequiredView(source, R.id.alltimeBt, "field 'alltimeBt' and method 'onViewClicked'");
    target.alltimeBt = Utils.castView(view, R.id.alltimeBt, "field 'alltimeBt'", RadioButton.class);
    alltimeBtClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its re-enable post has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.todaytimeBt, "field 'todaytimeBt' and method 'onViewClicked'");
    target.todaytimeBt = Utils.castView(view, R.id.todaytimeBt, "field 'todaytimeBt'", RadioButton.class);
    todaytimeBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weekBt, "field 'weekBt' and method 'onViewClicked'");
    target.weekBt = Utils.castView(view, R.id.weekBt, "field 'weekBt'", RadioButton.class);
    weekBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monthBt, "field 'monthBt' and method 'onViewClicked'");
    target.monthBt = Utils.castView(view, R.id.monthBt, "field 'monthBt'", RadioButton.class);
    monthBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customtimeBt, "field 'customtimeBt' and method 'onViewClicked'");
    target.customtimeBt = Utils.castView(view, R.id.customtimeBt, "field 'customtimeBt'", RadioButton.class);
    customtimeBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two time labels are only bound, with no listener; the time picker callback writes them.
    target.sTimeTxt = Utils.findRequiredViewAsType(source, R.id.s_timeTxt, "field 'sTimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_timeLinear, "field 'startTimeLinear' and method 'onViewClicked'");
    target.startTimeLinear = Utils.castView(view, R.id.start_timeLinear, "field 'startTimeLinear'", LinearLayout.class);
    startTimeLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.eTimeTxt = Utils.findRequiredViewAsType(source, R.id.e_timeTxt, "field 'eTimeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_timeLinear, "field 'endTimeLinear' and method 'onViewClicked'");
    target.endTimeLinear = Utils.castView(view, R.id.end_timeLinear, "field 'endTimeLinear'", LinearLayout.class);
    endTimeLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clicks on the custom-range row reach onViewClicked, whose switch has no case for this id, so
    // they fall to default.
    view = Utils.findRequiredView(source, R.id.select_timeLinear, "field 'selectTimeLinear' and method 'onViewClicked'");
    target.selectTimeLinear = Utils.castView(view, R.id.select_timeLinear, "field 'selectTimeLinear'", LinearLayout.class);
    selectTimeLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBt, "field 'cancelBt' and method 'onViewClicked'");
    target.cancelBt = Utils.castView(view, R.id.cancelBt, "field 'cancelBt'", Button.class);
    cancelBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okBt, "field 'okBt' and method 'onViewClicked'");
    target.okBt = Utils.castView(view, R.id.okBt, "field 'okBt'", Button.class);
    okBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound from id bbb with no listener.
    target.filterLinear = Utils.findRequiredViewAsType(source, R.id.bbb, "field 'filterLinear'", LinearLayout.class);
    // Bound from id aaa; onViewClicked hides the filter panel when this is tapped.
    view = Utils.findRequiredView(source, R.id.aaa, "field 'dimLinear' and method 'onViewClicked'");
    target.dimLinear = Utils.castView(view, R.id.aaa, "field 'dimLinear'", LinearLayout.class);
    dimLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.screenLinear = Utils.findRequiredViewAsType(source, R.id.screenLinear, "field 'screenLinear'", RelativeLayout.class);
    // Only a listener is attached for rightImg; no field of that name is set in this class.
    view = Utils.findRequiredView(source, R.id.rightImg, "method 'onViewClicked'");
    rightImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipWalletActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard already applies while the rest of unbind
    // runs.
    this.target = null;

    target.moneyTxt1 = null;
    target.moneyTxt2 = null;
    target.moneyTxt3 = null;
    target.moneyTxt4 = null;
    target.recyclerView = null;
    target.returnImg = null;
    target.alltimeBt = null;
    target.todaytimeBt = null;
    target.weekBt = null;
    target.monthBt = null;
    target.customtimeBt = null;
    target.sTimeTxt = null;
    target.startTimeLinear = null;
    target.eTimeTxt = null;
    target.endTimeLinear = null;
    target.selectTimeLinear = null;
    target.cancelBt = null;
    target.okBt = null;
    target.filterLinear = null;
    target.dimLinear = null;
    target.screenLinear = null;

    // Detaching each listener drops the view's reference to the listener, which holds the
    // activity.
    alltimeBtClickView.setOnClickListener(null);
    alltimeBtClickView = null;
    todaytimeBtClickView.setOnClickListener(null);
    todaytimeBtClickView = null;
    weekBtClickView.setOnClickListener(null);
    weekBtClickView = null;
    monthBtClickView.setOnClickListener(null);
    monthBtClickView = null;
    customtimeBtClickView.setOnClickListener(null);
    customtimeBtClickView = null;
    startTimeLinearClickView.setOnClickListener(null);
    startTimeLinearClickView = null;
    endTimeLinearClickView.setOnClickListener(null);
    endTimeLinearClickView = null;
    selectTimeLinearClickView.setOnClickListener(null);
    selectTimeLinearClickView = null;
    cancelBtClickView.setOnClickListener(null);
    cancelBtClickView = null;
    okBtClickView.setOnClickListener(null);
    okBtClickView = null;
    dimLinearClickView.setOnClickListener(null);
    dimLinearClickView = null;
    rightImgClickView.setOnClickListener(null);
    rightImgClickView = null;

    // The base class's fields are released last, after this class's own.
    super.unbind();
  }
}
