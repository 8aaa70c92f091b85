/*
 * Exercises the settings and tool screens on Robolectric's main looper, whose clock idle advances
 * so that timed work runs without real waiting. The voice advert test follows a SetVoiceActivity
 * start into a playServer whose TextToSpeech repeats the advert each interval until the process
 * counts as background. The other tests cover feedback sent to the test server and the drawing
 * board's path. They also cover screens that open or close themselves, the about dialog, and a
 * barcode scale rule that the server either accepts or fails to set.
 */
package com.solnorex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.dialog.AboutFaceDialog;
import com.solnorex.pos.service.playServer;
import com.solnorex.pos.util.MobileInfoUtil;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** The settings and tool screens: voice advert, feedback, drawing board and the small screens. */
public class SettingsToolsTest extends AppTestCase {

    /**
     * Runs every main-looper task that falls due within the given milliseconds; 0 runs only what
     * is due now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void voiceAdvertIsSpokenAgainAfterItsIntervalWhileTheAppIsInFront() {
        SetVoiceActivity voice = Robolectric.buildActivity(SetVoiceActivity.class).setup().get();
        voice.playEt.setText("欢迎光临");
        voice.findViewById(R.id.startBt).performClick();
        // With only the text filled, the start is refused and no service starts, so both fields
        // are required.
        assertEquals("请填写广告语和播放间隔(秒)", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(voice).getNextStartedService());

        voice.playtimeEt.setText("3");
        voice.findViewById(R.id.startBt).performClick();
        Intent started = shadowOf(voice).getNextStartedService();
        assertEquals(playServer.class.getName(), started.getComponent().getClassName());

        // Robolectric only records startService, so the recorded intent is handed to a real
        // playServer here.
        Robolectric.buildService(playServer.class, started).create();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        idle(0);
        assertEquals(Collections.singletonList("欢迎光临"), tts.getSpokenTextList());
        // With a 3 second interval, the advert is spoken once at 0, still once at 2.5 s, and twice
        // by 3.1 s.
        idle(2500);
        assertEquals(1, tts.getSpokenTextList().size());
        idle(600);
        assertEquals(2, tts.getSpokenTextList().size());
        assertNull(shadowOf(voice).getNextStoppedService());

        // The app goes to the background: the next round stops the service.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), null);
        // A cached importance marks the app as not in front, so the next round, within the
        // following 3 s, stops the service instead of speaking.
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
        idle(3000);
        assertEquals(playServer.class.getName(), shadowOf(voice).getNextStoppedService().getComponent().getClassName());

        // A new screen shows the text and interval of the last start, so both values were kept.
        SetVoiceActivity again = Robolectric.buildActivity(SetVoiceActivity.class).setup().get();
        assertEquals("欢迎光临", again.playEt.getText().toString());
        assertEquals("3", again.playtimeEt.getText().toString());
        again.findViewById(R.id.stopBt).performClick();
        assertEquals(playServer.class.getName(), shadowOf(again).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentAndAnEmptyTextIsRefused() {
        FeedBackActivity1 feedback = Robolectric.buildActivity(FeedBackActivity1.class).setup().get();
        assertEquals("意见反馈", feedback.titleTxt.getText().toString());
        // Spaces alone count as empty and are refused before any request.
        feedback.contentEt.setText("  ");
        feedback.findViewById(R.id.submitBt).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());

        feedback.contentEt.setText("希望增加会员积分兑换");
        feedback.findViewById(R.id.submitBt).performClick();
        // Without Constants.IMEI, the submit ends in the device-not-found toast and the screen
        // stays open for a retry.
        waitForToast("设备不存在");
        assertFalse(feedback.isFinishing());

        Constants.IMEI = IMEI;
        feedback.findViewById(R.id.submitBt).performClick();
        waitForToast("提交成功");
        assertTrue(feedback.isFinishing());
        // Exactly one feedback reaches the server, carrying the IMEI set just before and the typed
        // text.
        JsonArray sent = server.state().list("feedbacks");
        assertEquals(1, sent.size());
        JsonObject f = sent.get(0).getAsJsonObject();
        assertEquals(IMEI, f.get("imei").getAsString());
        assertEquals("希望增加会员积分兑换", f.get("content").getAsString());
    }

    @Test
    public void drawingBoardDrawsAStrokeAndClearsIt() {
        DrawingBoardActivity drawing = Robolectric.buildActivity(DrawingBoardActivity.class).setup().get();
        long t = SystemClock.uptimeMillis();
        // One stroke from (10,10) to (120,80); the path's exact bounds are the rectangle spanned
        // by those two points.
        drawing.board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        drawing.board.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 80, 0));
        drawing.board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 80, 0));
        RectF stroke = new RectF();
        drawing.board.path.computeBounds(stroke, true);
        assertEquals(new RectF(10, 10, 120, 80), stroke);

        // The right-hand title text clears the board, which leaves a path with empty bounds.
        drawing.rightTxt.performClick();
        drawing.board.path.computeBounds(stroke, true);
        assertTrue(stroke.isEmpty());
    }

    @Test
    public void smallScreensOpenWithTheirTitlesAndAboutShowsTheDevice() {
        assertEquals("选择条码秤格式", Robolectric.buildActivity(SetCodeActivity.class).setup().get().titleTxt.getText().toString());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertEquals("扫码", scan.titleTxt.getText().toString());

        NullActivity empty = Robolectric.buildActivity(NullActivity.class).setup().get();
        // NullActivity closes itself after about a second: it is still open at 900 ms and finished
        // by 1100 ms, with result code 1000.
        idle(900);
        assertFalse(empty.isFinishing());
        idle(200);
        assertTrue(empty.isFinishing());
        assertEquals(1000, shadowOf(empty).getResultCode());

        Constants.IMEI = IMEI;
        Constants.AC_CODE = "AC123456";
        // The dialog shows the version, Constants.IMEI, the hardware MAC and Constants.AC_CODE, so
        // both constants are set before it opens.
        Dialog about = new AboutFaceDialog(scan);
        about.show();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.versionTxt)).getText().toString());
        assertEquals(IMEI, ((TextView) about.findViewById(R.id.imei)).getText().toString());
        assertEquals(MobileInfoUtil.getMacFromHardware(), ((TextView) about.findViewById(R.id.mac)).getText().toString());
        assertEquals("AC123456", ((TextView) about.findViewById(R.id.activation)).getText().toString());
    }

    @Test
    public void scaleRuleTappedBecomesTheDevicesRuleOnTheServer() {
        Constants.IMEI = IMEI;
        SetBarCodeRuleActivity rules = Robolectric.buildActivity(SetBarCodeRuleActivity.class).setup().get();
        assertEquals("设置条码秤", rules.titleTxt.getText().toString());
        // The three rules come from the server, so the test waits until they are laid out before
        // tapping the second.
        waitFor(() -> rules.recyclerview.getChildCount() == 3);
        TextView second = rules.recyclerview.getChildAt(1).findViewById(R.id.ruleTxt);
        second.performClick();
        waitForToast("设置成功");
        // The tapped rule's text becomes the device's barcode_rule on the server.
        assertEquals(second.getText().toString(), server.state().device(IMEI).get("barcode_rule").getAsString());
    }

    @Test
    public void aScaleRuleTheServerFailsToSetIsReportedAsFailed() {
        Constants.IMEI = IMEI;
        // The rule-setting route throws, and the screen reports this with its timeout toast
        // instead of success.
        server.route("POST /devices/barCodeRule/use", r -> {
            throw new IOException("x");
        });
        SetBarCodeRuleActivity rules = Robolectric.buildActivity(SetBarCodeRuleActivity.class).setup().get();
        waitFor(() -> rules.recyclerview.getChildCount() == 3);
        rules.recyclerview.getChildAt(1).findViewById(R.id.ruleTxt).performClick();
        waitForToast("请求超时");
    }
}
