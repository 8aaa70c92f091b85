/*
 * Checks whether a fixed public host can be reached by running the system ping command, and shows
 * the outcome as a toast. isNetworkOnline runs the check synchronously on the calling thread. It
 * drains the process output, waits for the exit status and maps that status to one of three
 * messages. mHandler holds a copy of the same logic with a longer ping. It runs it when a message
 * whose what equals PINGBACK is delivered to it.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

import com.solnorex.pos.util.ToastUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IsNetworkOnlineController {
    private Activity activity;
    private WebView x5WebView;

    @SuppressLint("HandlerLeak")
    public IsNetworkOnlineController(Activity context, WebView x5Web) {
        this.activity = context;
        this.x5WebView = x5Web;
    }


    /**
     * Message code that selects the ping work in mHandler; messages with any other what value are
     * ignored.
     */
    private static final int PINGBACK = 11223;

    // 注意若执行 ping 命令时不加参数的话，只有当强制退出（ctrl+c）ping命令并执行后才能获取到返回信息，
    // 所以在执行  ping 时添加了参数 -c 来指定 ping 的次数，保证命令执行后能及时有返回信息，不然线程会一直阻塞下去直到等到返回信息内容
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PINGBACK) {
                Runtime runtime = Runtime.getRuntime();
                String ipAddress = "www.baidu.com";

                String result = null;
                Process process = null;
                try {
                    Log.d("zhx", "start content : ");

                    // -c 100 sends up to 100 echo requests and -w 100 caps the run at 100 seconds,
                    // so the readLine loop below can hold this thread for that long.
                    process = runtime.exec("ping -c 100 -w 100 " + ipAddress);

                    Log.d("zhx", "over : ");

                    InputStream is = process.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    StringBuffer buffer = new StringBuffer();
                    String line = "";
                    // 从输入流中读取到内存
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                    // 返回结果
                    Log.d("------ping-----", "result content : " + buffer.toString());

                    // waitFor is called only after the output is fully read, because the process
                    // could stall writing to a full pipe if nobody drained it.
                    int status = process.waitFor();
                    Log.d("zhx", "waitFor : ");
                    // ping exits 0 when at least one reply arrives and 2 on errors such as an
                    // unresolvable host; any other status falls to the last branch. For example,
                    // no DNS gives 2 and the not-connected message.
                    if (status == 0) {
                        result = "网络正常";
                    } else if (status == 2) {
                        result = "网络未连接";
                    } else {
                        result = "网络无法访问";
                    }
                    ToastUtil.show(activity,result);
                } catch (IOException e) {
                    result = "IOException";
                } catch (InterruptedException e) {
                    result = "InterruptedException";
                } finally {
                    Log.d("----result---", "result = " + result);
                }
            }
        }
    };

    /**
     * Blocks the caller until ping finishes. That is about three seconds when replies arrive, and
     * up to the 100-second -w limit otherwise.
     */
    public void isNetworkOnline(String msg) {
        Runtime runtime = Runtime.getRuntime();
        String ipAddress = "www.baidu.com";

        String result = null;
        Process process = null;
        try {
            // Three probes are sent; one reply among them is enough for exit status 0.
            process = runtime.exec("ping -c 3 -w 100 " + ipAddress);
            InputStream is = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            // 从输入流中读取到内存
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            // 返回结果
            Log.d("------ping-----", "result content : " + buffer.toString());


            int status = process.waitFor();
            if (status == 0) {
                result = "网络正常";
            } else if (status == 2) {
                result = "网络未连接";
            } else {
                result = "网络无法访问";
            }
            ToastUtil.show(activity, result);
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            // By this point result holds either a mapped status message or the name of the caught
            // exception.
            Log.d("----result---", "result = " + result);
        }
    }

    /*********以下为回调********/
    public interface ICallBack {
        void callBack(String result);

    }


}
