/*
 * Holds process-wide mutable state as public static fields: a server base address, session token,
 * shop identity, device and activation values, connection flags, MQTT connection settings, and
 * shared LimitModel, OffineModel and PrinterParametersModel instances. Any class can read or
 * overwrite them without synchronization, so what a reader sees depends on which writes ran before
 * it.
 */
package com.solnorex.pos.Helper;

import com.solnorex.pos.DB.Model.LimitModel;
import com.solnorex.pos.DB.Model.PrinterParametersModel;
import com.solnorex.pos.util.TimeUtil;

public final class Constants {
    public static final String ERR = "ERR";
    public static String ADMINURL = "https://api.pos.example";
    public static String TOKEN = "";
    /**
     * SHOP_ID reads 0 until something assigns it.
     */
    public static int SHOP_ID;
    public static String SHOP_NAME = "";
    public static String IS_REGISTER = "isregister";
    public static String TOTAL_PRICE = "";
    public static String IMEI = "";
    public static String ACTIVATION_CODE = "";
    public static Boolean ISWX = false;
    public static Boolean ISPRINTER = true;
    public static Boolean ISCONNECT = false;

    public static OffineModel offineModel;
    public static String AC_CODE = "";
    public static LimitModel limitModel;
    public static int isexit = 0;
    public static String filePath = "/sdcard/脸蛋儿/";
    public static String LOGIN = "";
    /**
     * fileName is computed once, when the class is first initialized, from TimeUtil.getTime with a
     * yyyy-MM-dd pattern, so a process running past midnight keeps the earlier day's name.
     */
    public static String fileName = TimeUtil.getTime("yyyy-MM-dd") + "Log.txt";
    public static String PROVINCE = "河北省";
    public static String CITY = "唐山市";
    public static String DISTRICT = "路北区";
    public static String MQTT_ADDRESS = "";
    public static String MQTT_CLIENT_ID = "";
    public static String MQTT_USERNAME = "";
    public static String MQTT_PASSWORD = "";
    public static Boolean ISACTIVSTION = false;
    public static String SOLUTION = "";
    public static PrinterParametersModel printerParametersModel;
    public static Boolean ISPLAY = false;
    public static Boolean ISPLAY2 = true;

}
