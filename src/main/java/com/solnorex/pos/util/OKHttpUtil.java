package com.solnorex.pos.util;

import android.os.Build;

import com.solnorex.pos.Helper.Constants;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Plain OkHttp access to the back office API, for calls that do not go through Retrofit.
 * Every request goes to Constants.ADMINURL + path (read at each call, so a changed base URL
 * takes effect at once), carries the same headers as RetrofitClient, and is enqueued: the
 * callback runs on an OkHttp worker thread, never on the main thread.
 */
public class OKHttpUtil {

    private static volatile OKHttpUtil instance;

    private final OkHttpClient client;
    private String mac;

    private OKHttpUtil() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
    }

    /** Returns the shared instance, creating it on first use. */
    public static OKHttpUtil getInstance() {
        if (instance == null) {
            synchronized (OKHttpUtil.class) {
                if (instance == null) {
                    instance = new OKHttpUtil();
                }
            }
        }
        return instance;
    }

    /** GET path. */
    public void get(String path, Callback callback) {
        Request.Builder builder = newRequest(path, callback);
        if (builder != null) {
            enqueue(builder.get(), callback);
        }
    }

    /** POST body to path. */
    public void post(String path, RequestBody body, Callback callback) {
        Request.Builder builder = newRequest(path, callback);
        if (builder != null) {
            enqueue(builder.post(orEmpty(body)), callback);
        }
    }

    /** POST body to path; like {@link #post}, with the signed device headers. */
    public void post4head(String path, RequestBody body, Callback callback) {
        post(path, body, callback);
    }

    /** PUT body to path. */
    public void put(String path, RequestBody body, Callback callback) {
        Request.Builder builder = newRequest(path, callback);
        if (builder != null) {
            enqueue(builder.put(orEmpty(body)), callback);
        }
    }

    /** DELETE path, sending body when it is not null. */
    public void delete(String path, RequestBody body, Callback callback) {
        Request.Builder builder = newRequest(path, callback);
        if (builder != null) {
            enqueue(body == null ? builder.delete() : builder.delete(body), callback);
        }
    }

    private void enqueue(Request.Builder builder, Callback callback) {
        client.newCall(builder.build()).enqueue(callback);
    }

    /**
     * Builds the URL and headers. When Constants.ADMINURL + path is not a valid http(s) URL,
     * the callback's onFailure gets an IOException (with a null Call) on a worker thread and
     * null is returned.
     */
    @SuppressWarnings("deprecation")
    private Request.Builder newRequest(String path, Callback callback) {
        String url = joinUrl(Constants.ADMINURL, path);
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            IOException error = new IOException("Invalid URL: " + url);
            client.dispatcher().executorService().execute(() -> callback.onFailure(null, error));
            return null;
        }
        if (mac == null) {
            mac = MobileInfoUtil.getMacFromHardware();
        }
        String imei = Constants.IMEI;
        DeviceSign deviceSign = new DeviceSign(imei, mac);
        deviceSign.generate();
        String time = TimeUtil.diycurrentTime("yyyy-MM-dd HH:mm:ss");
        String nonceString = UUID.randomUUID().toString().replace("-", "");
        return new Request.Builder()
                .url(httpUrl)
                .addHeader("token", header(Constants.TOKEN))
                .addHeader("Sign", header(deviceSign.getSign()))
                .addHeader("Ac-Code", header(Constants.AC_CODE))
                .addHeader("Timestamp", header(deviceSign.getTimestamp()))
                .addHeader("X-VERSION", "2")
                .addHeader("X-IMEI", header(imei))
                .addHeader("X-TIME", time)
                .addHeader("X-NONCE-STRING", nonceString)
                .addHeader("X-SIGN", header(DeviceSignV2.sign(imei, Build.SERIAL, time, nonceString)));
    }

    /** Joins base and path with exactly one '/' between them when both have one. */
    private static String joinUrl(String base, String path) {
        String b = base == null ? "" : base.trim();
        String p = path == null ? "" : path;
        if (b.endsWith("/") && p.startsWith("/")) {
            return b + p.substring(1);
        }
        return b + p;
    }

    /**
     * Makes a header value OkHttp accepts: null becomes "" and characters other than tab and
     * printable ASCII are dropped, since OkHttp rejects them with an exception.
     */
    private static String header(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\t' || (c >= 0x20 && c < 0x7f)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static RequestBody orEmpty(RequestBody body) {
        return body != null ? body : RequestBody.create(null, new byte[0]);
    }
}
