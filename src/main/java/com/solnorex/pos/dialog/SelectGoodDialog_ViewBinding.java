/*
 * Generated binding that puts SelectGoodDialog's recyclerview field on the dialog's RecyclerView.
 * Views are looked up under the window's decor view, and unbind clears the field once.
 */
package com.solnorex.pos.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

/**
 * Binds the goods list. There are no click handlers, so unbind only clears the field.
 */
public class SelectGoodDialog_ViewBinding implements Unbinder {
    private SelectGoodDialog target;

    @UiThread
    public SelectGoodDialog_ViewBinding(SelectGoodDialog target) {
        // Uses the dialog's own window, so the dialog's content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectGoodDialog_ViewBinding(SelectGoodDialog target, View source) {
        this.target = target;

        // Throws IllegalStateException if R.id.recyclerview is missing or is not a RecyclerView.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectGoodDialog target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}
