package com.solnorex.pos.util;

/**
 * Version 2 request signature, sent in the "X-SIGN" header together with X-IMEI, X-TIME and
 * X-NONCE-STRING.
 */
public class DeviceSignV2 {

    private DeviceSignV2() {
    }

    /**
     * Returns the lower-case SHA-256 hex digest of
     * "imei={imei}&amp;serial={serial}&amp;time={time}&amp;nonce={nonce}". Null parts count as "".
     *
     * @param imei   device IMEI (X-IMEI)
     * @param serial device serial number (Build.SERIAL)
     * @param time   request time (X-TIME), "yyyy-MM-dd HH:mm:ss"
     * @param nonce  random nonce (X-NONCE-STRING)
     */
    public static String sign(String imei, String serial, String time, String nonce) {
        String text = "imei=" + nullToEmpty(imei)
                + "&serial=" + nullToEmpty(serial)
                + "&time=" + nullToEmpty(time)
                + "&nonce=" + nullToEmpty(nonce);
        return DeviceSign.sha256Hex(text);
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
