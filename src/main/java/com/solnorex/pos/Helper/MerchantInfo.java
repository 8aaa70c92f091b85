/*
 * Returns one shared static map after putting a fixed test entry into it; each call returns that
 * same map.
 */
package com.solnorex.pos.Helper;

import java.util.HashMap;
import java.util.Map;

public class MerchantInfo {
    static Map merchantInfo = new HashMap();
    public static Map mockInfo(){
        merchantInfo.put("test","nihao");
        return merchantInfo;
    }
}
