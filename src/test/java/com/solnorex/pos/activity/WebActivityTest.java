/*
 * Checks that the web screen loads the front end path under the server's URL with JavaScript on
 * and a JsJavaBridge registered as "android". It also checks that, with no active network, the
 * screen shows a toast and loads no URL at all.
 */
package com.solnorex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.androidtojs.JsJavaBridge;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The web front end's screen. */
public class WebActivityTest extends AppTestCase {

    @Test
    public void opensTheFrontEndWithTheBridgeForItsPages() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        // The URL is built from the test server's base URL, so the page comes from the same server
        // the other tests use.
        assertEquals(server.url() + "/honest-face-device-web-v3/", shadowOf(web.x5webView).getLastLoadedUrl());
        assertTrue(web.x5webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(web.x5webView).getJavascriptInterface("android") instanceof JsJavaBridge);
    }

    @Test
    public void withoutNetworkItSaysSoAndLoadsNothing() {
        // Clearing the active network info before the activity is built makes its connectivity
        // check during setup find no network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        waitForToast("没有网络");
        assertNull(shadowOf(web.x5webView).getLastLoadedUrl());
    }
}
