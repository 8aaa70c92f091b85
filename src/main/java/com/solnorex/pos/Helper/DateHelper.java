/*
 * Converts between yyyy-MM-dd HH:mm:ss text and epoch values, creating a new SimpleDateFormat on
 * each call and using the default time zone.
 */
package com.solnorex.pos.Helper;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateHelper {
    @SuppressLint("SimpleDateFormat")
    public static String dateToStamp(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        // Returns milliseconds as text; a string that does not match the pattern makes parse throw
        // ParseException.
        long ts = date.getTime();
        return String.valueOf(ts);
    }
    public static String stampToDate(Long times){
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(times));
    }
    @SuppressLint("SimpleDateFormat")
    public static String timedate(String timestamp){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long times = Long.valueOf(timestamp);
        int seconds = Integer.parseInt(timestamp);
        // The input is read as whole seconds and multiplied by 1000L in long arithmetic, so "60"
        // gives one minute past the epoch in local time; a value outside the int range makes
        // parseInt throw.
        return sdf.format(new Date(seconds*1000L));
    }
}
