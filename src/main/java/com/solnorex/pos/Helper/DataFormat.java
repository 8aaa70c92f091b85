/*
 * Converts between decimal text and scaled integers: the toDecimal variants parse a string, divide
 * by a power of ten and format a fixed count of places, while getPrice multiplies by 100 or a
 * given factor and rounds to an int.
 */
package com.solnorex.pos.Helper;

import android.text.TextUtils;


public class DataFormat {
    public static String toDecimal(String exchangeprice){
        Float price=Float.valueOf(exchangeprice);

        // "1234" gives 12.34; a null or non-numeric string makes Float.valueOf throw.
        return  String.format("%.2f",price/100);

    }
    public static String toDecimal1(String exchangeprice){
        Float price=Float.valueOf(exchangeprice);

        return  String.format("%.3f",price/1000);

    }
    public static String toDecimal(String exchangeprice,String tab,int num){
        Float price=Float.valueOf(exchangeprice);

        // tab is pasted into the pattern as the count of places, so toDecimal("1500", "1", 10)
        // gives 150.0.
        return  String.format("%."+tab+"f",price/num);

    }
    public static int getPrice(String price){
        if(TextUtils.isEmpty(price)){
            return 0;
        }
        // Empty or null input returns 0; otherwise "3.456" becomes 345.6 and rounds to 346.
        return (int) Math.round(Double.valueOf(Double.parseDouble(price)*100));
    }
    public static int getPrice(String price,int num){
        if(TextUtils.isEmpty(price)){
            return 0;
        }
        return (int) Math.round(Double.valueOf(Double.parseDouble(price)*num));
    }
    public static String toDecimal4(String exchangeprice){
        Float price=Float.valueOf(exchangeprice);
        return  String.format("%.4f",price/10000);
    }
}
