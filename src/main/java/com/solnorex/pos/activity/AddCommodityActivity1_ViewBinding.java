/*
 * Binds the views of AddCommodityActivity1's layout into that activity's fields and wires six
 * clickable views to it. Every listener forwards the tapped view to onViewClicked(View), so the
 * activity must branch on that view's id. The constructor binds after the base binding. unbind
 * clears the fields and listeners, then hands over to the base binding, and it may run only once
 * per binding.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity1_ViewBinding;

public class AddCommodityActivity1_ViewBinding extends BaseActivity1_ViewBinding {
  /**
   * Activity being filled in; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private AddCommodityActivity1 target;

  /**
   * Each of these six View fields keeps one clickable view, the one assigned right after its
   * lookup, so unbind can remove the listener it was given.
   */
  private View view7f090057;

  private View view7f0900a4;

  private View view7f090341;

  private View view7f0903e0;

  private View view7f090269;

  private View view7f090307;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs, or the required lookups fail.
   */
  @UiThread
  public AddCommodityActivity1_ViewBinding(AddCommodityActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCommodityActivity1_ViewBinding(final AddCommodityActivity1 target, View source) {
    // The base binding runs first and binds the views it declares; this constructor then binds the
    // commodity screen's own views on top.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.sortTxt = Utils.findRequiredViewAsType(source, R.id.sortTxt, "field 'sortTxt'", TextView.class);
    // Clickable views are found once, cast for the field, cached for unbind, and given a listener
    // that passes on the clicked view, since all six share one handler.
    view = Utils.findRequiredView(source, R.id.sortLinear, "field 'sortLinear' and method 'onViewClicked'");
    target.sortLinear = Utils.castView(view, R.id.sortLinear, "field 'sortLinear'", LinearLayout.class);
    view7f090341 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.priceEt, "field 'priceEt'", EditText.class);
    target.linePriceEt = Utils.findRequiredViewAsType(source, R.id.line_priceEt, "field 'linePriceEt'", EditText.class);
    target.singleBuyEt = Utils.findRequiredViewAsType(source, R.id.single_buyEt, "field 'singleBuyEt'", EditText.class);
    target.unitTxt = Utils.findRequiredViewAsType(source, R.id.unitTxt, "field 'unitTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unitLinear, "field 'unitLinear' and method 'onViewClicked'");
    target.unitLinear = Utils.castView(view, R.id.unitLinear, "field 'unitLinear'", LinearLayout.class);
    view7f0903e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.packagePriceEt = Utils.findRequiredViewAsType(source, R.id.package_priceEt, "field 'packagePriceEt'", EditText.class);
    target.xx_priceEt = Utils.findRequiredViewAsType(source, R.id.xx_priceEt, "field 'xx_priceEt'", EditText.class);
    target.chengben_Et = Utils.findRequiredViewAsType(source, R.id.chengben_Et, "field 'chengben_Et'", EditText.class);
    target.kucun_Et = Utils.findRequiredViewAsType(source, R.id.kucun_Et, "field 'kucun_Et'", EditText.class);
    target.tiaoxingma_Et = Utils.findRequiredViewAsType(source, R.id.tiaoxingma_Et, "field 'tiaoxingma_Et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.addImg, "field 'addImg' and method 'onViewClicked'");
    target.addImg = Utils.castView(view, R.id.addImg, "field 'addImg'", ImageView.class);
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelImg, "field 'cancelImg' and method 'onViewClicked'");
    target.cancelImg = Utils.castView(view, R.id.cancelImg, "field 'cancelImg'", ImageView.class);
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // operationTxt is bound only as a field; the click listener sits on its container
    // operationLin, bound next.
    target.operationTxt = Utils.findRequiredViewAsType(source, R.id.operationTxt, "field 'operationTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.operationLin, "field 'operationLin' and method 'onViewClicked'");
    target.operationLin = Utils.castView(view, R.id.operationLin, "field 'operationLin'", LinearLayout.class);
    view7f090269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomLinear = Utils.findRequiredViewAsType(source, R.id.bottomLinear, "field 'bottomLinear'", LinearLayout.class);
    target.xianshang_ll = Utils.findRequiredViewAsType(source, R.id.xianshang_ll, "field 'xianshang_ll'", LinearLayout.class);
    target.xianxia_prize_ll = Utils.findRequiredViewAsType(source, R.id.xianxia_prize_ll, "field 'xianxia_prize_ll'", LinearLayout.class);
    target.chengben_prize_ll = Utils.findRequiredViewAsType(source, R.id.chengben_prize_ll, "field 'chengben_prize_ll'", LinearLayout.class);
    target.tiaoxingma_ll = Utils.findRequiredViewAsType(source, R.id.tiaoxingma_ll, "field 'tiaoxingma_ll'", LinearLayout.class);
    // saveTxt is the last clickable view bound; the remaining lookups below only fill fields.
    view = Utils.findRequiredView(source, R.id.saveTxt, "field 'saveTxt' and method 'onViewClicked'");
    target.saveTxt = Utils.castView(view, R.id.saveTxt, "field 'saveTxt'", TextView.class);
    view7f090307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sortImg = Utils.findRequiredViewAsType(source, R.id.sortImg, "field 'sortImg'", ImageView.class);
    target.xs_checkbox = Utils.findRequiredViewAsType(source, R.id.xs_checkbox, "field 'xs_checkbox'", CheckBox.class);
    target.xx_checkbox = Utils.findRequiredViewAsType(source, R.id.xx_checkbox, "field 'xx_checkbox'", CheckBox.class);
    target.tvCheckbox = Utils.findRequiredViewAsType(source, R.id.tv_checkbox, "field 'tvCheckbox'", TextView.class);
    target.isimgTxt = Utils.findRequiredViewAsType(source, R.id.isimgTxt, "field 'isimgTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before nulling the field, so the clearing below still has the
    // activity while the binding already counts as released.
    AddCommodityActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field keeps the activity from holding views after it is torn down.
    target.returnImg = null;
    target.nameEt = null;
    target.sortTxt = null;
    target.sortLinear = null;
    target.priceEt = null;
    target.linePriceEt = null;
    target.singleBuyEt = null;
    target.unitTxt = null;
    target.unitLinear = null;
    target.packagePriceEt = null;
    target.xx_priceEt = null;
    target.chengben_Et = null;
    target.kucun_Et = null;
    target.tiaoxingma_Et = null;
    target.addImg = null;
    target.cancelImg = null;
    target.operationTxt = null;
    target.operationLin = null;
    target.bottomLinear = null;
    target.xianshang_ll = null;
    target.xianxia_prize_ll = null;
    target.chengben_prize_ll = null;
    target.tiaoxingma_ll = null;
    target.saveTxt = null;
    target.sortImg = null;
    target.xs_checkbox = null;
    target.xx_checkbox = null;
    target.tvCheckbox = null;
    target.isimgTxt = null;

    // The cached views also lose their anonymous listeners, each of which references the activity
    // through the captured target.
    view7f090341.setOnClickListener(null);
    view7f090341 = null;
    view7f0903e0.setOnClickListener(null);
    view7f0903e0 = null;
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
    view7f090307.setOnClickListener(null);
    view7f090307 = null;

    // The base binding is released last, after this subclass has cleared everything it set.
    super.unbind();
  }
}
