/*
 * Binds views in the ButterKnife style. The constructor looks up each required view in source and
 * stores it in the activity's fields, then gives every id in CLICKS a debounced listener that
 * passes the tapped view to target.onViewClicked. unbind reverses this: it clears the fields and
 * the listeners, then lets BaseActivity_ViewBinding release its own.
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

/**
 * Binds RechargeRecordActivity's views and routes taps on the filter panel, the title bar's
 * rightImg and returnImg to onViewClicked.
 */
public class RechargeRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Ids whose taps reach onViewClicked; clickViews follows the same order, so unbind clears
   * exactly these views. Several of them are also bound as fields below, and looking them up twice
   * returns the same view.
   */
  private static final int[] CLICKS = {R.id.okBt, R.id.rightImg, R.id.end_timeLinear, R.id.start_timeLinear,
      R.id.cancelBt, R.id.aaa, R.id.todaytimeBt, R.id.weekBt, R.id.monthBt, R.id.alltimeBt, R.id.customtimeBt,
      R.id.returnImg};

  private RechargeRecordActivity target;

  /**
   * Has one slot per CLICKS entry, filled in the constructor loop and emptied by unbind.
   */
  private View[] clickViews = new View[CLICKS.length];

  @UiThread
  public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target) {
    // With the decor view as root, the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeRecordActivity_ViewBinding(final RechargeRecordActivity target, View source) {
    // The base binding sets up its own views from the same source before this class binds its
    // fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and its
    // message names the field given in the string.
    target.moneyTxt3 = Utils.findRequiredViewAsType(source, R.id.moneyTxt3, "field 'moneyTxt3'", TextView.class);
    target.moneyTxt2 = Utils.findRequiredViewAsType(source, R.id.moneyTxt2, "field 'moneyTxt2'", TextView.class);
    target.moneyTxt4 = Utils.findRequiredViewAsType(source, R.id.moneyTxt4, "field 'moneyTxt4'", TextView.class);
    target.moneyTxt1 = Utils.findRequiredViewAsType(source, R.id.moneyTxt1, "field 'moneyTxt1'", TextView.class);
    target.screenLinear = Utils.findRequiredViewAsType(source, R.id.screenLinear, "field 'screenLinear'", RelativeLayout.class);
    target.eTimeTxt = Utils.findRequiredViewAsType(source, R.id.e_timeTxt, "field 'eTimeTxt'", TextView.class);
    target.endTimeLinear = Utils.findRequiredViewAsType(source, R.id.end_timeLinear, "field 'endTimeLinear'", LinearLayout.class);
    target.sTimeTxt = Utils.findRequiredViewAsType(source, R.id.s_timeTxt, "field 'sTimeTxt'", TextView.class);
    target.startTimeLinear = Utils.findRequiredViewAsType(source, R.id.start_timeLinear, "field 'startTimeLinear'", LinearLayout.class);
    target.selectTimeLinear = Utils.findRequiredViewAsType(source, R.id.select_timeLinear, "field 'selectTimeLinear'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cancelBt = Utils.findRequiredViewAsType(source, R.id.cancelBt, "field 'cancelBt'", Button.class);
    target.okBt = Utils.findRequiredViewAsType(source, R.id.okBt, "field 'okBt'", Button.class);
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
    // Ids aaa and bbb are bound to dimLinear and filterLinear; the description strings follow the
    // field names, not the ids.
    target.dimLinear = Utils.findRequiredViewAsType(source, R.id.aaa, "field 'dimLinear'", LinearLayout.class);
    target.filterLinear = Utils.findRequiredViewAsType(source, R.id.bbb, "field 'filterLinear'", LinearLayout.class);
    target.todaytimeBt = Utils.findRequiredViewAsType(source, R.id.todaytimeBt, "field 'todaytimeBt'", RadioButton.class);
    target.weekBt = Utils.findRequiredViewAsType(source, R.id.weekBt, "field 'weekBt'", RadioButton.class);
    target.monthBt = Utils.findRequiredViewAsType(source, R.id.monthBt, "field 'monthBt'", RadioButton.class);
    target.alltimeBt = Utils.findRequiredViewAsType(source, R.id.alltimeBt, "field 'alltimeBt'", RadioButton.class);
    target.customtimeBt = Utils.findRequiredViewAsType(source, R.id.customtimeBt, "field 'customtimeBt'", RadioButton.class);
    // Each CLICKS id must be present too, or findRequiredView fails and names onViewClicked.
    for (int i = 0; i < CLICKS.length; i++) {
      View view = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
      // onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Uses the constructor's final target parameter, not the field, so the reference
          // survives when unbind nulls this.target; unbind removes these listeners to stop any
          // later calls.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    RechargeRecordActivity target = this.target;
    // A second unbind throws, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call is caught by the check above even before the views are
    // released.
    this.target = null;

    target.moneyTxt3 = null;
    target.moneyTxt2 = null;
    target.moneyTxt4 = null;
    target.moneyTxt1 = null;
    target.screenLinear = null;
    target.eTimeTxt = null;
    target.endTimeLinear = null;
    target.sTimeTxt = null;
    target.startTimeLinear = null;
    target.selectTimeLinear = null;
    target.recyclerView = null;
    target.cancelBt = null;
    target.okBt = null;
    target.returnImg = null;
    target.dimLinear = null;
    target.filterLinear = null;
    target.todaytimeBt = null;
    target.weekBt = null;
    target.monthBt = null;
    target.alltimeBt = null;
    target.customtimeBt = null;

    // Removing the listeners drops the references they hold to target, so views that outlive the
    // activity no longer keep it reachable.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
