/*
 * Runs a self-rescheduling loop that speaks a phrase stored in preferences through a Chinese
 * text-to-speech engine. onCreate starts the engine and posts the first message 11. Each message
 * rereads the phrase and its interval from preferences and, if Constants.ISPLAY2 allows, speaks
 * the phrase, then schedules the next one. The service stops itself once the app leaves the
 * foreground, and onDestroy clears pending messages, which ends the loop.
 */
package com.solnorex.pos.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.speech.tts.TextToSpeech;

import androidx.annotation.NonNull;

import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.StringUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.util.ToolUtil;

import java.util.Locale;

public class playServer extends Service {

    TextToSpeech mTextTospeech;
    int playtime;
    String play = "";


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Both values are reread on every tick, so changes to the preferences take effect on
            // the next cycle.
            playtime = StringUtil.getInt((String) SPUtils.get(playServer.this, "playtime", ""));
            play = (String) SPUtils.get(playServer.this, "play", "");
            // The phrase is spoken only when ISPLAY2 is set, but the loop keeps scheduling either
            // way.
            if (Constants.ISPLAY2 && mTextTospeech != null) {
                mTextTospeech.speak(play, TextToSpeech.QUEUE_ADD, null);
            }
            // The delay is playtime seconds plus one second per ten characters, using integer
            // division. For example, playtime 5 and a 25-character phrase give (5 + 2) × 1000 =
            // 7000 ms.
            handler.sendEmptyMessageDelayed(11, (playtime + play.length() / 10) * 1000);

            // The next tick is already queued at this point, but stopping the service runs
            // onDestroy, which removes it.
            if (!ToolUtil.isAppForeground(playServer.this)) {
                Intent intent = new Intent(playServer.this, playServer.class);
                stopService(intent);
            }

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        speakChina();
        play = (String) SPUtils.get(playServer.this, "play", "");
        // The first tick runs immediately, which may be before the engine has finished
        // initializing.
        handler.sendEmptyMessage(11);

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    //中文
    private void speakChina() {
        try {
            mTextTospeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        int result = mTextTospeech.setLanguage(Locale.CHINA);
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            ToastUtil.show(playServer.this, "不支持当前语言");
                        } else if (result == TextToSpeech.SUCCESS) {
                            // This speaks the phrase read in onCreate once the engine is ready,
                            // independent of the Handler loop and of ISPLAY2.
                            mTextTospeech.speak(play, TextToSpeech.QUEUE_ADD, null);
                        }
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending message and callback on this Handler, ending the
            // speak loop.
            handler.removeCallbacksAndMessages(null);
        }
        if (mTextTospeech != null) {
            mTextTospeech.stop();
            mTextTospeech.shutdown();
            mTextTospeech = null;
        }
    }
}
