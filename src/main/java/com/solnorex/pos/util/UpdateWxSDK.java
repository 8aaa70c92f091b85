package com.solnorex.pos.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.solnorex.pos.Helper.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                File apk = new File(context.getExternalCacheDir(), "wxpayface_" + version + ".apk");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    if (!response.isSuccessful()) {
                        failed("HTTP " + response.code());
                        return;
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    failed(e.toString());
                    return;
                }
                activity.runOnUiThread(() -> activity.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".luckProvider", apk),
                                "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)));
            }
        });
    }

    private void failed(String why) {
        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n下载微信SDK失败" + why + "\r\n\n\n", Constants.filePath, Constants.fileName);
    }
}
