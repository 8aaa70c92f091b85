/*
 * Keeps an MQTT subscription to the shop's restaurant order topic and turns each order message
 * into a spoken Chinese announcement plus printed slips. Binding starts the work: onBind creates
 * the text-to-speech engine, then connect installs the message handler, connects and subscribes.
 * Orders are parsed from JSON into MQTTPrintModel before printing. onDestroy disconnects MQTT and
 * releases the speech engine. updatehistory sends a separate HTTP PUT that carries an order
 * number.
 */
package com.solnorex.pos.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import com.solnorex.pos.DB.Model.MQTTPrintModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.mqtt.MQTTManager;
import com.solnorex.pos.mqtt.MessageHandlerCallBack;
import com.solnorex.pos.printer.Printer;
import com.solnorex.pos.printerUtils.NetPrinter;
import com.solnorex.pos.printerUtils.Serial_Printer;
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MQTTService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy; isServiceRunning treats any non-null value as the
     * service running.
     */
    public static volatile MQTTService service;
    MQTTManager mqttManager;
    TextToSpeech mTextTospeech;

    private OnRefresh onRefresh;

    public void setOnRefresh(OnRefresh onRefresh) {
        this.onRefresh = onRefresh;
    }




    /** Binds the service to the application, so that it outlives the screen that asks for it. */
    public static void bind(Context context) {
        // The application context keeps the binding independent of the caller's lifecycle. The
        // connection callbacks are empty, so the caller never receives the binder here.
        // BIND_AUTO_CREATE creates the service if it is not already running.
        context.getApplicationContext().bindService(new Intent(context, MQTTService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, BIND_AUTO_CREATE);
    }

    public static boolean isServiceRunning() {
        return service != null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        service = this;
    }

    @Override
    public void onDestroy() {
        // The static reference is cleared first, so isServiceRunning reports false while the MQTT
        // and speech resources are still being released.
        service = null;
        if (mqttManager != null) {
            mqttManager.disconnect();
        }
        if (mTextTospeech != null) {
            mTextTospeech.stop();
            mTextTospeech.shutdown();
            mTextTospeech = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The speech engine is created before connect, because the message handler speaks through
        // mTextTospeech.
        speakChina();
        connect();
        // A fresh MsgBinder is returned, and getService gives clients direct access to this
        // instance.
        return new MsgBinder();
    }

    public class MsgBinder extends Binder {
        public MQTTService getService() {
            return MQTTService.this;
        }
    }

    public void connect() {

        // connect sets the message callback again on every call, including the reconnect triggered
        // from inside the handler.
        mqttManager = MQTTManager.getInstance(this);
        mqttManager.setMessageHandlerCallBack(new MessageHandlerCallBack() {
            @Override
            public void messageSuccess(String topic, String payload) {
                try {
                    LogUtils.v(topic+"          "+payload);
                    // Payloads containing "area_name" are orders. Each one is announced, parsed,
                    // printed on serial port /dev/ttyS3 at 9600 baud and on the network printer,
                    // and then the port is closed, even when printing fails.
                    if (payload.contains("area_name")) {
                        // QUEUE_ADD appends each announcement after any speech already queued, so
                        // back-to-back orders are all spoken.
                        mTextTospeech.speak("您有新的订单", TextToSpeech.QUEUE_ADD, null);
                        // The whole payload is parsed into MQTTPrintModel; malformed JSON or a
                        // print failure lands in the catch below.
                        MQTTPrintModel order = GsonUtil.GsonToBean(payload, MQTTPrintModel.class);
                        Serial_Printer.initDevice("/dev/ttyS3", "9600");
                        try {
                            Printer.sendDataR(order);
                            // NetPrinter keeps one socket: the slips wait for a print job that uses it.
                            synchronized (NetPrinter.class) {
                                Printer.printer_net(order,null);
                            }
                        } finally {
                            Serial_Printer.close();
                        }
                    } else if(payload.equals("断开连接")) {
                        // Only a payload exactly equal to this fixed text triggers a reconnect.
                        // Any other payload without "area_name" is just logged.
                        connect();
                    }

                } catch (Exception e) {
                    // Any exception from parsing, serial setup or printing is appended to the log
                    // file at Constants.filePath and Constants.fileName with a timestamp, instead
                    // of leaving the callback.
                    FileUtils.writeTxtToFile(TimeUtil.currentTime()
                                    + "\r\nMQTT餐饮订单推送报错" + e.toString() + "\r\n\n\n",
                            Constants.filePath, Constants.fileName);
                }

            }
        });

        if(!mqttManager.isConnected()){
            mqttManager.disconnect();
        }
        // With SHOP_ID 42 the topic is "face/shop/42/restaurant/aLaCarte/#". The MQTT '#' wildcard
        // matches every subtopic below aLaCarte.
        LogUtils.v(String.format("face/shop/%s/restaurant/aLaCarte/#",Constants.SHOP_ID));
        mqttManager.connect();
        // QoS 1 asks the broker for at-least-once delivery, so the same order may arrive twice.
        mqttManager.subscribeMsg(String.format("face/shop/%s/restaurant/aLaCarte/#",
                Constants.SHOP_ID), 1);


    }

    public interface OnRefresh {
        void onRefresh(String msg);
    }

    void updatehistory(String order_number) {
        LogUtils.v("111111111111111111");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("order_number", order_number);
        // The body is a JSON object with one field, for example {"order_number":"A1001"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        OKHttpUtil.getInstance().put("/facefoorder/py/updatehistory",
                body, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // OkHttp's body string() reads the entire response and can be consumed
                        // only once.
                        String result = response.body().string();
                        LogUtils.v(result);
                        // Only an HTTP 200 whose JSON "code" field equals "0" reaches the inner
                        // branch.
                        if (response.code() == 200) {
                            if (JsonUtil.getjsonitem(result, "code").equals("0")) {

                            }

                        }
                    }
                });
    }

    //中文
    private void speakChina() {
        try {
            // TextToSpeech initializes asynchronously. The Chinese locale is set only inside
            // onInit after SUCCESS, and a toast is shown if that language's data is missing or
            // unsupported.
            mTextTospeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        int result = mTextTospeech.setLanguage(Locale.CHINA);
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            ToastUtil.show(MQTTService.this, "不支持当前语言");
                        }

                    }

                }
            });
        } catch (Exception ex) {

        }

    }
}
