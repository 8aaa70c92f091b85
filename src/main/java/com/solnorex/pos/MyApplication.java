package com.solnorex.pos;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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
        ARouter.init(this);
        mWXapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        mWXapi.registerApp(WX_APP_ID);
    }
}
