/*
 * Drives the till's quick cash and payment screens under Robolectric against the base class's HTTP
 * test server, whose in-memory state the tests read and change directly. Amounts go in through the
 * keypad buttons, orders are created on the server, and each way of paying is followed from the
 * payment screen into its child screen and back to the success screen. The helpers are meant to be
 * chained: quickOrder opens the payment screen, payWith starts a child screen for its result, and
 * returnTo hands that result back to reach the success screen. Static settings in Constants are
 * set before each test and the printer settings are cleared after, because the screens read them
 * directly. Work on other threads (network calls, sockets, polls) is awaited by advancing the main
 * looper or by polling the wall clock.
 */
package com.solnorex.pos.activity;

import static com.solnorex.pos.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.DB.Model.PrinterParametersModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.advertisement.AdvertisementActivity;
import com.solnorex.pos.api.RetrofitClient;
import com.solnorex.pos.api.RetrofitClient1;
import com.solnorex.pos.server.AdminServer;
import com.solnorex.pos.util.PresentationUtil;
import com.solnorex.pos.util.SPUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Quick cash and payment: the amount, the ways of paying, the success screen with its receipt, the customer display. */
public class PayTest extends AppTestCase {
    /**
     * Indexed by the digit's value, so DIGITS[c - '0'] is the keypad button for character c; for
     * example, '7' maps to index 7.
     */
    private static final int[] DIGITS = {R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4,
            R.id.num_5, R.id.num_6, R.id.num_7, R.id.num_8, R.id.num_9};
    /** The port on which the second quick cash screen takes an amount from the till. */
    private static final int AMOUNT_PORT = 9998;

    /**
     * Each test gets a new folder, used both as the app's file path and as the directory where the
     * receipt printer's serial port is looked up.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void signIn() {
        // Keeps any files the screens write inside this test's folder, so nothing carries over
        // from one test to the next.
        Constants.filePath = tmp.getRoot() + "/";
        Constants.IMEI = IMEI;
        Constants.SHOP_ID = 1;
        // Issues a token on the test server for the cashier with id 1, so the screens' requests
        // pass the login check; one test later replaces it with an invalid value to get the
        // expired-login answer.
        Constants.TOKEN = server.state().newToken(server.state().find("cashiers", "id", "1"));
        // Cleared so that the payment settings a test sees are only the ones its own screens load;
        // the face-pay test checks that they are filled in after an order.
        Constants.offineModel = null;
        // With this flag false, the payment-code button only shows a not-open toast; tests that
        // pay by code set it to true first.
        Constants.ISWX = false;
    }

    @After
    public void tearDown() {
        // Without this, a printer model with printing switched on would stay in the static field,
        // and later tests would try to print.
        Constants.printerParametersModel = null;
        // Removes the serial port directory that the cash test points at its temporary file.
        System.clearProperty("serialport.dir");
    }



    private static void type(Activity screen, String amount) {
        // Only digits and '.' are handled: a point taps the point key, and any other character is
        // used as an index into DIGITS.
        for (char c : amount.toCharArray()) tap(screen, c == '.' ? R.id.point : DIGITS[c - '0']);
    }

    private static String toast() {
        // Reads the latest toast recorded by Robolectric, so a check only holds if no other toast
        // came after the expected one.
        return ShadowToast.getTextOfLatestToast();
    }

    private JsonObject order(String orderNo) {
        // Looks the order up in the server's state by the order number that the screens pass along
        // as "order_id".
        return server.state().find("orders", "order_no", orderNo);
    }

    /** The billing service's outcome, which only a test gives: the order's state on the server. */
    private void setState(String orderNo, String state) {
        // The server's handlers read this state on their own threads, so the change is made while
        // holding its lock.
        synchronized (server.state()) {
            order(orderNo).addProperty("state", state);
        }
    }

