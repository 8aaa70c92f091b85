/*
 * Exercises the hotel deposit screens HotelActivity, HotelPayActivity, HotelPaySuccessActivity and
 * HotelOrderActivity against the test server, with orders written straight into server state by
 * addOrder. HotelActivity creates an unpaid deposit order and starts HotelPayActivity with its
 * number and amount in fen; a scanned payment code is sent to the server, and only once the test
 * marks the order Paid does the success screen open and speak the amount. HotelActivity also looks
 * paid deposits up by phone and settles them through a dialog that takes the refund, and
 * HotelOrderActivity pages through the hotel's orders. The before hook signs in the cashier of
 * shop 353 and points the app's file path at a fresh temporary folder.
 */
package com.solnorex.pos.activity;

import static com.solnorex.pos.Views.tap;
import static com.solnorex.pos.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;

import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Hotel deposits: taking one, paying it by payment code, settling it, and the hotel's order list. */
public class HotelTest extends AppTestCase {
    /**
     * An eleven-digit phone, which passes the app's check; the ten-digit variant in the first test
     * is refused.
     */
    private static final String GUEST = "13912345678";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The hotel's cashier signed in; the hotel is shop 353, the shop the app's phone lookup names. */
    @Before
    public void signIn() {
        // Files the app writes go into a folder created for this test alone.
        Constants.filePath = tmp.getRoot() + "/";
        Constants.SHOP_ID = 353;
        // The token is issued for the cashier record with id 353, so requests are made as that
        // cashier.
        Constants.TOKEN = server.state().newToken(server.state().find("cashiers", "id", "353"));
    }


    /**
     * The latest toast's text; used right after a tap whose validation toast is shown without
     * waiting on the server.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }


    private static String spoken() {
        // Reads what the most recently created speech engine was last asked to say.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    private JsonObject order(String orderNo) {
        return server.state().find("orders", "order_no", orderNo);
    }

    /** An order of the hotel as the server keeps it, made the given seconds after the epoch. */
    private JsonObject addOrder(String orderNo, String phone, int amount, String state, String refundRecord, long createdAt) {
        JsonObject o = new JsonObject();
        o.addProperty("order_no", orderNo);
        o.addProperty("shop_id", 353);
        o.addProperty("cashier_id", 353);
        o.addProperty("payment_amount", amount);
        o.addProperty("state", state);
        // created_at is stored as a string of seconds, and order lists sort by it, newest first.
        o.addProperty("created_at", String.valueOf(createdAt));
        // A null phone makes a plain order with no deposit fields; with a phone, refundRecord must
        // not be null, since it is compared with equals.
        if (phone != null) {
            o.addProperty("hotel_deposit", "Y");
            o.addProperty("hotel_phone", phone);
            o.addProperty("refund_record", refundRecord);
            // A part refund is a quarter of the amount: 110000 fen gives a refund of 27500.
            o.addProperty("refund_amount", refundRecord.equals("PartRefund") ? amount / 4 : 0);
        }
        // The order is added under the state's lock, the same lock taken later when the test
        // changes an order while the app may still be talking to the server.
        synchronized (server.state()) {
            server.state().list("orders").add(o);
        }
        return o;
    }

    @Test
    public void depositForAPhoneAndAmountIsOrderedAndOpensItsPayment() {
        HotelActivity hotel = Robolectric.buildActivity(HotelActivity.class).setup().get();
        assertEquals("酒店", hotel.titleTxt.getText().toString());
        tap(hotel.okBt1);
        // Checks run in this order: amount, then an empty phone, then the phone's format; none of
        // these refusals creates an order.
        assertEquals("金额不能为空", toast());
        hotel.priceEt.setText("500");
        tap(hotel.okBt1);
        assertEquals("手机号不能为空", toast());
        hotel.phoneEt1.setText("1391234567");
        tap(hotel.okBt1);
        assertEquals("请输入正确的手机号", toast());
        assertEquals(0, server.state().list("orders").size());

        hotel.phoneEt1.setText(GUEST);
        tap(hotel.okBt1);
        Intent next = waitForStarted(hotel);
        assertEquals(HotelPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Y", next.getStringExtra("deposit"));
        // 500 yuan typed in becomes 50000 fen, passed on as a string.
        assertEquals("50000", next.getStringExtra("total_price"));
        JsonObject deposit = order(next.getStringExtra("order_id"));
        assertEquals(GUEST, deposit.get("hotel_phone").getAsString());
        assertEquals("Y", deposit.get("hotel_deposit").getAsString());
        assertEquals(50000, deposit.get("payment_amount").getAsInt());
        assertEquals("UnPaid", deposit.get("state").getAsString());
        // Creating the deposit also leaves the payment limits in Constants.limitModel.
        assertEquals(1000000, Constants.limitModel.getWx_face());

        // With the token no longer valid the server refuses, and the order count stays at one.
        Constants.TOKEN = "expired";
        tap(hotel.okBt1);
        waitForToast("登录已过期，请重新登录");
        assertEquals(1, server.state().list("orders").size());
    }

    @Test
    public void depositPaidByCodeReachesTheSuccessScreenWhichSpeaksAndReturns() {
        String orderNo = addOrder("H1", GUEST, 50000, "UnPaid", "NoRefund", 1).get("order_no").getAsString();
        HotelPayActivity pay = launch(new Intent(app, HotelPayActivity.class)
                .putExtra("deposit", "Y").putExtra("order_id", orderNo).putExtra("total_price", "50000"));
        // 50000 fen is shown as 500.00.
        assertEquals("500.00", pay.priceTxt.getText().toString());
        // This device has no face-pay app: the face-pay button starts nothing.
        tap(pay.payBt);
        // One second of main-looper time would let a delayed start happen; nothing starts and the
        // order gets no pay genre.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(order(orderNo).has("pay_genre"));

        // The code scanner types the customer's code and Enter.
        for (char c : "134567890123456789\n".toCharArray()) {
            // Digits map to KEYCODE_0 plus their value, so '3' becomes KEYCODE_3, and the newline
            // becomes Enter, which submits the code.
            pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + c - '0'));
        }
        // The server leaves the order unpaid, so the app reports the failure, yet the code and the
        // pay genre have already been stored.
        waitForToast("支付失败，顾客未付款");
        assertEquals("134567890123456789", order(orderNo).get("auth_code").getAsString());
        assertEquals("WechatPayPaymentCode", order(orderNo).get("pay_genre").getAsString());
        // Two more seconds later nothing has started, since the order is still unpaid.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(pay).getNextStartedActivity());

