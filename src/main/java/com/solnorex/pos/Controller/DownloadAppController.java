/*
 * Downloads and installs a newer APK on the page's request. checkUpdate fetches an XML file
 * through OkHttp3ClientManager, which hands the body back to a handler, and the parsed map's
 * "version" entry is used as the APK address. downloadAPK streams that address on a new thread
 * into the oil folder on external storage. mUpdateProgressHandler turns the thread's messages into
 * progress-dialog calls and, at the end, the install intent. mSavePath is written by the download
 * thread and read by the handler, so the file name used in both places must match.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.solnorex.pos.util.AppUpdateManager;
import com.solnorex.pos.util.CProgressDialogUtils;
import com.solnorex.pos.util.OkHttp3ClientManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class DownloadAppController {
    private final static int REQUEST_CODE_SCAN = 0x0;
    private Activity activity;
    /**
     * Filled by parsing the XML in checkUpdate. A failed parse leaves the previous map in place,
     * which is null on the first run.
     */
    HashMap<String, String> mHashMap; //保存解析的XML信息
    private int mProgress;
    private WebView x5WebView;
    private String mSavePath; //下载保存路径
    /**
     * Checked before each read. No code in this class sets it true, so the loop ends only at end
     * of stream or on an exception.
     */
    private boolean mIsCancel = false;//是否取消更新
    private String mVersion_name = "1.0";  //版本名称
    //更新进度条
    @SuppressLint("HandlerLeak")
    private Handler mUpdateProgressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // What 1 arrives once per chunk read and shows the progress dialog. What 2 arrives
            // once, when the stream ends, and dismisses the dialog before installing.
            switch (msg.what) {
                case 1:
                    CProgressDialogUtils.showProgressDialog(activity); //进度条对话框显示
                    break;
                case 2:
                    CProgressDialogUtils.cancelProgressDialog(activity);
                    File apkfile = new File(mSavePath, "HonestFace.apk");
                    install(apkfile);
					break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public DownloadAppController(Activity _activity, WebView x5WebView) {
        activity = _activity;
        this.x5WebView = x5WebView;
    }

    /**
     * 下载应用
     */
    public void downloadapp(String Msg) {
        checkUpdate();
    }

    //安装apk
    public void install(File file) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        File apkFile = new File(file.getPath());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apkFile);
            i.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        activity.startActivity(i);
    }

    public void checkUpdate() {
        // The no-argument Handler binds to the calling thread's looper, so checkUpdate must run on
        // a thread that has one, such as the main thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // What 0 is treated as success, with the response body in msg.obj; any other code
                // is ignored with no feedback.
                if (msg.what == 0) {
                    ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(msg.obj.toString().getBytes());
                    AppUpdateManager.ParseXmlService service = new AppUpdateManager.ParseXmlService();
                    try {
                        mHashMap = service.parseXml(tInputStringStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != mHashMap) {
                        String apkUrl = mHashMap.get("version");  //提取下载地址
                        downloadAPK(apkUrl);
                    }
                }
            }
        };
        OkHttp3ClientManager.getInstance().getStringExecute("http://down.example/soft/appurl.xml", null, handler);
    }

    private void downloadAPK(final String apk_file_url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without mounted external storage, the thread ends with nothing downloaded
                    // and no message sent.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        String sdpath = Environment.getExternalStorageDirectory() + "/";
                        mSavePath = sdpath + "oil";
                        File dir = new File(mSavePath);
                        if (!dir.exists()) {
                            dir.mkdir();
                        }
                        // 下载文件
                        URL url = new URL(apk_file_url);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        int length = conn.getContentLength();
                        File apkFile = new File(mSavePath, "HonestFace.apk");
                        FileOutputStream fos = new FileOutputStream(apkFile);
                        int count = 0;
                        byte[] buffer = new byte[1024];
                        while (!mIsCancel) {
                            int numread = is.read(buffer);
                            count += numread;
                            // Progress is the share of bytes read so far: with a length of 2048,
                            // after the first 1024-byte chunk it is (1024/2048)*100 = 50.
                            mProgress = (int) (((float) count / length) * 100);
                            mUpdateProgressHandler.sendEmptyMessage(1);  //更新进度
                            // A negative read means end of stream. Message 2 is sent and the loop
                            // exits before write, so the file holds only bytes actually read.
                            if (numread < 0) {  //下载完成
                                mUpdateProgressHandler.sendEmptyMessage(2);   //取消下载对话框显示
                                break;
                            }
                            fos.write(buffer, 0, numread);
                        }
                        fos.close();
                        is.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //定义监听事件
    public interface ICallBack {
        void callBack(String Msg);
    }

}
