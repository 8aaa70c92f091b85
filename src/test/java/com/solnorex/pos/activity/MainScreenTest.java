/*
 * Signs a cashier in the way the login would, by storing a fresh token and phone with SPUtils,
 * runs SplashActivity and opens the main screen it starts: SCMainActivity for shop 1 and
 * HotelMainActivity for shop 353. The tests then check the shop's income figures and order tab,
 * that each home entry and side-menu item starts its screen, logout, the standard goods import,
 * installing the face-pay package the server offers, the log upload and that polling stops once
 * the screen is destroyed. tap and menu advance the main looper 600 ms before each click, and
 * openedByRoute reads screens started from the application instead of from an activity.
 */
package com.solnorex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.dialog.AboutFaceDialog;
import com.solnorex.pos.server.AdminServer;
import com.solnorex.pos.util.SPUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The main screens the splash hands over to, for a shop and for a hotel. */
public class MainScreenTest extends AppTestCase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Files the app writes, such as logs, go into a folder made for this test.
        Constants.filePath = tmp.getRoot() + "/";
    }

    /** Signs the shop's cashier in as the login would have and runs the splash to the screen it starts. */
    <T extends Activity> T start(int shop, String cashier) {
        return launch(signIn(shop, cashier));
    }

    /** Signs the cashier in as start does and returns the screen the splash starts, not yet opened. */
    Intent signIn(int shop, String cashier) {
        // Binds the test device to the shop, so the splash finds it set up.
        server.state().bind(IMEI, shop, 1);
        // The token is issued for the cashier found by phone, as a completed login would have
        // stored it.
        SPUtils.put(app, "token", server.state().newToken(server.state().find("cashiers", "phone", cashier)));
        SPUtils.put(app, "phone", cashier);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash hands over by starting the next screen and finishing itself.
        Intent next = waitForStarted(splash);
        assertTrue(splash.isFinishing());
        return next;
    }

    static Intent tap(Activity from, View view) {
        // Advances the main looper 600 ms before the click, returning the intent the click starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        return waitForStarted(from);
    }

    static String opened(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** An order of the shop in state "orders", paid daysAgo days ago unless UnPaid. */
    JsonObject order(int shop, String no, int fen, String state, int daysAgo) {
        JsonObject o = new JsonObject();
        // The time lies daysAgo whole days back and a further minute earlier, so daysAgo 0 gives
        // an order a minute old.
        long when = Instant.now().minus(Duration.ofDays(daysAgo)).getEpochSecond() - 60;
        o.addProperty("order_no", no);
        o.addProperty("shop_id", shop);
        o.addProperty("cashier_id", 1);
        o.addProperty("payment_amount", fen);
        o.addProperty("state", state);
        o.addProperty("created_at", String.valueOf(when));
        o.addProperty("pay_time", when);
        server.state().list("orders").add(o);
        return o;
    }

    @Test
    public void shopMainScreenShowsTheIncomeAndSwitchesToTheOrders() {
        // Today's paid orders of shop 1 are A1 at 1250 and A2 at 800, totalling 2050 fen or 20.50;
        // A2 counts as online, A1 as offline.
        order(1, "A1", 1250, "Paid", 0);
        order(1, "A2", 800, "Paid", 0).addProperty("genre", "OnlineOrder");
        // A3 is 40 days old, A4 is unpaid and B1 belongs to another shop; the cumulative figure is
        // 20.50 as well, so none of them is counted.
        order(1, "A3", 5000, "Paid", 40);
        order(1, "A4", 900, "UnPaid", 0);
        order(353, "B1", 7000, "Paid", 0);
        SCMainActivity main = start(1, "13800000001");
        TextView today = main.findViewById(R.id.today_profitTxt);
        waitFor(() -> "20.50".equals(today.getText().toString()));
        assertEquals("线上：￥8.00\n线下：￥12.50", ((TextView) main.findViewById(R.id.explain_today_profitTxt)).getText().toString());
        assertEquals("20.50", ((TextView) main.findViewById(R.id.cumulative_profitTxt)).getText().toString());
        assertEquals("诚实便利店", ((TextView) main.findViewById(R.id.shopName)).getText().toString());
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.phoneTxt)).getText().toString());

        main.item2.performClick();
        assertEquals(1, main.viewpager.getCurrentItem());
        RecyclerView orders = main.findViewById(R.id.recyclerview);
        // The orders tab lists all four of shop 1's orders, the unpaid one included, with A4
        // first.
        waitFor(() -> orders.getAdapter().getItemCount() == 4 && orders.getChildCount() >= 2);
        assertEquals("订单号：A4", ((TextView) orders.getChildAt(0).findViewById(R.id.ordernumTxt)).getText().toString());
        assertEquals("未支付", ((TextView) orders.getChildAt(0).findViewById(R.id.typeTxt)).getText().toString());
        assertEquals("已支付", ((TextView) orders.getChildAt(1).findViewById(R.id.typeTxt)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        main.item1.performClick();
        assertEquals(0, main.viewpager.getCurrentItem());
    }

    @Test
    public void eachHomeEntryAndSideMenuItemOpensItsScreen() {
        SCMainActivity main = start(1, "13800000001");
        // Makes Robolectric throw on starting an activity the manifest does not declare, so each
        // entry's target must really be declared.
        shadowOf((Application) app).checkActivities(true);
        Object[][] entries = {{R.id.cashLin, QuickCashActivity.class}, {R.id.cashLinear1, QuickCashActivity1.class},
                {R.id.on_lineLin, OnOrderActivity.class}, {R.id.off_lineLin, OffOrderActivity.class},
                {R.id.record_manageLin, BillActivity.class}, {R.id.vipLin, VipManageActivity.class},
                {R.id.stock_manageLin, StockManagerActivity.class}, {R.id.purchase_manageLin, StockManageActivity.class},
                {R.id.good_manageLin, CommodityManageActivity.class}, {R.id.code_setLin, SetBarCodeRuleActivity.class},
                {R.id.print_setLin, SetPrinterActivity.class}, {R.id.walletLin, WalletActivity.class},
                {R.id.ad_videoLin, SetVoiceActivity.class}, {R.id.shareImg, ActivationCodeActivity.class}};
        // Each entry is tapped through tap, so the 600 ms wait comes before every click.
        for (Object[] entry : entries) {
            assertEquals(((Class<?>) entry[1]).getName(), opened(tap(main, main.findViewById((Integer) entry[0]))));
        }

        View menu = menu(main);
        menu.findViewById(R.id.aboutLinear).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AboutFaceDialog);
        menu.findViewById(R.id.opinionLinear).performClick();
        assertEquals(FeedBackActivity1.class.getName(), opened(waitForStarted(main)));
        menu.findViewById(R.id.clickLinear).performClick();
        assertEquals(DrawingBoardActivity.class.getName(), opened(waitForStarted(main)));
        // The menu is opened again before the exit item is used.
        menu(main).findViewById(R.id.exitLinear).performClick();
        // Logging out removes the stored token.
        assertFalse(SPUtils.contains(app, "token"));
        assertEquals(LoginActivity.class.getName(), openedByRoute());
        assertTrue(main.isFinishing());
    }

    @Test
    public void hotelMainScreenInstallsTheNewerFacePaySdkTheServerOffers() throws Exception {
        // The face-pay package is installed at version code 213, so the offered 2.14 download
        // counts as newer.
        PackageInfo sdk = new PackageInfo();
        sdk.packageName = "com.tencent.wxpayface";
        sdk.versionCode = 213;
        shadowOf(app.getPackageManager()).installPackage(sdk);
        HotelMainActivity main = start(353, "13800000353");
        // The main screen downloads the package into the external cache and starts an installer
        // view intent for it.
        Intent install = waitForStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("wxpayface_2.14.apk"));
        // The file holds exactly what the test server serves for that package.
        assertEquals("wxpayface 2.14", new String(Files.readAllBytes(new File(app.getExternalCacheDir(), "wxpayface_2.14.apk").toPath()),
                StandardCharsets.UTF_8));
    }

    /** The screen the route tables opened from the application, as ARouter starts one without a context. */
    String openedByRoute() {
        // Waits until a start is recorded on the application, then reads and removes it.
        waitFor(() -> shadowOf((Application) app).peekNextStartedActivity() != null);
        return opened(shadowOf((Application) app).getNextStartedActivity());
    }

    /** Opens the side menu with the button at the top left. */
    static View menu(Activity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        main.findViewById(R.id.setImg).performClick();
        // The side menu is a popup window; its content view gives access to the items.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void theStandardGoodsLibraryIsImportedAfterConfirming() {
        SCMainActivity main = start(1, "13800000001");
        // The count before the import, so the check holds whatever the seeded goods number.
        int goods = server.state().list("goods").size();
        main.findViewById(R.id.spkLin).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Idling the looper lets the confirmation dialog finish showing before its button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        confirm.findViewById(R.id.confirm2).performClick();
        waitForToast("已导入1件标准商品");
        assertFalse(confirm.isShowing());
        assertEquals(goods + 1, server.state().list("goods").size());
    }

    @Test
    public void leavingTheMainScreenWhileTheImportIsPendingCrashesNothing() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        // The server holds the import reply until the test releases the latch, or for at most ten
        // seconds.
        server.route("POST /goods/import/standard", r -> {
            try {
                left.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return AdminServer.ok("已导入0件标准商品");
        });
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Records any exception that escapes a thread, in place of the previous handler, which is
        // put back in the finally block.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            ActivityController<SCMainActivity> main = Robolectric.buildActivity(SCMainActivity.class, signIn(1, "13800000001")).setup();
            main.get().findViewById(R.id.spkLin).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            shadowOf(Looper.getMainLooper()).idle();
            confirm.findViewById(R.id.confirm2).performClick();
            // The screen is torn down while the import request is still waiting for its reply.
            main.pause().stop().destroy();
            // Releasing the latch lets the reply arrive after the screen is gone.
            left.countDown();
            // The answer reaches the fragment on OkHttp's thread, which a crash would end.
            Thread.sleep(1000);
            assertNull(crash[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void hotelShopLeadsToTheHotelMainScreen() throws Exception {
        // The server asks for the device's logs once: they are sent and the request marked done.
        tmp.newFile("2024-06-01Log.txt");
        // log_status 1 is the server's request for the logs; the test waits for an upload and for
        // the status to go back to 0.
        server.state().device(IMEI).addProperty("log_status", 1);
        HotelMainActivity main = start(353, "13800000353");
        waitFor(() -> server.state().logUploads(IMEI).size() > 0 && server.state().device(IMEI).get("log_status").getAsInt() == 0);
        assertEquals("湖畔酒店", main.shopName.getText().toString());
        assertEquals("13800000353", main.phoneTxt.getText().toString());
        // Main-looper time is advanced in two-second steps until exactly one service is bound.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return shadowOf((Application) app).getBoundServiceConnections().size() == 1;
        });

        assertEquals(HotelActivity.class.getName(), opened(tap(main, main.cashLin)));
        assertEquals(HotelOrderActivity.class.getName(), opened(tap(main, main.onLineLin)));

        menu(main).findViewById(R.id.exitLinear).performClick();
        assertFalse(SPUtils.contains(app, "token"));
        assertEquals(LoginActivity.class.getName(), openedByRoute());
        assertTrue(main.isFinishing());
    }

    @Test
    public void hotelMainScreenAsksForLogsNoMoreOnceDestroyed() throws Exception {
        AtomicInteger asks = new AtomicInteger();
        // Counts every status query the screen sends and answers each with status 0.
        server.route("GET /shops/cash_register/status/find", r -> {
            asks.incrementAndGet();
            return AdminServer.ok("查询成功", "status", 0);
        });
        ActivityController<HotelMainActivity> main = Robolectric.buildActivity(HotelMainActivity.class).setup();
        // The screen asks once shortly after it is created.
        waitFor(() -> asks.get() == 1);
        main.destroy();
        for (int i = 0; i < 3; i++) {
            // Three times, main-looper time is moved on more than a minute and background threads
            // get half a second, yet no further query is made after destroy.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            Thread.sleep(500);
        }
        assertEquals(1, asks.get());
    }
}
