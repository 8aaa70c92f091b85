package com.solnorex.pos.activity;

import static com.solnorex.pos.Views.click;
import static com.solnorex.pos.Views.row;
import static com.solnorex.pos.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** Stock: suppliers, purchase orders, stocktakes and the stock records. */
public class StockTest extends AppTestCase {

    @Before
    public void shop() {
        Constants.SHOP_ID = 1;
    }

    @Test
    public void addSupplierCreatesEditsAndDeletesASupplier() {
        AddSupplierActivity add = launch(new Intent(app, AddSupplierActivity.class));
        assertEquals("新建供应商", add.titleTxt.getText().toString());
        assertEquals(View.GONE, add.deleteBt.getVisibility());
        add.phoneEt.setText("13900000002");
        click(add.rightImg);
        waitForToast("请填写名称");
        add.nameEt.setText("城西粮油");
        add.addressEt.setText("城西路1号");
        add.lxrEt.setText("李四");
        click(add.rightImg);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        JsonObject made = supplier(2);
        assertEquals("城西粮油", made.get("name").getAsString());
        assertEquals("城西路1号", made.get("address").getAsString());
        assertEquals("李四", made.get("contact").getAsString());
        assertEquals("13900000002", made.get("phone").getAsString());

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
        waitFor(() -> details.recyclerview.getAdapter().getItemCount() == 1);
        View line = row(details.recyclerview, 0);
        assertEquals(List.of("乐事薯片 原味", "20", "22"),
                List.of(text(line, R.id.nameTxt), text(line, R.id.num1Txt), text(line, R.id.num2Txt)));

        line.performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("goods_id"));
        GoodsInventoryDetailsActivity goods = launch(next);
        waitFor(() -> goods.nameEt.getText().length() > 0);
        assertEquals("乐事薯片 原味", goods.nameEt.getText().toString());
        assertEquals("6924743915763", goods.tiaoxingmaEt.getText().toString());
        assertEquals("零食", goods.sortTxt.getText().toString());
        assertEquals("袋", goods.unitTxt.getText().toString());
        assertEquals("4.50", goods.lingshouPriceEt.getText().toString());

        launch(new Intent(app, InventoryDetailsActivity.class).putExtra("check_code", "PD1"));
        waitForToast("盘点单不存在");
    }

    private JsonObject supplier(int id) {
        return server.state().find("suppliers", "id", String.valueOf(id));
    }
}
