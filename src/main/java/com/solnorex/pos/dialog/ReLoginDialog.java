/*
 * A modal dialog whose confirm button schedules the app's launch activity to start about one
 * second later and then ends the process, so the app comes back up fresh. ButterKnife binds the
 * button in onCreate. The Activity passed in supplies the package manager, the alarm service and
 * the context for the pending intent.
 */
package com.solnorex.pos.dialog;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnorex.pos.R;

public class ReLoginDialog extends Dialog {

    Activity activity;

    public ReLoginDialog(Context context, Activity activity) {
        super(context, R.style.alert_dialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_re_login);
        ButterKnife.bind(this);
        // Touching outside does not dismiss the dialog, so the user has to answer it.
        setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        //将当前的Application杀死
        Intent intent = activity.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        // FLAG_ONE_SHOT lets this pending intent be used only once.
        PendingIntent restartIntent = PendingIntent.getActivity(
                activity.getApplicationContext(), 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        //退出程序
        AlarmManager mgr = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
        // The alarm has to be set before System.exit, because nothing after exit runs. RTC does
        // not wake a sleeping device, so the restart can wait until the device is awake.
        mgr.set(AlarmManager.RTC,  System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
        System.exit(0);
    }
}
