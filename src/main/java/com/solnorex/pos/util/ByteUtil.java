package com.solnorex.pos.util;

/**
 * Byte helpers for the serial log.
 */
public class ByteUtil {

    /** The len bytes from offset as upper-case hex, two digits each: {0x1B, 0x40} gives "1B40". */
    public static String bytes2HexStr(byte[] src, int offset, int len) {
        StringBuilder hex = new StringBuilder(len * 2);
        for (int i = offset; i < offset + len; i++) {
            hex.append(String.format("%02X", src[i]));
        }
        return hex.toString();
    }
}
