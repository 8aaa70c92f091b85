/*
 * Parses JSON text into an object of the given reflective Type with a fresh Gson; malformed JSON
 * is caught, printed and turned into a null result, so callers must check for null.
 */
package com.solnorex.pos.Helper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonHelper {
    public static <T> T jsonToObjByType(String result, Type clazz) {
        Gson gson = new Gson();
        T t;
        try {
            t = gson.fromJson(result , clazz);
        } catch (JsonSyntaxException e) {
            t=null;
            System.out.println("解析错误："+e);
        }
        return t;
    }
}
