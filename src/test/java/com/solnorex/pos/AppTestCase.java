package com.solnorex.pos;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.api.RetrofitClient;
import com.solnorex.pos.api.RetrofitClient1;
import com.solnorex.pos.server.AdminServer;
import com.solnorex.pos.util.ClickUtils;
import com.solnorex.pos.util.PresentationUtil;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: a fresh stand-in admin server for each test, Constants.ADMINURL pointed
 * at it, and the device's IMEI set as the phone service reports it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** The seeded device's IMEI as the phone reports it; the app keeps its first 14 digits. */
    protected static final String PHONE_IMEI = "860000000000001";
    protected static final String IMEI = "86000000000000";

    protected AdminServer server;
    protected Context app;

    @Before
    public void startServer() {
        server = new AdminServer(0).start();
        Constants.ADMINURL = server.url();
        Constants.IMEI = "";
        Constants.TOKEN = "";
        Constants.AC_CODE = "";
        Constants.SOLUTION = "";
        // The Retrofit clients keep the address of their first use: each test's are built anew.
        set(RetrofitClient.class, "instance", null);
        set(RetrofitClient1.class, "instance", null);
        // ClickUtils keeps the last accepted click across tests, whose clocks all start alike: a
        // test's first click would pass for a double press of the previous test's.
        set(ClickUtils.class, "lastClickTime", 0L);
        app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei(PHONE_IMEI);
    }

    /** Runs what the test left queued first, e.g. ButterKnife's re-enabling of clicks after the last one. */
    @org.junit.After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // The customer display is kept across screens: the next test's opens anew.
        if (PresentationUtil.presentation != null) PresentationUtil.presentation.dismiss();
        PresentationUtil.presentation = null;
        // ARouter keeps the application it was started with: the next test's starts it again.
        ARouter.getInstance().destroy();
    }

    private static void set(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in time");
    }

    /** Waits for the given toast text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another one and returns that intent. */
    protected static Intent waitForStarted(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