    /** The code scanner types the code and Enter. */
    private static void scan(Activity screen, String code) {
        // Adds a newline to the code, so the scan ends with Enter and the screen submits what was
        // typed.
        for (char c : (code + "\n").toCharArray()) {
            // Maps each digit to KEYCODE_0 plus its value; for example, '3' becomes KEYCODE_3.
            // Only digits and the final newline are expected.
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + c - '0'));
        }
    }

    /** Lets the screen's polls of the order's state run, a second apart, until it closes. */
    private static void waitForPolls(Activity screen) {
        waitFor(() -> {
            // Each round moves the main looper's clock on by one second, so a poll posted with a
            // one-second delay runs once per round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return screen.isFinishing();
        });
    }

    /** A quick order of the amount taken on QuickCashActivity, on the payment screen it opens. */
    private PayActivity quickOrder(String amount) {
        // setup() takes the screen through create, start and resume, so its keypad is ready to
        // take taps.
        QuickCashActivity quick = Robolectric.buildActivity(QuickCashActivity.class).setup().get();
        type(quick, amount);
        tap(quick, R.id.determineBt);
        // Quick cash starts the payment screen without a result, and launch opens it from that
        // intent.
        return launch(waitForStarted(quick));
    }

    /** Taps a way of paying on the payment screen and opens the screen it starts for its result. */
    private static <T extends Activity> T payWith(PayActivity pay, int way) {
        tap(pay, way);
        // The child screen is started for a result, so returnTo can later find it with
        // getNextStartedActivityForResult.
        return launch(waitForStarted(pay));
    }

    /** Hands the child screen's result back to the payment screen and opens the success screen it starts. */
    private static PaySuccessActivity returnTo(PayActivity pay, Activity child) {
        // The child has to have finished already, otherwise it has set no result code or result
        // intent yet.
        assertTrue(child.isFinishing());
        // Plays the child's result code and data back into the payment screen, as the system does
        // when a child closes.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // On a paid result, the payment screen starts the success screen, which is opened here and
        // returned.
        return launch(waitForStarted(pay));
    }

    @Test
    public void quickCashOrdersTheTypedAmountAndOpensPayment() {
        QuickCashActivity quick = Robolectric.buildActivity(QuickCashActivity.class).setup().get();
        // Confirming with an empty field is refused with a toast before any request is made.
        tap(quick, R.id.determineBt);
        assertEquals("请填写金额", toast());
        // The shop's prompt is spoken once the cashier starts typing.
        waitFor(() -> SPUtils.contains(quick, "message"));
        // A point followed by one digit is taken as typed, and the screen still refuses it below
        // as an incorrect amount.
        type(quick, ".5");
        assertEquals("欢迎光临", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        tap(quick, R.id.determineBt);
        assertEquals("请填写正确金额", toast());
        // Two deletes remove both characters of ".5", leaving the field empty for the next amount.
        tap(quick, R.id.deleteBt, R.id.deleteBt);
        // The keypad keeps at most two decimals, so the third one is dropped: "12.345" shows as
        // "12.34".
        type(quick, "12.345");
        assertEquals("12.34", quick.moneyEt.getText().toString());
        tap(quick, R.id.determineBt);
        // The screen is busy until the order comes back.
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // Returns once the order has come back and the next screen has been started.
        Intent next = waitForStarted(quick);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // The amount is sent in cents: 12.34 becomes "1234", and the server's order stores the
        // same 1234.
        assertEquals("1234", next.getStringExtra("total_price"));
        assertEquals(1234, order(next.getStringExtra("order_id")).get("payment_amount").getAsInt());
        assertEquals("UnPaid", order(next.getStringExtra("order_id")).get("state").getAsString());
        // The field is emptied after a successful order, so the next sale starts from nothing.
        assertEquals("", quick.moneyEt.getText().toString());
        PayActivity pay = launch(next);
        // The payment screen shows the cents from the intent again as yuan with two decimals.
        assertEquals("￥12.34", pay.consumptionTxt.getText().toString());
        assertEquals("订单号：" + next.getStringExtra("order_id"), pay.ordernumber.getText().toString());

        // An invalid token makes the server refuse the next order, so the screen shows the
        // expired-login toast and no second order is stored.
        Constants.TOKEN = "expired";
        type(quick, "5");
        tap(quick, R.id.determineBt);
        waitForToast("登录已过期，请重新登录");
        assertEquals(1, server.state().list("orders").size());
    }

    @Test
    public void secondQuickCashScreenOrdersForFacePay() {
        // Marks the shop as not signed for this way of paying, so the order is still placed but
        // the screen refuses it afterwards.
        synchronized (server.state()) {
            server.state().find("pay_settings", "shop_id", "1").addProperty("is_wechat_pay_signing", false);
        }
        ActivityController<QuickCashActivity1> screen = Robolectric.buildActivity(QuickCashActivity1.class).setup();
        QuickCashActivity1 quick = screen.get();
        assertEquals("快速收银", quick.titleTxt.getText().toString());
        tap(quick, R.id.determineBt);
        assertEquals("价格不能为空", toast());
        // A lone point is not a price, so confirming it gives the incorrect-price toast.
        type(quick, ".");
        tap(quick, R.id.determineBt);
        assertEquals("请输入正确的价格", toast());
        tap(quick, R.id.deleteBt);
        type(quick, "8.8");
        tap(quick, R.id.determineBt);
        waitForToast("您还没有签约微信商户号");
        // The order exists before the refusal: 8.8 is stored as 880 cents.
        assertEquals(880, server.state().list("orders").get(0).getAsJsonObject().get("payment_amount").getAsInt());
        // The payment settings that were cleared before the test have been loaded by the screen
        // and hold the unsigned flag set above.
        assertTrue(!Constants.offineModel.isIs_wechat_pay_signing());
        // The face-pay app's answer without its raw data is a failure to get it.
        quick.getWxpayfaceRawdata(Map.of("return_code", "FAIL", "return_msg", "未授权"));
        assertEquals("获取rawdata失败", toast());
        // Destroying the screen lets it close its amount port, so later tests can bind the same
        // port again.
        screen.destroy();
    }

    @Test
    public void theAmountPortFillsInOnlyAnAmountAndClosesWithTheScreen() throws Exception {
        ActivityController<QuickCashActivity1> screen = Robolectric.buildActivity(QuickCashActivity1.class).setup();
        List<String> shown = new ArrayList<>();
        // Records every text the field takes, so the test can check both what was filled in and
        // what was not.
        screen.get().moneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        // Text that is not an amount must leave the field unchanged; it is sent first, so any
        // change it made would come before the valid one.
        sendAmount("abc");
        sendAmount("12.5");
        waitFor(() -> shown.contains("12.5"));
        // Exactly one change proves that "abc" left no trace and that "12.5" was filled in one
        // step.
        assertEquals(List.of("12.5"), shown);
        screen.destroy();
        // The port is free again once the screen is gone: its listening thread lets it go as it
        // wakes from accept.
        waitFor(() -> {
            try {
                // Binding the port only works once the screen's server socket has been closed.
                new ServerSocket(AMOUNT_PORT).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        });
    }

    /**
     * Sends the text to the second quick cash screen's amount port, as a till on the network does,
     * once it listens: the screen opens the port on a thread of its own, which a busy machine may
     * start late.
     */
    private static void sendAmount(String text) throws Exception {
        // Retries every 100 ms for up to a minute; only a refused connection is retried, and any
        // other I/O error ends the call at once.
        for (long end = System.currentTimeMillis() + 60_000; ; Thread.sleep(100)) {
            try (Socket till = new Socket("127.0.0.1", AMOUNT_PORT)) {
                // Sends the bare text and closes the socket, which is all a till on the network
                // sends for one amount.
                till.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
                return;
            } catch (ConnectException e) {
                // After the deadline the last refusal is rethrown, so the test fails instead of
                // waiting forever.
                if (System.currentTimeMillis() > end) throw e;
            }
        }
    }

    @Test
    public void cashPaysTheOrderAndPrintsTheReceipt() throws Exception {
        // An empty file named like a serial device, in the directory that the serial port code is
        // pointed at, so the printer writes the receipt into it.
        File tty = tmp.newFile("ttyS3");
        System.setProperty("serialport.dir", tmp.getRoot().getPath());
        Constants.printerParametersModel = new PrinterParametersModel();
        // Printing is switched on only for this test; tearDown clears it again.
        Constants.printerParametersModel.setPrint(true);
        PayActivity pay = quickOrder("12.5");
        String orderNo = pay.getIntent().getStringExtra("order_id");

        // Paying cash first asks for confirmation in a dialog, and the order only changes once
        // confirm is tapped.
        tap(pay, R.id.determineBt);
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.confirm);
        assertEquals("确认", ((TextView) confirm).getText().toString());
        tap(confirm);
        PaySuccessActivity success = launch(waitForStarted(pay));
        assertEquals("Paid", order(orderNo).get("state").getAsString());
        assertEquals("Cash", order(orderNo).get("pay_genre").getAsString());
        // 12.5 typed on quick cash is shown with two decimals on the success screen.
        assertEquals("12.50", success.totalPriceTxt2.getText().toString());
        assertEquals("现金", success.typeTxt.getText().toString());
        // The speech engine comes up with a voice for Chinese as spoken in China.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The speech engine's spoken text only appears after its initialisation reports success,
        // so the init listener is called by hand.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("付款完成，付款12.50元", tts.getLastSpokenText());

        // The receipt is read as GBK, the encoding in which the printer's Chinese text arrives in
        // the file.
        String receipt = new String(Files.readAllBytes(tty.toPath()), Charset.forName("GBK"));
        assertTrue(receipt.contains("现金") && receipt.contains(orderNo) && receipt.contains("全部商品"));
        // The total line holds the label, one or more spaces, and the amount with two decimals,
        // followed by a line break.
        assertTrue(receipt.matches("(?s).*支付： +12\\.50\n.*"));

        // Enter after a quick-cash payment closes the screens and opens none.
        success.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(pay.isFinishing() && success.isFinishing());
        // Enter after a quick-cash sale only closes the screens and starts nothing new.
        assertEquals(null, shadowOf(success).getNextStartedActivity());
    }

    @Test
    public void paymentCodeIsSentAndOnlyAPaidOrderSucceeds() {
        PayActivity pay = quickOrder("20");
        String orderNo = pay.getIntent().getStringExtra("order_id");
        // With the flag still false, the code-pay button answers with a not-open toast and starts
        // nothing.
        tap(pay, R.id.cloudflashover);
        assertEquals("暂未开放", toast());

        Constants.ISWX = true;
        // Moves the main looper four seconds on before the same button is tapped again with the
        // flag set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        CashCodePayActivity code = payWith(pay, R.id.cloudflashover);
        assertEquals("20.00", code.goodsTxt.getText().toString());
        String authCode = "134567890123456789";
        // The order is still UnPaid on the server, so the first scan ends in the not-paid toast,
        // while the code and way of paying are already recorded.
        scan(code, authCode);
        waitForToast("支付失败，顾客未付款");
        assertEquals(authCode, order(orderNo).get("auth_code").getAsString());
        assertEquals("WechatPayPaymentCode", order(orderNo).get("pay_genre").getAsString());
        assertEquals("UnPaid", order(orderNo).get("state").getAsString());

        // After the state changes, the same code scanned again is found paid, and the screen
        // closes with a result.
        setState(orderNo, "Paid");
        scan(code, authCode);
        waitFor(code::isFinishing);
        assertEquals("微信付款", returnTo(pay, code).typeTxt.getText().toString());
    }

    @Test
    public void paymentCodeOfAnUnsignedWayIsRefusedOnceAndAPaidOrderFoundAfterAFailureSucceeds() throws Exception {
        PayActivity pay = quickOrder("20");
        AtomicInteger inits = new AtomicInteger();
        // Counts the fetches of the payment settings and answers with the shop's settings, with
        // one way of paying marked as unsigned.
        server.route("GET /pay/offline/init", r -> {
            inits.incrementAndGet();
            JsonObject out = server.state().find("pay_settings", "shop_id", "1").deepCopy();
            out.addProperty("is_ali_pay_signing", false);
            out.addProperty("code", 0);
            return out;
        });
        Constants.ISWX = true;
        CashCodePayActivity code = payWith(pay, R.id.cloudflashover);
        // A code of this form is refused as the unsigned way of paying.
        scan(code, "280000000000000000");
        waitForToast("您没有签约支付宝支付");
        // A second of real time plus an idle main looper gives any further settings fetch the
        // chance to happen; the count stays at one.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, inits.get());

        // The customer has paid; the signing can't be fetched, and the poll that follows finds the order paid.
        setState(pay.getIntent().getStringExtra("order_id"), "Paid");
        // From now on the settings fetch fails; the test checks that the already paid order is
        // still found and reported.
        server.route("GET /pay/offline/init", r -> { throw new IOException("x"); });
        scan(code, "134567890123456789");
        waitFor(code::isFinishing);
        assertEquals("20.00", returnTo(pay, code).totalPriceTxt2.getText().toString());
    }

    @Test
    public void paymentCodeRequestFailingAfterReturnIsPressedIsDropped() throws Exception {
        CountDownLatch sent = new CountDownLatch(1), returned = new CountDownLatch(1);
        // Holds the payment-code request until the test releases it, so the screen can be closed
        // while the call is still open.
        server.route("POST /pay/offline/wx/paymentCodePay", r -> {
            sent.countDown();
            try {
                returned.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // Closes the connection without any response, so the client's call ends in a network
            // failure.
            r.exchange.close();
            return null;
        });
        PayActivity pay = quickOrder("20");
        Constants.ISWX = true;
        tap(pay, R.id.cloudflashover);
        ActivityController<CashCodePayActivity> code = Robolectric.buildActivity(CashCodePayActivity.class, waitForStarted(pay)).setup();
        scan(code.get(), "134567890123456789");
        waitFor(() -> sent.getCount() == 0);
        // Pressing return and destroying the screen happen while the request is still held on the
        // server.
        tap(code.get(), R.id.payBt);
        code.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Releases the held request, so its failure reaches the app after the screen is gone.
        returned.countDown();
        // The network's failure comes back to the main thread after the screen is gone, and is dropped there.
        long end = System.currentTimeMillis() + 10_000;
        // Waits for the failure's callback to be posted to the main looper, failing after ten
        // seconds if it never is.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue("the failure never came back", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // Runs the late callback; the test passes only if it does not throw on the destroyed
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void collectionQrRequestFailingAtTheNetworkClosesTheLoadingDialog() {
        PayActivity ali = quickOrder("30"), wx = quickOrder("40");
        tap(ali, R.id.Alipay);
        tap(wx, R.id.WeChat);
        // Both QR screens are started before the server stops, so only their own requests fail.
        Intent aliQr = waitForStarted(ali), wxQr = waitForStarted(wx);
        // Stopping the server makes every later request fail, including the QR requests of both
        // screens.
        server.stop();
        for (Intent qr : new Intent[] {aliQr, wxQr}) {
            launch(qr);
            Dialog loading = ShadowDialog.getLatestDialog();
            // The loading dialog has to close even when the request fails, and the failure is
            // shown as a timeout toast.
            waitFor(() -> !loading.isShowing());
            assertEquals("请求超时", toast());
        }
    }

    @Test
    public void collectionQrIsPolledUntilTheOrderLeavesUnpaid() throws Exception {
        PayActivity pay = quickOrder("30");
        String orderNo = pay.getIntent().getStringExtra("order_id");
        CashCodeActivity qr = payWith(pay, R.id.WeChat);
        assertEquals("微信付款", qr.logoTxt.getText().toString());
        // The QR image is set once the collection request has answered.
        waitFor(() -> qr.img.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) qr.img.getDrawable()).getBitmap();
        // getPixels fills one int per pixel, row by row, which is the form RGBLuminanceSource
        // takes.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Read as the plain code it is: finding it in a picture fails for a few texts.
        assertEquals("pay:wx:P" + orderNo + ":3000", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, true)).getText());

        // Three seconds of polls while the order is still UnPaid leave the screen open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(!qr.isFinishing());
        setState(orderNo, "Paid");
        waitForPolls(qr);
        // A Paid order closes the QR screen with this result code and the trade number "P" plus
        // the order number.
        assertEquals(0x2222, shadowOf(qr).getResultCode());
        assertEquals("P" + orderNo, shadowOf(qr).getResultIntent().getStringExtra("out_trade_no"));
        assertEquals("微信", returnTo(pay, qr).typeTxt.getText().toString());

        PayActivity closed = quickOrder("40");
        CashCodeActivity qr2 = payWith(closed, R.id.Alipay);
        assertEquals("支付宝付款", qr2.logoTxt.getText().toString());
        // A Closed order also ends the polling, this time with a different result code.
        setState(closed.getIntent().getStringExtra("order_id"), "Closed");
        waitForPolls(qr2);
        assertEquals(0x4444, shadowOf(qr2).getResultCode());
        // The payment screen closes itself when it receives that code, even with no result data.
        shadowOf(closed).receiveResult(shadowOf(closed).getNextStartedActivityForResult().intent, 0x4444, null);
        assertTrue(closed.isFinishing());
    }

    @Test
    public void facePayTellsThatThisDeviceHasNone() {
        PayActivity pay = quickOrder("9");
        // Face pay is refused on this device with a toast, no screen is started, and the order
        // stays UnPaid.
        tap(pay, R.id.FacebrushingPayment);
        assertEquals("该设备不支持扫脸支付", toast());
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        assertEquals("UnPaid", order(pay.getIntent().getStringExtra("order_id")).get("state").getAsString());
    }

    @Test
    public void memberBalancePaysOnlyWhenItIsEnough() {
        // 150 is above the member's balance of 100.00, so payment is refused below and the screen
        // stays open.
        PayActivity big = quickOrder("150");
        VipPayActivity vip = payWith(big, R.id.vip);
        assertEquals("￥150.00", ((TextView) vip.findViewById(R.id.consumptionTxt)).getText().toString());
        // Paying before any member is looked up only shows a toast.
        tap(vip, R.id.payBt);
        assertEquals("请先查询会员", toast());
        // A phone number not found on the server gives the not-found toast.
        vip.phoneEt.setText("13900000002");
        tap(vip, R.id.queryBt);
        waitForToast("会员不存在");
        vip.phoneEt.setText("13900000001");
        tap(vip, R.id.queryBt);
        waitFor(() -> vip.memberTxt.getText().toString().equals("李四  余额：￥100.00"));
        tap(vip, R.id.payBt);
        waitForToast("会员余额不足");
        assertTrue(!vip.isFinishing());
        assertEquals("UnPaid", order(big.getIntent().getStringExtra("order_id")).get("state").getAsString());

        PayActivity small = quickOrder("12.5");
        VipPayActivity vip2 = payWith(small, R.id.vip);
        vip2.phoneEt.setText("13900000001");
        tap(vip2, R.id.queryBt);
        waitFor(() -> !vip2.memberTxt.getText().toString().isEmpty());
        tap(vip2, R.id.payBt);
        waitFor(vip2::isFinishing);
        assertEquals(0x5555, shadowOf(vip2).getResultCode());
        // Balance in cents after paying: 10000 minus 1250 leaves 8750.
        assertEquals(8750, server.state().find("members", "id", "1").get("balance").getAsInt());
        JsonObject paid = order(small.getIntent().getStringExtra("order_id"));
        assertEquals("MembershipCard", paid.get("pay_genre").getAsString());
        assertEquals("会员卡支付", returnTo(small, vip2).typeTxt.getText().toString());
    }

    @Test
    public void customerDisplayShowsTheAmountAndTheServersAdverts() throws Exception {
        // Adds a second display, which the customer display is shown on; displays[1] is that
        // second display.
        ShadowDisplayManager.addDisplay("w480dp-h800dp");
        ActivityController<QuickCashActivity1> screen = Robolectric.buildActivity(QuickCashActivity1.class).setup();
        QuickCashActivity1 quick = screen.get();
        type(quick, "6.6");
        // Typing on the cashier's screen has already opened the customer display, which is kept in
        // a static field.
        AdvertisementActivity display = PresentationUtil.presentation;
        assertTrue(display.getWindow().getDecorView().isAttachedToWindow());
        assertEquals(PresentationUtil.displays[1], display.getDisplay());
        assertEquals(View.VISIBLE, AdvertisementActivity.cashLinear.getVisibility());
        // The customer display shows the amount exactly as typed, without formatting it to two
        // decimals.
        assertEquals("6.6", AdvertisementActivity.cash_payTxt.getText().toString());
        // The device's own adverts come first, in the server's order, and each address has to
        // serve an image.
        assertEquals(Arrays.asList(server.url() + "/ad/spring-1.png", server.url() + "/ad/spring-2.png"), adverts(display));
        // The customer's face-pay button there orders the amount on the cashier's screen.
        tap(display.findViewById(R.id.payBt));
        waitFor(() -> server.state().list("orders").size() == 1);
        // 6.6 ordered from the customer display becomes 660 cents.
        assertEquals(660, server.state().list("orders").get(0).getAsJsonObject().get("payment_amount").getAsInt());

        // Three deletes remove all three characters of "6.6", and an empty amount hides the amount
        // row on the display.
        tap(quick, R.id.deleteBt, R.id.deleteBt, R.id.deleteBt);
        assertEquals(View.GONE, AdvertisementActivity.cashLinear.getVisibility());

        // With no advert booked for the device, the common ones are shown.
        synchronized (server.state()) {
            // Removes the advert booked for this device, so only the common adverts are left on
            // the server.
            server.state().list("device_adverts").remove(0);
        }
        // Dismissing the display and clearing the static field lets open_ad create a new display,
        // which fetches its adverts again.
        display.dismiss();
        PresentationUtil.presentation = null;
        quick.open_ad(true);
        assertEquals(Collections.singletonList(server.url() + "/ad/common-1.png"), adverts(PresentationUtil.presentation));
        screen.destroy();
    }

    @Test
    public void anAdvertIsReplacedAfterItsEndOnlyWhileTheDisplayShows() throws Exception {
        ShadowDisplayManager.addDisplay("w480dp-h800dp");
        QuickCashActivity1 quick = Robolectric.buildActivity(QuickCashActivity1.class).setup().get();
        quick.open_ad(true);
        AdvertisementActivity display = PresentationUtil.presentation;
        adverts(display);
        // The device's advert now ends in two seconds, and the display learns so.
        long end = Instant.now().getEpochSecond() + 2;
        synchronized (server.state()) {
            JsonObject advert = server.state().list("device_adverts").get(0).getAsJsonObject();
            advert.addProperty("end_time", String.valueOf(end));
            advert.getAsJsonArray("adverts").set(0, new JsonPrimitive("/ad/summer-1.png"));
        }
        // Asks for the adverts now instead of waiting for the display's next poll.
        display.getImageList();
        waitFor(() -> (server.url() + "/ad/summer-1.png").equals(display.imageAdapter1.getData(0)));

        // Dismissed, the display asks for no adverts, even past the end.
        display.dismiss();
        while (Instant.now().getEpochSecond() <= end) Thread.sleep(50);
        // Three seconds of looper time plus a second of real-time pauses give any poll, and its
        // network answer, the chance to arrive; the banner must stay unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(server.url() + "/ad/summer-1.png", display.imageAdapter1.getData(0));

        // Shown again, its first poll after the end, though not in that very second, fetches anew.
        display.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> (server.url() + "/ad/common-1.png").equals(display.imageAdapter1.getData(0)));
    }

    @Test
    public void everyRequestOfThePaymentClientsIsSignedAfresh() throws Exception {
        List<String> signs = Collections.synchronizedList(new ArrayList<>());
        server.route("GET /sign", r -> {
            signs.add(r.header("X-TIME") + r.header("X-NONCE-STRING") + r.header("X-SIGN"));
            return AdminServer.ok("成功");
        });
        // Calling getInstance sets up the static OkHttp clients that the loop below uses.
        RetrofitClient.getInstance();
        RetrofitClient1.getInstance();
        // Each client is used twice, so four different time, nonce and signature strings show that
        // the headers are made for each request and not reused from one request to the next.
        for (OkHttpClient client : Arrays.asList(RetrofitClient.mOkClient, RetrofitClient.mOkClient,
                RetrofitClient1.mOkClient, RetrofitClient1.mOkClient)) {
            client.newCall(new Request.Builder().url(server.url() + "/sign").build()).execute().close();
        }
        assertEquals(4, new HashSet<>(signs).size());
    }

    /** The images the display's first banner turns through, once they have come; each address serves an image. */
    private static List<String> adverts(AdvertisementActivity display) throws IOException {
        // The banner's adapter is only set once the adverts have arrived.
        waitFor(() -> display.imageAdapter1 != null);
        List<String> shown = new ArrayList<>();
        // getRealCount gives the number of images actually loaded, and getData returns the address
        // of each.
        for (int i = 0; i < display.imageAdapter1.getRealCount(); i++) shown.add(display.imageAdapter1.getData(i));
        for (String image : shown) {
            // Opening each address checks that the server really serves a decodable image, not
            // just that the address is listed.
            try (InputStream in = new URL(image).openStream()) {
                assertNotNull(BitmapFactory.decodeStream(in));
            }
        }
        return shown;
    }
}
