/*
 * Connects a payment-choice screen's views to its activity. The constructor first lets the base
 * binding attach its own views, then looks up four text fields and three row layouts and stores
 * them on the activity. It also puts a debounced click listener on six views that all forward to
 * one onViewClicked method. unbind reverses this: it clears the stored fields, detaches every
 * listener and finally lets the base class clear its part, and it may run only once.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class RechargeVipPayActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and cleared at the start of unbind; a null value is how a second
     * unbind is detected.
     */
    private RechargeVipPayActivity target;

    /**
     * Each clickable view is kept here only so unbind can remove its listener later, including
     * views that have no field on the activity.
     */
    private View vipClick;
    private View weChatClick;
    private View alipayClick;
    private View facebrushingPaymentClick;
    private View cloudflashoverClick;
    private View determineBtClick;

    @UiThread
    public RechargeVipPayActivity_ViewBinding(RechargeVipPayActivity target) {
        // With no explicit root, the window's decor view is searched, so any view in the whole
        // activity layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeVipPayActivity_ViewBinding(RechargeVipPayActivity target, View source) {
        // The base binding runs first, so the base class's views are bound before these and are
        // still bound while this constructor runs.
        super(target, source);

        this.target = target;

        // A lookup that finds no view with this id, or finds one of another type, fails with an
        // exception naming the field, so the layout must contain all four text views.
        target.ordernumber = Utils.findRequiredViewAsType(source, R.id.ordernumber, "field 'ordernumber'", TextView.class);
        target.consumptionTxt = Utils.findRequiredViewAsType(source, R.id.consumptionTxt, "field 'consumptionTxt'", TextView.class);
        target.adiscountTxt = Utils.findRequiredViewAsType(source, R.id.adiscountTxt, "field 'adiscountTxt'", TextView.class);
        target.membernumberTxt = Utils.findRequiredViewAsType(source, R.id.membernumberTxt, "field 'membernumberTxt'", TextView.class);
        View view;
        // A single lookup serves both purposes: the same view is cast into the field, remembered
        // for unbinding and given the click listener.
        view = Utils.findRequiredView(source, R.id.vip, "field 'vip' and method 'onViewClicked'");
        target.vip = Utils.castView(view, R.id.vip, "field 'vip'", LinearLayout.class);
        vipClick = view;
        // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked,
        // which receives the clicked view and must tell the sources apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.WeChat, "field 'WeChat' and method 'onViewClicked'");
        target.WeChat = Utils.castView(view, R.id.WeChat, "field 'WeChat'", LinearLayout.class);
        weChatClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Alipay, "field 'Alipay' and method 'onViewClicked'");
        target.Alipay = Utils.castView(view, R.id.Alipay, "field 'Alipay'", LinearLayout.class);
        alipayClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last three views get click handling only; the activity has no field for them, so
        // they are reachable afterwards only through the saved references.
        view = Utils.findRequiredView(source, R.id.FacebrushingPayment, "method 'onViewClicked'");
        facebrushingPaymentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cloudflashover, "method 'onViewClicked'");
        cloudflashoverClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.determineBt, "method 'onViewClicked'");
        determineBtClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RechargeVipPayActivity target = this.target;
        // Reading target into a local and nulling the field first makes any later unbind throw
        // instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ordernumber = null;
        target.consumptionTxt = null;
        target.adiscountTxt = null;
        target.membernumberTxt = null;
        target.vip = null;
        target.WeChat = null;
        target.Alipay = null;

        // Removing the listeners stops the views from holding the anonymous listener objects, each
        // of which refers back to the activity.
        vipClick.setOnClickListener(null);
        vipClick = null;
        weChatClick.setOnClickListener(null);
        weChatClick = null;
        alipayClick.setOnClickListener(null);
        alipayClick = null;
        facebrushingPaymentClick.setOnClickListener(null);
        facebrushingPaymentClick = null;
        cloudflashoverClick.setOnClickListener(null);
        cloudflashoverClick = null;
        determineBtClick.setOnClickListener(null);
        determineBtClick = null;

        // The base class is unbound last, after all of this class's own fields and listeners are
        // released.
        super.unbind();
    }
}
