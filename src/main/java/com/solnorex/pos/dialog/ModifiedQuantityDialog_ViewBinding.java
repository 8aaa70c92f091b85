/*
 * Binds ModifiedQuantityDialog's goodsTxt, numEt and its two action text views. The action views
 * are stored in the dialog and also get click listeners that call onViewClicked. Those two views
 * are kept here as well, so unbind can remove the listeners after nulling the dialog's fields.
 * unbind clears the target first, so any later call throws.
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

public class ModifiedQuantityDialog_ViewBinding implements Unbinder {
    private ModifiedQuantityDialog target;

    private View quxiaoTxtClickView;
    private View confirmClickView;

    @UiThread
    public ModifiedQuantityDialog_ViewBinding(ModifiedQuantityDialog target) {
        // The root is the dialog window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifiedQuantityDialog_ViewBinding(final ModifiedQuantityDialog target, View source) {
        this.target = target;

        View view;
        // Throws, with the field named in the message, if the id is missing or has the wrong type.
        target.goodsTxt = Utils.findRequiredViewAsType(source, R.id.goodsTxt, "field 'goodsTxt'", TextView.class);
        target.numEt = Utils.findRequiredViewAsType(source, R.id.numEt, "field 'numEt'", EditText.class);
        // One lookup serves both the field and the click handler, hence the combined description.
        view = Utils.findRequiredView(source, R.id.quxiaoTxt, "field 'quxiaoTxt' and method 'onViewClicked'");
        target.quxiaoTxt = Utils.castView(view, R.id.quxiaoTxt, "field 'quxiaoTxt'", TextView.class);
        quxiaoTxtClickView = view;
        // A click arriving before the listener's posted re-enable runs is dropped. So
        // onViewClicked, which dismisses the dialog, runs once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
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
        ModifiedQuantityDialog target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsTxt = null;
        target.numEt = null;
        target.quxiaoTxt = null;
        target.confirm = null;

        quxiaoTxtClickView.setOnClickListener(null);
        quxiaoTxtClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
    }
}
