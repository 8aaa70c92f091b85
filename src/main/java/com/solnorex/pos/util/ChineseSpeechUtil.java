package com.solnorex.pos.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaks a text in Chinese through the system's TextToSpeech. One engine is shared by the app;
 * texts said before it is ready are spoken, in order, once it is.
 */
public class ChineseSpeechUtil {
    private static TextToSpeech tts;
    private static boolean ready;
    private static final List<String> pending = new ArrayList<>();

    public static void Say(String text, Context context) {
        if (ready) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
            return;
        }
        pending.add(text);
        if (tts == null) {
            tts = new TextToSpeech(context.getApplicationContext(), status -> {
                if (status != TextToSpeech.SUCCESS) {
                    tts = null;
                    pending.clear();
                    return;
                }
                tts.setLanguage(Locale.CHINA);
                ready = true;
                for (String t : pending) {
                    tts.speak(t, TextToSpeech.QUEUE_ADD, null, null);
                }
                pending.clear();
            });
        }
    }
}
