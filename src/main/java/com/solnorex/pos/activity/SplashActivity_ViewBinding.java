/*
 * Looks up six required views of a SplashActivity inside a root view and stores them in its
 * fields, then clears those fields again on unbind. The one-argument constructor uses the activity
 * window's decor view as that root, and an instance can be unbound only once.
 */
package com.solnorex.pos.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnorex.pos.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source view or the view is not of the
        // given class; the quoted string names the field in that error.
        target.closeImg = Utils.findRequiredViewAsType(source, R.id.closeImg, "field 'closeImg'", ImageView.class);
        target.ceshi = Utils.findRequiredViewAsType(source, R.id.ceshi, "field 'ceshi'", TextView.class);
        target.advertImg = Utils.findRequiredViewAsType(source, R.id.advert_img, "field 'advertImg'", ImageView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.aa = Utils.findRequiredViewAsType(source, R.id.aa, "field 'aa'", TextView.class);
        target.loadLiner = Utils.findRequiredViewAsType(source, R.id.loadLiner, "field 'loadLiner'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // target doubles as the bound flag: unbind nulls it, so a second call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeImg = null;
        target.ceshi = null;
        target.advertImg = null;
        target.img = null;
        target.aa = null;
        target.loadLiner = null;
    }
}
