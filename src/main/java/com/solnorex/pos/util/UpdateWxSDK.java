/*
 * Writes the installer to the app's external cache as wxpayface_<version>.apk, so each version
 * gets its own file, and has the OkHttp3ClientManager singleton fetch url into it. The result
 * arrives as a Message on a Handler bound to the main looper, so the install intent starts on the
 * UI thread. A what of 0 opens the file through the FileProvider authority
 * "<package>.luckProvider" with read permission granted, and any other what logs msg.obj's text.
 */
package com.solnorex.pos.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.solnorex.pos.Helper.Constants;

import java.io.File;

/**
 * Downloads the installer of a new WeChat face-pay SDK (com.tencent.wxpayface) from url and hands
 * it to the package installer; a failed download is written to the day's log.
 */
public class UpdateWxSDK {
    private final Context context;
    private final Activity activity;
    private final String version;
    private final String url;

    public UpdateWxSDK(Context context, Activity activity, String version, String url) {
        this.context = context;
        this.activity = activity;
        this.version = version;
        this.url = url;
    }

    public void downloadApk() {
        File apk = new File(context.getExternalCacheDir(), "wxpayface_" + version + ".apk");
        OkHttp3ClientManager.getInstance().download(url, apk, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 0) {
                    failed(msg.obj.toString());
                    return;
                }
                // The installer gets a content URI rather than a file path, and
                // FLAG_GRANT_READ_URI_PERMISSION lets it read that URI.
                activity.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".luckProvider", apk),
                                "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            }
        });
    }

    private void failed(String why) {
        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n下载微信SDK失败" + why + "\r\n\n\n", Constants.filePath, Constants.fileName);
    }
}
