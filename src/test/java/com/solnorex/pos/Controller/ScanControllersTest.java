/*
 * Checks the controllers that open CaptureActivity for a scan and pass the scanned text back to
 * the page as a script call. The scan helper asks for the scan, checks the screen and request
 * code, and feeds back a result carrying CaptureActivity.CODED_CONTENT. It then runs the main
 * looper, so the script call is made before it reads the last script.
 */
package com.solnorex.pos.Controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.solnorex.pos.zxing.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Controllers that scan a code with CaptureActivity and hand the text to the page. */
public class ScanControllersTest extends WebTestCase {

    /** Has the page ask for a scan, the scanner read text, and returns the script the page gets. */
    private String scan(String controller, String method, int requestCode, String text) {
        page(controller, method, "");
        ShadowActivity.IntentForResult started = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // The scanner's answer is handed straight to WebActivity's result handling, as if
        // CaptureActivity had finished with RESULT_OK.
        shadowOf(web).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(CaptureActivity.CODED_CONTENT, text));
        // The controller passes the text to the page on the main thread, so the looper must run
        // before js() sees it.
        shadowOf(Looper.getMainLooper()).idle();
        return js();
    }

    @Test
    public void eachScanReachesThePageUnderItsOwnFunction() {
        // With the camera permission granted, each controller starts the scanner rather than
        // asking for the permission.
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Each controller uses its own request code (13107, 0 and 0x1111) and its own page
        // function, so a result only reaches the function of the controller that asked.
        assertEquals("javascript:receiveScanCode('6901234567892')", scan("ScanCodeController", "opencode", 13107, "6901234567892"));
        assertEquals("javascript:receiveSweepCode('134567890123456789')", scan("SweepcodeController", "sweepcode", 0, "134567890123456789"));
        assertEquals("javascript:receiveBindCode('{\"imei\":\"1\"}')", scan("BangdingCodeController", "opencode", 0x1111, "{\"imei\":\"1\"}"));
    }

    @Test
    public void withoutTheCameraPermissionItIsAskedForInstead() {
        // No permission is granted in this test, so opencode asks for the camera instead of
        // opening the scanner.
        page("ScanCodeController", "opencode", "");
        ShadowActivity.PermissionsRequest asked = shadowOf(web).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The permission request uses code 1, not the scanner's code.
        assertEquals(1, asked.requestCode);
    }
}
