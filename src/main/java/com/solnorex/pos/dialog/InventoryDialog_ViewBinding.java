/*
 * Connects InventoryDialog to its layout. It fills numEt and sends clicks on the two buttons to
 * onViewClicked, keeping the button views so unbind can detach their listeners. unbind nulls numEt
 * and the target; the null target makes a second unbind throw.
 */
package com.solnorex.pos.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class InventoryDialog_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; its null value is what the unbind guard checks.
     */
    private InventoryDialog target;

    private View quxiaoBtClickView;
    private View okBtClickView;

    @UiThread
    public InventoryDialog_ViewBinding(InventoryDialog target) {
        // Uses the decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InventoryDialog_ViewBinding(final InventoryDialog target, View source) {
        this.target = target;

        // Throws, naming the field, if numEt is missing or is not an EditText.
        target.numEt = Utils.findRequiredViewAsType(source, R.id.numEt, "field 'numEt'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.quxiaoBt, "method 'onViewClicked'");
        quxiaoBtClickView = view;
        // Debounced, so a fast double tap on a button reaches onViewClicked once. This matters
        // because every click ends in dismiss.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.okBt, "method 'onViewClicked'");
        okBtClickView = view;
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
        InventoryDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numEt = null;

        // The listeners are removed so these views no longer call back into the released dialog.
        quxiaoBtClickView.setOnClickListener(null);
        quxiaoBtClickView = null;
        okBtClickView.setOnClickListener(null);
        okBtClickView = null;
    }
}
