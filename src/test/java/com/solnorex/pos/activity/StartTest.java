/*
 * Follows the program's start. SplashActivity asks the test server about the device and opens
 * ActivationCodeActivity for an unbound one, or LoginActivity for a bound one without a token.
 * Activation shows a QR code whose JSON carries the IMEI and activation code. Login keeps the
 * token in Constants.TOKEN and in SPUtils, while a machine the server does not know as a device is
 * refused and uploads its log files. A long press on the login logo opens SystemSetActivity, which
 * closes on a wrong code.
 */
package com.solnorex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.util.SPUtils;

import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The program's start: splash, device activation, cashier login and the system settings gate. */
public class StartTest extends AppTestCase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unboundDeviceIsLedToActivationWithItsQrCode() throws Exception {
        // Unbinding the test IMEI on the server makes the splash choose activation, passing type
        // "1".
        server.state().unbind(IMEI);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitForStarted(splash);
        assertEquals(ActivationCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));

        ActivationCodeActivity activation = launch(next);
        assertEquals("激活设备", activation.titleTxt.getText().toString());
        // The bitmap is decoded back with ZXing, so the test checks the QR content rather than its
        // pixels.
        Bitmap qr = ((BitmapDrawable) activation.codeImg.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        JSONObject payload = new JSONObject(text);
        assertEquals(IMEI, payload.getString("imei"));
        assertEquals("AC123456", payload.getString("activation_code"));

        // Back on an unactivated device does not close the screen; it only shows the toast.
        activation.onBackPressed();
        waitForToast("未激活,请用手机扫码");
        assertTrue(!activation.isFinishing());
    }

    @Test
    public void boundDeviceWithoutTokenLogsTheCashierIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitForStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The bound device's shop id, 1, has been copied into Constants by the time the login
        // opens.
        assertEquals(1, Constants.SHOP_ID);

        LoginActivity login = launch(next);
        login.login.performClick();
        waitForToast("请填写账号");

        login.userEt.setText("13800000001");
        login.passEt.setText("wrong");
        // The main looper clock is moved a second forward before each further click, so each click
        // comes a second after the one before on that clock.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        login.login.performClick();
        waitForToast("密码错误");
        // A wrong password leaves the token empty.
        assertEquals("", Constants.TOKEN);

        login.passEt.setText("123456");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        login.login.performClick();
        waitFor(login::isFinishing);
        assertTrue(Constants.TOKEN.length() > 0);
        assertEquals(Constants.TOKEN, SPUtils.get(login, "token", ""));
    }

    @Test
    public void loginOnAMachineThatIsNoDeviceOfTheServerIsRefusedAndSendsItsLogs() throws Exception {
        Constants.IMEI = "86000000000099";
        Constants.filePath = tmp.getRoot() + "/";
        // A log file named by its date followed by Log.txt, in filePath; the upload reports that
        // date, taken from the file name.
        Files.write(tmp.newFile("2024-06-01Log.txt").toPath(), "log".getBytes());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.userEt.setText("13800000001");
        login.passEt.setText("123456");
        login.login.performClick();
        waitFor(() -> server.state().logUploads(Constants.IMEI).size() == 1);
        // The refusal shows up once the log has been sent, and no token is kept.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("非设备登录"));
        assertEquals("", Constants.TOKEN);
        assertEquals("2024-06-01", server.state().logUploads(Constants.IMEI).get(0).getAsJsonObject().get("date").getAsString());
    }

    @Test
    public void longPressOnTheLogoOpensTheGatedSystemSettings() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.img.performLongClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SystemSetActivity.class.getName(), next.getComponent().getClassName());

        SystemSetActivity wrong = launch(next);
        wrong.passEt.setText("0000");
        // A wrong code closes the settings screen.
        wrong.findViewById(com.solnorex.pos.R.id.okBt).performClick();
        assertTrue(wrong.isFinishing());

        SystemSetActivity right = launch(next);
        right.passEt.setText("1122338");
        right.findViewById(com.solnorex.pos.R.id.okBt).performClick();
        // The right code hides the code entry and keeps the screen open.
        assertEquals(View.GONE, right.passLin.getVisibility());
        assertTrue(!right.isFinishing());
        assertNotNull(right.titleTxt);
    }
}
