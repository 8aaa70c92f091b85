/*
 * Checks an order's path from an MQTT topic to speech and printing. A temporary serial device
 * file, a stored cashier token, an in-process broker and a fake network printer stand in for the
 * shop's surroundings. Three orders are published: only the shop-1 order with dishes may produce
 * one kitchen slip and a full serial receipt.
 */
package com.solnorex.pos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.solnorex.pos.AppTestCase;
import com.solnorex.pos.Broker;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.activity.SCMainActivity;
import com.solnorex.pos.printer.FakeNetPrinter;
import com.solnorex.pos.util.SPUtils;

import android.app.Application;
import android.os.Looper;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.Duration;

/** Restaurant orders pushed over MQTT to the main screen's service: announced and printed. */
public class MQTTServiceTest extends AppTestCase {
    /**
     * The JSON is single-quoted, and PORT is swapped for the fake printer's port before
     * publishing. Only the first dish names a network printer, so the kitchen slip is checked for
     * that dish alone.
     */
    static final String ORDER = "{'area_name':'大厅','table_name':'A1','table_goods_no':'A1001','total_price':5800,'list':["
            + "{'goods_name':'宫保鸡丁','quantity':2,'item_price':3600,'equipment':{'equipment_type':'网口打印机','equipment_ip':'127.0.0.1','equipment_port':'PORT'}},"
            + "{'goods_name':'米饭','quantity':1,'item_price':200}]}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // Cleared after each test so that the serial directory set below does not carry over to
        // later tests in the same JVM.
        System.clearProperty("serialport.dir");
    }

    @Test
    public void anOrderOnTheShopsTopicIsAnnouncedAndPrinted() throws Exception {
        Constants.filePath = tmp.getRoot() + "/";
        // An empty file named like a serial device. Pointing serialport.dir at its folder makes
        // serial-printer output land in it, and the test reads it back as GBK text.
        File tty = new File(tmp.newFolder("dev"), "ttyS3");
        assertTrue(tty.createNewFile());
        System.setProperty("serialport.dir", tty.getParent());
        // The device belongs to shop 1, so the order published on the shop-2 topic must not be
        // printed.
        Constants.SHOP_ID = 1;
        Constants.IMEI = IMEI;
        // Stores a fresh token for cashier 1 so that the admin server accepts the main screen's
        // requests.
        SPUtils.put(app, "token", server.state().newToken(server.state().find("cashiers", "id", "1")));
        try (Broker broker = new Broker(); FakeNetPrinter kitchen = new FakeNetPrinter()) {
            server.state().data.getAsJsonObject("mqtt").addProperty("address", broker.address);
            Robolectric.buildActivity(SCMainActivity.class).setup();
            // The main screen asks for the broker, then binds the service; the test plays the
            // system's part and creates it.
            waitFor(() -> {
                // Each poll advances the main looper by two seconds so that the activity's posted
                // and delayed work can run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                return shadowOf((Application) app).getBoundServiceConnections().size() == 1;
            });
            assertEquals("pos_" + IMEI, Constants.MQTT_CLIENT_ID);
            ServiceController<MQTTService> bound = Robolectric.buildService(MQTTService.class).create().bind();
            MQTTService service = bound.get();

            MqttClient shop = new MqttClient(broker.address, "shop", new MemoryPersistence());
            shop.connect();
            String order = ORDER.replace("PORT", String.valueOf(kitchen.port()));
            shop.publish("face/shop/2/restaurant/aLaCarte/A1", order.getBytes("UTF-8"), 1, false);
            // An order without dishes fails to print; the next one still reaches the serial printer.
            shop.publish("face/shop/1/restaurant/aLaCarte/A2", "{'area_name':'大厅','table_name':'A2'}".getBytes("UTF-8"), 1, false);
            shop.publish("face/shop/1/restaurant/aLaCarte/A1", order.getBytes("UTF-8"), 1, false);
            shop.disconnect();

            waitFor(() -> kitchen.slips.size() == 1);
            assertEquals("您有新的订单", shadowOf(service.mTextTospeech).getLastSpokenText());
            assertTrue(kitchen.slip(0).contains("宫保鸡丁"));
            String receipt = new String(Files.readAllBytes(tty.toPath()), Charset.forName("GBK"));
            assertTrue(receipt.contains("宫保鸡丁") && receipt.contains("米饭"));
            // The extra wait lets any late message arrive. A count still at one proves the shop-2
            // order was not printed and the shop-1 order printed only once.
            Thread.sleep(300);
            assertEquals(1, kitchen.slips.size());
            bound.unbind().destroy();
            assertFalse(MQTTService.isServiceRunning());
        }
    }
}
