/*
 * Checks the bill screen, the offline order list, the order fragment and the online mall order
 * screen against orders placed straight into the test server's state, with amounts in fen shown as
 * yuan. Each test signs in as cashier 1 of shop 1, seeds orders with chosen times, pay states and
 * pay types, then drives the screens with clicks, picker wheels, scrolls and touch pulls, letting
 * the main looper run before reading the rows. Server routes are replaced mid-test to answer
 * without a list or to fail, so the screens' handling of such replies is checked after real data
 * has loaded. Times are local, so ranges are built in the system zone.
 */
package com.solnorex.pos.activity;

import static com.solnorex.pos.Views.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.fragment.OrderFragment;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The bills, the online mall orders and the offline orders, from the orders the server keeps. */
public class OrdersTest extends AppTestCase {

    @Before
    public void signIn() {
        // Both values are static and are read by every screen's requests; the token comes from the
        // server for the cashier row with id "1".
        Constants.SHOP_ID = 1;
        Constants.TOKEN = server.state().newToken(server.state().find("cashiers", "id", "1"));
    }

    /** An order of the shop as the payment flow leaves it on the server (amount in fen). */
    private JsonObject order(String no, long createdAt, String state, String payGenre, int cashier, int fen) {
        // created_at is epoch seconds as a string; the row is added under the state's lock and
        // returned live, so callers can add fields such as genre afterwards.
        JsonObject o = new JsonObject();
        o.addProperty("order_no", no);
        o.addProperty("shop_id", 1);
        o.addProperty("cashier_id", cashier);
        o.addProperty("payment_amount", fen);
        o.addProperty("state", state);
        o.addProperty("pay_genre", payGenre);
        o.addProperty("created_at", String.valueOf(createdAt));
        synchronized (server.state()) {
            server.state().list("orders").add(o);
        }
        return o;
    }

