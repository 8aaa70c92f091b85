package com.solnorex.pos.Controller;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.R;
import com.solnorex.pos.activity.WebActivity;
import com.solnorex.pos.androidtojs.JsJavaBridge;
import com.solnorex.pos.util.OkHttp3ClientManager;

import org.junit.Before;
import org.robolectric.Robolectric;

/** WebActivity open on the web front end, with the page's part played by the test. */
public abstract class WebTestCase extends AppTestCase {
    protected WebActivity web;
    protected WebView view;

    @Before
    public void openWeb() {
        OkHttp3ClientManager.downloadServer = server.url();
        web = Robolectric.buildActivity(WebActivity.class).setup().get();
        view = web.findViewById(R.id.x5webView);
    }

    /** Calls the bridge as the page does, from the web view's own thread, and lets the app answer. */
    protected void page(String controller, String method, String params) {
        JsJavaBridge bridge = (JsJavaBridge) shadowOf(view).getJavascriptInterface("android");
        Thread call = new Thread(() -> bridge.requestController(controller, method, params));
        call.start();
        try {
            call.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last script the app ran in the page. */
    protected String js() {
        return shadowOf(view).getLastEvaluatedJavascript();
    }
}
