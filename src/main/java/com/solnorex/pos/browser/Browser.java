/*
 * A WebView subclass that configures itself on construction: each of the three constructors stores
 * the context and calls initBrowser. initBrowser enables JavaScript, zoom without on-screen
 * controls, DOM storage, file access, a wide viewport and cookies, and chooses several settings by
 * API level. Its last step installs a BrowserClient, built with this view, as the WebViewClient.
 */
package com.solnorex.pos.browser;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class Browser extends WebView {

    private Context context;
    private BrowserClient browserClient;

    public Browser(Context context) {
        super(context);
        this.context = context;
        initBrowser(context);
    }

    public Browser(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBrowser(context);
    }

    public Browser(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initBrowser(context);
    }

    /**
     * Public, so it can be called again; each call builds a new BrowserClient and replaces the
     * WebViewClient set by the previous call.
     */
    public void initBrowser(Context context) {
        /*
        初始化浏览器配置
        */
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setSavePassword(true);
        webSetting.setSaveFormData(true);
        // Remote debugging follows the app's debuggable flag, so a build with the flag cleared
        // turns it off; the call is static and applies to every WebView in the process.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            /*
            调试版本允许远程调试
            */
            boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            setWebContentsDebuggingEnabled(debuggable);
        }

        // Lets pages start audio and video without a tap; the check is strictly greater than
        // JELLY_BEAN, so API 16 keeps the default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            /*
            音视频自动播放
            */
            webSetting.setMediaPlaybackRequiresUserGesture(false);
        }

        // Below Lollipop, CookieSyncManager must be created before cookies are used; from Lollipop
        // on, third-party cookies are enabled for this view through CookieManager. The two checks
        // cover every level exactly once.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { //5.0以下
            CookieSyncManager.createInstance(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0以上
            /*
            允许第三方cookie
            */
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(this, true);
        }

        /*
        是否允许访问文件
        */
        webSetting.setAllowFileAccess(true);
        /*
        是否启用本地数据库
        */
        webSetting.setDomStorageEnabled(true);
        /*
        自适应屏幕方案
        */
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        /*
        自动图片加载
        */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.setLoadsImagesAutomatically(true);
        } else {
            webSetting.setLoadsImagesAutomatically(false);
        }

        // TEXT_AUTOSIZING exists only from KitKat, so older levels fall back to NARROW_COLUMNS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        }

        // The client receives this view; setWebViewClient replaces any client set earlier.
        browserClient = new BrowserClient(this);
        setWebViewClient(browserClient);
    }

}
