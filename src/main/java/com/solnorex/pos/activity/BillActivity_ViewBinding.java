/*
 * Connects a BillActivity to the views in its layout. The constructor looks up each required view
 * by resource id under the given root and casts it into the matching activity field. Clickable
 * views also get a debouncing click listener that forwards to the activity's onViewClicked. Those
 * clickable views are kept in this object's own fields, so unbind can null the activity fields,
 * detach every listener it attached, and then let BaseActivity_ViewBinding release its part. Every
 * id must exist under the root with the declared widget type, or construction fails, and unbind
 * may run only once.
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

import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class BillActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound. unbind sets it to null, which is how a second unbind call is detected
     * and rejected.
     */
    private BillActivity target;

    /**
     * Each view that gets a listener is held here so unbind can detach it. rightTxtView is the
     * only one with no matching field on the target.
     */
    private View returnImgView;
    private View todaytimeBtView;
    private View yesterdaytimeBtView;
    private View customtimeBtView;
    private View startTimeLinearView;
    private View endTimeLinearView;
    private View selectTimeLinearView;
    private View allsourceBtView;
    private View apiBtView;
    private View wxBtView;
    private View xjBtView;
    private View cancelBtView;
    private View okBtView;
    private View dimLinearView;
    private View rightTxtView;

    @UiThread
    public BillActivity_ViewBinding(BillActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole window
        // content rather than in a sub-tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillActivity_ViewBinding(final BillActivity target, View source) {
        // Binds the inherited BaseActivity views first. Java requires the super call before
        // anything else in this constructor.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source, and the description string
        // appears only in that error message. castView then fails if the layout declares a
        // different widget class than LinearLayout.
        view = Utils.findRequiredView(source, R.id.returnImg, "field 'returnImg' and method 'onViewClicked'");
        target.returnImg = Utils.castView(view, R.id.returnImg, "field 'returnImg'", LinearLayout.class);
        returnImgView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // click's re-enable post has run on the main thread, so a rapid double tap reaches the
        // activity once. This listener calls the no-argument onViewClicked, while every other
        // listener here passes the clicked view.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Display-only views are found and cast in one call and get no listener.
        target.orderCount = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'orderCount'", TextView.class);
        target.totalInCome = Utils.findRequiredViewAsType(source, R.id.total_in_come, "field 'totalInCome'", TextView.class);
        target.aliPayInCome = Utils.findRequiredViewAsType(source, R.id.ali_pay_in_come, "field 'aliPayInCome'", TextView.class);
        target.weChatInCome = Utils.findRequiredViewAsType(source, R.id.we_chat_in_come, "field 'weChatInCome'", TextView.class);
        target.cashInCome = Utils.findRequiredViewAsType(source, R.id.cash_in_come, "field 'cashInCome'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The three time-range radio buttons share onViewClicked(View) with the time rows, source
        // buttons and dialog buttons below. The activity receives the clicked view, which is the
        // only thing that tells these callers apart.
        view = Utils.findRequiredView(source, R.id.todaytimeBt, "field 'todaytimeBt' and method 'onViewClicked'");
        target.todaytimeBt = Utils.castView(view, R.id.todaytimeBt, "field 'todaytimeBt'", RadioButton.class);
        todaytimeBtView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yesterdaytimeBt, "field 'yesterdaytimeBt' and method 'onViewClicked'");
        target.yesterdaytimeBt = Utils.castView(view, R.id.yesterdaytimeBt, "field 'yesterdaytimeBt'", RadioButton.class);
        yesterdaytimeBtView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.customtimeBt, "field 'customtimeBt' and method 'onViewClicked'");
        target.customtimeBt = Utils.castView(view, R.id.customtimeBt, "field 'customtimeBt'", RadioButton.class);
        customtimeBtView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // sTimeTxt is bound without a listener. Clicks in that area are taken by the
        // start_timeLinear row bound next.
        target.sTimeTxt = Utils.findRequiredViewAsType(source, R.id.s_timeTxt, "field 'sTimeTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_timeLinear, "field 'startTimeLinear' and method 'onViewClicked'");
        target.startTimeLinear = Utils.castView(view, R.id.start_timeLinear, "field 'startTimeLinear'", LinearLayout.class);
        startTimeLinearView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.eTimeTxt = Utils.findRequiredViewAsType(source, R.id.e_timeTxt, "field 'eTimeTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.end_timeLinear, "field 'endTimeLinear' and method 'onViewClicked'");
        target.endTimeLinear = Utils.castView(view, R.id.end_timeLinear, "field 'endTimeLinear'", LinearLayout.class);
        endTimeLinearView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_timeLinear, "field 'selectTimeLinear' and method 'onViewClicked'");
        target.selectTimeLinear = Utils.castView(view, R.id.select_timeLinear, "field 'selectTimeLinear'", LinearLayout.class);
        selectTimeLinearView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // allsourceBt, apiBt, wxBt and xjBt are radio buttons wired the same way as the time
        // buttons, each forwarding itself to onViewClicked(View).
        view = Utils.findRequiredView(source, R.id.allsourceBt, "field 'allsourceBt' and method 'onViewClicked'");
        target.allsourceBt = Utils.castView(view, R.id.allsourceBt, "field 'allsourceBt'", RadioButton.class);
        allsourceBtView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.apiBt, "field 'apiBt' and method 'onViewClicked'");
        target.apiBt = Utils.castView(view, R.id.apiBt, "field 'apiBt'", RadioButton.class);
        apiBtView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wxBt, "field 'wxBt' and method 'onViewClicked'");
        target.wxBt = Utils.castView(view, R.id.wxBt, "field 'wxBt'", RadioButton.class);
        wxBtView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.xjBt, "field 'xjBt' and method 'onViewClicked'");
        target.xjBt = Utils.castView(view, R.id.xjBt, "field 'xjBt'", RadioButton.class);
        xjBtView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.selectLinear = Utils.findRequiredViewAsType(source, R.id.selectLinear, "field 'selectLinear'", LinearLayout.class);
        target.shouyinrecyclerview = Utils.findRequiredViewAsType(source, R.id.shouyinrecyclerview, "field 'shouyinrecyclerview'", RecyclerView.class);
        // cancelBt and okBt are cast to Button rather than RadioButton, so the layout must declare
        // them as a Button or a subclass of it.
        view = Utils.findRequiredView(source, R.id.cancelBt, "field 'cancelBt' and method 'onViewClicked'");
        target.cancelBt = Utils.castView(view, R.id.cancelBt, "field 'cancelBt'", Button.class);
        cancelBtView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.okBt, "field 'okBt' and method 'onViewClicked'");
        target.okBt = Utils.castView(view, R.id.okBt, "field 'okBt'", Button.class);
        okBtView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name buttonLinear does not match the id bbb, and dimLinear below uses id aaa.
        // Renaming either id in the layout must be mirrored here.
        target.buttonLinear = Utils.findRequiredViewAsType(source, R.id.bbb, "field 'buttonLinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.aaa, "field 'dimLinear' and method 'onViewClicked'");
        target.dimLinear = Utils.castView(view, R.id.aaa, "field 'dimLinear'", LinearLayout.class);
        dimLinearView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.screenLinear = Utils.findRequiredViewAsType(source, R.id.screenLinear, "field 'screenLinear'", RelativeLayout.class);
        // rightTxt gets only a listener and no activity field, so rightTxtView is its sole
        // reference for unbind.
        view = Utils.findRequiredView(source, R.id.rightTxt, "method 'onViewClicked'");
        rightTxtView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying and clearing target before anything else makes a second unbind throw instead of
        // running the cleanup twice.
        BillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops the references the activity holds into the view
        // tree.
        target.returnImg = null;
        target.orderCount = null;
        target.totalInCome = null;
        target.aliPayInCome = null;
        target.weChatInCome = null;
        target.cashInCome = null;
        target.recyclerView = null;
        target.todaytimeBt = null;
        target.yesterdaytimeBt = null;
        target.customtimeBt = null;
        target.sTimeTxt = null;
        target.startTimeLinear = null;
        target.eTimeTxt = null;
        target.endTimeLinear = null;
        target.selectTimeLinear = null;
        target.allsourceBt = null;
        target.apiBt = null;
        target.wxBt = null;
        target.xjBt = null;
        target.selectLinear = null;
        target.shouyinrecyclerview = null;
        target.cancelBt = null;
        target.okBt = null;
        target.buttonLinear = null;
        target.dimLinear = null;
        target.screenLinear = null;

        // Each listener is removed because it captures target; leaving it attached would keep the
        // activity reachable from the view.
        returnImgView.setOnClickListener(null);
        returnImgView = null;
        todaytimeBtView.setOnClickListener(null);
        todaytimeBtView = null;
        yesterdaytimeBtView.setOnClickListener(null);
        yesterdaytimeBtView = null;
        customtimeBtView.setOnClickListener(null);
        customtimeBtView = null;
        startTimeLinearView.setOnClickListener(null);
        startTimeLinearView = null;
        endTimeLinearView.setOnClickListener(null);
        endTimeLinearView = null;
        selectTimeLinearView.setOnClickListener(null);
        selectTimeLinearView = null;
        allsourceBtView.setOnClickListener(null);
        allsourceBtView = null;
        apiBtView.setOnClickListener(null);
        apiBtView = null;
        wxBtView.setOnClickListener(null);
        wxBtView = null;
        xjBtView.setOnClickListener(null);
        xjBtView = null;
        cancelBtView.setOnClickListener(null);
        cancelBtView = null;
        okBtView.setOnClickListener(null);
        okBtView = null;
        dimLinearView.setOnClickListener(null);
        dimLinearView = null;
        rightTxtView.setOnClickListener(null);
        rightTxtView = null;

        // The base binding is released last, after this subclass's own views and listeners.
        super.unbind();
    }
}
