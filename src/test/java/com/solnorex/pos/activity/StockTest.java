/*
 * Drives the stock screens against the test server and reads back its state lists (goods,
 * suppliers, purchases, stock_checks, stock_changes) to check what each action wrote. The tests
 * add, edit and delete a supplier, and follow a purchase from the supplier wheel through
 * ChooseCommodityActivity's result into StockManageActivity and its receipt. They also count goods
 * in a stocktake and browse StockManagerActivity's goods, stocktakes and change records by search,
 * page and date. The helpers at the end type searches, choose goods with a price and quantity,
 * enter counts and turn date wheels. stock() reads goods_num of the goods with ids 1 to 3, which
 * start at 48, 60 and 20.
 */
package com.solnorex.pos.activity;

import static com.solnorex.pos.Views.click;
import static com.solnorex.pos.Views.popup;
import static com.solnorex.pos.Views.row;
import static com.solnorex.pos.Views.text;
import static com.solnorex.pos.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.dialog.ShopInfoDialog;
import com.solnorex.pos.server.AdminServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** Stock: suppliers, purchase orders, stocktakes and the stock records. */
public class StockTest extends AppTestCase {

    @Before
    public void shop() {
        // Every test runs with shop id 1 in Constants.
        Constants.SHOP_ID = 1;
    }

    @Test
    public void addSupplierCreatesEditsAndDeletesASupplier() {
        AddSupplierActivity add = launch(new Intent(app, AddSupplierActivity.class));
        assertEquals("新建供应商", add.titleTxt.getText().toString());
        // A new supplier has nothing to delete, so the delete button is hidden.
        assertEquals(View.GONE, add.deleteBt.getVisibility());
        add.phoneEt.setText("13900000002");
        // Saving without a name is refused even though a phone is filled.
        click(add.rightImg);
        waitForToast("请填写名称");
        add.nameEt.setText("城西粮油");
        add.addressEt.setText("城西路1号");
        add.lxrEt.setText("李四");
        click(add.rightImg);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        // The new supplier gets id 2, after the one already on the server.
        JsonObject made = supplier(2);
        assertEquals("城西粮油", made.get("name").getAsString());
        assertEquals("城西路1号", made.get("address").getAsString());
        assertEquals("李四", made.get("contact").getAsString());
        assertEquals("13900000002", made.get("phone").getAsString());

        // Extra type 100 opens the screen in edit mode, with the supplier passed as JSON under
        // "date".
        Intent edit = new Intent(app, AddSupplierActivity.class).putExtra("type", 100).putExtra("date", made.toString());
        AddSupplierActivity change = launch(edit);
        assertEquals("修改供应商", change.titleTxt.getText().toString());
        assertEquals("李四", change.lxrEt.getText().toString());
        change.phoneEt.setText("13900000003");
        change.remarkEt.setText("每周一送货");
        click(change.rightImg);
        waitForToast("修改成功");
        assertEquals("13900000003", supplier(2).get("phone").getAsString());
        assertEquals("每周一送货", supplier(2).get("remark").getAsString());

        // The same edit intent opens the supplier again, this time to delete it, after which id 2
        // is gone from the server.
        AddSupplierActivity delete = launch(edit);
        click(delete.deleteBt);
        waitForToast("删除成功");
        assertTrue(delete.isFinishing());
        assertNull(supplier(2));
    }

    @Test
    public void aStocktakeShowsItsLinesAndEachGoodsItem() {
        InventoryDetailsActivity details = launch(new Intent(app, InventoryDetailsActivity.class)
                .putExtra("check_code", "PD20240301100000"));
        assertEquals("盘点单详情", details.titleTxt.getText().toString());
        // The stocktake has a single line: the goods name, then 20 and 22 as its two numbers.
        waitFor(() -> details.recyclerview.getAdapter().getItemCount() == 1);
        View line = row(details.recyclerview, 0);
        assertEquals(List.of("乐事薯片 原味", "20", "22"),
                List.of(text(line, R.id.nameTxt), text(line, R.id.num1Txt), text(line, R.id.num2Txt)));

        line.performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        // The line passes its goods id on as a string, "3".
        assertEquals("3", next.getStringExtra("goods_id"));
        GoodsInventoryDetailsActivity goods = launch(next);
        waitFor(() -> goods.nameEt.getText().length() > 0);
        assertEquals("乐事薯片 原味", goods.nameEt.getText().toString());
        assertEquals("6924743915763", goods.tiaoxingmaEt.getText().toString());
        assertEquals("零食", goods.sortTxt.getText().toString());
        assertEquals("袋", goods.unitTxt.getText().toString());
        assertEquals("6.50", goods.lingshouPriceEt.getText().toString());

        // An unknown check code ends in the not-found toast.
        launch(new Intent(app, InventoryDetailsActivity.class).putExtra("check_code", "PD1"));
        waitForToast("盘点单不存在");
    }

