/*
 * Holds int codes as mutable static fields. Several share a value: PLACEORDER and GETZIMID are
 * both 1000, and GETRETURNPURCHA and GETGOODSSUCCESS default to 0, like GETORDERQUERY, so a
 * handler switching on these codes cannot tell those ones apart.
 */
package com.solnorex.pos.Helper;

public class HandelHelper {
    public static int PLACEORDER=1000;
    public static int GETZIMID=1000;
    public static int QUERYMEMBER=2000;
    public static int GETORDERQUERY=0;
    public static int SHUALIANPAY=11111;
    public static int CODEPAY=100100;
    public static int CODEPAYZFBWX=22222;
    public static int GETWXAUTH_INFO=33333;
    public static int WXFACEPAY=66666;
    public static int CLOSELOADING_WINDOW=37137;
    public static int LOADING_WINDOW=36864;
    public static int SYNCGOOODS=10000;
    public static int GETRETURNPURCHA;
    public static int GETGOODSSUCCESS;
}
