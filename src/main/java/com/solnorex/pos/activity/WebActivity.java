/*
 * Hosts a WebView that loads the device web app from Constants.ADMINURL, with a JsJavaBridge
 * exposed to its scripts as the "android" object. Scan and picture results returned to this
 * activity are passed into the page through Vue. The activity is added to ActivityCollectorUtil on
 * creation and removed on destruction.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.androidtojs.JsJavaBridge;
import com.solnorex.pos.androidtojs.Vue;
import com.solnorex.pos.util.ActivityCollectorUtil;
import com.solnorex.pos.util.NetUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.zxing.android.CaptureActivity;

/**
 * ARouter can open this activity through this path.
 */
@Route(path = "/web/WebActivity")
public class WebActivity extends AppCompatActivity {


    @BindView(R.id.x5webView)
    WebView x5webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        ButterKnife.bind(this);
        ActivityCollectorUtil.addActivity(this);
        // The bridge is registered before loadUrl, so scripts on the page can reach it as soon as
        // they run.
        x5webView.addJavascriptInterface(new JsJavaBridge(this, x5webView), "android");

        // With no network, a toast is shown and onCreate returns, leaving the WebView empty;
        // nothing here retries the load later.
        if (!NetUtil.isNetworkAvailable(WebActivity.this)) {
            ToastUtil.show(WebActivity.this, "没有网络");
            return;
        }

        x5webView.loadUrl(Constants.ADMINURL+"/honest-face-device-web-v3/");


    }


    /**
     * Scans that ScanCodeController (13107), SweepcodeController (0) and BangdingCodeController
     * (0x1111) asked for: the scanned text goes back to the page, to a function for each. The
     * picture PictureSelectorController picked (188) goes back as its compressed file's path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Maps each scanner request code to the page function that receives the result. Any other
        // code gives null and falls through to the picture branch.
        String method = requestCode == 13107 ? "receiveScanCode" : requestCode == 0 ? "receiveSweepCode"
                : requestCode == 0x1111 ? "receiveBindCode" : null;
        if (method != null && resultCode == RESULT_OK && data != null) {
            new Vue(x5webView).SendToVue(method, data.getStringExtra(CaptureActivity.CODED_CONTENT));
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // Each selected picture is sent with its own call, in the order the selector returns
            // them.
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                new Vue(x5webView).SendToVue("receivePicture", media.getCompressPath());
            }
        }
    }

    @Override
    protected void onDestroy() {

        // Pairs with the addActivity call in onCreate.
        ActivityCollectorUtil.removeActivity(this);
        super.onDestroy();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
