package com.solnorex.pos;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The application: keeps the instance for code without a Context and sets up the router.
 */
public class MyApplication extends Application {
    public static MyApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        ARouter.init(this);
    }
}
