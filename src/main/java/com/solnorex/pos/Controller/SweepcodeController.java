/*
 * Starts the ZXing CaptureActivity for a scan requested by the web page, asking for camera
 * permission first if it is missing. The result is delivered to the host activity under request
 * code 0.
 */
package com.solnorex.pos.Controller;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solnorex.pos.zxing.android.CaptureActivity;

public class SweepcodeController {
    /**
     * Code 0 sets this scan apart from ScanCodeController's 13107 in the host activity's
     * onActivityResult.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    private WebView x5WebView;
    private Activity activity;

    public SweepcodeController(Activity activity, WebView x5WebView) {
        this.activity = activity;
        this.x5WebView = x5WebView;
    }

    public interface ICallBack {
        void callBack(String str);
    }


    /**
     * The string argument is ignored; the log line only marks that the call arrived.
     */
    public void sweepcode(String str) {
        Log.e("222222222223333", "222222222222220");
        goScan();
    }


    private void goScan() {
        // When permission is missing, only the prompt (request code 1) is shown. The scanner opens
        // on a later call, after access is granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent intent = new Intent(activity, CaptureActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

}
