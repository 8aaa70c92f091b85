/*
 * A log entry for a sent command: the timestamped text is fixed at construction, and isToSend()
 * always returns true to mark the direction.
 */
package com.solnorex.pos.comn.message;

import com.solnorex.pos.util.TimeUtil;

public class SendMessage implements IMessage {

    private String message;
    private String command;

    public SendMessage(String command) {
        this.command=command;
        message = TimeUtil.currentTime() +"    发送命令：" + command;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isToSend() {
        return true;
    }

}
