package com.solnorex.pos.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Reads device identifiers: the IMEI and the Wi-Fi MAC address.
 */
public class MobileInfoUtil {

    /** What Android itself reports when the real MAC address is hidden. */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    private MobileInfoUtil() {
    }

    /**
     * Returns the device IMEI, or "" when there is no telephony service, the permission is
     * missing (SecurityException) or the system hides it. Never returns null.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String getIMEI(Context context) {
        if (context == null) {
            return "";
        }
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = tm.getImei();
                }
                if (imei == null || imei.isEmpty()) {
                    imei = tm.getDeviceId();
                }
            }
        } catch (SecurityException e) {
            LogUtils.e("getIMEI: " + e);
        } catch (Exception e) {
            LogUtils.e("getIMEI: " + e);
        }
        return imei == null ? "" : imei;
    }

    /**
     * Returns the hardware address of the wlan0 interface as upper-case "AA:BB:CC:DD:EE:FF", or
     * "02:00:00:00:00:00" when it cannot be read.
     */
    public static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null || macBytes.length == 0) {
                    return DEFAULT_MAC;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : macBytes) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            LogUtils.e("getMacFromHardware: " + e);
        }
        return DEFAULT_MAC;
    }
}
