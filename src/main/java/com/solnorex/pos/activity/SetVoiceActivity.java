/*
 * Loads the saved phrase and interval into the form. Start checks both and stores them in SPUtils
 * before it starts playServer; stop only stops the service. The interval is stored as the trimmed
 * text, not as a number.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.service.playServer;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.StringUtil;

/**
 * Voice advert: the phrase ("play") and the pause in seconds ("playtime") that playServer reads,
 * and the buttons that start and stop it.
 */
public class SetVoiceActivity extends BaseActivity {
    EditText playEt;
    EditText playtimeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("语音广告");
        playEt = findViewById(R.id.playEt);
        playtimeEt = findViewById(R.id.playtimeEt);
        // The casts to String hold because start stores both values as strings, and "" is the
        // default when nothing is saved yet.
        playEt.setText((String) SPUtils.get(this, "play", ""));
        playtimeEt.setText((String) SPUtils.get(this, "playtime", ""));
        findViewById(R.id.startBt).setOnClickListener(v -> start());
        findViewById(R.id.stopBt).setOnClickListener(v -> stopService(new Intent(this, playServer.class)));
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_set_voice;
    }

    private void start() {
        String play = playEt.getText().toString().trim();
        String playtime = playtimeEt.getText().toString().trim();
        // Both a blank phrase and an interval that getInt reads as 0 or less are rejected, and
        // nothing is saved.
        if (play.isEmpty() || StringUtil.getInt(playtime) <= 0) {
            showToast("请填写广告语和播放间隔(秒)");
            return;
        }
        // Saved before startService, so the service finds the new phrase and interval when it
        // starts.
        SPUtils.put(this, "play", play);
        SPUtils.put(this, "playtime", playtime);
        startService(new Intent(this, playServer.class));
        // The toast only means the start was requested; it does not wait for the service to report
        // anything.
        showToast("开始播放");
    }
}
