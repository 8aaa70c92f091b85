/*
 * Starts the splash screen once the device finishes booting, unless a marker file on external
 * storage holds the factory-mode text or this app's own process already runs in the foreground.
 * The marker check comes first, so in that mode no boot handling happens at all.
 */
package com.solnorex.pos.BroadcastReceiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.solnorex.pos.activity.SplashActivity;
import com.solnorex.pos.util.FileUtils;

import java.io.File;
import java.util.List;

public class MyBroadcastReceiver extends BroadcastReceiver {
    /**
     * Holds the boot-completed action that onReceive compares against, so any other broadcast
     * delivered here is ignored.
     */
    private final String ACTION_BOOT;

    public MyBroadcastReceiver() {
        ACTION_BOOT = Intent.ACTION_BOOT_COMPLETED;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 工厂模式下不自动启动
        if (FileUtils.fileIsExists("/sdcard/脸蛋儿/type.txt")) {
            if (FileUtils.getFileContent(new File("/sdcard/脸蛋儿/type.txt")).trim().equals("工厂模式"))
                return;
        }
        if (ACTION_BOOT.equals(intent.getAction())&&!isAppForeground(context)){
            Intent bootStartIntent=new Intent(context,SplashActivity.class);
            // This receiver's context is not an activity, and starting an activity from such a
            // context needs the new-task flag.
            bootStartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(bootStartIntent);
            Toast.makeText(context, "诚实脸蛋儿~", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Walks the running processes and returns true only when one whose name equals this package
     * reports foreground importance. A null context or a null manager gives false.
     */
    private static boolean isAppForeground(Context context) {
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess.processName.equals(context.getPackageName())) {
                        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
