/*
 * Handles a printer test request from the web page, sent as JSON with a "type" field. Type "1"
 * initialises the USB printer. Type "3" sends a test print to a network printer at the given ip
 * and port.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

import com.solnorex.pos.printer.Printer;
import com.solnorex.pos.printerUtils.USBPrinter;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.StringUtil;

public class TestPrintController {
    private WebView x5WebView;
    private Activity activity;
    private static final int REQUEST_CODE_SCAN = 0;

    @SuppressLint("HandlerLeak")
    public TestPrintController(Activity activity, WebView x5WebView) {
        this.activity = activity;
        this.x5WebView = x5WebView;
    }

    public interface ICallBack {
        void callBack(String str);
    }


    /**
     * The "type" value is read again for each comparison. A value other than "1" or "3" leads to
     * no action.
     */
    public void print(String msg) {
        LogUtils.v(msg);
        if (JsonUtil.getjsonitem(msg, "type").equals("1")) {
            USBPrinter.getInstance();
            USBPrinter.initPrinter(activity);

        } else if (JsonUtil.getjsonitem(msg, "type").equals("2")) {

        } else if (JsonUtil.getjsonitem(msg, "type").equals("3")) {
            // A new thread is used so that the call to the printer at the given ip and netport
            // does not block the calling thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // "netport" is converted with StringUtil.getInt, so a value such as "9100"
                    // becomes port 9100.
                    Printer.printer_test(JsonUtil.getjsonitem(msg, "ip"), StringUtil.getInt(JsonUtil.getjsonitem(msg, "netport")));
                }
            }).start();
        }
    }


}
