/*
 * Appends log text sent by the web page to the file whose directory and name are held in
 * Constants.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.TimeUtil;

public class LogController {
    private Activity activity;
    private WebView x5WebView;
    private static final int REQUEST_CODE_SCAN = 0x0000;

    @SuppressLint("HandlerLeak")
    public LogController(Activity context, WebView x5Web) {
        this.activity = context;
        this.x5WebView = x5Web;
    }


    public void log(String data) {
        // Each entry is written as a prefix plus the current time, a CRLF, the data, another CRLF
        // and two newlines, so entries in the shared file stay visibly separated.
        FileUtils.writeTxtToFile("web日志：" + TimeUtil.currentTime() + "\r\n" + data + "\r\n\n\n", Constants.filePath, Constants.fileName);

    }


    /*********以下为回调********/
    public interface ICallBack {
        void callBack(String result);

    }
}
