package com.solnorex.pos.comn.message;

import com.solnorex.pos.util.LogUtils;

/**
 * The serial command log: every command sent or received is posted here and written to the log.
 */
public class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    public static LogManager instance() {
        return INSTANCE;
    }

    public void post(IMessage message) {
        LogUtils.v(message.getMessage());
    }
}
