/*
 * Bridge handler that runs an update check through AppUpdateManager against a fixed version file
 * on the download server; the message argument is not read.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.solnorex.pos.util.AppUpdateManager;

public class AppUpdateController {
    private final static int REQUEST_CODE_SCAN = 0x0;
    private Activity activity;
    private WebView x5WebView;

    @SuppressLint("HandlerLeak")
    public AppUpdateController(Activity _activity, WebView x5WebView) {
        activity = _activity;
        this.x5WebView = x5WebView;
    }

    /**
     * 软件更新
     */
    public void appupdate(String Msg) {
        // The listener's getData is empty, so any data AppUpdateManager reports back is dropped
        // here.
        AppUpdateManager appUpdateManager = new AppUpdateManager(activity, "http://down.example/soft/version.xml", activity,
                new AppUpdateManager.OnSelectedListener() {
                    @Override
                    public void getData(String data) {
                    }
                });
        try {
            appUpdateManager.checkUpdate();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    //定义监听事件
    public interface ICallBack {
        void callBack(String Msg);
    }

}
