/*
 * Checks the goods cashier screen, GoodCashActivity, against the test server and the device's
 * order database. Goods come in by typed or scanned bar code, by a scale label that fits the
 * device's bar code rule, or as code-free goods at a typed price. Each test then checks the lines,
 * counts and total the screen shows. Members change prices to member prices. Held orders are
 * stored on the device and taken up again through CashCheckOutListActivity. Checkout creates the
 * order on the server and opens PayActivity. Keys and clicks are spaced out in time so the
 * screen's guards against repeated input let each one through.
 */
package com.solnorex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.DB.DAO.DbOrder;
import com.solnorex.pos.DB.Model.OrderModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.advertisement.AdvertisementActivity;
import com.solnorex.pos.dialog.ModifiedQuantityDialog;
import com.solnorex.pos.dialog.SelectGoodDialog;
import com.solnorex.pos.util.ClickUtils;
import com.solnorex.pos.util.PresentationUtil;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;

/** The goods cashier: goods by bar code, quantities, code-free goods, members, held orders and checkout. */
public class GoodCashTest extends AppTestCase {
    /**
     * Bar codes of two seeded goods items; the tests show the first at 3.00 and the second at
     * 2.00.
     */
    private static final String COLA = "6901939621257", WATER = "6921168509256";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private GoodCashActivity cash;

    @Before
    public void openCashier() {
        // Points file output at a folder that TemporaryFolder deletes after each test.
        Constants.filePath = tmp.getRoot() + "/";
        Constants.IMEI = IMEI;
        Constants.SHOP_ID = 1;
        // A token the test server issues for cashier 1, so the cashier's requests are accepted.
        Constants.TOKEN = server.state().newToken(server.state().find("cashiers", "id", "1"));
        // Clears the cached signing so checkout fetches it afresh in every test.
        Constants.offineModel = null;
        cash = Robolectric.buildActivity(GoodCashActivity.class).setup().get();
    }

    /** The code scanner types the code and Enter; waits until the screen shows the total. */
    private void scan(String code, String total) {
        // The scanner acts as a keyboard, so the code arrives as key presses ended by Enter.
        press(cash, code + "\n");
        waitFor(() -> total.equals(text(cash.pricesum)));
    }

