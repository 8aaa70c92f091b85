/*
 * Device maintenance screen where each button runs one system action. The actions are launching
 * another app or the system settings, enabling ADB, showing or hiding the navigation bar through a
 * settings shell command, and wiping stored preferences before relaunching the app. okBt compares
 * the typed pass text with a fixed value: a match hides passLin and a mismatch closes the screen.
 * The activity registers with ActivityCollectorUtil in onCreate and removes itself in onDestroy.
 */
package com.solnorex.pos.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.util.ActivityCollectorUtil;
import com.solnorex.pos.util.InstallUtils;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.TimeUtil;

public class SystemSetActivity extends BaseActivity {

    @BindView(R.id.returnImg)
    LinearLayout returnImg;
    PackageManager packageManager;
    @BindView(R.id.passEt)
    EditText passEt;
    @BindView(R.id.passLin)
    LinearLayout passLin;

    @Override
    protected int getRootView() {
        return R.layout.activity_system_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        packageManager = this.getPackageManager();
        ActivityCollectorUtil.addActivity(this);
    }

    @OnClick({R.id.bt1,R.id.okBt,R.id.bt0,R.id.bt2,R.id.bt3,R.id.bt4,R.id.bt5 })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The install check comes first because getLaunchIntentForPackage returns null for a
            // package that is not installed.
            case R.id.bt0:
                //微信刷脸
                if (InstallUtils.isAvilible(this, "com.tencent.wxpayface"))
                    startActivity(packageManager.getLaunchIntentForPackage("com.tencent.wxpayface"));
                break;
            //Android设置界面
            case R.id.bt1:
                // Unlike bt0, no install check precedes this launch.
                startActivity(packageManager.getLaunchIntentForPackage("com.android.settings"));
                break;
            //打开USB调试模式
            case R.id.bt2:
                // Reads ADB_ENABLED with a default of 0 and writes 1 only when it is off. Writing
                // this setting needs the WRITE_SECURE_SETTINGS permission; without it, putInt
                // throws SecurityException.
                if (Settings.Secure.getInt(getContentResolver(), Settings.Global.ADB_ENABLED, 0) <= 0) {
                    Settings.Secure.putInt(getContentResolver(), Settings.Global.ADB_ENABLED,  1 );
                }
                break;
            //显示导航栏
            case R.id.bt3:
                // The command string goes to TimeUtil.execShellCmd; bt4 sends the same command
                // with false.
                TimeUtil.execShellCmd("settings put system show_navigation_bar true");
                break;
            //隐藏导航栏
            case R.id.bt4:
                TimeUtil.execShellCmd("settings put system show_navigation_bar false");
                break;
            //清除配置并重启应用
            case R.id.bt5:
                // Clears stored preferences, then schedules a one-shot relaunch of the app's own
                // launch intent 1000 ms ahead on the wall clock before ending the process. The
                // alarm must be set first, because finishAffinity and System.exit(0) end this
                // code.
                SPUtils.clear(this);
                Intent mStartActivity = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                        mStartActivity, PendingIntent.FLAG_ONE_SHOT);
                AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
                finishAffinity();
                System.exit(0);
                break;
            case R.id.okBt:
                // The comparison is exact and untrimmed, so surrounding spaces count as a
                // mismatch.
                if(passEt.getText().toString().equals("1122338")){
                    passLin.setVisibility(View.GONE);
                }else {
                    finish();
                }
                break;
            default:
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        ActivityCollectorUtil.removeActivity(this);
    }
}
