/*
 * Prints a table QR code, with a text line built from the area and table names and a code built
 * from the url field of the incoming JSON. print uses the USB printer when the shared printer
 * parameters report isPrinter2, opening the USB connection first if it is not yet open. Otherwise
 * it uses the serial port /dev/ttyS3, opened and closed around the print. Any exception thrown
 * along either path is caught and dropped.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.printer.Printer;
import com.solnorex.pos.printerUtils.Serial_Printer;
import com.solnorex.pos.printerUtils.USBPrinter;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;

public class PrintQRcodeController {
    private Activity activity;
    private WebView x5WebView;
    private static final int REQUEST_CODE_SCAN = 0x0000;

    @SuppressLint("HandlerLeak")
    public PrintQRcodeController(Activity context, WebView x5Web) {
        this.activity = context;
        this.x5WebView = x5Web;
    }


    public void print(String data) {
        try {
            LogUtils.v(data);
            // A null printerParametersModel also selects the serial branch.
            if (Constants.printerParametersModel != null && Constants.printerParametersModel.isPrinter2()) {
                // The USB connection is a static field, so once initialised it is reused by later
                // calls without calling initPrinter again.
                if (USBPrinter.mUsbDeviceConnection != null) {
                    Printer.printer_usb_code("区域：" + JsonUtil.getjsonitem(data, "area_name") + "    桌号：" + JsonUtil.getjsonitem(data, "table_name"),
                            JsonUtil.getjsonitem(data, "url"));
                } else {
                    USBPrinter.initPrinter(activity);
                    Printer.printer_usb_code("区域：" + JsonUtil.getjsonitem(data, "area_name") + "    桌号：" + JsonUtil.getjsonitem(data, "table_name"),
                            JsonUtil.getjsonitem(data, "url"));
                }

            } else {
                // The serial port is opened before the print and closed after it, so each call
                // holds it only while printing.
                Serial_Printer.initDevice("/dev/ttyS3", "9600");
                Printer.printer_serial_code("区域：" + JsonUtil.getjsonitem(data, "area_name") + "    桌号：" + JsonUtil.getjsonitem(data, "table_name"),
                        JsonUtil.getjsonitem(data, "url"));
                Serial_Printer.close();
            }


        } catch (Exception error) {
        }



    }


    /*********以下为回调********/
    public interface ICallBack {
        void callBack(String result);

    }
}
