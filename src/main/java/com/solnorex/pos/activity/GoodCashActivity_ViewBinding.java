/*
 * Connects the views of a GoodCashActivity to its fields and sends clicks from nine views to its
 * single onViewClicked method, then undoes both in unbind. The constructor looks up each required
 * view under the source view and casts it when the activity keeps a typed field for it. It also
 * keeps a separate View reference for every clickable view so that unbind can detach that view's
 * listener. The base binding is set up before this class's own lookups and released after them,
 * and unbind may run only once.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class GoodCashActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. It is held only until unbind, where null marks the bindings as
   * cleared.
   */
  private GoodCashActivity target;

  /**
   * One reference for each view that gets a click listener. Views such as guadanButton have no
   * field on the activity, so unbind can reach them only through these references.
   */
  private View btnAddGoodsView;
  private View payButtonView;
  private View guadanButtonView;
  private View chadanButtonView;
  private View memberBtView;
  private View rightTxtView;
  private View onOffView;
  private View addmemberBtView;
  private View openMoneyBtView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  @UiThread
  public GoodCashActivity_ViewBinding(GoodCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodCashActivity_ViewBinding(final GoodCashActivity target, View source) {
    // The base binding goes first so that its views are bound before this class adds its own.
    super(target, source);

    this.target = target;

    // A scratch variable reused for each clickable view before its reference is stored in the
    // matching field.
    View view;
    // Each lookup requires the id to be present under source. The description string is what
    // ButterKnife puts in its error when the view is missing or has the wrong type.
    target.inputBarCode = Utils.findRequiredViewAsType(source, R.id.inputBarCode, "field 'inputBarCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAddGoods, "field 'btnAddGoods' and method 'onViewClicked'");
    // btnAddGoods is needed both as an ImageView field and as a click source. It is found once and
    // then cast, rather than looked up twice.
    target.btnAddGoods = Utils.castView(view, R.id.btnAddGoods, "field 'btnAddGoods'", ImageView.class);
    btnAddGoodsView = view;
    // ButterKnife's debouncing listener drops a repeated click that comes before the previous one
    // has been dispatched. Every listener here forwards the clicked view, so onViewClicked must
    // tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cash1 = Utils.findRequiredViewAsType(source, R.id.cash1, "field 'cash1'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.memberTxt = Utils.findRequiredViewAsType(source, R.id.memberTxt, "field 'memberTxt'", TextView.class);
    target.goodnumTxt = Utils.findRequiredViewAsType(source, R.id.goodnumTxt, "field 'goodnumTxt'", TextView.class);
    target.pricesum = Utils.findRequiredViewAsType(source, R.id.pricesum, "field 'pricesum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payButton, "field 'payButton' and method 'onViewClicked'");
    target.payButton = Utils.castView(view, R.id.payButton, "field 'payButton'", Button.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cashBottomLayout = Utils.findRequiredViewAsType(source, R.id.cash_bottom_layout, "field 'cashBottomLayout'", LinearLayout.class);
    // From here on, each view is bound only for clicks and never written into an activity field.
    view = Utils.findRequiredView(source, R.id.guadanButton, "method 'onViewClicked'");
    guadanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chadanButton, "method 'onViewClicked'");
    chadanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.memberBt, "method 'onViewClicked'");
    memberBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightTxt, "method 'onViewClicked'");
    rightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_off, "method 'onViewClicked'");
    onOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addmemberBt, "method 'onViewClicked'");
    addmemberBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.openMoneyBt, "method 'onViewClicked'");
    openMoneyBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads target into a local and nulls the field before any clearing. A second call therefore
   * throws instead of running the release twice.
   */
  @Override
  public void unbind() {
    GoodCashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only the fields that the constructor assigned. The view references below are released
    // separately.
    target.inputBarCode = null;
    target.btnAddGoods = null;
    target.cash1 = null;
    target.recyclerview = null;
    target.memberTxt = null;
    target.goodnumTxt = null;
    target.pricesum = null;
    target.payButton = null;
    target.cashBottomLayout = null;

    // Detaching each listener stops the anonymous listeners, which capture the activity, from
    // keeping it reachable through its views.
    btnAddGoodsView.setOnClickListener(null);
    btnAddGoodsView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    guadanButtonView.setOnClickListener(null);
    guadanButtonView = null;
    chadanButtonView.setOnClickListener(null);
    chadanButtonView = null;
    memberBtView.setOnClickListener(null);
    memberBtView = null;
    rightTxtView.setOnClickListener(null);
    rightTxtView = null;
    onOffView.setOnClickListener(null);
    onOffView = null;
    addmemberBtView.setOnClickListener(null);
    addmemberBtView = null;
    openMoneyBtView.setOnClickListener(null);
    openMoneyBtView = null;

    // The base binding is released last, the reverse of construction.
    super.unbind();
  }
}