    /** Sends the keys of the text ('\n' is Enter) to the screen or dialog's key handling. */
    private static void press(Window.Callback target, String keys) {
        for (char c : keys.toCharArray()) {
            // Waits 600 ms before each key, so the screen does not drop repeated keys pressed too
            // quickly.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // Only digits, '.' and '\n' map to keys: '\n' gives ENTER, '.' gives PERIOD, and a
            // digit is its offset from KEYCODE_0, so '5' gives KEYCODE_5.
            int code = c == '\n' ? KeyEvent.KEYCODE_ENTER : c == '.' ? KeyEvent.KEYCODE_PERIOD : KeyEvent.KEYCODE_0 + c - '0';
            target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
    }

    /** Clicks after a while, as ClickUtils drops a repeated click on the same view within 500 ms. */
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    private static void click(Dialog d, int id) {
        click(d.findViewById(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the view with that id in each row of the list, laid out. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(row(list, i).findViewById(id)));
        return out;
    }

    /**
     * Lays the list out at 480 by 1600 pixels so rows up to i have view holders before one is
     * taken.
     */
    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private List<OrderModel> held() {
        // Reads from the device's order database the orders stored under "0", which the tests
        // treat as the held orders.
        return DbOrder.getInstance(app).searchByWhere("0");
    }

    @Test
    public void scannedAndTypedCodesAddTheirGoods() {
        assertEquals("收银", text(cash.titleTxt));
        // One cola makes the total 3.00, and the typed water code with the add button brings it to
        // 5.00.
        scan(COLA, "3.00");
        cash.inputBarCode.setText(WATER);
        click(cash.btnAddGoods);
        waitFor(() -> "5.00".equals(text(cash.pricesum)));
        assertEquals(List.of("可口可乐 330ml", "农夫山泉 550ml"), texts(cash.recyclerview, R.id.nameTxt));
        assertEquals(List.of("3.00", "2.00"), texts(cash.recyclerview, R.id.moneyTxt));
        // The same code again counts its line up.
        scan(COLA, "8.00");
        // The second cola raises its line's count to 2 rather than adding a line, and the count of
        // goods is 2 + 1 = 3.
        assertEquals(List.of("2", "1"), texts(cash.recyclerview, R.id.buy_countTxt));
        assertEquals("3", text(cash.goodnumTxt));

        press(cash, "404\n");
        // A code matching no goods item adds nothing and shows a toast.
        waitForToast("没有商品");
        // A code in several goods' bar codes lets the cashier pick one.
        press(cash, "692\n");
        waitFor(() -> dialog() instanceof SelectGoodDialog && dialog().isShowing());
        RecyclerView goods = dialog().findViewById(R.id.recyclerview);
        assertEquals(List.of("农夫山泉 550ml", "乐事薯片 原味"), texts(goods, R.id.txt2));
        assertEquals(List.of("￥2.00", "￥6.50"), texts(goods, R.id.txt3));
        // Picking row 1, the chips at 6.50, raises the total from 8.00 to 14.50 and adds a third
        // line.
        row(goods, 1).performClick();
        assertEquals("14.50", text(cash.pricesum));
        assertEquals(List.of("可口可乐 330ml", "农夫山泉 550ml", "乐事薯片 原味"), texts(cash.recyclerview, R.id.nameTxt));
    }

    @Test
    public void aScaleLabelFittingTheDevicesRuleAddsItsAmount() {
        // Choosing the first bar code rule on its settings screen makes the cashier read scale
        // labels in that form.
        SetBarCodeRuleActivity rules = Robolectric.buildActivity(SetBarCodeRuleActivity.class).setup().get();
        waitFor(() -> rules.recyclerview.getChildCount() == 3);
        rules.recyclerview.getChildAt(0).performClick();
        waitForToast("设置成功");
        scan(COLA, "3.00");
        // Flag 20, goods 00003, amount 00500 fen, check digit.
        scan("2000003005003", "8.00");
        assertEquals(List.of("可口可乐 330ml", "乐事薯片 原味"), texts(cash.recyclerview, R.id.nameTxt));
        // The label's amount sets the line's money to 5.00 whatever its unit price, giving 3.00 +
        // 5.00 = 8.00.
        assertEquals(List.of("3.00", "5.00"), texts(cash.recyclerview, R.id.moneyTxt));
    }

    @Test
    public void quantityDialogAndLineButtonsChangeTheCount() {
        scan(COLA, "3.00");
        // Clicking a line opens the quantity dialog for its goods item.
        row(cash.recyclerview, 0).performClick();
        Dialog d = dialog();
        assertTrue(d instanceof ModifiedQuantityDialog);
        assertEquals("可口可乐 330ml", text(d.findViewById(R.id.goodsTxt)));
        // A count of 5 at 3.00 sets the total to 15.00.
        type(d, R.id.numEt, "5");
        click(d, R.id.confirm);
        assertFalse(d.isShowing());
        assertEquals("15.00", text(cash.pricesum));
        assertEquals(List.of("5"), texts(cash.recyclerview, R.id.buy_countTxt));
        // No count keeps the line as it is.
        row(cash.recyclerview, 0).performClick();
        // Confirming with the count left empty leaves the count at 5.
        click(dialog(), R.id.confirm);
        assertEquals("5", text(cash.goodnumTxt));

        // plus raises the count to 6 (18.00), reduce brings it back to 5 (15.00), and the delete
        // icon removes the line.
        click(row(cash.recyclerview, 0).findViewById(R.id.plus));
        assertEquals("18.00", text(cash.pricesum));
        click(row(cash.recyclerview, 0).findViewById(R.id.reduce));
        assertEquals("15.00", text(cash.pricesum));
        click(row(cash.recyclerview, 0).findViewById(R.id.delectImg));
        assertEquals("0.00", text(cash.pricesum));
        assertEquals(0, cash.recyclerview.getAdapter().getItemCount());
    }

    @Test
    public void arrowKeysCountTheSelectedLineAfterLinesGo() {
        scan(COLA, "3.00");
        scan(WATER, "5.00");
        // The selected last line goes with its delete icon: the arrows count the line now last.
        click(row(cash.recyclerview, 1).findViewById(R.id.delectImg));
        // The arrows now count the cola line: right gives 2 colas at 6.00, left gives 1 at 3.00.
        cash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("6.00", text(cash.pricesum));
        cash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals("3.00", text(cash.pricesum));

        // A held order of one line taken up over two scanned lines.
        click(cash.findViewById(R.id.guadanButton));
        scan(COLA, "3.00");
        scan(WATER, "5.00");
        click(cash.findViewById(R.id.chadanButton));
        Intent open = shadowOf(cash).getNextStartedActivityForResult().intent;
        CashCheckOutListActivity list = launch(open);
        // Taking up the held order replaces the water and cola lines on the screen with its single
        // cola line.
        click(row(list.cashCheckoutList, 0).findViewById(R.id.continueButton));
        // The list screen was launched on its own, so its result is handed to the cashier by hand.
        shadowOf(cash).receiveResult(open, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(List.of("可口可乐 330ml"), texts(cash.recyclerview, R.id.nameTxt));
        cash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Right now counts the taken-up line: 2 colas at 3.00 give 6.00.
        assertEquals("6.00", text(cash.pricesum));
    }

    @Test
    public void codeFreeGoodsTakeTheTypedPrice() {
        scan(COLA, "3.00");
        click(cash.findViewById(R.id.on_off));
        // A typed price of 12.5 confirmed with Enter closes the dialog and adds a line at 12.50,
        // giving 3.00 + 12.50 = 15.50.
        press(dialog(), "12.5\n");
        assertFalse(dialog().isShowing());
        assertEquals("15.50", text(cash.pricesum));
        click(cash.findViewById(R.id.on_off));
        press(dialog(), "3");
        // The confirm button works like Enter: the price 3 adds 3.00, giving 18.50.
        click(dialog(), R.id.confirm);
        assertEquals("18.50", text(cash.pricesum));
        assertEquals(List.of("可口可乐 330ml", "无码商品", "无码商品"), texts(cash.recyclerview, R.id.nameTxt));
        assertEquals(List.of("3.00", "12.50", "3.00"), texts(cash.recyclerview, R.id.moneyTxt));
    }

    @Test
    public void membersAreFoundByPhoneAndAdded() {
        scan(COLA, "3.00");
        click(cash.findViewById(R.id.memberBt));
        type(dialog(), R.id.phoneEt, "13900000009");
        click(dialog(), R.id.confirm);
        // A phone with no member on the server shows a toast and leaves the order without a
        // member.
        waitForToast("会员不存在");
        click(cash.findViewById(R.id.memberBt));
        type(dialog(), R.id.phoneEt, "13900000001");
        click(dialog(), R.id.confirm);
        waitFor(() -> "李四".equals(text(cash.memberTxt)));
        // A member pays the member price.
        assertEquals("2.80", text(cash.pricesum));
        assertEquals(List.of("2.80"), texts(cash.recyclerview, R.id.moneyTxt));

        click(cash.findViewById(R.id.addmemberBt));
        type(dialog(), R.id.nameEt, "王五");
        type(dialog(), R.id.phoneEt, "13900000001");
        click(dialog(), R.id.confirm);
        // Adding a member with a phone already on the server is refused with a toast.
        waitForToast("会员已存在");
        click(cash.findViewById(R.id.addmemberBt));
        type(dialog(), R.id.nameEt, "王五");
        type(dialog(), R.id.phoneEt, "13900000009");
        click(dialog(), R.id.confirm);
        waitFor(() -> "王五".equals(text(cash.memberTxt)));
        JsonObject added = server.state().find("members", "phone", "13900000009");
        assertEquals("王五", added.get("name").getAsString());
        // The new member is created for Constants.SHOP_ID, here 1, and is set on the order at
        // once.
        assertEquals(1, added.get("shop_id").getAsInt());
    }

    @Test
    public void heldOrdersAreKeptOnTheDeviceAndTakenUpOrDeleted() throws Exception {
        scan(COLA, "3.00");
        click(cash.findViewById(R.id.guadanButton));
        // Holding an order empties the cashier for the next customer.
        assertEquals("0.00", text(cash.pricesum));
        assertEquals(0, cash.recyclerview.getAdapter().getItemCount());
        // Held orders are numbered by the second.
        Thread.sleep(1000);
        scan(WATER, "2.00");
        scan(WATER, "4.00");
        click(cash.findViewById(R.id.memberBt));
        type(dialog(), R.id.phoneEt, "13900000001");
        click(dialog(), R.id.confirm);
        // Two waters at the member price of 1.80 each give 3.60.
        waitFor(() -> "3.60".equals(text(cash.pricesum)));
        click(cash.findViewById(R.id.guadanButton));
        // Holding also clears the member from the screen.
        assertEquals("", text(cash.memberTxt));
        // Totals are stored in fen: 3.00 is "300" and 3.60 is "360".
        assertEquals(List.of("300", "360"), List.of(held().get(0).getTotal_price(), held().get(1).getTotal_price()));

        click(cash.findViewById(R.id.chadanButton));
        Intent open = shadowOf(cash).getNextStartedActivityForResult().intent;
        CashCheckOutListActivity list = launch(open);
        assertEquals("挂单", text(list.titleTxt));
        assertEquals(List.of("商品数量：1", "商品数量：2"), texts(list.cashCheckoutList, R.id.sellTotalnum));
        assertEquals(List.of("商品价格：￥3.00", "商品价格：￥3.60"), texts(list.cashCheckoutList, R.id.totalPrice));
        // Cancelling a held order deletes it from the database as well as from the list.
        click(row(list.cashCheckoutList, 0).findViewById(R.id.cancelButton));
        assertEquals(List.of("商品价格：￥3.60"), texts(list.cashCheckoutList, R.id.totalPrice));
        assertEquals(1, held().size());

        click(row(list.cashCheckoutList, 0).findViewById(R.id.continueButton));
        // Continuing a held order closes the list and removes the order from the database.
        assertTrue(list.isFinishing());
        assertEquals(0, held().size());
        shadowOf(cash).receiveResult(open, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(List.of("农夫山泉 550ml"), texts(cash.recyclerview, R.id.nameTxt));
        assertEquals(List.of("2"), texts(cash.recyclerview, R.id.buy_countTxt));
        // The taken-up order brings its member back, which is looked up again before the name
        // shows.
        waitFor(() -> "李四".equals(text(cash.memberTxt)));
        assertEquals("3.60", text(cash.pricesum));
    }

    @Test
    public void payCreatesTheGeneralOrderAndOpensPayment() {
        scan(COLA, "3.00");
        scan(COLA, "6.00");
        click(cash.findViewById(R.id.on_off));
        // Two colas at 3.00 and a code-free 1.50 give 7.50, sent to PayActivity as "750" fen.
        press(dialog(), "1.5\n");
        click(cash.payButton);
        Intent next = waitForStarted(cash);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("750", next.getStringExtra("total_price"));
        JsonObject order = server.state().find("orders", "order_no", next.getStringExtra("order_id"));
        assertEquals(750, order.get("payment_amount").getAsInt());
        // The order is created on the server unpaid, before payment starts.
        assertEquals("UnPaid", order.get("state").getAsString());
        // The server prices the scanned goods itself; a code-free line brings its price.
        assertEquals("[{\"goods_id\":1,\"count\":2,\"name\":\"可口可乐 330ml\",\"price\":300},"
                + "{\"goods_id\":0,\"count\":1,\"name\":\"无码商品\",\"price\":150}]", order.get("items").toString());
        // The pay screen's list keeps each line's goods code as well as its name.
        assertTrue(next.getStringExtra("list").contains("\"goods_name\":\"可口可乐 330ml\",\"goods_code\":\"" + COLA));
        PayActivity pay = launch(next);
        assertEquals("￥7.50", text(pay.consumptionTxt));
        assertEquals("订单号：" + order.get("order_no").getAsString(), text(pay.ordernumber));

        // A token the server does not accept makes the pay request fail.
        Constants.TOKEN = "expired";
        click(cash.payButton);
        waitForToast("登录已过期，请重新登录");
        assertEquals(1, server.state().list("orders").size());
        // The refused request creates no second order and closes the cashier with a login-expired
        // toast.
        assertTrue(cash.isFinishing());
    }

    @Test
    public void theCustomerDisplayShowsTheScannedGoodsAndTheirTotal() {
        // Adds a second display before the cashier is rebuilt, since the customer display is
        // opened on a display present at start.
        ShadowDisplayManager.addDisplay("w480dp-h800dp");
        cash = Robolectric.buildActivity(GoodCashActivity.class).setup().get();
        scan(COLA, "3.00");
        assertTrue(PresentationUtil.presentation.getWindow().getDecorView().isAttachedToWindow());
        // The customer display shows the same lines and total as the cashier.
        assertEquals("总价：3.00", text(AdvertisementActivity.priceTxt));
        assertEquals(List.of("可口可乐 330ml"), texts(AdvertisementActivity.recyclerview, R.id.nameTxt));
    }

    @Test
    public void enterAfterACashPaymentClosesTheScreensAndOpensANewCashier() {
        // The solution is set to "BusinessSuper" for this run of the payment flow.
        Constants.SOLUTION = "BusinessSuper";
        scan(COLA, "3.00");
        click(cash.payButton);
        PayActivity pay = launch(waitForStarted(cash));
        click(pay.findViewById(R.id.determineBt));
        // The pay screen's button asks for confirmation in a dialog, and confirming leads to the
        // success screen.
        click(dialog(), R.id.confirm);
        PaySuccessActivity success = launch(waitForStarted(pay));
        success.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Enter on the success screen closes the cashier, the pay screen and itself together, then
        // opens a new cashier.
        assertTrue(cash.isFinishing() && pay.isFinishing() && success.isFinishing());
        assertEquals(GoodCashActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }
}
