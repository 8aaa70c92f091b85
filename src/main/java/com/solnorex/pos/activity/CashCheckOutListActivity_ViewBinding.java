/*
 * Binds the RecyclerView of CashCheckOutListActivity on top of the base bindings, looking it up
 * under the window's decor view unless another root is given. unbind clears that field, rejects a
 * repeated call with IllegalStateException, and then releases the base bindings.
 */
package com.solnorex.pos.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity_ViewBinding;

public class CashCheckOutListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CashCheckOutListActivity target;

    @UiThread
    public CashCheckOutListActivity_ViewBinding(CashCheckOutListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashCheckOutListActivity_ViewBinding(CashCheckOutListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout lacks cash_checkout_list or if that view is not a RecyclerView.
        target.cashCheckoutList = Utils.findRequiredViewAsType(source, R.id.cash_checkout_list, "field 'cashCheckoutList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CashCheckOutListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cashCheckoutList = null;

        super.unbind();
    }
}
