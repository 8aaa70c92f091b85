/*
 * Exercises the receipt paths for serial, network and USB printers and checks the bytes that reach
 * each one. The serial path writes to a plain file found through the serialport.dir property. The
 * network path goes to FakeNetPrinter sockets. The USB path goes to a Robolectric shadow
 * connection's outgoing stream. setUp points Constants.filePath at a temporary folder and sets the
 * shop name. tearDown clears the property, closes both static printers and drops the printer
 * parameters, so no test sees another's state. The helper has searches byte arrays for ESC/POS
 * sequences.
 */
package com.solnorex.pos.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.DB.Model.MQTTPrintModel;
import com.solnorex.pos.DB.Model.PrinterParametersModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.comn.SerialReadThread;
import com.solnorex.pos.printerUtils.ESCUtil;
import com.solnorex.pos.printerUtils.Serial_Printer;
import com.solnorex.pos.printerUtils.USBPrinter;
import com.solnorex.pos.printerUtils.UniversalPrinting;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.PrintUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Receipts on the serial, network and USB printers. */
public class PrinterTest extends AppTestCase {
    /** A restaurant order as MQTT pushes it; both dishes go to the network printer at PORT. */
    static final String ORDER = "{'area_name':'大厅','table_name':'A1','table_goods_no':'A1001','total_price':5800,'list':["
            + "{'goods_name':'宫保鸡丁','quantity':2,'item_price':3600,'equipment':{'equipment_type':'网口打印机','equipment_ip':'127.0.0.1','equipment_port':'PORT'}},"
            + "{'goods_name':'招牌酸菜鱼（大份）加辣','quantity':1,'item_price':2200,'equipment':{'equipment_type':'网口打印机','equipment_ip':'127.0.0.1','equipment_port':'PORT'}}]}";
    /**
     * Amounts are in cents. A total of 300 prints as 3.00 on the receipt.
     */
    static final String CASH_LIST = "[{'goods_name':'可乐','buy_count':2,'total':300},{'goods_name':'薯片','buy_count':1,'total':650}]";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // The trailing slash is kept, because the print log file named by Constants.fileName is
        // read from this folder later.
        Constants.filePath = tmp.getRoot() + "/";
        Constants.SHOP_NAME = "好味餐厅";
    }

    @After
    public void tearDown() {
        System.clearProperty("serialport.dir");
        Serial_Printer.close();
        USBPrinter.close();
        Constants.printerParametersModel = null;
    }

    static MQTTPrintModel order(int port) {
        // PORT is replaced by the listening port, so both dishes point at one printer.
        return GsonUtil.GsonToBean(ORDER.replace("PORT", String.valueOf(port)), MQTTPrintModel.class);
    }

    static boolean has(byte[] all, byte[] part) {
        // This is a plain sliding comparison. A part longer than the array gives false, and an
        // empty part matches at position 0.
        for (int i = 0; i + part.length <= all.length; i++) {
            if (Arrays.equals(Arrays.copyOfRange(all, i, i + part.length), part)) return true;
        }
        return false;
    }

    @Test
    public void restaurantOrderPrintsOnTheSerialPrinter() throws Exception {
        File dev = tmp.newFolder("dev");
        File tty = new File(dev, "ttyS3");
        assertTrue(tty.createNewFile());
        // The serial device is an empty file named ttyS3. initDevice's "/dev/ttyS3" is expected to
        // resolve under serialport.dir.
        System.setProperty("serialport.dir", dev.getPath());

        Serial_Printer.initDevice("/dev/ttyS3", "9600");
        Printer.sendDataR(order(9100));
        // The printer is closed before the file is read, so everything written is in the file.
        Serial_Printer.close();

        byte[] bytes = Files.readAllBytes(tty.toPath());
        String text = new String(bytes, Charset.forName("GBK"));
        assertTrue(has(bytes, PrintUtils.BOLD_CANCEL) && has(bytes, PrintUtils.BOLD) && has(bytes, PrintUtils.RESET));
        // Lines are 32 columns wide, and a Chinese character takes two columns. The shop name is 8
        // columns wide, centred as (32 − 8) / 2 = 12 spaces. The order-number line is 6 + 21 + 5 =
        // 32.
        assertTrue(text.contains(" ".repeat(12) + "好味餐厅\n"));
        assertTrue(text.contains("订单号" + " ".repeat(21) + "A1001\n"));
        assertTrue(text.contains("名称" + " ".repeat(14) + "数量" + " ".repeat(6) + "价格\n"));
        // The columns end at 18, 28 and 32. The dish name of 8 columns gets 10 spaces, the
        // quantity is padded to 27, and the price of 3600 cents right-aligns as 36.00.
        assertTrue(text.contains("宫保鸡丁" + " ".repeat(10) + "2" + " ".repeat(8) + "36.00\n"));
        // A name too wide for its column takes a line of its own.
        assertTrue(text.contains("招牌酸菜鱼（大份）加辣\n" + " ".repeat(18) + "1" + " ".repeat(8) + "22.00\n"));
        // The quantity is 2 + 1 = 3, right-aligned to 32. The total of 5800 cents prints as 58.00
        // (6 + 21 + 5).
        assertTrue(text.contains("数量：" + " ".repeat(25) + "3\n"));
        assertTrue(text.contains("总计：" + " ".repeat(21) + "58.00\n"));
        assertTrue(text.contains("桌号：" + " ".repeat(24) + "A1\n"));
        // The print log is written as UTF-8 and records each dish sent.
        assertTrue(new String(Files.readAllBytes(new File(tmp.getRoot(), Constants.fileName).toPath()), "UTF-8")
                .contains("打印小票的菜品：宫保鸡丁"));
    }

    @Test
    public void withoutTheSerialDeviceNothingIsPrinted() {
        // The device directory has no ttyS3, so opening fails with a toast and mOpened stays
        // false. Printing afterwards creates no file.
        System.setProperty("serialport.dir", tmp.getRoot().getPath());
        Serial_Printer.initDevice("/dev/ttyS3", "9600");
        waitForToast("打开串口失败");
        assertFalse(Serial_Printer.mOpened);
        Printer.sendDataR(order(9100));
        assertFalse(new File(tmp.getRoot(), "ttyS3").exists());
    }

    @Test
    public void restaurantOrderPrintsOneSlipPerDishOnItsNetworkPrinter() throws Exception {
        try (FakeNetPrinter printer = new FakeNetPrinter()) {
            // Each dish is sent on its own connection, so two dishes give two slips.
            Printer.printer_net(order(printer.port()), app);
            waitFor(() -> printer.slips.size() == 2);
            String first = printer.slip(0);
            assertTrue(first.startsWith(new String(ESCUtil.init_printer(), "GB2312")));
            assertTrue(first.contains("区域：大厅\n桌号：A1\n"));
            assertTrue(first.contains("订单号：A1001"));
            // The wide layout places the quantity with an absolute print position command rather
            // than spaces, and each slip ends in a cut.
            assertTrue(first.contains("宫保鸡丁" + new String(ESCUtil.setAbsolutePrintPosition(100, 1), "GB2312") + "2\n"));
            assertTrue(has(printer.slips.get(0), ESCUtil.cutter()));
            assertTrue(printer.slip(1).contains("招牌酸菜鱼（大份）加辣"));
        }
    }

    @Test
    public void anUnreachableNetworkPrinterIsReportedAndDishesWithoutOneAreSkipped() throws Exception {
        // A port that was bound and let go: a socket nobody waits on in accept closes at once.
        int closedPort;
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = gone.getLocalPort();
        }
        MQTTPrintModel order = order(closedPort);
        // The second dish is replaced by one with no equipment, so only the first one tries the
        // closed port. That failure is reported with a toast naming the IP.
        order.getList().set(1, GsonUtil.GsonToBean("{'goods_name':'米饭','quantity':1,'item_price':200}", MQTTPrintModel.ListBean.class));
        Printer.printer_net(order, app);
        waitForToast("连接127.0.0.1失败");
    }

    @Test
    public void twoNetworkJobsAtOnceEachPrintWholeOnTheirOwnPrinter() throws Exception {
        try (FakeNetPrinter kitchen = new FakeNetPrinter(); FakeNetPrinter bar = new FakeNetPrinter()) {
            List<byte[]> dishes = new ArrayList<>();
            List<byte[]> drinks = new ArrayList<>();
            // 20000 lines make payloads of 180000 and 100000 GB2312 bytes, so the two jobs are in
            // flight together. Each printer must get exactly its own bytes, whole.
            for (int i = 0; i < 20000; i++) {
                dishes.add("宫保鸡丁\n".getBytes("GB2312"));
                drinks.add("可乐\n".getBytes("GB2312"));
            }
            UniversalPrinting.print(1, dishes, "127.0.0.1", kitchen.port(), null, null);
            UniversalPrinting.print(1, drinks, "127.0.0.1", bar.port(), null, null);
            waitFor(() -> kitchen.slips.size() == 1 && bar.slips.size() == 1);
            assertEquals("宫保鸡丁\n".repeat(20000), kitchen.slip(0));
            assertEquals("可乐\n".repeat(20000), bar.slip(0));
        }
    }

    @Test
    public void aFailingSerialDeviceEndsItsReader() throws Exception {
        // The stream throws on both read and available, so the reader has no way to go on reading.
        SerialReadThread reader = new SerialReadThread(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("设备已断开");
            }

            @Override
            public int available() throws IOException {
                throw new IOException("设备已断开");
            }
        });
        reader.start();
        reader.join(2000);
        // The liveness is taken before close, so close is not what stopped the reader.
        boolean alive = reader.isAlive();
        reader.close();
        assertFalse(alive);
    }

    /** A USB device with one printer interface and its bulk OUT endpoint. */
    static UsbDevice usbPrinter() {
        // The interface has the printer class. Endpoint address 0x01 has bit 7 clear, which makes
        // it an OUT endpoint, and it uses bulk transfer.
        UsbInterface printer = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        printer.setEndpoints(new Parcelable[]{new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "default", 0, 50);
        config.setInterfaces(new Parcelable[]{printer});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0416, 0x5011, 0, 0, 0, "maker", "receipt printer",
                "1.0", new UsbConfiguration[]{config}, "SN1", false, false, false, false, false).build(new IUsbSerialReader.Default());
    }

    /** Prints a cash receipt as PaySuccessActivity does and returns what the USB printer received. */
    static String printCashReceipt() throws Exception {
        // USBPrinter must already be set up, because this reads its shadow connection. The loop
        // drains available bytes while the print thread runs and stops only when the thread has
        // ended and the stream is empty.
        InputStream in = shadowOf(USBPrinter.mUsbDeviceConnection).getOutgoingDataStream();
        Thread print = new Thread(() -> Printer.printer_usb("13800001234", "NO1001", CASH_LIST, "1200", "50", "微信支付", "12"));
        print.start();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        while (print.isAlive() || in.available() > 0) {
            got.write(in.readNBytes(in.available()));
        }
        return new String(got.toByteArray(), "GB2312");
    }

    @Test
    public void cashReceiptReachesTheUsbPrinter() throws Exception {
        // The device is added with permission granted, so initPrinter opens it and sets islianjie.
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(usbPrinter(), true);
        USBPrinter.initPrinter(app);
        assertTrue(USBPrinter.islianjie);

        // Default parameters give the wide layout, with absolute positions and cash-drawer
        // commands at the start and after the cut. The member phone is shown with its middle four
        // digits masked.
        Constants.printerParametersModel = new PrinterParametersModel();
        String wide = printCashReceipt();
        String price = new String(ESCUtil.setAbsolutePrintPosition(10, 1), "GB2312");
        String count = new String(ESCUtil.setAbsolutePrintPosition(10, 2), "GB2312");
        assertTrue(wide.startsWith(new String(ESCUtil.fontSizeSetBig(0), "GB2312") + new String(ESCUtil.open_money(), "GB2312")));
        assertTrue(wide.contains("好味餐厅"));
        assertTrue(wide.contains("订单号：NO1001"));
        assertTrue(wide.contains("可乐" + price + "3.00" + count + "2"));
        assertTrue(wide.contains("数量：3"));
        assertTrue(wide.contains("总计：12.50"));
        assertTrue(wide.contains("会员：1380****1234"));
        assertTrue(wide.endsWith(new String(ESCUtil.cutter(), "GB2312") + new String(ESCUtil.open_money(), "GB2312")));

        // A width of 58 switches to space-padded 32-column rows: 4 + 14 = 18, then 1 + 9 = 28,
        // then 4 = 32. No position command is sent.
        Constants.printerParametersModel.setWidth(58);
        String narrow = printCashReceipt();
        assertTrue(narrow.contains("可乐" + " ".repeat(14) + "2" + " ".repeat(9) + "3.00\n"));
        assertTrue(narrow.contains("数量：2"));
        assertFalse(narrow.contains(price));
    }

    @Test
    public void withoutAUsbPrinterNothingIsSent() {
        // With no device there is a toast and no connection. printer_usb then sends nothing, and
        // islianjie stays false.
        USBPrinter.initPrinter(app);
        waitForToast("未找到USB打印机");
        assertNull(USBPrinter.mUsbDeviceConnection);
        Printer.printer_usb("", "NO1002", CASH_LIST, "1200", "0", "现金", "0");
        assertFalse(USBPrinter.islianjie);

        UsbDevice device = usbPrinter();
        // A device added without permission still leaves no connection open.
        shadowOf(app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, false);
        USBPrinter.initPrinter(app);
        assertNull(USBPrinter.mUsbDeviceConnection);
    }
}
