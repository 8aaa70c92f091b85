/*
 * Checks the goods management screen against the test server. It loads goods a page at a time as
 * the list is flung to its end, and it filters by the typed search text. A tapped row opens the
 * item's edit screen, and the item can be deleted there. After a restart, the list reloads with
 * the search still applied. The local row and texts helpers lay the RecyclerView out at a fixed
 * size so rows exist to read.
 */
package com.solnorex.pos.activity;

import static com.solnorex.pos.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The goods list: pages, search, and editing or deleting the item a row opens. */
public class CommodityManageTest extends AppTestCase {

    @Test
    public void listsTheGoodsPageByPageSearchesAndDropsADeletedItem() {
        Constants.SHOP_ID = 1;
        // Edits the server's state under its own lock while the twenty copies of goods 2 are
        // added, so they join the list as one change.
        synchronized (server.state()) {
            for (int i = 0; i < 20; i++) {
                // Each copy is a deep copy of goods 2 with its own id and name; adding the same
                // object twenty times would share one record.
                JsonObject g = server.state().find("goods", "id", "2").deepCopy();
                g.addProperty("id", 10 + i);
                g.addProperty("goods_name", "矿泉水" + i);
                server.state().list("goods").add(g);
            }
        }
        ActivityController<CommodityManageActivity> c = Robolectric.buildActivity(CommodityManageActivity.class).setup();
        CommodityManageActivity list = c.get();
        RecyclerView rv = list.recyclerview;
        // The first page holds 20 rows even though the server now holds more goods.
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        assertEquals(View.VISIBLE, list.searchLinear.getVisibility());
        // Row 0 shows the name, stock, retail price and member price of the first goods item.
        assertEquals(List.of("可口可乐 330ml", "48", "￥3.00", "￥2.80"), texts(rv, 0));

        fling(rv);
        // The second page brings the count from 20 to 23, so the server holds three goods beyond
        // the twenty copies.
        waitFor(() -> rv.getAdapter().getItemCount() == 23);
        assertEquals("矿泉水19", texts(rv, 22).get(0));
        fling(rv);
        // A further fling finds no more pages and shows the end-of-data toast instead of adding
        // rows.
        waitForToast("没有更多数据了");

        list.searchEt.setText("可乐");
        // The search runs on the keyboard's Done action, not on each typed letter.
        list.searchEt.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);

        row(rv, 0).performClick();
        // A row opens the edit screen for a result, in "modify" mode with the goods id, here 1.
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("modify", edit.getStringExtra("model"));
        assertEquals(1, edit.getIntExtra("id", 0));
        AddCommodityActivity1 item = launch(edit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The delete button opens a confirm dialog, and the goods item is removed from the server
        // only when confirm is clicked.
        item.operationLin.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitForToast("删除成功");
        assertNull(server.state().find("goods", "id", "1"));

        // Restarting the screen reloads the list with the search text still set, and with the only
        // match deleted no rows come back.
        c.pause().stop().restart().start().resume();
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        waitForToast("没有更多数据了");
    }

    /** A fling to the end of the list, as a finger gives it. */
    private static void fling(RecyclerView rv) {
        // Lays the list out first, since a RecyclerView that has no size cannot scroll.
        row(rv, 0);
        rv.fling(0, 20000);
        // Three seconds of idle time let the fling run out and the next page be requested at the
        // end of the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Lays out, scrolls to row i and lays out again, because scrollToPosition only takes effect on
     * the next layout; only then does row i have a view holder.
     */
    private static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 400);
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 400);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static List<String> texts(RecyclerView rv, int i) {
        View r = row(rv, i);
        // Returns the row's name, stock, price and member price, in that order.
        return List.of(text(r, R.id.nameTxt), text(r, R.id.stockTxt), text(r, R.id.price), text(r, R.id.price_vip));
    }

}
