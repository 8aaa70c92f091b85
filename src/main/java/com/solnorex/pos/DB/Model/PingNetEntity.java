package com.solnorex.pos.DB.Model;

/**
 * A ping to run: the host, how many tries and the timeout of each in seconds; PingNet sets the
 * result and writes one line per try into resultBuffer.
 */
public class PingNetEntity {
    private final String ip;
    private final int pingCount;
    private final int timeOut;
    private final StringBuffer resultBuffer;
    private boolean result;

    public PingNetEntity(String ip, int pingCount, int timeOut, StringBuffer resultBuffer) {
        this.ip = ip;
        this.pingCount = pingCount;
        this.timeOut = timeOut;
        this.resultBuffer = resultBuffer;
    }

    public String getIp() {
        return ip;
    }

    public int getPingCount() {
        return pingCount;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public StringBuffer getResultBuffer() {
        return resultBuffer;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
