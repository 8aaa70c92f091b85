/*
 * Sends ACTION_BOOT_COMPLETED and checks what the receiver starts in three states. With the
 * activity manager left as it is, nothing starts. With the app's process marked cached and the
 * type file holding "工厂模式", nothing starts either. With the same process and no file, the splash
 * starts in a new task and a toast shows.
 */
package com.solnorex.pos.BroadcastReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The start after the device boots. */
public class MyBroadcastReceiverTest extends AppTestCase {
    /**
     * Runs the main looper after the broadcast, so the receiver has finished, then returns the
     * activity it started from the application, or null.
     */
    Intent boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf((Application) app).getNextStartedActivity();
    }

    @Test
    public void bootStartsTheSplashUnlessInFrontOrInFactoryMode() throws Exception {
        assertNull(boot());

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // IMPORTANCE_CACHED puts the app's process in the background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        // The receiver reads this file; the finally deletes it, so the last boot and later tests
        // do not see factory mode.
        File type = new File("/sdcard/脸蛋儿/type.txt");
        assertTrue(type.getParentFile().isDirectory() || type.getParentFile().mkdirs());
        Files.writeString(type.toPath(), "工厂模式\n");
        try {
            assertNull(boot());
        } finally {
            assertTrue(type.delete());
        }

        Intent started = boot();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // Starting an activity from a receiver's application context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("诚实脸蛋儿~", ShadowToast.getTextOfLatestToast());
    }
}