        // The billing service's outcome, which only a test gives.
        synchronized (server.state()) {
            order(orderNo).addProperty("state", "Paid");
        }
        // Once the order reads Paid, the pay screen starts the success screen, which the test then
        // launches itself.
        HotelPaySuccessActivity success = launch(waitForStarted(pay));
        assertEquals("500.00", success.totalPriceTxt2.getText().toString());
        assertEquals("微信", success.typeTxt.getText().toString());
        // The speech engine comes up with a Chinese voice.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINESE);
        // The init callback is invoked by hand, as the shadow engine never calls it on its own.
        shadowOf(success.mTextTospeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("付款完成，付款500.00元", spoken());

        tap(success.findViewById(R.id.continueBtn));
        // Continue finishes both the success and the pay screen and opens HotelActivity again for
        // the next guest.
        assertTrue(pay.isFinishing() && success.isFinishing());
        assertEquals(HotelActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidDepositOfAPhoneIsSettledOnceThroughTheDialog() {
        // Only H1, the paid deposit of GUEST, can be settled; H2 belongs to another phone and is
        // unpaid.
        addOrder("H1", GUEST, 50000, "Paid", "NoRefund", 1);
        addOrder("H2", "13900000000", 30000, "UnPaid", "NoRefund", 2);
        HotelActivity hotel = Robolectric.buildActivity(HotelActivity.class).setup().get();
        tap(hotel.okBt2);
        assertEquals("手机号不能为空", toast());
        hotel.phoneEt2.setText("13900000000");
        tap(hotel.okBt2);
        // Looking up the phone whose only deposit is unpaid finds nothing to settle.
        waitForToast("没有查到订单");

        hotel.phoneEt2.setText(GUEST);
        tap(hotel.okBt2);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog fills its list asynchronously; the phone's one deposit makes one row.
        waitFor(() -> ((RecyclerView) dialog.findViewById(R.id.recyclerview)).getChildCount() == 1);
        assertEquals(GUEST, text(dialog.getWindow().getDecorView(), R.id.phoneTxt));
        assertEquals("总计：￥500.00", text(dialog.getWindow().getDecorView(), R.id.priceTxt));
        assertEquals("押金", text(((RecyclerView) dialog.findViewById(R.id.recyclerview)).getChildAt(0), R.id.typeTxt));
        View confirm = dialog.findViewById(R.id.confirm);
        tap(confirm);
        assertEquals("退款金额不能为空", toast());
        ((TextView) dialog.findViewById(R.id.refund_amountEt)).setText("500.01");
        tap(confirm);
        assertEquals("退款金额不能超过押金", toast());

        ((TextView) dialog.findViewById(R.id.refund_amountEt)).setText("200");
        tap(confirm);
        waitForToast("结算成功，退款200.00元");
        JsonObject deposit = order("H1");
        assertEquals(30000, deposit.get("consume_fee").getAsInt());
        assertEquals(20000, deposit.get("refund_amount").getAsInt());
        assertEquals("PartRefund", deposit.get("refund_record").getAsString());
        assertEquals("退款成功", spoken());
        assertFalse(dialog.isShowing());
        // After settling, the dialog closes and the phone field is cleared for the next lookup.
        assertEquals("", hotel.phoneEt2.getText().toString());

        // A settled deposit is not settled again.
        hotel.phoneEt2.setText(GUEST);
        tap(hotel.okBt2);
        // A new lookup opens a new dialog, told apart from the first by identity.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog again = ShadowDialog.getLatestDialog();
        waitFor(() -> ((RecyclerView) again.findViewById(R.id.recyclerview)).getChildCount() == 1);
        ((TextView) again.findViewById(R.id.refund_amountEt)).setText("100");
        tap(again.findViewById(R.id.confirm));
        // The second settlement is refused by the server, the refund stays at 20000 fen, and the
        // dialog stays open.
        waitForToast("押金已结算");
        assertEquals(20000, order("H1").get("refund_amount").getAsInt());
        assertTrue(again.isShowing());
    }

    @Test
    public void aDepositListedBelowTheGuestsOtherOrdersIsSettled() {
        // Thirty older paid orders of the same phone are turned into non-deposits, with creation
        // times 1 to 30, before the deposit at 100.
        for (int i = 1; i <= 30; i++) {
            addOrder("C" + i, GUEST, 1000, "Paid", "NoRefund", i).addProperty("hotel_deposit", "N");
        }
        addOrder("H1", GUEST, 50000, "Paid", "NoRefund", 100);
        HotelActivity hotel = Robolectric.buildActivity(HotelActivity.class).setup().get();
        hotel.phoneEt2.setText(GUEST);
        tap(hotel.okBt2);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() > 0);
        // Fewer than 31 rows means the dialog does not list every order of the phone, yet settling
        // still reaches H1.
        assertTrue(rows.getChildCount() < 31);
        ((TextView) dialog.findViewById(R.id.refund_amountEt)).setText("200");
        tap(dialog.findViewById(R.id.confirm));
        waitForToast("结算成功，退款200.00元");
        assertEquals(30000, order("H1").get("consume_fee").getAsInt());
    }

    @Test
    public void successScreenSpeaksWithAVoiceOfChinaAndClosesWithoutAnAmount() {
        // 2500 fen is spoken as 25.00.
        HotelPaySuccessActivity success = launch(new Intent(app, HotelPaySuccessActivity.class)
                .putExtra("total_price", "2500").putExtra("pay_method", "微信"));
        // The engine has Chinese as spoken in China, the locale the screen asks for.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        shadowOf(success.mTextTospeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("付款完成，付款25.00元", spoken());

        // Without an amount the setup stops before the speech engine, and the screen still closes.
        Robolectric.buildActivity(HotelPaySuccessActivity.class).setup().destroy();
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void hotelOrdersAreListedNewestFirstAPageAtATime() {
        for (int i = 1; i <= 12; i++) {
            // Orders 3, 6, 9 and 12 have no phone and are plain orders; the rest are deposits,
            // with amount 10000 times i, H11 partly refunded and H10 fully refunded.
            addOrder("H" + i, i % 3 == 0 ? null : "139000000" + (10 + i), 10000 * i, "Paid",
                    i == 11 ? "PartRefund" : i == 10 ? "FullRefund" : "NoRefund", 1000 + i);
        }
        // The newest order is unpaid and must not be listed.
        addOrder("U", GUEST, 100, "UnPaid", "NoRefund", 5000);
        HotelOrderActivity list = Robolectric.buildActivity(HotelOrderActivity.class).setup().get();
        assertEquals("订单", list.titleTxt.getText().toString());
        RecyclerView rows = list.recyclerview;
        // The first page holds ten orders, H12 down to H3.
        waitFor(() -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0);
        View first = rows.getChildAt(0);
        assertEquals("消费", text(first, R.id.typeTxt));
        assertEquals("收银员：王五", text(first, R.id.nameTxt));
        // H12 is the newest and a plain order: 120000 fen shown as 1200.00.
        assertEquals("合计：1200.00", text(first, R.id.totalTxt));
        View second = rows.getChildAt(1);
        assertEquals("押金", text(second, R.id.typeTxt));
        assertEquals("手机号：13900000021", text(second, R.id.ordernumTxt));
        // H11's phone is 139000000 followed by 21; its fee is (110000 - 27500) / 100 = 825.00.
        assertEquals("消费（￥825.00）", text(second, R.id.consume_priceTxt));
        assertEquals("全额退款", text(rows.getChildAt(2), R.id.consume_priceTxt));

        scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        // The second page brings the count to twelve; scrolling to its end again loads nothing and
        // shows the no-more toast.
        scrollToEnd(rows);
        waitForToast("没有更多订单");
        assertEquals(12, rows.getAdapter().getItemCount());
        // The last row is H1, a deposit with no refund.
        assertEquals("未退款", text(rows.getChildAt(rows.getChildCount() - 1), R.id.consume_priceTxt));
    }

    /** Scrolls the list to its end and lets it come to rest. */
    private static void scrollToEnd(RecyclerView rows) {
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        // Two seconds of main-looper time let the scroll animation and any page load it triggers
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
