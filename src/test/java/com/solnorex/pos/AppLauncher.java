/*
 * Points the app's admin and download addresses at pos.server, gives the phone service an IMEI,
 * and builds the first intent. It then polls for pos.seconds of wall time, in steps of 100 ms.
 * Each step advances Robolectric's main looper, prints the current screen's texts and the latest
 * toast whenever they change, and switches to any activity the current one has started.
 */
package com.solnorex.pos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnorex.pos.Helper.Constants;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, for a person to try it (not part of the test suite):
 * {@code mvn -B test -Dtest=AppLauncher -Dpos.server=http://127.0.0.1:8080 [-Dpos.screen=activity.LoginActivity]
 * [-Dpos.imei=860000000000001] [-Dpos.seconds=10]}. It opens the manifest's launcher activity, or
 * the named screen, follows every screen that one opens, and prints each screen's texts and every
 * toast.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        // Without pos.server, the address already in Constants is kept.
        Constants.ADMINURL = System.getProperty("pos.server", Constants.ADMINURL);
        // Downloads go to the same server as the admin calls.
        com.solnorex.pos.util.OkHttp3ClientManager.downloadServer = Constants.ADMINURL;
        // The app reads the IMEI from the shadowed TelephonyManager, so this sets the device
        // identity it reports.
        shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.TELEPHONY_SERVICE))
                .setImei(System.getProperty("pos.imei", "860000000000001"));
        Intent intent;
        String screen = System.getProperty("pos.screen", "");
        if (screen.isEmpty()) {
            // Resolves the launcher activity from the app's own manifest; found.get(0) takes the
            // first match and throws if there is none.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        } else {
            // pos.screen is relative to the app package, so "activity.LoginActivity" becomes
            // "com.solnorex.pos.activity.LoginActivity".
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.solnorex.pos." + screen);
        }
        // Wall-clock deadline; the default of 10 gives 10000 ms.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("pos.seconds", 10);
        Activity current = start(intent);
        // The last printed dump, so an unchanged screen is not printed again.
        String shown = "";
        String lastToast = null;
        while (System.currentTimeMillis() < end) {
            // Moves the looper clock 100 ms ahead and runs whatever falls due; the sleep at the
            // loop's end adds the same real time for work on other threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            String texts = texts(current.getWindow().getDecorView(), new StringBuilder()).toString();
            if (!texts.equals(shown)) {
                System.out.print(texts);
                shown = texts;
            }
            String toast = ShadowToast.getTextOfLatestToast();
            // A toast is printed only when its text differs from the last one printed, so the same
            // text twice in a row prints once.
            if (toast != null && !toast.equals(lastToast)) {
                System.out.println("[toast] " + toast);
                lastToast = toast;
            }
            // Only the current activity is checked for started intents, and the previous one is
            // never finished.
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                current = start(next);
                // Cleared so the new screen's texts print even when they match the old screen's.
                shown = "";
            }
            Thread.sleep(100);
        }
    }

    private static Activity start(Intent intent) throws Exception {
        // Loads the class the intent names and drives it through create, start, resume and visible
        // with setup().
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("[screen] " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped with all of its children.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Every TextView subclass, such as buttons and edit fields, counts; each non-empty text
        // goes on its own line, indented two spaces, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
