/*
 * Fills the form from a saved PrinterParametersModel stored as JSON, and starts from a new model
 * when nothing is read. Saving writes the form back to the same file and to the shared Constants
 * fields. The connection is stored as a number, 1 network, 2 serial and 3 USB, and the width as 58
 * or 80. The test button prints on a new thread, so network work stays off the UI thread.
 */
package com.solnorex.pos.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnorex.pos.DB.Model.PrinterParametersModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.printer.Printer;
import com.solnorex.pos.printerUtils.USBPrinter;
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.StringUtil;

import java.io.File;

/**
 * Printer settings: receipts on or off, the external (USB) printer or the built-in serial one,
 * the network, serial or USB connection with the network printer's IP and port, and the paper
 * width. Saved to Constants.filePath + "print.txt" and Constants.printerParametersModel, which
 * printing reads; "test print" prints a test page on the network printer the fields name.
 */
@Route(path = "/activity/SetPrinterActivity")
public class SetPrinterActivity extends BaseActivity {
    /**
     * Relative name: it is joined to Constants.filePath for reading and passed with the directory
     * for writing.
     */
    static final String FILE = "print.txt";

    CheckBox printCb, printer2Cb;
    RadioGroup connectRg, widthRg;
    EditText ipEt, portEt;

    @Override
    protected int getRootView() {
        return R.layout.activity_set_printer;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("打印机设置");
        printCb = findViewById(R.id.printCb);
        printer2Cb = findViewById(R.id.printer2Cb);
        connectRg = findViewById(R.id.connectRg);
        widthRg = findViewById(R.id.widthRg);
        ipEt = findViewById(R.id.ipEt);
        portEt = findViewById(R.id.portEt);

        // A null result, which the check below handles, leaves a new model with its default
        // values.
        PrinterParametersModel model = GsonUtil.GsonToBean(FileUtils.getFileContent(new File(Constants.filePath + FILE)), PrinterParametersModel.class);
        if (model == null) {
            model = new PrinterParametersModel();
        }
        printCb.setChecked(model.isPrint());
        printer2Cb.setChecked(model.isPrinter2());
        // Any value other than 1 or 2 checks USB, the same way save maps anything else to 3.
        connectRg.check(model.getConnect() == 1 ? R.id.netRb : model.getConnect() == 2 ? R.id.serialRb : R.id.usbRb);
        ipEt.setText(model.getIp());
        // A port of 0 or less shows as an empty field instead of "0".
        portEt.setText(model.getNetport() > 0 ? String.valueOf(model.getNetport()) : "");
        // Any width other than 58 shows as 80, and save only ever writes 58 or 80.
        widthRg.check(model.getWidth() == 58 ? R.id.w58Rb : R.id.w80Rb);

        findViewById(R.id.saveBt).setOnClickListener(v -> save());
        findViewById(R.id.testBt).setOnClickListener(v -> {
            // The test uses the fields as they are now, not the saved values, so a printer can be
            // tried before saving.
            String ip = ipEt.getText().toString().trim();
            int port = StringUtil.getInt(portEt.getText().toString());
            // Each tap starts its own thread, and nothing stops two tests from overlapping.
            new Thread(() -> Printer.printer_test(ip, port)).start();
        });
    }

    void save() {
        PrinterParametersModel model = new PrinterParametersModel();
        model.setPrint(printCb.isChecked());
        model.setPrinter2(printer2Cb.isChecked());
        int connect = connectRg.getCheckedRadioButtonId();
        // When no button is checked the id is -1, which falls through to 3, USB.
        model.setConnect(connect == R.id.netRb ? 1 : connect == R.id.serialRb ? 2 : 3);
        model.setIp(ipEt.getText().toString().trim());
        model.setNetport(StringUtil.getInt(portEt.getText().toString()));
        model.setWidth(widthRg.getCheckedRadioButtonId() == R.id.w58Rb ? 58 : 80);
        // The file is written first, then the in-memory copies are replaced.
        FileUtils.writeTxtToFile1(GsonUtil.GsonString(model), Constants.filePath, FILE);
        // Replacing the shared model lets later printing use the new settings without reading the
        // file again.
        Constants.printerParametersModel = model;
        Constants.ISPRINTER = model.isPrint();
        // The USB printer is set up only when the external printer uses USB and no connection is
        // open yet, so saving again does not open a second connection.
        if (model.isPrinter2() && model.getConnect() == 3 && USBPrinter.mUsbDeviceConnection == null) {
            USBPrinter.initPrinter(this);
        }
        showToast("保存成功");
        finish();
    }
}
