/*
 * A log entry for a received command: the timestamped text is fixed at construction, and
 * isToSend() always returns false.
 */
package com.solnorex.pos.comn.message;

import com.solnorex.pos.util.TimeUtil;

public class RecvMessage implements IMessage {

    private String message;
    private String command;

    public RecvMessage(String command) {
        this.command=command;
        message = TimeUtil.currentTime() +"    收到命令：" + command;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isToSend() {
        return false;
    }

}
