/*
 * Fills its labels in onCreate once ButterKnife has bound the views: the IMEI and activation code
 * come from Constants, the MAC address from MobileInfoUtil and the version name from
 * PackageManager. Alongside the dialog it offers a static check for whether a package is
 * installed, a listener setter and a click handler for the error row.
 */
package com.solnorex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.util.MobileInfoUtil;

/**
 * About dialog that shows this app's version name, the device's IMEI, MAC and activation code, and
 * hides the serial-number row.
 */
public class AboutFaceDialog extends Dialog {
    private OnSelectedListener listener;
    @BindView(R.id.imei)
    TextView imei;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.activation)
    TextView activation;
    @BindView(R.id.versionTxt)
    TextView versionTxt;
    @BindView(R.id.errorLinear)
    LinearLayout errorLinear;
    @BindView(R.id.snTxt)
    TextView snTxt;
    @BindView(R.id.snLinear)
    LinearLayout snLinear;
    @BindView(R.id.webviewTxt)
    TextView webviewTxt;

    private int error=0;
    Context context;

    public AboutFaceDialog(Context context) {
        super(context, R.style.alert_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_aboutface);
        // Binding must come after setContentView, because views are looked up in the window's
        // decor view; an earlier call would fail to find them.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        // The Constants values are read when this dialog instance is created, so a later change
        // shows only in a new instance.
        imei.setText(Constants.IMEI);
        mac.setText(MobileInfoUtil.getMacFromHardware());
        activation.setText(Constants.AC_CODE);

        // Only getVersionName can throw here; the serial-number row is hidden before the lookup,
        // so it stays hidden even when the lookup fails and the version label keeps its previous
        // text.
        try {
            snLinear.setVisibility(View.GONE);

            versionTxt.setText(getVersionName(context));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }


    /**
     * Returns true when PackageManager knows packageName. Any exception, not only
     * NameNotFoundException, is printed and yields false.
     */
    public static boolean isAvilible1(Context context, String packageName) {
        PackageInfo packageInfo = null ;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e1) {
            e1.printStackTrace();

        }

        return packageInfo != null;
    }


    /**
     * Looks up this app's own package with flags 0, which is enough to read versionName.
     */
    public String getVersionName(Context context) throws PackageManager.NameNotFoundException {
// 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
// getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        return packInfo.versionName;
    }


    public interface OnSelectedListener {
        void getData(String str);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }


    /**
     * Bound to clicks on the error row; the body is empty, so a tap has no effect.
     */
    @OnClick(R.id.errorLinear)
    public void onViewClicked() {
    }
}
