package com.solnorex.pos;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Method;

/**
 * The application: keeps the instance for code without a Context, sets up the router and
 * registers the app with WeChat for app payments.
 */
public class MyApplication extends Application {
    /** Stands for the id that the WeChat open platform gives the shop's app. */
    public static final String WX_APP_ID = "wx0000000000000000";
    public static MyApplication sInstance;
    public static IWXAPI mWXapi;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerRouteTables();
        ARouter.init(this);
        mWXapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWXapi.registerApp(WX_APP_ID);
    }

    /**
     * ARouter finds its generated route tables by scanning the APK's dex files, which a host
     * without them (Robolectric) lacks. They are registered by name before init, as ARouter's
     * auto-register plugin does within it: ARouter's own (its interceptor service) and the app's.
     */
    private static void registerRouteTables() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : new String[]{"Root$$arouterapi", "Providers$$arouterapi", "Root$$app"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
