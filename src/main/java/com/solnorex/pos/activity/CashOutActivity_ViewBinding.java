/*
 * Connects CashOutActivity's annotated fields to views in its layout and routes clicks on four
 * views to onViewClicked, which switches on the view id. The one-argument constructor binds
 * against the window's decor view, and the two-argument one does the work after the base binding.
 * Views with a click handler are kept in fields, so that unbind can detach their listeners after
 * clearing the activity's view fields.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class CashOutActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CashOutActivity target;

  /**
   * Held only so unbind can remove listeners; rightTxt and allcashTxt get no activity field here,
   * so these are the only references to them.
   */
  private View operationLinView;
  private View cashLinView;
  private View rightTxtView;
  private View allcashTxtView;

  @UiThread
  public CashOutActivity_ViewBinding(CashOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashOutActivity_ViewBinding(final CashOutActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.returnImg = Utils.findRequiredViewAsType(source, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
    target.accountImg = Utils.findRequiredViewAsType(source, R.id.accountImg, "field 'accountImg'", ImageView.class);
    target.accountTxt = Utils.findRequiredViewAsType(source, R.id.accountTxt, "field 'accountTxt'", TextView.class);
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.moneyEdit, "field 'moneyEdit'", EditText.class);
    target.tipsTxt = Utils.findRequiredViewAsType(source, R.id.tipsTxt, "field 'tipsTxt'", TextView.class);
    // For views with both a field and a handler, one lookup serves both, and castView checks the
    // type before assigning.
    view = Utils.findRequiredView(source, R.id.operationLin, "field 'operationLin' and method 'onViewClicked'");
    target.operationLin = Utils.castView(view, R.id.operationLin, "field 'operationLin'", LinearLayout.class);
    operationLinView = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a quick double
    // tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cashLin, "field 'cashLin' and method 'onViewClicked'");
    target.cashLin = Utils.castView(view, R.id.cashLin, "field 'cashLin'", LinearLayout.class);
    cashLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cashOutTimeTxt = Utils.findRequiredViewAsType(source, R.id.cashOutTimeTxt, "field 'cashOutTimeTxt'", TextView.class);
    target.zhanghuTxt = Utils.findRequiredViewAsType(source, R.id.zhanghuTxt, "field 'zhanghuTxt'", TextView.class);
    target.cashOutTimesTxt = Utils.findRequiredViewAsType(source, R.id.cashOutTimesTxt, "field 'cashOutTimesTxt'", TextView.class);
    target.tipsLin = Utils.findRequiredViewAsType(source, R.id.tipsLin, "field 'tipsLin'", LinearLayout.class);
    // Only the click handler is bound for rightTxt; this binding assigns no activity field for it.
    view = Utils.findRequiredView(source, R.id.rightTxt, "method 'onViewClicked'");
    rightTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allcashTxt, "method 'onViewClicked'");
    allcashTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashOutActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnImg = null;
    target.accountImg = null;
    target.accountTxt = null;
    target.moneyEdit = null;
    target.tipsTxt = null;
    target.operationLin = null;
    target.cashLin = null;
    target.cashOutTimeTxt = null;
    target.zhanghuTxt = null;
    target.cashOutTimesTxt = null;
    target.tipsLin = null;

    // Listeners are cleared before the references are dropped, so these views stop calling into
    // the activity.
    operationLinView.setOnClickListener(null);
    operationLinView = null;
    cashLinView.setOnClickListener(null);
    cashLinView = null;
    rightTxtView.setOnClickListener(null);
    rightTxtView = null;
    allcashTxtView.setOnClickListener(null);
    allcashTxtView = null;

    super.unbind();
  }
}
