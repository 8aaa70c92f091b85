/*
 * Binds HotelOrderDialog's four view fields from its layout and routes clicks on the two action
 * views to onViewClicked, which switches on the view id. The two clickable views are held only
 * here, not in the dialog, so that unbind can later clear their listeners. unbind also nulls the
 * fields and the target, after which a second call throws.
 */
package com.solnorex.pos.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class HotelOrderDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private HotelOrderDialog target;

    private View quxiaoTxtClickView;
    private View confirmClickView;

    @UiThread
    public HotelOrderDialog_ViewBinding(HotelOrderDialog target) {
        // Searches from the window's decor view, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotelOrderDialog_ViewBinding(final HotelOrderDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, naming the field in
        // the message.
        target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
        target.refundAmountEt = Utils.findRequiredViewAsType(source, R.id.refund_amountEt, "field 'refundAmountEt'", EditText.class);
        View view;
        // Looked up only to attach a listener; the description names the method because no field
        // receives this view.
        view = Utils.findRequiredView(source, R.id.quxiaoTxt, "method 'onViewClicked'");
        quxiaoTxtClickView = view;
        // Ignores a click that arrives before its posted re-enable runs, so rapid taps call
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelOrderDialog target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneTxt = null;
        target.recyclerview = null;
        target.priceTxt = null;
        target.refundAmountEt = null;

        quxiaoTxtClickView.setOnClickListener(null);
        quxiaoTxtClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
    }
}