    @Test
    public void aPurchaseOfTwoGoodsIsReceivedIntoStockAndListed() {
        StockManageActivity stock = launch(new Intent(app, StockManageActivity.class));
        waitFor(() -> !stock.listSuppliers.isEmpty());
        click(stock.suppliers);
        popup().findViewById(R.id.okBt).performClick();
        // With one supplier on the server, confirming the wheel without turning it fills in that
        // supplier.
        assertEquals("城东批发部", stock.suppliersName.getText().toString());

        click(stock.chooseCommodity);
        // Goods are chosen in a separate screen started for a result, which the test feeds back to
        // the stock screen by hand.
        Intent choose = shadowOf(stock).getNextStartedActivityForResult().intent;
        ChooseCommodityActivity pick = launch(choose);
        click(pick.next_tv);
        // Next with nothing chosen is refused.
        waitForToast("请选择商品");
        // Cola 5 at 2.5 and crisps 10 at 4.5 give line totals 12.50 and 45.00, and 57.50 in all.
        choose(pick, "可乐", "2.5", 5);
        choose(pick, "薯片", "4.5", 10);
        assertEquals("已选2种商品", pick.tv_select_num.getText().toString());
        click(pick.next_tv);
        // The chosen goods come back with result code 18.
        assertEquals(18, shadowOf(pick).getResultCode());
        shadowOf(stock).receiveResult(choose, 18, shadowOf(pick).getResultIntent());
        assertEquals(List.of("可口可乐 330ml", "乐事薯片 原味"), texts(stock.recyclerview_jinhuo, R.id.nameTxt));
        assertEquals(List.of("￥12.50", "￥45.00"), texts(stock.recyclerview_jinhuo, R.id.all_price));
        assertEquals("￥57.50", stock.all_prize.getText().toString());

        stock.et_beizhu.setText("月初补货");
        click(stock.rightTxt);
        waitForToast("入库成功");
        assertTrue(stock.isFinishing());
        // Receipt adds the quantities: goods 1 goes from 48 to 53, goods 3 from 20 to 30, and
        // goods 2 stays at 60.
        assertEquals(List.of(53, 60, 30), stock());
        JsonObject order = server.state().list("purchases").get(0).getAsJsonObject();
        assertEquals("城东批发部", order.get("supplier").getAsString());
        assertEquals("月初补货", order.get("remark").getAsString());
        // The total is sent in cents, so 57.50 is sent as 5750.
        assertEquals(5750, order.get("total_price").getAsInt());
        // The change record of goods 1 shows the purchase with its stock before and after, 48 and
        // 53.
        JsonObject record = server.state().list("stock_changes").get(2).getAsJsonObject();
        assertEquals(List.of("进货入库", "48", "53"), List.of(record.get("oper_type").getAsString(),
                record.get("before_num").getAsString(), record.get("after_num").getAsString()));

        String code = order.get("s_code").getAsString();
        // Loads the first purchase page, so the new order's code is listed before it is received a
        // second time.
        stock.getReturnPurchase(1, "", 1, 0, 20);
        waitFor(() -> texts(stock.recyclerview, R.id.dataTxt1).contains(code));
        stock.purchaseIn("管理员", code);
        // A second receipt of the same order is refused, and the stock does not change again.
        waitForToast("该进货单已入库");
        assertEquals(List.of(53, 60, 30), stock());
    }