    private static long at(String localTime) {
        // Turns a local date-time into epoch seconds in the system zone, the zone the picker times
        // are read in, so "2024-06-01T00:00:00" is that zone's midnight.
        return LocalDateTime.parse(localTime).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static void tap(View view) {
        // Letting the main looper run 100 ms first gives queued and shortly delayed main-thread
        // work its turn before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view.performClick();
    }


    /** Asserts the texts of a row's views, given as id, text, id, text... */
    private static void assertTexts(View row, Object... idsAndTexts) {
        // Arguments come in pairs, a view id then the text expected in it.
        for (int i = 0; i < idsAndTexts.length; i += 2) assertEquals(idsAndTexts[i + 1], text(row, (Integer) idsAndTexts[i]));
    }

    /** Turns a wheel of the time picker until the value is in its middle row. */
    private static void turn(Dialog picker, int wheelId, int value) {
        RecyclerView wheel = picker.findViewById(wheelId);
        shadowOf(Looper.getMainLooper()).idle();
        // The view under the wheel's centre is the selected row; if it shows 2025 and 2024 is
        // wanted, the wheel scrolls by -1 times the row height, and idling lets it settle.
        View middle = wheel.findChildViewUnder(wheel.getWidth() / 2f, wheel.getHeight() / 2f);
        wheel.scrollBy(0, (value - Integer.parseInt(((TextView) middle).getText().toString())) * middle.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the time on the picker that the row opens and confirms it. */
    private static void pick(BillActivity bill, int rowId, int... yearMonthDayHourMinute) {
        // The wheels are turned year, month, day, hour, minute in that order, then the picker's
        // confirm control writes the time into the row.
        tap(bill.findViewById(rowId));
        Dialog picker = ShadowDialog.getLatestDialog();
        int[] wheels = {R.id.year_scroll_picker_view, R.id.moth_scroll_picker_view, R.id.day_scroll_picker_view,
                R.id.time_scroll_picker_view, R.id.branch_scroll_picker_view};
        for (int i = 0; i < wheels.length; i++) turn(picker, wheels[i], yearMonthDayHourMinute[i]);
        tap(picker.findViewById(R.id.qrBt));
    }

    @Test
    public void billListsTodaysPaidOrdersWithIncomeByTypeAndFiltersByCashierTypeAndTime() {
        synchronized (server.state()) {
            // A second cashier makes the cashier filter list three entries.
            server.state().list("cashiers").add(JsonParser.parseString(
                    "{id: 2, shop_id: 1, phone: '13800000002', password: '123456', name: '王五'}"));
        }
        long now = Instant.now().getEpochSecond();
        order("B1", now, "Paid", "Cash", 1, 1234);
        order("B2", now, "Paid", "WechatPayPaymentCode", 2, 500);
        order("B3", now, "Paid", "AliPayFace", 1, 300);
        order("B4", now, "Paid", "MembershipCard", 2, 800);
        // B5 is unpaid and is kept out of the bill; B6 to B9 sit on and just outside the edges of
        // the custom range picked later.
        order("B5", now, "UnPaid", "WechatPayFace", 1, 999);
        order("B6", at("2024-06-01T00:00:00"), "Paid", "Cash", 1, 2000);
        order("B7", at("2024-06-28T23:59:59"), "Paid", "AliPayCollectionCode", 1, 100);
        order("B8", at("2024-05-31T23:59:59"), "Paid", "Cash", 1, 100);
        order("B9", at("2024-06-29T00:00:00"), "Paid", "Cash", 1, 100);
        // An online mall order, even paid in cash, stays out of the bill.
        order("M1", now, "Paid", "Cash", 1, 100).addProperty("genre", "OnlineOrder");

        BillActivity bill = Robolectric.buildActivity(BillActivity.class).setup().get();
        String today = LocalDate.now().toString();
        assertEquals(today + "~" + today, bill.titleTxt.getText().toString());
        // Today's bill holds B1 to B4: B5 is unpaid and M1 is an online order.
        waitFor(() -> bill.recyclerView.getChildCount() == 4);
        assertEquals("4", bill.orderCount.getText().toString());
        assertEquals("12.34", bill.cashInCome.getText().toString());
        assertEquals("5.00", bill.weChatInCome.getText().toString());
        assertEquals("3.00", bill.aliPayInCome.getText().toString());
        // 1234 + 500 + 300 fen gives "20.34"; B4's 800 card payment is listed but counted in none
        // of the income figures.
        assertEquals("20.34", bill.totalInCome.getText().toString());
        assertTexts(bill.recyclerView.getChildAt(0), R.id.typeTxt, "会员卡", R.id.priceTxt, "+8.00");
        assertEquals("现金", text(bill.recyclerView.getChildAt(3), R.id.typeTxt));

        tap(bill.rightTxt);
        assertEquals(View.VISIBLE, bill.screenLinear.getVisibility());
        // The third entry of the cashier list is the added cashier, id 2.
        waitFor(() -> bill.shouyinrecyclerview.getChildCount() == 3);
        assertEquals("王五", text(bill.shouyinrecyclerview.getChildAt(2), R.id.name));
        tap(bill.shouyinrecyclerview.getChildAt(2));
        tap(bill.wxBt);
        tap(bill.okBt);
        // Cashier 2 together with WeChat leaves only B2, so count and total both narrow to it.
        waitFor(() -> bill.orderCount.getText().toString().equals("1"));
        assertEquals(View.GONE, bill.screenLinear.getVisibility());
        assertEquals("微信", text(bill.recyclerView.getChildAt(0), R.id.typeTxt));
        assertEquals("5.00", bill.totalInCome.getText().toString());

        tap(bill.rightTxt);
        // The first cashier entry and the all-sources button undo both filters; yesterday then has
        // no orders at all.
        tap(bill.shouyinrecyclerview.getChildAt(0));
        tap(bill.allsourceBt);
        tap(bill.yesterdaytimeBt);
        tap(bill.okBt);
        waitFor(() -> bill.orderCount.getText().toString().equals("0"));
        String yesterday = LocalDate.now().minusDays(1).toString();
        assertEquals(yesterday + "~" + yesterday, bill.titleTxt.getText().toString());
        assertEquals(0, bill.recyclerView.getAdapter().getItemCount());

        // A custom range, whole minutes from the start's first second to the end's last.
        tap(bill.rightTxt);
        tap(bill.customtimeBt);
        pick(bill, R.id.start_timeLinear, 2024, 6, 1, 0, 0);
        assertEquals("2024-06-01 00:00", bill.sTimeTxt.getText().toString());
        pick(bill, R.id.end_timeLinear, 2024, 6, 28, 23, 59);
        assertEquals("2024-06-28 23:59", bill.eTimeTxt.getText().toString());
        tap(bill.okBt);
        // The range runs from 00:00:00 of the start to 23:59:59 of the end, so B6 and B7 count
        // while B8, one second early, and B9, one second late, do not: cash 2000 and Alipay 100
        // fen.
        waitFor(() -> bill.orderCount.getText().toString().equals("2"));
        assertEquals("2024-06-01~2024-06-28", bill.titleTxt.getText().toString());
        assertEquals("20.00", bill.cashInCome.getText().toString());
        assertEquals("1.00", bill.aliPayInCome.getText().toString());

        // More than 90 days is refused and both ends are cleared; the range in use stays.
        tap(bill.rightTxt);
        // 2024-03-01 to the end already set, 2024-06-28, is 119 days, so the start is refused.
        pick(bill, R.id.start_timeLinear, 2024, 3, 1, 0, 0);
        waitForToast("时间段不能超过90天");
        assertEquals("", bill.sTimeTxt.getText().toString());
        assertEquals("", bill.eTimeTxt.getText().toString());
        tap(bill.okBt);
        waitFor(() -> bill.screenLinear.getVisibility() == View.GONE);
        // OK with both ends cleared closes the panel and leaves the earlier range's two orders in
        // place.
        assertEquals("2", bill.orderCount.getText().toString());

        // Signed out, the list is refused and the figures go to nothing.
        Constants.TOKEN = "expired";
        tap(bill.cancelBt);
        waitForToast("登录已过期，请重新登录");
        assertEquals("0", bill.orderCount.getText().toString());
        assertEquals("0.00", bill.totalInCome.getText().toString());
    }

    @Test
    public void billResetPutsTheCustomRowBackToTodayForOk() {
        order("B1", Instant.now().getEpochSecond(), "Paid", "Cash", 1, 1234);
        order("B6", at("2024-06-01T00:00:00"), "Paid", "Cash", 1, 2000);
        BillActivity bill = Robolectric.buildActivity(BillActivity.class).setup().get();
        waitFor(() -> bill.cashInCome.getText().toString().equals("12.34"));
        tap(bill.rightTxt);
        tap(bill.customtimeBt);
        pick(bill, R.id.start_timeLinear, 2024, 6, 1, 0, 0);
        pick(bill, R.id.end_timeLinear, 2024, 6, 28, 23, 59);
        tap(bill.okBt);
        waitFor(() -> bill.cashInCome.getText().toString().equals("20.00"));

        // 重置 shows today in the custom row, and OK with that row open then asks for today.
        tap(bill.rightTxt);
        tap(bill.cancelBt);
        waitFor(() -> bill.cashInCome.getText().toString().equals("12.34"));
        String today = LocalDate.now().toString();
        // After the reset the custom start row shows midnight of today.
        assertEquals(today + " 00:00", bill.sTimeTxt.getText().toString());
        tap(bill.rightTxt);
        assertEquals(View.VISIBLE, bill.selectTimeLinear.getVisibility());
        tap(bill.okBt);
        // OK with the custom row open sets today as the range at once, before the reply comes.
        assertEquals(today + "~" + today, bill.titleTxt.getText().toString());
        waitFor(() -> bill.screenLinear.getVisibility() == View.GONE);
        assertEquals("12.34", bill.cashInCome.getText().toString());
    }

    /** Twelve paid cash orders a second apart, and an unpaid and a closed one made now. */
    private void ordersOfEveryPayState() {
        long now = Instant.now().getEpochSecond();
        // P01 to P12 are made 1 to 12 seconds before U1 and C1, at 100 times i fen each, so the
        // two made now head a newest-first list.
        for (int i = 1; i <= 12; i++) order(String.format("P%02d", i), now - i, "Paid", "Cash", 1, 100 * i);
        order("U1", now, "UnPaid", "WechatPayFace", 1, 100);
        order("C1", now, "Closed", "AliPayFace", 1, 100);
    }

    /** Scrolls the list down to its end as a fling would, and lets it come to rest. */
    private static void scrollToEnd(RecyclerView list) {
        // A scroll far past the end, with three seconds of looper time, reaches the last row and
        // lets the list stop.
        list.smoothScrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void offlineOrdersComeTenAPageByPayStateTab() {
        ordersOfEveryPayState();

        OffOrderActivity off = Robolectric.buildActivity(OffOrderActivity.class).setup().get();
        assertEquals("线下订单", off.titleTxt.getText().toString());
        // The first tab, 全部, lists every pay state from the start.
        waitFor(() -> off.recyclerview.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idle();
        // U1's 100 fen shows as "￥1.00", with cashier 1's name.
        assertTexts(off.recyclerview.getChildAt(0), R.id.ordernumTxt, "订单号：U1", R.id.typeTxt, "未支付",
                R.id.priceTxt, "￥1.00", R.id.cashierTxt, "收银员：张三");
        assertEquals("已关闭", text(off.recyclerview.getChildAt(1), R.id.typeTxt));
        assertEquals("已支付", text(off.recyclerview.getChildAt(2), R.id.typeTxt));

        scrollToEnd(off.recyclerview);
        // The second page brings the last four; scrolling again finds no third page and says so.
        waitFor(() -> off.recyclerview.getAdapter().getItemCount() == 14);
        scrollToEnd(off.recyclerview);
        waitForToast("没有数据了");
        assertEquals(14, off.recyclerview.getAdapter().getItemCount());

        // 未完成 lists the unpaid orders.
        off.tablayout.getTabAt(1).select();
        waitFor(() -> off.recyclerview.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未支付", text(off.recyclerview.getChildAt(0), R.id.typeTxt));
        // Going back to the first tab reloads from page one, with U1 on top again.
        off.tablayout.getTabAt(0).select();
        waitFor(() -> off.recyclerview.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未支付", text(off.recyclerview.getChildAt(0), R.id.typeTxt));

        // A page answered without a list adds no rows; a failed request says so.
        endsWithoutList(off.recyclerview);
        server.route("GET /order/list", r -> {
            throw new IOException("x");
        });
        // The failing route makes the third tab's load report a timeout.
        off.tablayout.getTabAt(2).select();
        waitForToast("请求超时");
    }

    /** Has the next page answered without a list, scrolls to it and checks that the rows stay. */
    private void endsWithoutList(RecyclerView list) {
        // The reply claims two pages but holds no list; the adapter is told of a change, yet the
        // row count must stay at ten.
        server.route("GET /order/list", r -> JsonParser.parseString("{code: 0, message: '获取成功', total_pages: 2}").getAsJsonObject());
        boolean[] changed = {false};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        scrollToEnd(list);
        waitFor(() -> changed[0]);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void orderFragmentListsEveryPayStateByTabAndKeepsItsTabsWhenItsViewComesBack() {
        ordersOfEveryPayState();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the activity before setup creates it, so the fragment's TabLayout
        // inflates under the app theme.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity host = controller.setup().get();
        OrderFragment fragment = new OrderFragment();
        // commitNow adds the fragment at once, so its view and list exist for the lookups below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
        TabLayout tabs = fragment.getView().findViewById(R.id.tablayout);
        int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        // Both first loads, at creation and at resume, come in: each clears, adds and redraws.
        waitFor(() -> changes[0] >= 6);
        assertEquals(10, list.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("订单号：U1", text(list.getChildAt(0), R.id.ordernumTxt));
        tabs.getTabAt(1).select();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未支付", text(list.getChildAt(0), R.id.typeTxt));
        tabs.getTabAt(0).select();
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // The view comes back, as from the back stack: the same three tabs, one load per page.
        int before = changes[0];
        // Detach and attach rebuild the fragment's view; the tab and list references found before
        // are read again, and must show three tabs and at least three more changes, one page load.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(3, tabs.getTabCount());
        waitFor(() -> changes[0] >= before + 3);
        assertEquals(10, list.getAdapter().getItemCount());
        endsWithoutList(list);
    }

    /** A customer's order in the online mall, paid, of two goods. */
    private JsonObject online(String no, long createdAt, String subGenre, String status) {
        // Two cola at 300 and one chips at 650 make the 1250 fen paid; the customer phone is
        // "1390000" plus the number after the letter, so M0001 gets 13900000001.
        JsonObject o = order(no, createdAt, "Paid", "WechatPayPaymentCode", 0, 1250);
        o.remove("cashier_id");
        o.addProperty("genre", "OnlineOrder");
        o.addProperty("sub_genre", subGenre);
        o.addProperty("online_status", status);
        o.add("items", JsonParser.parseString("[{goods_name: '可口可乐 330ml', price: 300, quantity: 2, pic: ''},"
                + " {goods_name: '乐事薯片 原味', price: 650, quantity: 1, pic: ''}]"));
        o.add("ext_info", JsonParser.parseString("{user_address: {phone: '1390000" + no.substring(1) + "'}}"));
        return o;
    }

    private static void pull(View view, float fromY, float toY) {
        long t = android.os.SystemClock.uptimeMillis();
        // After the down event, the first move is only 40 pixels, then the pull jumps to toY and
        // lifts, each event 10 ms after the last.
        float[] ys = {fromY, fromY + 40, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], 50, ys[i], 0));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void onlineOrdersByTypeAndTabWithSearchRefreshMoreAndTheMerchantsAnswers() {
        long now = Instant.now().getEpochSecond();
        online("M0001", now - 1, "DeliveryOrder", "Paid");
        online("M0002", now - 2, "SelfLiftingOrder", "Shipped");
        JsonObject refund = online("M0003", now - 3, "DeliveryOrder", "Paid");
        refund.addProperty("online_is_cancel", true);
        refund.addProperty("refund_state", "");
        for (int i = 4; i <= 13; i++) {
            online(String.format("M%04d", i), now - i, i % 2 == 0 ? "DeliveryOrder" : "SelfLiftingOrder", "Complete");
        }
        // A cash order of the shop must not appear among the online orders.
        order("P0001", now, "Paid", "Cash", 1, 100);

        OnOrderActivity on = Robolectric.buildActivity(OnOrderActivity.class).setup().get();
        waitFor(() -> on.recyclerView.getAdapter().getItemCount() == 10);
        View first = on.recyclerView.getChildAt(0);
        assertTexts(first, R.id.orderidTxt, "编号:M0001", R.id.typeTxt, "待发货", R.id.phoneTxt, "13900000001",
                R.id.goods_sum, "共2种商品", R.id.typeTv, "合计：", R.id.money_sum, "12.50",
                R.id.goods_name_unit, "可口可乐 330ml", R.id.goods_price, "3.00", R.id.goods_num, "x2");
        // Orders awaiting shipment show the ship control; the refund answer control is hidden.
        assertEquals(View.VISIBLE, first.findViewById(R.id.operationLin3).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.operationLin4).getVisibility());
        View asked = on.recyclerView.getChildAt(2);
        // A cancelled order with an empty refund state shows as a refund asked for, with the
        // refund label and the answer control.
        assertTexts(asked, R.id.typeTxt, "退货中", R.id.typeTv, "赔付：");
        assertEquals(View.VISIBLE, asked.findViewById(R.id.operationLin4).getVisibility());

        // A new order comes in; pulling the list down shows it.
        online("M0000", now, "DeliveryOrder", "Paid");
        pull(on.refreshLayout, 20, 400);
        waitFor(() -> on.recyclerView.getChildCount() > 0
                && text(on.recyclerView.getChildAt(0), R.id.orderidTxt).equals("编号:M0000"));
        // After a pull refresh the list sits back at translation 0.
        assertEquals(0f, on.recyclerView.getTranslationY(), 0f);

        scrollToEnd(on.recyclerView);
        // Thirteen orders plus M0000 make fourteen; the next scroll finds no more and shows the
        // end marker.
        waitFor(() -> on.recyclerView.getAdapter().getItemCount() == 14);
        scrollToEnd(on.recyclerView);
        waitFor(() -> on.llEnd.getVisibility() == View.VISIBLE);
        assertEquals(14, on.recyclerView.getAdapter().getItemCount());

        // Shipping an order awaiting shipment takes it off that tab.
        tap(on.orderPlacedTxt);
        // Two rows await shipment, M0000 and M0001; child 1 is M0001, whose state on the server
        // becomes Shipped.
        waitFor(() -> on.recyclerView.getChildCount() == 2);
        tap(on.recyclerView.getChildAt(1).findViewById(R.id.operationLin3));
        waitFor(() -> on.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("Shipped", server.state().find("orders", "order_no", "M0001").get("online_status").getAsString());

        // Agreeing to the refund the customer asked for.
        tap(on.afterServiceRel);
        // The single after-sale row is M0003, whose refund state becomes Refunding once answered.
        waitFor(() -> on.recyclerView.getChildCount() == 1);
        tap(on.recyclerView.getChildAt(0).findViewById(R.id.operationLin4));
        waitFor(() -> on.recyclerView.getChildCount() == 1 && text(on.recyclerView.getChildAt(0), R.id.typeTxt).equals("退款中"));
        assertEquals(View.GONE, on.recyclerView.getChildAt(0).findViewById(R.id.operationLin4).getVisibility());
        assertEquals("Refunding", refund.get("refund_state").getAsString());

        tap(on.allOrderRel);
        waitFor(() -> on.recyclerView.getAdapter().getItemCount() == 10);
        on.searchEt.setText("13900000002");
        // Searching by phone narrows the list to the one order of that customer.
        waitFor(() -> on.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("编号:M0002", text(on.recyclerView.getChildAt(0), R.id.orderidTxt));

        tap(on.type2);
        // Six is the count of self-pickup orders: M0002 and the odd-numbered M0005 to M0013; M0002
        // has been shipped.
        waitFor(() -> on.recyclerView.getAdapter().getItemCount() == 6);
        assertEquals("已发货", text(on.recyclerView.getChildAt(0), R.id.typeTxt));
        assertEquals(View.VISIBLE, on.recyclerView.getChildAt(0).findViewById(R.id.operationLin5).getVisibility());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void onlineOrderSearchPagesKeepTheKeywordAndRowsLackingRefundStateOrAddressAreFilled() {
        long now = Instant.now().getEpochSecond();
        // M0101 to M0112 are twelve completed orders older than M0201 and M0202, so the two M02
        // orders lead the list.
        for (int i = 1; i <= 12; i++) online(String.format("M01%02d", i), now - 10 - i, "DeliveryOrder", "Complete");
        online("M0201", now, "DeliveryOrder", "Paid");
        JsonObject asked = online("M0202", now - 1, "SelfLiftingOrder", "Paid");
        asked.addProperty("online_is_cancel", true);
        // Without ext_info there is no address, and the phone row shows empty.
        asked.remove("ext_info");

        OnOrderActivity on = Robolectric.buildActivity(OnOrderActivity.class).setup().get();
        waitFor(() -> on.recyclerView.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idle();
        // A refund asked for, not yet answered (no refund state), of an order with no address.
        assertTexts(on.recyclerView.getChildAt(1), R.id.orderidTxt, "编号:M0202", R.id.typeTxt, "退货中",
                R.id.phoneTxt, "", R.id.money_sum, "12.50");

        on.searchEt.setText("M01");
        // The search returns ten of the twelve M01 orders; the second page brings the last two
        // only while the keyword is kept with it.
        waitFor(() -> on.recyclerView.getAdapter().getItemCount() == 10);
        scrollToEnd(on.recyclerView);
        waitFor(() -> on.recyclerView.getAdapter().getItemCount() == 12);

        server.route("GET /order/list", r -> {
            throw new IOException("x");
        });
        // A refresh that fails says so, and the list goes back up.
        on.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pull(on.refreshLayout, 20, 400);
        waitForToast("HTTP 500 Internal Server Error");
        assertEquals(0f, on.recyclerView.getTranslationY(), 0f);
    }
}
