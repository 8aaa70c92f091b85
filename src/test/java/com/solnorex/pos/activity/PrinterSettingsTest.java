/*
 * Drives the printer settings through the UI. The settings menu opens SetPrinterActivity, which
 * saves its choices both to print.txt under Constants.filePath and to
 * Constants.printerParametersModel. A reopened screen reads those choices back and sends a test
 * slip to a FakeNetPrinter listening on a local port. A second test runs SetNetworkActivity's ping
 * check and compares the text it lists. tearDown clears the static model so a printer saved here
 * does not reach later tests.
 */
package com.solnorex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.DB.Model.PrinterParametersModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.printer.FakeNetPrinter;
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.GsonUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.io.File;

/** The settings menu, the printer settings and the network check. */
public class PrinterSettingsTest extends AppTestCase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        Constants.printerParametersModel = null;
    }

    @Test
    public void printerSettingsAreKeptAndTheTestPageGoesToTheChosenNetworkPrinter() throws Exception {
        // Points the save at the temporary folder, so print.txt is written there and removed with
        // it.
        Constants.filePath = tmp.getRoot() + "/";
        SetActivity menu = Robolectric.buildActivity(SetActivity.class).setup().get();
        menu.findViewById(R.id.setprintBt).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(SetPrinterActivity.class.getName(), next.getComponent().getClassName());

        try (FakeNetPrinter printer = new FakeNetPrinter()) {
            SetPrinterActivity set = launch(next);
            assertEquals("打印机设置", set.titleTxt.getText().toString());
            // A fresh screen starts on the USB choice, which the test switches to the network with
            // the loopback address and the fake printer's port.
            assertEquals(R.id.usbRb, set.connectRg.getCheckedRadioButtonId());
            set.printCb.setChecked(true);
            set.connectRg.check(R.id.netRb);
            set.ipEt.setText("127.0.0.1");
            set.portEt.setText(String.valueOf(printer.port()));
            set.widthRg.check(R.id.w58Rb);
            set.findViewById(R.id.saveBt).performClick();
            waitForToast("保存成功");
            assertTrue(set.isFinishing());

            PrinterParametersModel kept = GsonUtil.GsonToBean(FileUtils.getFileContent(new File(tmp.getRoot(), "print.txt")), PrinterParametersModel.class);
            // The file and the static model must agree field for field, compared through their
            // JSON.
            assertEquals(GsonUtil.GsonString(kept), GsonUtil.GsonString(Constants.printerParametersModel));
            assertTrue(kept.isPrint() && !kept.isPrinter2());
            // The network radio button is kept as connect 1, and the 58 width button as width 58.
            assertEquals(1, kept.getConnect());
            assertEquals(58, kept.getWidth());

            SetPrinterActivity again = launch(new Intent(app, SetPrinterActivity.class));
            assertEquals(R.id.netRb, again.connectRg.getCheckedRadioButtonId());
            assertEquals(R.id.w58Rb, again.widthRg.getCheckedRadioButtonId());
            assertEquals("127.0.0.1", again.ipEt.getText().toString());
            assertTrue(again.printCb.isChecked());
            again.findViewById(R.id.testBt).performClick();
            // The test button sends exactly one slip to the saved address, so the saved port must
            // be the fake printer's.
            waitFor(() -> printer.slips.size() == 1);
            assertTrue(printer.slip(0).contains("桌号：1号"));
            assertTrue(printer.slip(0).contains("测试"));
        }
    }

    @Test
    public void networkCheckShowsEachHostWithItsPingResult() {
        SetNetworkActivity network = Robolectric.buildActivity(SetNetworkActivity.class).setup().get();
        assertEquals("设置网络", network.titleTxt.getText().toString());
        network.findViewById(R.id.pingBt).performClick();
        // The check is only read once its text has been filled.
        waitFor(() -> network.pingTxt.getText().length() > 0);
        // src/test/hosts points www.baidu.com at this machine and knows no www.vendor.example.
        assertEquals("www.baidu.com        true\nwww.vendor.example        false", network.pingTxt.getText().toString());
    }
}
