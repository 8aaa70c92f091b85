/*
 * Checks for and installs a newer app build in two asynchronous steps. checkUpdate fetches the
 * version file and compares its version with the installed versionCode. download then saves the
 * apk in the app's external Downloads folder and hands it to the system installer. Both steps
 * answer through handlers on the main looper, so toasts, the progress dialog and startActivity run
 * on the UI thread. The raw text reaches the listener before parsing, even when parsing then
 * fails.
 */
package com.solnorex.pos.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Xml;

import androidx.core.content.FileProvider;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The app's update: reads the version file at the given address (XML: version = a version code,
 * url = the apk's address), and when it names a newer version than the app's, downloads the apk
 * and opens the installer.
 */
public class AppUpdateManager {

    /** Hears the version file's text once it is read. */
    public interface OnSelectedListener {
        void getData(String data);
    }

    private final Context context;
    private final String url;
    private final Activity activity;
    private final OnSelectedListener listener;

    public AppUpdateManager(Context context, String url, Activity activity, OnSelectedListener listener) {
        this.context = context;
        this.url = url;
        this.activity = activity;
        this.listener = listener;
    }

    public void checkUpdate() throws PackageManager.NameNotFoundException {
        int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        OkHttp3ClientManager.getInstance().getStringExecute(url, null, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The handler takes what 0 as success; any other value ends with the failure
                // toast.
                if (msg.what != 0) {
                    ToastUtil.show(context, "检查更新失败");
                    return;
                }
                listener.getData(msg.obj.toString());
                HashMap<String, String> info;
                try {
                    info = new ParseXmlService().parseXml(new ByteArrayInputStream(msg.obj.toString().getBytes(StandardCharsets.UTF_8)));
                } catch (Exception e) {
                    ToastUtil.show(context, "检查更新失败");
                    return;
                }
                // StringUtil.getInt is given 0 as its fallback. A file version of 12 with
                // versionCode 11 starts the download, while 11 or 10 shows the up-to-date toast.
                if (StringUtil.getInt(info.get("version"), 0) > current) {
                    download(info.get("url"));
                } else {
                    ToastUtil.show(context, "已是最新版本");
                }
            }
        });
    }

    private void download(String apkUrl) {
        CProgressDialogUtils.showProgressDialog(activity);
        // The file always has the same name, in the app-specific folder, which needs no storage
        // permission.
        File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "HonestFace.apk");
        OkHttp3ClientManager.getInstance().download(apkUrl, apk, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                CProgressDialogUtils.cancelProgressDialog(activity);
                if (msg.what != 0) {
                    ToastUtil.show(context, "下载失败");
                    return;
                }
                // The authority must match a FileProvider declared in the manifest, or
                // getUriForFile throws; the read grant lets the installer open the content URI.
                activity.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk),
                                "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            }
        });
    }

    /** Reads an XML file into a map from each element's name to its text. */
    public static class ParseXmlService {
        public HashMap<String, String> parseXml(InputStream in) throws Exception {
            HashMap<String, String> map = new HashMap<>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            String name = null;
            // name holds the last opened element and is not reset at end tags, so text after a
            // closing tag goes to that element. <update><version>12</version><url>u</url></update>
            // gives version=12 and url=u; a repeated name keeps its last text.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getName();
                } else if (event == XmlPullParser.TEXT && name != null && !parser.isWhitespace()) {
                    map.put(name, parser.getText().trim());
                }
            }
            return map;
        }
    }
}
