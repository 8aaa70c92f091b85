/*
 * Saves a base64 image handed over by the web page to the device gallery and shows a toast when it
 * succeeds.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.solnorex.pos.util.ImageUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.ToastUtil;

public class SaveImgController {
    private static final int REQUEST_CODE_SCAN = 0;
    private WebView x5WebView;
    private Activity activity;

    @SuppressLint("HandlerLeak")
    public SaveImgController(Activity activity, WebView x5WebView) {
        this.activity = activity;
        this.x5WebView = x5WebView;
    }

    public interface ICallBack {
        void callBack(String str);
    }


    public void save(String str) {
        try {
            // Everything from the first comma on is decoded, the comma included, so
            // "data:image/png;base64,AAAA" becomes ",AAAA". Without a comma, substring(-1) throws.
            // That exception, like any decode or save failure, is caught silently and no toast is
            // shown.
            LogUtils.v(str.substring(str.indexOf(",")));
            Bitmap bit = ImageUtil.base64ToBitmap(str.substring(str.indexOf(",")));
            ImageUtil.saveImageToGallery(activity, bit);
            ToastUtil.show(activity, "保存成功");
        } catch (Exception e) {

        }
    }


}
