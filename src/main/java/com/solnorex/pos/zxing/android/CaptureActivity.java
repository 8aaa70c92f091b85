/*
 * Opens the camera in onResume and releases it in onPause, and the preview starts only when both
 * the camera and the surface holder exist. Whichever of onResume and surfaceCreated comes second
 * starts it, so a resume after a pause that keeps the surface still restarts the preview. The
 * preview size read on opening frames every preview buffer, and one reader is reused and reset
 * after each frame. Failing to open the camera or attach the surface shows a toast and finishes
 * the activity with no result.
 */
package com.solnorex.pos.zxing.android;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.solnorex.pos.R;
import com.solnorex.pos.util.ToastUtil;

import java.io.IOException;

/**
 * Scans a bar or QR code with the back camera: each preview frame is decoded with zxing until one
 * holds a code, whose text is returned as the result (RESULT_OK, extra CODED_CONTENT).
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String CODED_CONTENT = "codedContent";

    /**
     * Non-null only between a successful onResume and the next onPause.
     */
    Camera camera;
    /**
     * Read when the camera opens, and used as the frame width and height for every decode, so it
     * must match the buffers the preview delivers.
     */
    private Camera.Size size;
    /**
     * Held from surfaceCreated until surfaceDestroyed; startPreview draws into it.
     */
    private SurfaceHolder holder;
    /**
     * Shared across frames, so it is reset after every attempt in onPreviewFrame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((SurfaceView) findViewById(R.id.previewView)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws a RuntimeException when the camera is busy or cannot be reached,
            // and it returns null on a device with no back-facing camera, so both cases end here.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            ToastUtil.show(this, "无法打开相机");
            finish();
            return;
        }
        size = camera.getParameters().getPreviewSize();
        // If the surface already exists, for example on a resume after a pause, the preview starts
        // now; otherwise surfaceCreated starts it.
        if (holder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is removed before stopping and releasing, so no frame reaches
            // onPreviewFrame for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        try {
            // setPreviewDisplay throws an IOException when the surface cannot be used, which is
            // handled below.
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException e) {
            ToastUtil.show(this, "无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The next onResume then waits for a new surface before starting the preview.
        holder = null;
    }

    /** Decodes the frame's luminance (the Y plane of NV21); a frame without a code is skipped. */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        try {
            // Only the first width*height bytes are read as luminance, over the whole frame and
            // unmirrored; for a 640x480 preview that is the first 307200 bytes, and the chroma
            // after them is ignored.
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            // Further frames are stopped, so a second decode cannot set the result or finish the
            // activity again.
            cam.setPreviewCallback(null);
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, text));
            finish();
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Runs whether or not a code was found, so the next frame starts with none of this
            // one's decoder state.
            reader.reset();
        }
    }
}
