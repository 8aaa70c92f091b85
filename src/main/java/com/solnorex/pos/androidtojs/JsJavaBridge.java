package com.solnorex.pos.androidtojs;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * vue js交互时使用，供js调用
 */
public class JsJavaBridge {
    private Activity activity;

    private WebView x5WebView;
    private static final String TAG = "JsJavaBridge";

    public JsJavaBridge(Activity activity, WebView x5WebView) {
        this.activity = activity;
        this.x5WebView = x5WebView;
    }




    /**
     * The web view calls this on its own thread; the controllers show dialogs and toasts and make
     * Handlers, which need the UI thread, so the call is handed to it.
     */
    @JavascriptInterface
    public void requestController(String className, String method, String params) {
        activity.runOnUiThread(() -> invoke(className, method, params));
    }

    private void invoke(String className, String method, String params) {
        try {
            Class<?> clazz = Class.forName("com.solnorex.pos.Controller." + className); // 根据类名获取类
            Constructor<?> constructor = clazz
                    .getConstructor(new Class[]{Activity.class, WebView.class}); // 获取参数的构造函数
            Object object = constructor.newInstance(new Object[]{activity, x5WebView}); // 获取对象
            Method run = object.getClass().getMethod(method, String.class);
            run.setAccessible(true); // 可访问
            run.invoke(object, params);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }


}
