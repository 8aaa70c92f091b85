package com.solnorex.pos.Controller;

import static org.junit.Assert.assertTrue;

import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.printer.FakeNetPrinter;
import com.solnorex.pos.printerUtils.Serial_Printer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

/** Controllers that print for the page: the serial printer is a file, the network printer a local socket. */
public class DeviceControllersTest extends WebTestCase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File tty;

    @Before
    public void serialPrinter() throws Exception {
        Constants.filePath = tmp.getRoot() + "/";
        Constants.SHOP_NAME = "好味餐厅";
        File dev = tmp.newFolder("dev");
        tty = new File(dev, "ttyS3");
        assertTrue(tty.createNewFile());
        System.setProperty("serialport.dir", dev.getPath());
    }

    @After
    public void tearDown() {
        // Cleared so later tests in the same JVM do not print into this folder.
        System.clearProperty("serialport.dir");
    }

    private String printed() throws Exception {
        // The printer's bytes are GBK, so the Chinese text only matches when decoded with that
        // charset.
        return new String(Files.readAllBytes(tty.toPath()), Charset.forName("GBK"));
    }

    @Test
    public void orderAndTableCodePrintOnTheSerialPrinter() throws Exception {
        page("PrintController", "toPrint", "{'order_id':'A1001','total_price':'5800','table_name':'A1','list':"
                + "[{'goodsname':'宫保鸡丁','goodsnumber':2,'retailprice':3600}]}");
        assertTrue(printed().contains("宫保鸡丁"));
        assertTrue(printed().contains("A1001"));

        page("PrintQRcodeController", "print", "{'area_name':'大厅','table_name':'A2','url':'https://order.example/t/A2'}");
        // The line must match exactly, including the four spaces between area and table.
        assertTrue(printed().contains("区域：大厅    桌号：A2"));
        // The serial port must be closed again after printing.
        assertTrue(!Serial_Printer.mOpened);
    }

    @Test
    public void testSlipGoesToTheNetworkPrinterThePageNames() throws Exception {
        try (FakeNetPrinter printer = new FakeNetPrinter()) {
            page("TestPrintController", "print", "{'type':'3','ip':'127.0.0.1','netport':'" + printer.port() + "'}");
            // waitFor runs the main looper until the printer has received exactly one slip;
            // closing it ends the try.
            waitFor(() -> printer.slips.size() == 1);
        }
        page("TestPrintController", "print", "{'type':'1'}");
        waitForToast("未找到USB打印机");
    }
}
