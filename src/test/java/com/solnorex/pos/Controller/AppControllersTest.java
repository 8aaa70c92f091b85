/*
 * Each test makes the page's call through page(controller, method, argument) and checks what the
 * app does in response: an install intent, toasts, System.exit calls counted by a SecurityManager,
 * WebView reloads, values set in Constants, JavaScript sent back through js(), dialogs and the
 * dial intent. Server state is edited under its own lock to change what a second call sees.
 */
package com.solnorex.pos.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.dialog.AboutFaceDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Controllers for the app itself: updates, leaving, reloading, the page's values and messages. */
public class AppControllersTest extends WebTestCase {

    /** Checks that the installer was opened on the given apk, downloaded with the server's content. */
    private void assertInstallerOpenedOn(File apk) throws Exception {
        // Runs the main looper for up to ten seconds until web starts an activity.
        Intent install = waitForStarted(web);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.solnorex.pos.fileprovider", install.getData().getAuthority());
        // Only the file name is compared, since the URI path is the provider's mapping rather than
        // the file's path.
        assertTrue(install.getData().getPath().endsWith(apk.getName()));
        // The file must hold exactly the bytes the server serves.
        assertEquals("HonestFace 1.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void appUpdateInstallsANewerVersionOnly() throws Exception {
        page("AppUpdateController", "appupdate", "");
        assertInstallerOpenedOn(new File(web.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "HonestFace.apk"));

        // The state is locked because the server's threads read it; a release version of 1 is
        // treated as no newer than the app, so the second call only shows the toast.
        synchronized (server.state()) {
            server.state().data.getAsJsonObject("app_release").addProperty("version", 1);
        }
        page("AppUpdateController", "appupdate", "");
        waitForToast("已是最新版本");
    }

    @Test
    public void downloadAppFetchesTheApkTheAddressFileNamesAndInstallsIt() throws Exception {
        // The apk is saved under external storage, which is marked as mounted here.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        page("DownloadAppController", "downloadapp", "");
        assertInstallerOpenedOn(new File(Environment.getExternalStorageDirectory(), "oil/HonestFace.apk"));
        // The dialog shown for the download must be closed when it ends.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backTwiceLeavesTheAppAndCloseLeavesAtOnce() {
        SecurityManager before = System.getSecurityManager();
        int[] exits = new int[1];
        // Counts each System.exit and throws instead of letting the JVM stop; checkPermission
        // allows everything else, including putting back the old manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits[0]++;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            page("ExitController", "exit", "back");
            waitForToast("再按一次返回键退出诚实脸蛋儿");
            assertEquals(0, exits[0]);
            // Two seconds later the earlier press no longer counts: the next back is a first press
            // again with no exit, and the one right after it exits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            page("ExitController", "exit", "back");
            assertEquals(0, exits[0]);
            page("ExitController", "exit", "back");
            assertEquals(1, exits[0]);

            // close exits on the first call and also finishes the activity.
            page("CloseController", "close", "");
            assertEquals(2, exits[0]);
            assertTrue(web.isFinishing());
        } finally {
            System.setSecurityManager(before);
            // Reset so the next test starts with no back press pending.
            Constants.isexit = 0;
        }
    }

    @Test
    public void refreshReloadsThePage() {
        page("RefreshController", "reload", "");
        // Counts WebView.reload calls made on the shadowed view.
        assertEquals(1, shadowOf(view).getReloadInvocations());
    }

    @Test
    public void networkCheckPingsAndSaysTheResult() {
        // The ping stand-in answers for the hosts that src/test/hosts names, www.baidu.com among them.
        page("IsNetworkOnlineController", "isNetworkOnline", "");
        // The test passes only if the ping reaches a host.
        waitForToast("网络正常");
    }

    @Test
    public void thePageHandsTheAppItsTokenAndShop() {
        page("GetTokenController", "token", "tk123");
        assertEquals("tk123", Constants.TOKEN);
        page("ShopIdController", "set_shop_id", "7");
        // The text "7" is stored as the number 7.
        assertEquals(7, Constants.SHOP_ID);
    }

    @Test
    public void messagesComeBackToThePage() {
        page("CommonController", "showToast3", "it's");
        // The apostrophe is escaped as \' inside the single-quoted JavaScript string, so it's
        // becomes it\'s.
        assertEquals("javascript:receiveMsgFromParent('it\\'s')", js());
        page("LoginController", "showToast1", "登录");
        assertEquals("javascript:receiveMsgFromParent('登录')", js());
        page("JinhuoController", "showToast2", "进货");
        assertEquals("javascript:receiveMsgFromParent('进货')", js());
    }

    @Test
    public void aboutDialogAndDialler() {
        page("DiaLogController", "dialog", "");
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about instanceof AboutFaceDialog && about.isShowing());

        page("CallController", "tocall", "4001234567");
        // Read without waiting, so the dial intent must be started during the call itself.
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4001234567"), dial.getData());
    }

    @Test
    public void emptyBridgeMethodsAndUnknownNamesDoNothing() {
        // Bridge methods with empty bodies, plus one unknown controller and one unknown method,
        // each called with "{}".
        String[][] calls = {{"GetCodeController", "getcode"}, {"JudgeController", "judge"}, {"PageRefreshController", "RefreshPage"},
                {"SecondaryScreenController", "secondaryscreen"}, {"FilesReadController", "ReadFiles"},
                {"FilesWriteController", "WriteFiles"}, {"NoSuchController", "run"}, {"CommonController", "noSuchMethod"}};
        for (String[] call : calls) {
            page(call[0], call[1], "{}");
        }
        // None of these calls may start a screen, send JavaScript, show a toast or finish the
        // activity.
        assertNull(shadowOf(web).getNextStartedActivity());
        assertNull(js());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(!web.isFinishing());
    }
}
