package com.solnorex.pos.printerUtils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.ToastUtil;

/**
 * The USB receipt printer: initPrinter finds the first attached device with a printer interface
 * through UsbManager and opens it (asking for the user's permission first when the app has none
 * yet); write sends bytes to its bulk OUT endpoint.
 */
public class USBPrinter {
    private static final String ACTION_USB_PERMISSION = "com.solnorex.pos.USB_PERMISSION";
    private static final USBPrinter INSTANCE = new USBPrinter();

    public static UsbDeviceConnection mUsbDeviceConnection;
    /** True while the printer's interface is claimed and its last write went through. */
    public static boolean islianjie;
    private static UsbInterface mInterface;
    private static UsbEndpoint mEndpoint;

    public static USBPrinter getInstance() {
        return INSTANCE;
    }

    public static void initPrinter(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        for (UsbDevice device : manager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                UsbEndpoint endpoint = bulkOut(usbInterface);
                if (usbInterface.getInterfaceClass() != UsbConstants.USB_CLASS_PRINTER || endpoint == null) {
                    continue;
                }
                if (!manager.hasPermission(device)) {
                    // The user answers in a system dialog; the next initPrinter opens the printer.
                    manager.requestPermission(device, PendingIntent.getBroadcast(context, 0,
                            new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE));
                    return;
                }
                close();
                mUsbDeviceConnection = manager.openDevice(device);
                mInterface = usbInterface;
                mEndpoint = endpoint;
                islianjie = mUsbDeviceConnection != null && mUsbDeviceConnection.claimInterface(usbInterface, true);
                LogUtils.v("USB打印机" + (islianjie ? "已连接" : "连接失败"));
                return;
            }
        }
        ToastUtil.show(context, "未找到USB打印机");
    }

    private static UsbEndpoint bulkOut(UsbInterface usbInterface) {
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                return endpoint;
            }
        }
        return null;
    }

    /** Sends the bytes to the printer; without a connection they are dropped and logged. */
    public static void write(byte[] data) {
        if (mUsbDeviceConnection == null) {
            LogUtils.e("USB打印机未连接");
            return;
        }
        islianjie = mUsbDeviceConnection.bulkTransfer(mEndpoint, data, data.length, 3000) >= 0;
        if (!islianjie) {
            LogUtils.e("USB打印失败");
        }
    }

    public static void close() {
        if (mUsbDeviceConnection != null) {
            mUsbDeviceConnection.releaseInterface(mInterface);
            mUsbDeviceConnection.close();
            mUsbDeviceConnection = null;
        }
        islianjie = false;
    }
}
