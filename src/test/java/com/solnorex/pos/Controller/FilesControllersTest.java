/*
 * Tests the controllers that move files for the page. The log test reads the day's log from a
 * temporary folder. The image test decodes what was saved under the public Pictures folder. The
 * picker test answers the picture selector's result request and checks the path the page receives.
 */
package com.solnorex.pos.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.solnorex.pos.Helper.Constants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Controllers that read and write files for the page. */
public class FilesControllersTest extends WebTestCase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void logLinesOfThePageAreAppendedToTheDaysLog() throws Exception {
        // The log goes to Constants.fileName inside the temporary folder.
        Constants.filePath = tmp.getRoot() + "/";
        page("LogController", "log", "下单失败");
        page("LogController", "log", "重试成功");
        String log = new String(Files.readAllBytes(new File(tmp.getRoot(), Constants.fileName).toPath()), StandardCharsets.UTF_8);
        assertTrue(log.startsWith("web日志："));
        // Each message is framed by \r\n before and \r\n\n\n after, and the second is appended
        // after the first.
        assertTrue(log.contains("\r\n下单失败\r\n\n\n") && log.indexOf("下单失败") < log.indexOf("重试成功"));
    }

    @Test
    public void anImageThePageSendsIsSavedToTheGallery() {
        // A blank 40x30 PNG sent as a base64 data URL; the decoded width of 40 shows the saved
        // file is this image.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        page("SaveImgController", "save", "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        waitForToast("保存成功");
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file may be in Pictures after the save.
        assertEquals(1, saved.length);
        assertEquals(40, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());

        // With the old toast cleared, "no image", which is not a data URL, must show no toast at
        // all.
        ShadowToast.reset();
        page("SaveImgController", "save", "no image");
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pictureSelectorHandsThePickedPictureToThePage() {
        page("PictureSelectorController", "PictureSelector", "");
        ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), started.intent.getComponent().getClassName());
        // The selector is started for a result with request code 188.
        assertEquals(188, started.requestCode);
        LocalMedia picked = new LocalMedia();
        // The page is given the compressed path, not the original.
        picked.setCompressPath("/sdcard/Pictures/goods.jpg");
        // The selection is delivered to the web activity as RESULT_OK with PictureSelector's
        // result extras.
        shadowOf(web).receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        // Runs what the result handler posted before the JavaScript is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:receivePicture('/sdcard/Pictures/goods.jpg')", js());
    }
}
