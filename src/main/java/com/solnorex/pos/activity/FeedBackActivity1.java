/*
 * Rejects blank feedback, then posts it as a JSON object with one "content" key through the shared
 * OKHttpUtil client. Both callbacks move back to the UI thread with runOnUiThread before they show
 * toasts or finish the screen.
 */
package com.solnorex.pos.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.OKHttpUtil;

import java.io.IOException;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Feedback form: the text is sent to POST /devices/feedback; the server's message is shown and
 * the screen closes when it is accepted.
 */
public class FeedBackActivity1 extends BaseActivity {
    EditText contentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("意见反馈");
        contentEt = findViewById(R.id.contentEt);
        findViewById(R.id.submitBt).setOnClickListener(v -> submit());
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_feedback;
    }

    private void submit() {
        // Trimming makes text with only whitespace count as empty, and the trimmed text is what
        // gets sent.
        String content = contentEt.getText().toString().trim();
        if (content.isEmpty()) {
            showToast("请填写反馈内容");
            return;
        }
        // Gson turns the single-entry map into a body like {"content":"text"}, sent as
        // application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                GsonUtil.GsonString(Collections.singletonMap("content", content)));
        OKHttpUtil.getInstance().post("/devices/feedback", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every I/O failure shows the same timeout message, whatever its cause.
                runOnUiThread(() -> showToast("网络连接超时"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, which keeps blocking I/O off the UI
                // thread; it can only be read once, so the string is captured for the lambda.
                String s = response.body().string();
                runOnUiThread(() -> {
                    showToast(JsonUtil.getjsonitem(s, "message"));
                    // "0".equals stays false for a null code without throwing; any code other than
                    // "0" leaves the screen open so the user can send again.
                    if ("0".equals(JsonUtil.getjsonitem(s, "code"))) {
                        finish();
                    }
                });
            }
        });
    }
}
