/*
 * Drives the goods editing screen AddCommodityActivity1, its sort chooser SelectSortActivity, the
 * unit picker popup and AddSortOrUnitActivity against the test server that AppTestCase provides,
 * and checks the goods, sorts and units the server then holds. Each test launches the screen with
 * an Intent whose "model" extra selects inserting or modifying, sets text straight on the
 * activity's views, saves through save and waits for the result toast before reading server state
 * with goods. The helpers stand in for the user: fill sets every field at once, pick answers the
 * gallery with a generated one-colour PNG, and colour reads back the shown picture's first pixel
 * so tests can tell pictures apart.
 */
package com.solnorex.pos.activity;

import static com.solnorex.pos.Views.click;
import static com.solnorex.pos.Views.popup;
import static com.solnorex.pos.Views.row;
import static com.solnorex.pos.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.server.AdminServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Goods management: adding and editing goods, their sorts and units. */
public class GoodsManageTest extends AppTestCase {

    @Before
    public void shop() {
        // Constants.SHOP_ID is a static that the app and every test share, so it is set again
        // before each test instead of relying on what an earlier test left behind.
        Constants.SHOP_ID = 1;
    }

    @Test
    public void addsGoodsWithSortFromSelectSortAndUnitFromThePicker() {
        // The "insert" model opens an empty form; the title and the hidden operationLin, which in
        // modify mode leads to deletion, are checked first.
        AddCommodityActivity1 add = launch(new Intent(app, AddCommodityActivity1.class)
                .putExtra("title", "添加商品").putExtra("model", "insert"));
        assertEquals("添加商品", add.titleTxt.getText().toString());
        assertEquals(View.GONE, add.operationLin.getVisibility());

        click(add.sortLinear);
        // The tap only records the started intent in the shadow; the test launches
        // SelectSortActivity itself and hands its result back through receiveResult, as the
        // framework would.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(SelectSortActivity.class.getName(), pick.getComponent().getClassName());
        SelectSortActivity select = launch(pick);
        // Sorts arrive asynchronously, so the list is polled until the three seeded sorts are
        // shown, in the order the server returns them.
        waitFor(() -> texts(select.recyclerview, R.id.sortTxt).size() == 3);
        assertEquals(List.of("饮料", "碳酸饮料", "零食"), texts(select.recyclerview, R.id.sortTxt));
        // Tapping row 1 picks the second sort and finishes the chooser with RESULT_OK and the
        // chosen name in its result intent.
        row(select.recyclerview, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("碳酸饮料", add.sortTxt.getText().toString());

        // The units load in the background: until then the picker offers one blank entry.
        waitFor(() -> {
            click(add.unitLinear);
            popup().findViewById(R.id.okBt).performClick();
            return "袋".equals(add.unitTxt.getText().toString());
        });
        click(add.unitLinear);
        View wheel = popup().findViewById(R.id.pickerscrlllview);
        // Drags the wheel up by 40 dp, converted to pixels with the display density (density 1.5
        // gives -60 px), which moves the selection one entry on, from the first unit to the
        // second.
        drag(wheel, -wheel.getResources().getDisplayMetrics().density * 40);
        popup().findViewById(R.id.okBt).performClick();
        assertEquals("个", add.unitTxt.getText().toString());

        add.linePriceEt.setText("4");
        add.kucun_Et.setText("10");
        add.chengben_Et.setText("2");
        add.tiaoxingma_Et.setText("6900000000011");
        // With barcode, prices and stock filled but no name, saving is refused and nothing reaches
        // the server.
        save(add);
        assertRefused();
        add.nameEt.setText("雪碧 330ml");
        save(add);
        // A name alone is still not enough: the selling price in xx_priceEt is also required
        // before the save goes through.
        assertRefused();

        add.xx_priceEt.setText("3.5");
        save(add);
        waitForToast("添加成功");
        // A successful add finishes the screen, and its result code 819 is what the calling list
        // receives.
        assertTrue(add.isFinishing());
        assertEquals(819, shadowOf(add).getResultCode());
        // Three goods are seeded, so the new item gets id 4.
        JsonObject g = goods(4);
        assertEquals("雪碧 330ml", g.get("goods_name").getAsString());
        assertEquals("6900000000011", g.get("goods_code").getAsString());
        assertEquals("碳酸饮料", g.get("goods_sort").getAsString());
        assertEquals("个", g.get("unit").getAsString());
        // Prices typed in yuan are stored in fen: 3.5 becomes 350, 4 becomes 400 and 2 becomes
        // 200.
        assertEquals(350, g.get("offline_goods_price").getAsInt());
        assertEquals(400, g.get("line_price").getAsInt());
        assertEquals(200, g.get("cost_price").getAsInt());
        assertEquals(10, g.get("goods_num").getAsInt());
        assertEquals(1, g.get("offline_switch").getAsInt());
        assertEquals(2, g.get("online_switch").getAsInt());
    }

    @Test
    public void editsAnItemOpenedFromTheListAndDeletesIt() {
        // Modify mode takes the record id, an empty picture path and the stored record as JSON
        // text in "data", as the list would pass them.
        Intent edit = new Intent(app, AddCommodityActivity1.class).putExtra("model", "modify")
                .putExtra("id", 1).putExtra("path_image", "").putExtra("data", goods(1).toString());
        AddCommodityActivity1 add = launch(edit);
        // The form is filled after launch rather than during it, so the test waits until the name
        // appears.
        waitFor(() -> add.nameEt.getText().length() > 0);
        assertEquals("修改商品", add.titleTxt.getText().toString());
        assertEquals("可口可乐 330ml", add.nameEt.getText().toString());
        assertEquals("碳酸饮料", add.sortTxt.getText().toString());
        assertEquals("瓶", add.unitTxt.getText().toString());
        // The stored price is shown in yuan with two decimals.
        assertEquals("3.00", add.xx_priceEt.getText().toString());
        assertEquals("48", add.kucun_Et.getText().toString());

        add.xx_priceEt.setText("3.2");
        add.kucun_Et.setText("50");
        save(add);
        waitForToast("修改成功");
        assertEquals(320, goods(1).get("offline_goods_price").getAsInt());
        assertEquals(50, goods(1).get("goods_num").getAsInt());
        // The barcode was not touched by the edit and must come back unchanged.
        assertEquals("6901939621257", goods(1).get("goods_code").getAsString());

        // A second screen opened from the same intent serves the delete; tapping operationLin asks
        // for confirmation before anything is removed.
        AddCommodityActivity1 again = launch(edit);
        click(again.operationLin);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您确定删除吗？", ((TextView) ask.findViewById(R.id.contentTxt)).getText().toString());
        click(ask.findViewById(R.id.confirm));
        waitForToast("删除成功");
        assertTrue(again.isFinishing());
        // After the confirmed delete the server has no record with id 1, so goods returns null.
        assertNull(goods(1));
    }

    @Test
    public void theSavedPictureIsShownByTheListAndTheEditScreenAndAnEditReplacesIt() throws Exception {
        AddCommodityActivity1 add = launch(new Intent(app, AddCommodityActivity1.class).putExtra("model", "insert"));
        // The picture is chosen before the other fields so that the save sends it together with
        // the new item.
        pick(add, Color.RED);
        fill(add);
        save(add);
        waitForToast("添加成功");

        // A freshly built list screen loads from the server, so it shows the saved item and its
        // stored picture, not anything held in memory.
        CommodityManageActivity list = Robolectric.buildActivity(CommodityManageActivity.class).setup().get();
        waitFor(() -> list.recyclerview.getAdapter().getItemCount() == 4);
        // Row 3 is the fourth item, the one just added.
        View item = row(list.recyclerview, 3);
        // Pictures load asynchronously; colour returns 0 until the list row holds the bitmap.
        waitFor(() -> colour(item.findViewById(R.id.img)) == Color.RED);
        item.performClick();
        // The list opens the edit screen for a result; the captured intent is reused at the end to
        // open the item once more.
        Intent edit = shadowOf(list).getNextStartedActivityForResult().intent;
        AddCommodityActivity1 modify = launch(edit);
        waitFor(() -> colour(modify.addImg) == Color.RED);

        // cancelImg clears the current picture, after which a tap on addImg opens the gallery
        // again.
        click(modify.cancelImg);
        pick(modify, Color.BLUE);
        modify.xx_priceEt.setText("3.8");
        save(modify);
        waitForToast("修改成功");
        assertEquals(380, goods(4).get("mem_price").getAsInt());
        AddCommodityActivity1 again = launch(edit);
        // The re-opened screen now shows blue, so the saved picture replaced the red one rather
        // than being added beside it.
        waitFor(() -> colour(again.addImg) == Color.BLUE);
    }

    @Test
    public void aSaveAnsweredWithAnErrorPageEndsTheSavingAndStaysOnTheScreen() {
        // The handler writes the 502 status and an HTML body itself and returns null, giving the
        // app a response that is not the JSON it expects.
        AdminServer.Handler page = r -> {
            byte[] html = "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8);
            r.exchange.sendResponseHeaders(502, html.length);
            try (OutputStream out = r.exchange.getResponseBody()) {
                out.write(html);
            }
            return null;
        };
        // Both create and update are answered this way, covering the insert and the modify path.
        server.route("POST /goods/create", page).route("POST /goods/update", page);
        AddCommodityActivity1 add = launch(new Intent(app, AddCommodityActivity1.class).putExtra("model", "insert"));
        fill(add);
        save(add);
        // The latest dialog is the progress dialog shown while saving; the test waits for it to
        // close and then checks the screen did not finish.
        Dialog adding = ShadowDialog.getLatestDialog();
        waitFor(() -> !adding.isShowing());
        assertFalse(add.isFinishing());

        // This modify screen gets only the id and no "data" extra; the test waits for the name to
        // be filled before saving.
        AddCommodityActivity1 modify = launch(new Intent(app, AddCommodityActivity1.class).putExtra("model", "modify").putExtra("id", 1));
        waitFor(() -> modify.nameEt.getText().length() > 0);
        save(modify);
        Dialog saving = ShadowDialog.getLatestDialog();
        waitFor(() -> !saving.isShowing());
        assertFalse(modify.isFinishing());
    }

    @Test
    public void selectSortAddsRenamesAndDeletesSorts() {
        SelectSortActivity select = launch(new Intent(app, SelectSortActivity.class));
        waitFor(() -> texts(select.recyclerview, R.id.sortTxt).size() == 3);

        // rightTxt opens the add-sort dialog; sortDialog checks its title, types the name and
        // confirms.
        select.rightTxt.performClick();
        sortDialog("添加分类", "日用品");
        waitForToast("添加成功");
        waitFor(() -> texts(select.recyclerview, R.id.sortTxt).contains("日用品"));
        select.rightTxt.performClick();
        // Adding a name that already exists is refused with a toast.
        sortDialog("添加分类", "饮料");
        waitForToast("分类已存在");
        // Three seeded sorts plus the one just added make four; the duplicate did not create a
        // fifth.
        assertEquals(4, server.state().list("goods_sorts").size());

        // Row 3 holds the new sort; its upImg opens the same dialog for renaming, prefilled with
        // the current name.
        row(select.recyclerview, 3).findViewById(R.id.upImg).performClick();
        assertEquals("日用品", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.priceEt)).getText().toString());
        sortDialog("修改分类", "日化");
        waitForToast("修改成功");
        waitFor(() -> texts(select.recyclerview, R.id.sortTxt).contains("日化"));

