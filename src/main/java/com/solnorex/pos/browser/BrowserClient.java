package com.solnorex.pos.browser;

import android.webkit.WebViewClient;

/**
 * The web view client of a Browser: with a client set, the pages the web front end opens load in
 * the Browser itself instead of in the system's browser app.
 */
public class BrowserClient extends WebViewClient {

    public BrowserClient(Browser browser) {
    }
}
