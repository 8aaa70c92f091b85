package com.solnorex.pos.util;

import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GETs of whole addresses, such as the files on the app's download host, answered to a Handler:
 * message 0 carries the result, message 1 the failure.
 */
public class OkHttp3ClientManager {
    /** The app's download host as the code names it. */
    public static final String DOWNLOAD_HOST = "http://down.example";
    /**
     * Where the download host's files are fetched from: the host itself unless a run points it
     * elsewhere, e.g. at the stand-in server.
     */
    public static String downloadServer = DOWNLOAD_HOST;

    private static final OkHttp3ClientManager INSTANCE = new OkHttp3ClientManager();
    private final OkHttpClient client = new OkHttpClient();

    public static OkHttp3ClientManager getInstance() {
        return INSTANCE;
    }

    /** GETs url with params (may be null) added to its query; message 0 carries the body text. */
    public void getStringExecute(String url, Map<String, String> params, Handler handler) {
        HttpUrl.Builder address = HttpUrl.get(resolve(url)).newBuilder();
        if (params != null) {
            params.forEach(address::addQueryParameter);
        }
        execute(address.build().toString(), handler, response -> response.body().string());
    }

    /** GETs url into file; message 0 carries the file. */
    public void download(String url, File file, Handler handler) {
        execute(resolve(url), handler, response -> {
            try (InputStream in = response.body().byteStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return file;
        });
    }

    private interface Reader {
        Object read(Response response) throws IOException;
    }

    private void execute(String url, Handler handler, Reader reader) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.obtainMessage(1, e.toString()).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        handler.obtainMessage(0, reader.read(r)).sendToTarget();
                    } else {
                        handler.obtainMessage(1, "HTTP " + r.code()).sendToTarget();
                    }
                }
            }
        });
    }

    private static String resolve(String url) {
        return url.startsWith(DOWNLOAD_HOST) ? downloadServer + url.substring(DOWNLOAD_HOST.length()) : url;
    }
}
