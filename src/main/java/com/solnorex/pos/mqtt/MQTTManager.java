/*
 * Keeps one process-wide MQTT client. connect builds and opens the client, subscribeMsg adds
 * topics on it, and disconnect closes the link. Incoming messages and connection loss go to
 * whichever MessageHandlerCallBack is set at that moment. Subscribing and disconnecting do nothing
 * while not connected, so connect must come first and must succeed.
 */
package com.solnorex.pos.mqtt;

import android.content.Context;

import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.util.LogUtils;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;

/**
 * One MQTT client for the app, connected to the broker that Constants.MQTT_ADDRESS names with
 * the client id, user name and password beside it. Messages go to the MessageHandlerCallBack.
 */
public class MQTTManager {
    private static MQTTManager instance;
    private MqttClient client;
    /**
     * Read when each event arrives, so a callback set after connect still gets later messages;
     * while it is null, events are dropped.
     */
    private MessageHandlerCallBack callBack;

    private MQTTManager() {
    }

    public static synchronized MQTTManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQTTManager();
        }
        return instance;
    }

    public void setMessageHandlerCallBack(MessageHandlerCallBack callBack) {
        this.callBack = callBack;
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    /** Connects and waits for the broker's answer; a failure is logged. */
    public void connect() {
        try {
            // Each call makes a new client and stores it in the field; in-flight message state is
            // kept only in memory.
            client = new MqttClient(Constants.MQTT_ADDRESS, Constants.MQTT_CLIENT_ID, new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            // With a clean session the broker forgets subscriptions between connections, so topics
            // must be subscribed again after every connect.
            options.setCleanSession(true);
            // An empty user name connects without credentials.
            if (!Constants.MQTT_USERNAME.isEmpty()) {
                options.setUserName(Constants.MQTT_USERNAME);
                options.setPassword(Constants.MQTT_PASSWORD.toCharArray());
            }
            // Set before connecting so events from the moment of connection reach it; Paho calls
            // these methods on its own thread, not the UI thread.
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    if (callBack != null) callBack.messageSuccess("", "断开连接");
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    if (callBack != null) {
                        callBack.messageSuccess(topic, new String(message.getPayload(), StandardCharsets.UTF_8));
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            client.connect(options);
        } catch (MqttException | IllegalArgumentException e) {
            LogUtils.e("MQTT connect " + Constants.MQTT_ADDRESS + ": " + e);
        }
    }

    public void disconnect() {
        try {
            if (isConnected()) client.disconnect();
        } catch (MqttException e) {
            LogUtils.e("MQTT disconnect: " + e);
        }
    }

    public void subscribeMsg(String topic, int qos) {
        try {
            if (isConnected()) client.subscribe(topic, qos);
        } catch (MqttException e) {
            LogUtils.e("MQTT subscribe " + topic + ": " + e);
        }
    }
}
