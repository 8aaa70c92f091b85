/*
 * Sends a string to a named JavaScript function in the WebView by building a call of the form
 * method('value'), with the value escaped for a single-quoted literal, and posting it to the
 * view's thread; below KitKat it goes through loadUrl with a javascript: URL, otherwise through
 * evaluateJavascript.
 */
package com.solnorex.pos.androidtojs;

import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public class Vue {
    final int version = Build.VERSION.SDK_INT;
    WebView x5WebView;
    public Vue(WebView x5WebView){
        this.x5WebView = x5WebView;
    }


    public void SendToVue(final String method, final String value){
        // evaluateJavascript 需要 Android 4.4 及以上
        if (version < Build.VERSION_CODES.KITKAT) {
            x5WebView.post(new Runnable(){

                @Override
                public void run() {
                    x5WebView.loadUrl("javascript:" +method+ "('" + escapeJs(value) + "')");
                }

            });

        } else {

            x5WebView.post(new Runnable(){

                @Override
                public void run() {
                    x5WebView.evaluateJavascript("javascript:"+method+"('"+escapeJs(value)+"')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //此处为 js 返回的结果
                        }
                    });
                }

            });

        }
    }

    // 转义后放入 js 单引号字符串
    private static String escapeJs(String value) {
        // The result is placed inside the quotes, so for a null value the function receives the
        // four-character string null, not a JavaScript null.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again; for example it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

}
