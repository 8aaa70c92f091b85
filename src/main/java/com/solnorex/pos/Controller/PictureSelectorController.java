/*
 * Opens the PictureSelector gallery so the user can pick one image. The choice does not come back
 * through this class; it is delivered to the activity's onActivityResult with request code
 * PictureConfig.CHOOSE_REQUEST.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.solnorex.pos.util.GlideEngine;

public class PictureSelectorController {
    private Activity activity;
    private WebView x5WebView;
    private static final int REQUEST_CODE_SCAN = 0x0000;

    @SuppressLint("HandlerLeak")
    public PictureSelectorController(Activity context, WebView x5Web) {
        this.activity = context;
        this.x5WebView = x5Web;
    }


    public void PictureSelector(String data) {

        // Options are images only, single selection and compression on, with thumbnails loaded
        // through the Glide engine; the data argument does not affect any of them.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);


    }


    /*********以下为回调********/
    public interface ICallBack {
        void callBack(String result);

    }
}
