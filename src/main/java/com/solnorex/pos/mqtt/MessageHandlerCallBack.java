package com.solnorex.pos.mqtt;

/**
 * Told of each message that arrives on a subscribed topic, and of a lost connection with the
 * payload "断开连接".
 */
public interface MessageHandlerCallBack {
    void messageSuccess(String topic, String payload);
}
