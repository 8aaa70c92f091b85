/*
 * Checks that the scanner decodes camera preview frames. Once the test fires the surface
 * callbacks, the camera is previewing and a blank frame leaves the activity open. A frame holding
 * a generated QR code makes the activity finish with RESULT_OK and the text in CODED_CONTENT.
 */
package com.solnorex.pos.zxing.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

/** The scanner decodes the camera's preview frames (given here through Robolectric's camera). */
public class CaptureActivityTest extends AppTestCase {

    /** An NV21 preview frame: white, with the code's dark modules (if any) in its top-left corner. */
    private static byte[] frame(Camera.Size size, BitMatrix code) {
        // NV21 holds a full-size luma plane followed by interleaved chroma at half size. A 640x480
        // frame therefore needs 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        // Chroma 128 means no colour, so only the luma values carry the image.
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        for (int y = 0; code != null && y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Dark modules become luma 0, written row by row with the frame width as the
                // stride. The matrix must therefore be no wider or taller than the frame.
                if (code.get(x, y)) nv21[y * size.width + x] = 0;
            }
        }
        return nv21;
    }

    @Test
    public void aQrCodeInAPreviewFrameIsDecodedAndReturned() throws Exception {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) capture.findViewById(R.id.previewView)).getFakeSurfaceHolder();
        // The test calls surfaceCreated on each registered callback so that the activity opens its
        // camera and starts previewing.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        ShadowCamera camera = shadowOf(capture.camera);
        assertTrue(camera.isPreviewing());

        Camera.Size size = capture.camera.getParameters().getPreviewSize();
        camera.invokePreviewCallback(frame(size, null));
        assertFalse(capture.isFinishing());

        String text = "https://pos.example/goods/6901234567892";
        // Taking twenty pixels off the shorter side keeps the square matrix inside the frame. For
        // example, a 640x480 preview gives a 460 by 460 code.
        int side = Math.min(size.width, size.height) - 20;
        camera.invokePreviewCallback(frame(size, new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals(text, shadowOf(capture).getResultIntent().getStringExtra(CaptureActivity.CODED_CONTENT));
    }
}
