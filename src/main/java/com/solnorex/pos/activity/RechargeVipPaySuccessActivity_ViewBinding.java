/*
 * Connects the payment-success layout to its activity. The constructor stores four text views and
 * the reprint button in the activity's fields. It also gives the reprint and continue buttons
 * debounced listeners that both call the activity's onViewClicked. unbind clears those fields and
 * listeners and can run only once.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class RechargeVipPaySuccessActivity_ViewBinding implements Unbinder {
    private RechargeVipPaySuccessActivity target;

    private View againBtnClick;
    private View continueBtnClick;

    @UiThread
    public RechargeVipPaySuccessActivity_ViewBinding(RechargeVipPaySuccessActivity target) {
        // Uses the window's decor view as the root, so the lookups below search the activity's
        // whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeVipPaySuccessActivity_ViewBinding(RechargeVipPaySuccessActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has a different type, so
        // activity_paysuccess must contain all four text views.
        target.totalPriceTxt1 = Utils.findRequiredViewAsType(source, R.id.total_priceTxt1, "field 'totalPriceTxt1'", TextView.class);
        target.totalPriceTxt2 = Utils.findRequiredViewAsType(source, R.id.total_priceTxt2, "field 'totalPriceTxt2'", TextView.class);
        target.typeTxt = Utils.findRequiredViewAsType(source, R.id.typeTxt, "field 'typeTxt'", TextView.class);
        target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.againBtn, "field 'againBtn' and method 'onViewClicked'");
        target.againBtn = Utils.castView(view, R.id.againBtn, "field 'againBtn'", Button.class);
        againBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The continue button is only wired for clicks and has no field on the activity; this
        // reference exists so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.continueBtn, "method 'onViewClicked'");
        continueBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeVipPaySuccessActivity target = this.target;
        // The target is cleared before anything else, so a second unbind hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.totalPriceTxt1 = null;
        target.totalPriceTxt2 = null;
        target.typeTxt = null;
        target.timeTxt = null;
        target.againBtn = null;

        // Detaching the listeners breaks the link from the buttons back to the activity held by
        // each anonymous listener.
        againBtnClick.setOnClickListener(null);
        againBtnClick = null;
        continueBtnClick.setOnClickListener(null);
        continueBtnClick = null;
    }
}