        row(select.recyclerview, 0).findViewById(R.id.deleteImg).performClick();
        waitForToast("删除成功");
        // After deleting the first row only these two names remain in the list.
        waitFor(() -> texts(select.recyclerview, R.id.sortTxt).equals(List.of("零食", "日化")));
    }

    @Test
    public void theUnitPickerAddsAUnitThroughAddSortOrUnitActivity() {
        AddCommodityActivity1 add = launch(new Intent(app, AddCommodityActivity1.class).putExtra("model", "insert"));
        click(add.unitLinear);
        // The popup's addImg starts AddSortOrUnitActivity with the "type" extra that makes it add
        // a unit.
        popup().findViewById(R.id.addImg).performClick();
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals("单位", next.getStringExtra("type"));

        AddSortOrUnitActivity unit = launch(next);
        assertEquals("添加商品单位", unit.titleTxt.getText().toString());
        // Confirming with an empty name is refused with a toast and the screen stays open.
        click(unit.rightTxt);
        waitForToast("不能为空");
        unit.contentEt.setText("箱");
        click(unit.rightTxt);
        waitFor(unit::isFinishing);
        // Three units exist before, so the new one is stored with id 4.
        assertEquals("箱", server.state().find("goods_units", "id", "4").get("unit_name").getAsString());
    }

    /**
     * Looks the record up by its id as a string, since the server state compares ids in that form;
     * returns null when no record has that id.
     */
    private JsonObject goods(int id) {
        return server.state().find("goods", "id", String.valueOf(id));
    }

    /**
     * Fills every field of a new goods item, the sort and unit as SelectSortActivity and the unit
     * picker (tested above) set them.
     */
    private static void fill(AddCommodityActivity1 add) {
        // Text is set directly on the sort and unit fields rather than going through the chooser
        // and the picker.
        add.nameEt.setText("雪碧 330ml");
        add.sortTxt.setText("饮料");
        add.unitTxt.setText("瓶");
        add.linePriceEt.setText("4");
        add.xx_priceEt.setText("3.5");
        add.kucun_Et.setText("10");
        add.chengben_Et.setText("2");
        add.tiaoxingma_Et.setText("6900000000011");
    }

    private void save(AddCommodityActivity1 add) {
        click(add.saveTxt);
    }

    /** Taps the picture box and hands back a picture of the colour, as the gallery does. */
    private void pick(AddCommodityActivity1 add, int colour) throws IOException {
        // The gallery does not open again within 800 ms of real time: tap until it opens.
        ShadowActivity.IntentForResult[] gallery = new ShadowActivity.IntentForResult[1];
        // A one-element array lets the lambda keep the captured gallery intent; taps are repeated
        // until a started activity for result is recorded.
        waitFor(() -> {
            click(add.addImg);
            return (gallery[0] = shadowOf(add).getNextStartedActivityForResult()) != null;
        });
        // A 40 by 30 bitmap filled with a single colour, so any one pixel identifies which picture
        // is shown.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        // The file is named after the colour value, so the red and the blue picture do not
        // overwrite each other.
        File png = new File(app.getCacheDir(), colour + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(png.getPath());
        // The result intent is built by PictureSelector.putIntentResult from a one-item list whose
        // only set field is the compress path of the PNG.
        shadowOf(add).receiveResult(gallery[0].intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
    }

    /** The colour of the picture the view shows, 0 while it shows none. */
    private static int colour(ImageView view) {
        Drawable d = view.getDrawable();
        // Only a RoundedBitmapDrawable counts as a loaded picture; anything else gives 0, which
        // differs from Color.RED and Color.BLUE, so waitFor keeps polling.
        return d instanceof RoundedBitmapDrawable ? ((RoundedBitmapDrawable) d).getBitmap().getPixel(0, 0) : 0;
    }

    private void assertRefused() {
        Dialog tips = ShadowDialog.getLatestDialog();
        // The refusal tip must be on screen; dismissing it keeps it from being taken as the latest
        // dialog after the next save.
        assertTrue(tips.isShowing());
        assertEquals("您还有信息没添加完成", ((TextView) tips.findViewById(R.id.contentTxt)).getText().toString());
        tips.dismiss();
        // The goods count staying at the seeded three proves the refused save created nothing.
        assertEquals(3, server.state().list("goods").size());
    }

    /** Checks the open AddSortDialog's title, types the name and confirms. */
    private static void sortDialog(String title, String name) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) d.findViewById(R.id.titleTxt)).getText().toString());
        ((TextView) d.findViewById(R.id.priceEt)).setText(name);
        click(d.findViewById(R.id.confirm));
        // The dialog closes on confirm whether the name is then accepted or refused, as the
        // duplicate case relies on.
        assertFalse(d.isShowing());
    }

    private static void drag(View v, float dy) {
        // All three events share one timestamp; the press starts at y 100 and the move and release
        // end at 100 + dy, so a negative dy drags upward.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }
}
