/*
 * Assigns MemberInfoDialog's five text-view fields from its layout. No click handlers are
 * attached, so unbind only nulls those fields and the target.
 */
package com.solnorex.pos.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class MemberInfoDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are gone.
     */
    private MemberInfoDialog target;

    @UiThread
    public MemberInfoDialog_ViewBinding(MemberInfoDialog target) {
        // Searches the window's decor view, which requires the content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberInfoDialog_ViewBinding(MemberInfoDialog target, View source) {
        this.target = target;

        // Each call throws if the id is not in the layout or is not a TextView. A layout lacking
        // one of these ids therefore fails at bind time, not later when text is set.
        target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);
        target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
        target.numberTxt = Utils.findRequiredViewAsType(source, R.id.numberTxt, "field 'numberTxt'", TextView.class);
        target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.balanceTxt, "field 'balanceTxt'", TextView.class);
        target.integralTxt = Utils.findRequiredViewAsType(source, R.id.integralTxt, "field 'integralTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberInfoDialog target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneTxt = null;
        target.nameTxt = null;
        target.numberTxt = null;
        target.balanceTxt = null;
        target.integralTxt = null;
    }
}
