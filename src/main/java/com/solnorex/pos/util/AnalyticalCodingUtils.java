/*
 * Validates a numeric code: XORs its first twelve digits and returns true only when the result
 * equals the final digit.
 */
package com.solnorex.pos.util;

public class AnalyticalCodingUtils {
    //解析码制方法
    public static boolean analyticalcoding1(String message) {
        int jy = 0;
        for (int i = 0; i < 12; i++) {
           // Each of the first twelve characters must be a digit, or Integer.valueOf throws
           // NumberFormatException.
           jy = jy ^ Integer.valueOf(message.substring(i, i + 1));
        }
        int codeid=Integer.valueOf(message.substring(message.length() - 1));
        if(jy ==codeid){
            return true;
        }else{
            return false;
        }

    }
}
