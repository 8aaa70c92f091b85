/*
 * WebView subclass whose three constructors all pass the caller's context through getFixedContext
 * before handing it to WebView.
 */
package com.solnorex.pos.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(getFixedContext(context));
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getFixedContext(context), attrs, defStyle);
    }

    // Below API 23 the WebView gets a context built from a fresh Configuration
    public static Context getFixedContext(Context context) {
        // On API 23 or later the caller's context is used unchanged; below that,
        // createConfigurationContext returns a new context derived from it whose resources follow
        // the empty Configuration.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? context
                : context.createConfigurationContext(new Configuration());
    }
}
