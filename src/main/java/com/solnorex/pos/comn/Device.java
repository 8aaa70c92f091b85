package com.solnorex.pos.comn;

/**
 * A serial device to open: its path (e.g. /dev/ttyS3) and baud rate (e.g. "9600").
 */
public class Device {
    private final String path;
    private final String baudrate;

    public Device(String path, String baudrate) {
        this.path = path;
        this.baudrate = baudrate;
    }

    public String getPath() {
        return path;
    }

    public String getBaudrate() {
        return baudrate;
    }
}