    @Test
    public void chosenGoodsStayListedOnceAndLeaveTheSelectionWhenDeleted() {
        ChooseCommodityActivity pick = launch(new Intent(app, ChooseCommodityActivity.class));
        choose(pick, "可乐", "2.5", 1);
        choose(pick, "薯片", "4.5", 1);
        assertEquals(List.of("可口可乐 330ml", "乐事薯片 原味"), texts(pick.recyclerview, R.id.nameTxt));
        row(pick.recyclerview, 0).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edit_prize)).setText("2.6");
        // Opening a chosen row edits its price; confirming does not add another kind, so the count
        // stays at 2.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        assertEquals("已选2种商品", pick.tv_select_num.getText().toString());

        // Two rows deleted one after the other, before the list is laid out again.
        add(pick, "农夫");
        // Both row views are fetched before either delete, so the second click goes to a row whose
        // position has moved; cola and the third search's goods must go, and crisps must stay in
        // both the list and the count.
        View first = row(pick.recyclerview, 0), last = row(pick.recyclerview, 2);
        first.findViewById(R.id.img_delete).performClick();
        last.findViewById(R.id.img_delete).performClick();
        assertEquals(List.of("乐事薯片 原味"), texts(pick.recyclerview, R.id.nameTxt));
        assertEquals("已选1种商品", pick.tv_select_num.getText().toString());
        click(pick.next_tv);
        // The returned data carries only the goods still selected.
        String data = shadowOf(pick).getResultIntent().getStringExtra("data");
        assertTrue(data.contains("乐事薯片 原味"));
        assertFalse(data.contains("可口可乐 330ml"));
    }

    @Test
    public void aPurchaseWhoseSaveOrReceiptFailsAtTheNetworkSaysSo() {
        StockManageActivity stock = launch(new Intent(app, StockManageActivity.class));
        waitFor(() -> !stock.listSuppliers.isEmpty());
        click(stock.suppliers);
        popup().findViewById(R.id.okBt).performClick();
        click(stock.chooseCommodity);
        Intent choose = shadowOf(stock).getNextStartedActivityForResult().intent;
        ChooseCommodityActivity pick = launch(choose);
        choose(pick, "可乐", "2.5", 1);
        click(pick.next_tv);
        shadowOf(stock).receiveResult(choose, 18, shadowOf(pick).getResultIntent());

        // With the server stopped, both saving and receiving fail with the network toast, and the
        // screen stays open.
        server.stop();
        click(stock.rightTxt);
        waitForToast("网络错误");
        // Clears the toasts so the second wait can only match a new one.
        ShadowToast.reset();
        stock.purchaseIn("管理员", "JH1");
        waitForToast("网络错误");
        assertFalse(stock.isFinishing());
    }

    @Test
    public void theQuantityButtonsCountOnFromAClearedField() {
        ChooseCommodityActivity pick = launch(new Intent(app, ChooseCommodityActivity.class));
        ShopInfoDialog d = new ShopInfoDialog(pick, (price, num) -> { }, "确定");
        d.show();
        TextView num = d.findViewById(R.id.edit_jinhuo_num);
        // Minus on an empty field leaves it empty, while plus counts from nothing to 1.
        num.setText("");
        d.findViewById(R.id.jiyou_jian).performClick();
        assertEquals("", num.getText().toString());
        d.findViewById(R.id.jiyou_jia).performClick();
        assertEquals("1", num.getText().toString());
    }

    @Test
    public void theSupplierWheelWritesTheSupplierShownInItsMiddle() {
        synchronized (server.state()) {
            for (String name : new String[] {"城西粮油", "城南水果"}) {
                JsonObject supplier = supplier(1).deepCopy();
                // The two copies of supplier 1 get ids 2 and 3, one past the list's size each
                // time.
                supplier.addProperty("id", server.state().list("suppliers").size() + 1);
                supplier.addProperty("name", name);
                server.state().list("suppliers").add(supplier);
            }
        }
        StockManageActivity stock = launch(new Intent(app, StockManageActivity.class));
        waitFor(() -> stock.listSuppliers.size() == 3);
        click(stock.suppliers);
        popup().findViewById(R.id.okBt).performClick();
        // The newest supplier comes first and stands in the middle.
        assertEquals("城南水果", stock.suppliersName.getText().toString());

        // Dragged up by one entry, the next supplier stands in the middle.
        click(stock.suppliers);
        View wheel = popup().findViewById(R.id.pickerscrlllview);
        // One wheel entry is 40 dp, turned into pixels by the screen density.
        float entry = 40 * wheel.getResources().getDisplayMetrics().density;
        // The touch goes from two entries down to one entry down, dragging the wheel up by exactly
        // one entry.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 2 * entry, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, entry, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, entry, 0));
        popup().findViewById(R.id.okBt).performClick();
        assertEquals("城西粮油", stock.suppliersName.getText().toString());
    }

    @Test
    public void aStocktakeReplacesTheStockWithTheCountedQuantities() {
        NewInventoryListActivity take = launch(new Intent(app, NewInventoryListActivity.class));
        click(take.okBt);
        click(take.addGoodTxt);
        ShadowActivity.IntentForResult started = shadowOf(take).getNextStartedActivityForResult();
        // The stocktake screen asks for goods with request code 273.
        assertEquals(273, started.requestCode);
        Intent add = started.intent;
        AddInventoryGoodsActivity goods = launch(add);
        waitFor(() -> goods.recyclerview.getAdapter().getItemCount() == 3);
        // Row 0 is counted 51 and then 50, and the second count replaces the first; row 1,
        // cleared, shows 0 and is not counted, so two goods are counted.
        count(goods, 0, "51");
        count(goods, 0, "50");
        count(goods, 2, "18");
        count(goods, 1, "");
        assertEquals("2", goods.numTxt.getText().toString());
        assertEquals(List.of("50", "0", "18"), texts(goods.recyclerview, R.id.numTxt));
        click(goods.nextTv);
        shadowOf(take).receiveResult(add, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        assertEquals("2", take.numTxt.getText().toString());
        // The stocktake lists the two counted goods with their recorded stock, 48 and 20, and the
        // server already holds two stocktakes.
        assertEquals(List.of("48", "20"), texts(take.recyclerview, R.id.stockTxt));
        assertEquals(2, server.state().list("stock_checks").size());

        click(take.okBt);
        waitForToast("盘点成功");
        assertTrue(take.isFinishing());
        // Confirming sets the stock to the counted numbers: goods 1 goes from 48 to 50, goods 3
        // from 20 to 18, and goods 2 stays at 60.
        assertEquals(List.of(50, 60, 18), stock());
        JsonObject check = server.state().list("stock_checks").get(2).getAsJsonObject();
        // Each detail entry keeps both the recorded and the counted number of its goods.
        assertEquals("[{\"goods_id\":1,\"goods_name\":\"可口可乐 330ml\",\"record_num\":48,\"check_num\":50},"
                + "{\"goods_id\":3,\"goods_name\":\"乐事薯片 原味\",\"record_num\":20,\"check_num\":18}]", check.get("detail").toString());
        assertEquals(4, server.state().list("stock_changes").size());
    }

    @Test
    public void stocktakeGoodsShowTheRowsOfTheLastQueryOnly() {
        // Replaces the goods list route: an empty search returns no list, "农" waits 500 ms, and
        // any other search filters the goods by name.
        server.route("GET /goods/list", r -> {
            String search = r.query.getOrDefault("search", "");
            // The opening load finds no list; the answer for "农" comes after the next query is typed.
            if (search.isEmpty()) return AdminServer.ok("获取成功", "total_pages", 0);
            try {
                if (search.equals("农")) Thread.sleep(500);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement g : server.state().list("goods")) {
                if (g.getAsJsonObject().get("goods_name").getAsString().contains(search)) found.add(g.getAsJsonObject());
            }
            return AdminServer.ok("获取成功", "list", found, "total_pages", 1);
        });
        AddInventoryGoodsActivity goods = launch(new Intent(app, AddInventoryGoodsActivity.class));
        waitForToast("没有更多数据了");
        // Two searches are typed back to back, so the slow answer to the first arrives after the
        // answer to the second.
        goods.searchEt.setText("农");
        goods.searchEt.setText("可乐");
        waitFor(() -> goods.recyclerview.getAdapter().getItemCount() > 0);
        // Waits a further second so the delayed answer has come in; the list must still hold only
        // the last query's rows.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(List.of("可口可乐 330ml"), texts(goods.recyclerview, R.id.nameTxt));
    }

    @Test
    public void stockManagerListsGoodsStocktakesAndChangeRecordsByDate() {
        StockManagerActivity stock = launch(new Intent(app, StockManagerActivity.class));
        RecyclerView rv = stock.recyclerview;
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Row 2 shows crisps with stock 20, price 4.50 and member price 6.00.
        assertEquals(List.of("乐事薯片 原味", "20", "￥4.50", "￥6.00"), List.of(text(row(rv, 2), R.id.nameTxt),
                text(row(rv, 2), R.id.stockTxt), text(row(rv, 2), R.id.priceTxt), text(row(rv, 2), R.id.vip_priceTxt)));
        // The enter key runs the search and narrows the list to the single matching goods.
        enter(stock, "农夫");
        waitFor(() -> texts(rv, R.id.nameTxt).equals(List.of("农夫山泉 550ml")));

        click(stock.rb2);
        // Stocktakes are listed newest first.
        waitFor(() -> texts(rv, R.id.idtext).equals(List.of("PD20240520093000", "PD20240301100000")));
        assertEquals("2024-05-20", text(row(rv, 0), R.id.timeTxt));
        click(stock.rightImg);
        // This popup entry shows the date range row.
        popup().findViewById(R.id.exchangeIntegralTxt).performClick();
        assertEquals(View.VISIBLE, stock.timeLin.getVisibility());
        // A range that holds only the earlier of the two stocktakes.
        pickDate(stock.start_time, 2024, 3, 1);
        pickDate(stock.end_time, 2024, 4, 30);
        waitFor(() -> texts(rv, R.id.idtext).equals(List.of("PD20240301100000")));
        assertEquals("2024-03-01", stock.start_time.getText().toString());
        row(rv, 0).performClick();
        assertEquals("PD20240301100000", shadowOf(stock).getNextStartedActivity().getStringExtra("check_code"));

        // Clears the search so the change records are not narrowed by it.
        stock.searchEt.setText("");
        click(stock.rb3);
        waitFor(() -> texts(rv, R.id.idtext).equals(List.of("可口可乐 330ml", "乐事薯片 原味")));
        // Change record rows show the barcode in the time field.
        assertEquals("条形码：6901939621257", text(row(rv, 0), R.id.timeTxt));
        click(stock.rightImg);
        pickDate(stock.start_time, 2024, 5, 1);
        pickDate(stock.end_time, 2024, 5, 31);
        waitFor(() -> texts(rv, R.id.idtext).equals(List.of("可口可乐 330ml")));
        // A search with no records in the range gives the no-data toast, while the earlier row
        // stays listed and is opened next.
        enter(stock, "薯片");
        waitForToast("没有数据");
        row(rv, 0).performClick();
        StockDetailedActivity detail = launch(shadowOf(stock).getNextStartedActivity());
        assertEquals("库存明细", detail.titleTxt.getText().toString());
        // The stocktake record shows the change as -2, together with the stocks 50 and 48 and the
        // operator.
        assertEquals(List.of("PD20240520093000", "可口可乐 330ml", "6901939621257", "盘点", "-2", "50", "48", "管理员"),
                List.of(detail.codeTxt.getText().toString(), detail.nameTxt.getText().toString(),
                        detail.goodCodeTxt.getText().toString(), detail.operTypeTxt.getText().toString(),
                        detail.num1Txt.getText().toString(), detail.num2Txt.getText().toString(),
                        detail.num3Txt.getText().toString(), detail.operatorTxt.getText().toString()));
        assertTrue(detail.timeTxt.getText().toString().startsWith("2024-05-20"));
    }

    @Test
    public void stockManagerPagesOnAfterASoftKeyboardActionAndSendsThePickedDatesInUtc() {
        synchronized (server.state()) {
            for (int i = 0; i < 12; i++) {
                // Twelve copies of goods 2, with ids 4 to 15, make 15 goods in all.
                JsonObject goods = server.state().find("goods", "id", "2").deepCopy();
                goods.addProperty("id", 4 + i);
                server.state().list("goods").add(goods);
            }
        }
        StockManagerActivity stock = launch(new Intent(app, StockManagerActivity.class));
        RecyclerView rv = stock.recyclerview;
        // A page holds ten rows, and scrolling to the end loads the other five.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        rv.smoothScrollBy(0, 100_000);
        waitFor(() -> rv.getAdapter().getItemCount() == 15);
        // After a done action on the unchanged search, scrolling to the end asks for a further
        // page; there is none, so the 15 rows stay.
        stock.searchEt.onEditorAction(EditorInfo.IME_ACTION_DONE);
        rv.smoothScrollBy(0, 100_000);
        waitForToast("没有数据");
        assertEquals(15, rv.getAdapter().getItemCount());

        List<String> sent = new ArrayList<>();
        // Records the start_time of each change record request.
        server.route("GET /goods/stock/changeRecord/list", r -> {
            synchronized (sent) {
                sent.add(r.query.get("start_time"));
            }
            return AdminServer.ok("获取成功", "list", new ArrayList<>(), "total_pages", 0);
        });
        ZoneId shanghai = ZoneId.of("Asia/Shanghai");
        TimeZone zone = TimeZone.getDefault();
        // The default zone is set to Shanghai and restored in finally, so later tests keep their
        // own zone.
        TimeZone.setDefault(TimeZone.getTimeZone(shanghai));
        try {
            click(stock.rb3);
            click(stock.rightImg);
            // The hour is read before picking; the check accepts it or the hour read afterwards,
            // in case the hour turns while picking.
            int hour = LocalTime.now(shanghai).getHour();
            pickDate(stock.start_time, 2024, 5, 20);
            pickDate(stock.end_time, 2024, 5, 20);
            waitFor(() -> {
                synchronized (sent) {
                    return sent.size() == 2;
                }
            });
            // The day and hour the wheels held in Shanghai, sent as the instant they are in UTC.
            ZonedDateTime start = Instant.parse(sent.get(1)).atZone(shanghai);
            assertEquals("2024-05-20", start.toLocalDate().toString());
            assertTrue(start.getHour() == hour || start.getHour() == LocalTime.now(shanghai).getHour());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Searches the goods, adds the first one found below those added before and gives its price and
     * quantity (from 1 with the plus button).
     */
    private static void choose(ChooseCommodityActivity pick, String search, String price, int num) {
        add(pick, search);
        // The newly added goods is the last row, and opening it brings up the price and quantity
        // dialog.
        row(pick.recyclerview, pick.recyclerview.getAdapter().getItemCount() - 1).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.edit_prize)).setText(price);
        // The quantity starts at 1, so num - 1 plus clicks are needed, for example 4 for a
        // quantity of 5.
        for (int i = 1; i < num; i++) d.findViewById(R.id.jiyou_jia).performClick();
        click(d.findViewById(R.id.confirm));
    }

    private static void add(ChooseCommodityActivity pick, String search) {
        pick.searchEt.setText(search);
        // The done action runs the search; once the result panel shows, its first result is added.
        pick.searchEt.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> pick.ll_select.getVisibility() == View.VISIBLE);
        row(pick.recyclerviewadd, 0).performClick();
    }

    private static void count(AddInventoryGoodsActivity goods, int i, String num) {
        click(row(goods.recyclerview, i));
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.numEt)).setText(num);
        click(d.findViewById(R.id.okBt));
    }

    private static void enter(StockManagerActivity stock, String search) {
        stock.searchEt.setText(search);
        // This screen searches on the enter key, unlike the done action in add.
        stock.searchEt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Opens the date picker of the label, turns its year, month and day wheels and confirms. */
    private static void pickDate(View label, int year, int month, int day) {
        click(label);
        // In the dialog, the content's first child holds the button row at index 0 and the year,
        // month and day wheels at index 1; the button row's second child confirms.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        int[] values = {year, month, day};
        for (int i = 0; i < 3; i++) ((NumberPicker) wheels.getChildAt(i)).setValue(values[i]);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
    }

    private JsonObject supplier(int id) {
        // Looks the supplier up by its id as a string; the delete check relies on a missing
        // supplier returning null.
        return server.state().find("suppliers", "id", String.valueOf(id));
    }

    /** The stock of the three seeded goods on the server. */
    private List<Integer> stock() {
        List<Integer> out = new ArrayList<>();
        for (int id = 1; id <= 3; id++) out.add(server.state().find("goods", "id", String.valueOf(id)).get("goods_num").getAsInt());
        return out;
    }
}
