/*
 * Wires an AddSortDialog to its layout. The constructor looks up four required views, stores them
 * in the dialog's package-visible fields, and routes clicks on two of them to the dialog's
 * onViewClicked. unbind reverses that work. The target field also acts as a state flag, so unbind
 * may run only once per instance.
 */
package com.solnorex.pos.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class AddSortDialog_ViewBinding implements Unbinder {
    private AddSortDialog target;

    /**
     * Kept so unbind can detach the click listeners after the target is released.
     */
    private View confirmClickView;
    private View quxiaoTxtClickView;

    @UiThread
    public AddSortDialog_ViewBinding(AddSortDialog target) {
        // Searches from the dialog window's decor view, so the content view must already be set or
        // the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSortDialog_ViewBinding(final AddSortDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing, naming the field in the message. The same view then backs
        // both the field and the click handler.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        confirmClickView = view;
        // Ignores clicks that arrive before its posted re-enable runs, so a fast double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.priceEt = Utils.findRequiredViewAsType(source, R.id.priceEt, "field 'priceEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.quxiaoTxt, "field 'quxiaoTxt' and method 'onViewClicked'");
        target.quxiaoTxt = Utils.castView(view, R.id.quxiaoTxt, "field 'quxiaoTxt'", TextView.class);
        quxiaoTxtClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSortDialog target = this.target;
        // A second unbind fails fast here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirm = null;
        target.priceEt = null;
        target.quxiaoTxt = null;
        target.titleTxt = null;

        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
        quxiaoTxtClickView.setOnClickListener(null);
        quxiaoTxtClickView = null;
    }
}
