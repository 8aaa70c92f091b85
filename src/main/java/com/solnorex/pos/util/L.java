package com.solnorex.pos.util;

/**
 * Global log switch. When isPrint is false, LogUtils stays silent and RetrofitClient1 adds no
 * HTTP logging interceptor.
 */
public class L {

    /** Whether debug output is printed. */
    public static boolean isPrint = true;

    private L() {
    }
}
