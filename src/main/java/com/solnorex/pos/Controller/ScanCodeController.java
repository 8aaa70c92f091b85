/*
 * Opens the ZXing CaptureActivity when the web page asks for a scan, after checking for camera
 * permission. The result comes back to the host activity's onActivityResult under request code
 * 13107.
 */
package com.solnorex.pos.Controller;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.zxing.android.CaptureActivity;

public class ScanCodeController {
    /**
     * Differs from SweepcodeController's code 0, so the host activity can tell which request
     * started the scan.
     */
    private static final int REQUEST_CODE_SCAN = 13107;
    private WebView x5WebView;
    private Activity activity;

    public ScanCodeController(Activity activity, WebView x5WebView) {
        this.activity = activity;
        this.x5WebView = x5WebView;
    }

    public interface ICallBack {
        void callBack(String str);
    }


    /**
     * The argument is only received and never used.
     */
    public void opencode(String str) {
        LogUtils.v("1111111");
        goScan();
    }


    private void goScan() {
        // Without permission, only the system prompt (request code 1) appears and no scan starts.
        // The page must call again once access is granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent intent = new Intent(activity, CaptureActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

}
