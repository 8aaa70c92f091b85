package com.solnorex.pos.comn.message;

/**
 * One entry of the command log; isToSend tells outgoing commands from incoming ones.
 */
public interface IMessage {

    /**
     * 获取消息
     * @return .
     */
    String getMessage();

    /**
     * 是否是发送的消息
     * @return .
     */
    boolean isToSend();

}
