package com.solnorex.pos.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device signature sent with every API request in the "Sign" and "Timestamp" headers. The sign
 * is the lower-case SHA-256 hex digest of imei + mac + timestamp, where timestamp is the Unix
 * time in seconds taken when {@link #generate()} runs.
 */
public class DeviceSign {

    private final String imei;
    private final String mac;
    private String timestamp;
    private String sign;

    /**
     * @param imei device IMEI; null is treated as ""
     * @param mac  device MAC address; null is treated as ""
     */
    public DeviceSign(String imei, String mac) {
        this.imei = imei == null ? "" : imei;
        this.mac = mac == null ? "" : mac;
    }

    /** Takes a new timestamp and computes the sign over imei, mac and that timestamp. */
    public void generate() {
        timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        sign = sha256Hex(imei + mac + timestamp);
    }

    /** Returns the sign, generating it first if {@link #generate()} has not run yet. */
    public String getSign() {
        if (sign == null) {
            generate();
        }
        return sign;
    }

    /** Returns the timestamp (seconds) the sign was computed with. */
    public String getTimestamp() {
        if (timestamp == null) {
            generate();
        }
        return timestamp;
    }

    static String sha256Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime ships SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
