/*
 * Opens the QR scanner for the page's bind action, asking for the camera permission first when it
 * is missing.
 */
package com.solnorex.pos.Controller;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solnorex.pos.zxing.android.CaptureActivity;

public class BangdingCodeController {
    /**
     * Request code passed to startActivityForResult; the host activity's onActivityResult receives
     * the scan result under this value.
     */
    private final static int REQUEST_CODE_SCAN = 0x1111;
    private Activity activity;
    private WebView x5WebView;

    public BangdingCodeController(Activity _activity, WebView x5WebView) {
        activity = _activity;
        this.x5WebView = x5WebView;
    }

    /**
     * 绑定事件
     */
    public void opencode(String Msg) {
        goScan();

    }

    private void goScan() {
        // When the permission is missing, only the request dialog is shown, with request code 1,
        // and no scan starts. The page must call opencode again after the user grants the
        // permission.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            //没有调用相机的权限时申请
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA},
                    1);
        } else {
            //开启扫描类
            Intent intent = new Intent(activity, CaptureActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

    //定义监听事件
    public interface ICallBack {
        void callBack(String Msg);
    }

}
