/*
 * Drives the member screens end to end under Robolectric against the test server, whose state each
 * test seeds or inspects directly. Before each test the static Constants the screens read are set
 * to a signed-in shop; after it, the printer and serial-port settings that the cash recharge test
 * turns on are cleared. Small helpers open the management screen with a phone searched, confirm
 * the wheel pickers, add paid orders to the server and read a text column out of a laid-out list.
 * Amounts on the server are in fen, and the screens show them in yuan with two decimals, so 20000
 * shows as "200.00".
 */
package com.solnorex.pos.activity;

import static com.solnorex.pos.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.DB.Model.PrinterParametersModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.server.AdminServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Members: finding, adding, editing, deleting, the password screen, recharging, the wallet and the records. */
public class MembersTest extends AppTestCase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Constants fields are static and outlive every activity, so each test starts as cashier 1 of
     * shop 1, with files under its own temporary folder; ISWX false and a null offline model give
     * the default payment path, which only the code-payment test changes.
     */
    @Before
    public void signIn() {
        Constants.filePath = tmp.getRoot() + "/";
        Constants.IMEI = IMEI;
        Constants.SHOP_ID = 1;
        // The token is issued by the server state for the cashier row whose id is "1", so requests
        // made by the screens pass its sign-in check.
        Constants.TOKEN = server.state().newToken(server.state().find("cashiers", "id", "1"));
        Constants.offineModel = null;
        Constants.ISWX = false;
    }

    /**
     * The printer model and the system property live for the whole JVM, so they are reset after
     * every test and not only after the one test that sets them.
     */
    @After
    public void tearDown() {
        Constants.printerParametersModel = null;
        System.clearProperty("serialport.dir");
    }



    /**
     * Reads the live server row for the phone; after a delete it returns null, which the delete
     * test asserts.
     */
    private JsonObject member(String phone) {
        return server.state().find("members", "phone", phone);
    }

    /** VipManageActivity as the home screen opens it, with the phone searched. */
    private VipManageActivity search(String phone) {
        // setup() takes the activity through create, start and resume, so the query button is
        // wired before it is tapped.
        VipManageActivity manage = Robolectric.buildActivity(VipManageActivity.class).setup().get();
        manage.phoneEt.setText(phone);
        tap(manage, R.id.queryBt);
        return manage;
    }

    /** Sets the open picker's wheels to the values and confirms. */
    private static void pick(int... values) {
        // Relies on the picker's layout: the content root's child 1 holds the NumberPicker wheels
        // in order, and child 1 of its header at child 0 is the confirm control; pick(1990, 5, 1)
        // sets the year, month and day wheels, and more values than wheels would fail on a missing
        // child.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        for (int i = 0; i < values.length; i++) ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
    }

    @Test
    public void managementFindsAMemberByPhoneAndOpensIt() {
        // An unknown phone gives only the toast and starts no screen.
        VipManageActivity unknown = search("13900000009");
        waitForToast("会员不存在");
        assertNull(shadowOf(unknown).getNextStartedActivity());

        VipManageActivity manage = search("13900000001");
        Intent open = waitForStarted(manage);
        assertEquals(AddVipActivity.class.getName(), open.getComponent().getClassName());
        // Type "2" with a phone is the edit mode of AddVipActivity, the same extras the later
        // tests use to open an existing member.
        assertEquals("2", open.getStringExtra("type"));
        assertEquals("13900000001", open.getStringExtra("phone"));
        // The search also writes the found member's name into the label of the management screen.
        assertEquals("会员：李四", manage.memberTxt.getText().toString());
    }

    @Test
    public void addVipCreatesAMemberWithPickedSexAndBirthday() {
        VipManageActivity manage = Robolectric.buildActivity(VipManageActivity.class).setup().get();
        tap(manage, R.id.addBt);
        AddVipActivity add = launch(shadowOf(manage).getNextStartedActivity());
        assertEquals("添加会员", add.titleTxt.getText().toString());
        add.nameEt.setText("王五");
        // The empty-phone check answers without the server, so the toast is read at once; the
        // duplicate check that follows needs a reply and is waited for.
        tap(add, R.id.vipBt);
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        add.phoneEt.setText("13900000001");
        tap(add, R.id.vipBt);
        waitForToast("该手机号已是会员");
        add.phoneEt.setText("13900000002");
        tap(add, R.id.sexLin);
        // Wheel value 0 on the sex picker is stored as "女", as the server row checked below shows.
        pick(0);
        tap(add, R.id.birthdayLin);
        pick(1990, 5, 1);
        assertEquals("1990-05-01", add.birthdayTxt.getText().toString());
        tap(add, R.id.vipBt);
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject m = member("13900000002");
        assertEquals("王五", m.get("name").getAsString());
        assertEquals("女", m.get("gender").getAsString());
        // The server keeps the birthday as an instant; reading it back in the system zone yields
        // the picked day whatever the machine's offset.
        assertEquals(LocalDate.of(1990, 5, 1), Instant.parse(m.get("birthday").getAsString()).atZone(ZoneId.systemDefault()).toLocalDate());
        assertEquals(0, m.get("balance").getAsInt());

        AddVipActivity again = launch(new Intent(app, AddVipActivity.class).putExtra("type", "2").putExtra("phone", "13900000002"));
        // Loading in edit mode is asynchronous, so the wait is on the fetched birthday before the
        // sex is read.
        waitFor(() -> again.birthdayTxt.getText().toString().equals("1990-05-01"));
        assertEquals("女", again.sexTxt.getText().toString());
    }

    @Test
    public void aMemberIsEditedGivenAPasswordAndDeleted() {
        Intent open = new Intent(app, AddVipActivity.class).putExtra("type", "2").putExtra("phone", "13900000001");
        AddVipActivity edit = launch(open);
        // The form fills after the member is fetched, so nothing is read until the stored name
        // appears.
        waitFor(() -> edit.nameEt.getText().toString().equals("李四"));
        assertEquals("男", edit.sexTxt.getText().toString());
        assertEquals("修改保存", edit.vipBt.getText().toString());
        // Edit mode shows the save label and the delete button, which add mode does not.
        assertEquals(View.VISIBLE, edit.deleteBt.getVisibility());
        edit.nameEt.setText("李四四");
        edit.wxEt.setText("lisi");
        tap(edit, R.id.vipBt);
        waitFor(edit::isFinishing);
        // Both the new name and the new WeChat id reach the server row on save.
        assertEquals("李四四", member("13900000001").get("name").getAsString());
        assertEquals("lisi", member("13900000001").get("we_chat").getAsString());

        AddVipActivity vip = launch(open);
        waitFor(() -> vip.nameEt.getText().toString().equals("李四四"));
        tap(vip, R.id.passLin);
        VipSetPassActivity pass = launch(shadowOf(vip).getNextStartedActivity());
        assertEquals("13900000001", pass.phoneEt.getText().toString());
        // 129 is TYPE_CLASS_TEXT plus TYPE_TEXT_VARIATION_PASSWORD (1 + 128), and 144 is
        // TYPE_CLASS_TEXT plus TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (1 + 0x90), so the eye icon
        // switches its field between hidden and shown and swaps its own drawable.
        assertEquals(129, pass.passEt1.getInputType());
        tap(pass, R.id.passImg1);
        assertEquals(144, pass.passEt1.getInputType());
        assertEquals(R.drawable.ic_hide_pass, shadowOf(pass.passImg1.getDrawable()).getCreatedFromResId());
        assertEquals(129, pass.passEt2.getInputType());
        // Tapping the first eye again hides field 1 while the second eye shows field 2, so each
        // toggle owns only its own field.
        tap(pass, R.id.passImg1, R.id.passImg2);
        assertEquals(129, pass.passEt1.getInputType());
        assertEquals(R.drawable.ic_display_pass, shadowOf(pass.passImg1.getDrawable()).getCreatedFromResId());
        assertEquals(144, pass.passEt2.getInputType());

        // A phone typed over the loaded one leaves the member the delete names unchanged.
        vip.phoneEt.setText("13900000009");
        tap(vip, R.id.deleteBt);
        // Deleting asks first; the dialog's confirm control sends the request.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        waitFor(vip::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(member("13900000001"));
    }

    @Test
    public void rechargeInCashPrintsAndGrowsTheBalance() throws Exception {
        // The receipt is written to an empty file named ttyS3 in the folder that serialport.dir
        // names, and is read back below as GBK text.
        File tty = tmp.newFile("ttyS3");
        System.setProperty("serialport.dir", tmp.getRoot().getPath());
        Constants.printerParametersModel = new PrinterParametersModel();
        // Printing is on only through this model, which tearDown sets back to null.
        Constants.printerParametersModel.setPrint(true);
        VipManageActivity manage = Robolectric.buildActivity(VipManageActivity.class).setup().get();
        tap(manage, R.id.rechargeBt);
        // Recharging before any member is found is refused without a request.
        assertEquals("请先查询会员", ShadowToast.getTextOfLatestToast());
        manage.phoneEt.setText("13900000001");
        tap(manage, R.id.queryBt);
        waitForStarted(manage);
        tap(manage, R.id.rechargeBt);
        VipRechargeActivity recharge = launch(shadowOf(manage).getNextStartedActivity());
        // The id of the member the search found travels to the recharge screen as member_id, 1
        // here.
        assertEquals(1, recharge.getIntent().getIntExtra("member_id", 0));

        recharge.moneyEt.setText("100");
        tap(recharge, R.id.rechargeBt);
        Intent payIntent = waitForStarted(recharge);
        // 100 entered as yuan becomes "10000" fen, and the recharge order already exists on the
        // server as UnPaid before anything is paid.
        assertEquals("10000", payIntent.getStringExtra("total_price"));
        String orderNo = payIntent.getStringExtra("order_id");
        JsonObject order = server.state().find("orders", "order_no", orderNo);
        assertEquals("Recharge", order.get("genre").getAsString());
        assertEquals("UnPaid", order.get("state").getAsString());

        RechargeVipPayActivity pay = launch(payIntent);
        assertEquals("￥100.00", pay.consumptionTxt.getText().toString());
        tap(pay, R.id.determineBt);
        // Cash is confirmed in a dialog before the order is marked paid.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        RechargeVipPaySuccessActivity success = launch(waitForStarted(pay));
        assertEquals("100.00", success.totalPriceTxt2.getText().toString());
        assertEquals("现金", success.typeTxt.getText().toString());
        // order is the live server row, so reading its state again sees the payment.
        assertEquals("Paid", order.get("state").getAsString());
        // The 10000 fen paid is added to the member's balance, which ends at 20000.
        assertEquals(20000, member("13900000001").get("balance").getAsInt());
        String receipt = new String(Files.readAllBytes(tty.toPath()), Charset.forName("GBK"));
        assertTrue(receipt.contains("会员充值") && receipt.contains(orderNo) && receipt.contains("现金"));

        // The payment screen's result closes the recharge screen.
        assertEquals(135441, shadowOf(pay).getResultCode());
        // Delivering that code to the recharge screen's pending request is what finishes it.
        shadowOf(recharge).receiveResult(shadowOf(recharge).getNextStartedActivityForResult().intent, 135441, null);
        assertTrue(recharge.isFinishing());

        // Enter closes the screens; a recharge opens no goods cashier after it.
        success.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(pay.isFinishing() && success.isFinishing());
        assertNull(shadowOf(success).getNextStartedActivity());
    }

    @Test
    public void rechargePaidByCodeWithoutAMethodSucceedsAndIsAnnounced() {
        // ISWX true puts the payment screen on the path with the code-payment button used below.
        Constants.ISWX = true;
        VipRechargeActivity recharge = launch(new Intent(app, VipRechargeActivity.class).putExtra("member_id", 1));
        recharge.moneyEt.setText("100");
        tap(recharge, R.id.rechargeBt);
        RechargeVipPayActivity pay = launch(waitForStarted(recharge));
        tap(pay, R.id.cloudflashover);
        assertEquals(CashCodePayActivity.class.getName(), waitForStarted(pay).getComponent().getClassName());
        // The row is changed under the state's lock, the same lock the other seeding blocks in
        // these tests hold.
        synchronized (server.state()) {
            server.state().find("orders", "order_no", pay.getIntent().getStringExtra("order_id")).addProperty("state", "Paid");
        }
        // The code screen hands back no pay_method; the payment screen polls the paid order.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, 13107, new Intent());
        // The success screen starts only once the order is seen as paid, with no pay_method in the
        // result.
        RechargeVipPaySuccessActivity success = launch(waitForStarted(pay));
        assertEquals("100.00", success.totalPriceTxt2.getText().toString());

        // The speech engine comes up with the Chinese voice of China.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The announcement carries the paid amount in the same "100.00" form as the success
        // screen.
        assertEquals("付款完成，付款100.00元", speech.getLastSpokenText());
    }

    @Test
    public void rechargeRepliesThatFailAreToldAndFreeTheScreen() {
        VipRechargeActivity recharge = launch(new Intent(app, VipRechargeActivity.class).putExtra("member_id", 1));
        // A route that throws makes the first request, the payment init, fail; no screen starts
        // and the later order call is never reached.
        server.route("GET /pay/offline/init", r -> {
            throw new IOException("x");
        });
        recharge.moneyEt.setText("100");
        tap(recharge, R.id.rechargeBt);
        waitForToast("请求超时");
        assertNull(shadowOf(recharge).getNextStartedActivity());

        // With init answering again, the failure moves to order creation, which has its own toast
        // text and must dismiss the loading dialog so the screen can be used again.
        server.route("POST /order/member/rechargeOrder", r -> {
            throw new IOException("x");
        });
        tap(recharge, R.id.rechargeBt);
        waitForToast("网络请求超时");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A paid order of the shop: a recharge of the member, or one it paid from its balance. */
    private void paidOrder(int memberId, boolean recharge, int amount, LocalDate day) {
        JsonObject o = new JsonObject();
        // order_no is "T" plus the current row count, so the first added to an empty list is T0,
        // and numbers stay distinct while rows are only added.
        o.addProperty("order_no", "T" + server.state().list("orders").size());
        o.addProperty("shop_id", 1);
        o.addProperty("member_id", memberId);
        o.addProperty("payment_amount", amount);
        o.addProperty("state", "Paid");
        // A recharge is marked by genre, a balance payment by pay_genre; pay_time is epoch seconds
        // as a string at 10:00 local time of the day.
        o.addProperty(recharge ? "genre" : "pay_genre", recharge ? "Recharge" : "MembershipCard");
        o.addProperty("pay_time", String.valueOf(day.atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond()));
        server.state().list("orders").add(o);
    }

    private static List<String> column(RecyclerView list, int id) {
        // An exact 480 by 1600 pass binds a view holder for each row on screen; every row must fit
        // in that height, or no holder is found for its position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    public void walletAndRecordsShowTotalsAndRecordsInATimeRange() {
        LocalDate today = LocalDate.now();
        synchronized (server.state()) {
            // The deep copy becomes a second member with id 2, so the shop's records hold two
            // members' rows.
            JsonObject other = member("13900000001").deepCopy();
            other.addProperty("id", 2);
            other.addProperty("phone", "13900000002");
            other.addProperty("name", "王五");
            server.state().list("members").add(other);
            // Member 1 gets recharges of 5000 fen yesterday and 20000 today and a card payment of
            // 1250 today; member 2 gets a recharge of 3000 forty days back.
            paidOrder(1, true, 5000, today.minusDays(1));
            paidOrder(1, true, 20000, today);
            paidOrder(1, false, 1250, today);
            paidOrder(2, true, 3000, today.minusDays(40));
        }
        AddVipActivity vip = launch(new Intent(app, AddVipActivity.class).putExtra("type", "2").putExtra("phone", "13900000001"));
        waitFor(() -> vip.nameEt.getText().length() > 0);
        assertEquals("钱包", vip.rightTxt.getText().toString());
        tap(vip, R.id.rightTxt);
        VipWalletActivity wallet = launch(shadowOf(vip).getNextStartedActivity());
        // "250.00" is member 1's recharges, 5000 + 20000 fen, and "12.50" its 1250 card payment;
        // the list runs newest first: today's recharge and payment, then yesterday's recharge.
        waitFor(() -> wallet.moneyTxt2.getText().toString().equals("250.00"));
        assertEquals("100.00", wallet.moneyTxt1.getText().toString());
        assertEquals("12.50", wallet.moneyTxt3.getText().toString());
        assertEquals("50.00", wallet.moneyTxt4.getText().toString());
        assertEquals(List.of("充值", "消费", "充值"), column(wallet.recyclerView, R.id.timeTxt));
        assertEquals(List.of("+200.00", "-12.50", "+50.00"), column(wallet.recyclerView, R.id.moneyTxt));

        tap(wallet, R.id.rightImg);
        assertEquals(View.VISIBLE, wallet.screenLinear.getVisibility());
        // Limited to today, the recharge total drops to 200.00 and yesterday's row leaves the
        // list.
        tap(wallet, R.id.todaytimeBt, R.id.okBt);
        waitFor(() -> wallet.moneyTxt2.getText().toString().equals("200.00"));
        assertEquals(View.GONE, wallet.screenLinear.getVisibility());
        assertEquals(List.of("+200.00", "-12.50"), column(wallet.recyclerView, R.id.moneyTxt));

        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        // The shop-wide total "280.00" is 5000 + 20000 + 3000 fen over both members; only
        // recharges are listed, the 1250 payment shows only as "12.50".
        waitFor(() -> records.moneyTxt2.getText().toString().equals("280.00"));
        assertEquals("200.00", records.moneyTxt1.getText().toString());
        assertEquals("12.50", records.moneyTxt3.getText().toString());
        // With no range chosen, even the forty-day-old recharge of member 2 is listed.
        assertEquals(List.of("李四", "李四", "王五"), column(records.recyclerView, R.id.nameTxt));
        assertEquals(List.of("200.00", "50.00", "30.00"), column(records.recyclerView, R.id.moneyTxt));

        // 重置 shows all the records again, in place of those of the range.
        tap(records, R.id.rightImg, R.id.todaytimeBt, R.id.okBt);
        waitFor(() -> column(records.recyclerView, R.id.moneyTxt).equals(List.of("200.00")));
        tap(records, R.id.cancelBt);
        // The reset reloads asynchronously, so the wait is for the rows to come back before their
        // amounts are compared.
        waitFor(() -> column(records.recyclerView, R.id.moneyTxt).size() >= 3);
        assertEquals(List.of("200.00", "50.00", "30.00"), column(records.recyclerView, R.id.moneyTxt));
    }

    @Test
    public void recordScreensTellAReplyThatIsNoRecordsAndListRecordsWithoutTotals() {
        // A text/html body where JSON is expected is reported on both record screens as "请求超时".
        server.route("GET /order/member/records", r -> AdminServer.send(r, "text/html",
                "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8)));
        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        waitForToast("请求超时");
        // Clearing the toasts keeps the wallet's wait from being met by the records screen's
        // toast.
        ShadowToast.reset();
        VipWalletActivity wallet = launch(new Intent(app, VipWalletActivity.class).putExtra("member_id", 1));
        waitForToast("请求超时");

        JsonObject record = new JsonObject();
        record.addProperty("name", "李四");
        record.addProperty("phone", "13900000001");
        record.addProperty("genre", "Recharge");
        record.addProperty("amount", 20000);
        record.addProperty("created_at", String.valueOf(Instant.now().getEpochSecond()));
        JsonArray list = new JsonArray();
        list.add(record);
        // This reply has a list and a page count but no totals, and both screens still list its
        // row: 20000 fen as "200.00", and in the wallet, being a recharge, as "+200.00".
        server.route("GET /order/member/records", r -> AdminServer.ok("获取成功", "list", list, "total_pages", 1));
        tap(records, R.id.rightImg, R.id.cancelBt);
        waitFor(() -> column(records.recyclerView, R.id.moneyTxt).equals(List.of("200.00")));
        tap(wallet, R.id.rightImg, R.id.cancelBt);
        waitFor(() -> column(wallet.recyclerView, R.id.moneyTxt).equals(List.of("+200.00")));
    }
}
