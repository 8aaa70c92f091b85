package com.solnorex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.util.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The main screens the splash hands over to, for a shop and for a hotel. */
public class MainScreenTest extends AppTestCase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        Constants.filePath = tmp.getRoot() + "/";
    }

    /** Signs the shop's cashier in as the login would have and runs the splash to the screen it starts. */
    <T extends Activity> T start(int shop, String cashier) {
        server.state().bind(IMEI, shop, 1);
        SPUtils.put(app, "token", server.state().newToken(server.state().find("cashiers", "phone", cashier)));
        SPUtils.put(app, "phone", cashier);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitForStarted(splash);
        assertTrue(splash.isFinishing());
        return launch(next);
    }

    static Intent tap(Activity from, View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        return waitForStarted(from);
    }

    static String opened(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void hotelShopLeadsToTheHotelMainScreen() {
        HotelMainActivity main = start(353, "13800000353");
        assertEquals("湖畔酒店", main.shopName.getText().toString());
        assertEquals("13800000353", main.phoneTxt.getText().toString());
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return shadowOf((Application) app).getBoundServiceConnections().size() == 1;
        });

        assertEquals(HotelActivity.class.getName(), opened(tap(main, main.cashLin)));
        assertEquals(HotelOrderActivity.class.getName(), opened(tap(main, main.onLineLin)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        main.setImg.performClick();
        shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.exitLinear).performClick();
        assertFalse(SPUtils.contains(app, "token"));
    }
}
