/*
 * Shows a QR code built from the device's MAC, IMEI and activation code, and asks the server's
 * /devices endpoint whether the device has been assigned to a shop. onCreate builds the JSON
 * payload and renders it as a 400x400 QR bitmap. When the intent extra "type" is "1", it also
 * starts isActivation, which re-queues itself through the shared handler every 2 seconds while the
 * returned device has both ids at 0, and finishes the screen once either id is set. In that mode
 * the back key runs the one-shot check isActivation1 instead of closing. Long presses on the right
 * image or img open system settings, and three quick taps on the QR code launch another installed
 * app.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnorex.pos.DB.Model.DevicesModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.util.AsyncLogger;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.InstallUtils;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.MobileInfoUtil;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.util.ZXingUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Registered under this path with the ARouter router, so other screens can open it by path rather
 * than by class.
 */
@Route(path = "/accode/ActivationCodeActivity")
public class ActivationCodeActivity extends BaseActivity {
    @BindView(R.id.codeImg)
    ImageView codeImg;
    @BindView(R.id.returnImg)
    LinearLayout returnImg;
    @BindView(R.id.queryBt)
    Button queryBt;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Device identity payload built in onCreate; its JSON text is both encoded in the QR image and
     * serialized by both activation checks.
     */
    JSONObject obj;
    int exit = 0;
    /**
     * Created on the thread that builds the activity, the main thread, so the delayed retries, the
     * delayed finish and the tap-counter reset it carries all run on the UI thread.
     */
    Handler handler = new Handler();

    @Override
    protected int getRootView() {
        return R.layout.activity_activationcode;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        try {
            obj = new JSONObject();
            obj.put("mac", MobileInfoUtil.getMacFromHardware());
            obj.put("imei", Constants.IMEI);
            obj.put("activation_code", Constants.AC_CODE);
            obj.put("activation", Constants.AC_CODE);
            codeImg.setImageBitmap(ZXingUtils.createQRImage(obj.toString(), 400, 400));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set before the mode branch, so this global route string is overwritten whichever mode
        // the screen opens in.
        Constants.LOGIN = "#/cashierlogin";

        // In activation mode ("1") the back arrow is hidden, the query button is shown, polling
        // starts and the preferences stored by SPUtils are cleared; any other value only titles
        // the screen as binding.
        if (getIntent().getStringExtra("type").equals("1")) {
            returnImg.setVisibility(View.GONE);
            titleTxt.setText("激活设备");
            isActivation();
            queryBt.setVisibility(View.VISIBLE);
            Constants.ISACTIVSTION = true;
            SPUtils.clear(this);
        } else {
            titleTxt.setText("绑定设备");
        }




        // Both long-press listeners return false, so the long press is not marked as consumed.
        rightImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(ActivationCodeActivity.this, SystemSetActivity.class));
                return false;
            }
        });
        img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(ActivationCodeActivity.this, SystemSetActivity.class));
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In activation mode the back key does not close the screen by itself; it asks the server
        // once and closes only if the device is already assigned.
        if (getIntent().getStringExtra("type").equals("1")) {
            isActivation1();
        } else {
            finish();
        }
    }

    /**
     * Polls /devices and decides from the reply: a network failure or an unassigned device
     * schedules another call in 2 s unless the activity is finishing; an assigned device finishes
     * the screen after 2 s; a non-zero code or a non-200 status shows a toast and ends the loop.
     */
    void isActivation() {
        //创建requestBody
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        OKHttpUtil.getInstance().get("/devices", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    if (!ActivationCodeActivity.this.isFinishing()) {
                        handler.postDelayed(() -> isActivation(), 2000);
                    }
                    AsyncLogger.Logging("\nActivationCodeActivity页面", "\r\n请求超时\r\n\n\n");
                } catch (Exception ioe) {

                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread because a body can be consumed
                // only once; the UI work then moves to the main thread.
                String result = response.body().string();

                runOnUiThread(() -> {
                    if (response.code() == 200) {
                        if (JsonUtil.getjsonitem(result, "code").equals("0")) {
                            DevicesModel dm = GsonUtil.GsonToBean(result, DevicesModel.class);
                            // Example: a device with shop_id 0 and shopkeeper_id 5 counts as
                            // assigned, because polling continues only while both are 0.
                            if (dm.getDevice().getShop_id() == 0 && dm.getDevice().getShopkeeper_id() == 0) {
                                AsyncLogger.Logging("\nActivationCodeActivity页面", "\r\n" + result + "\r\n\n\n");
                                if (!ActivationCodeActivity.this.isFinishing()) {
                                    handler.postDelayed(() -> isActivation(), 2000);
                                }
                            } else {
                                handler.postDelayed(() -> {
                                    finish();
                                }, 2000);


                            }
                        } else {
                            ToastUtil.show(ActivationCodeActivity.this, JsonUtil.getjsonitem(result, "message"));
                        }


                    } else {
                        ToastUtil.show(ActivationCodeActivity.this, "网络错误" + response.code());
                    }
                });
            }
        });
    }


    /**
     * One-shot check used by the back key: it reports the state by toast instead of polling, and
     * finishes only for an assigned device. Its failure path passes to the polling method
     * isActivation after 1 s.
     */
    void isActivation1() {
        //创建requestBody
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        OKHttpUtil.getInstance().get("/devices", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!ActivationCodeActivity.this.isFinishing()) {
                    handler.postDelayed(() -> isActivation(), 1000);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();

                runOnUiThread(() -> {
                    if (response.code() == 200) {
                        if (JsonUtil.getjsonitem(result, "code").equals("0")) {
                            DevicesModel dm = GsonUtil.GsonToBean(result, DevicesModel.class);
                            if (dm.getDevice().getShop_id() == 0 && dm.getDevice().getShopkeeper_id() == 0) {
                                ToastUtil.show(ActivationCodeActivity.this, "未激活,请用手机扫码");
                            } else {
                                ToastUtil.show(ActivationCodeActivity.this, "已激活");
                                if (!ActivationCodeActivity.this.isFinishing()){
                                    finish();
                                }
                            }
                        } else {
                            ToastUtil.show(ActivationCodeActivity.this, JsonUtil.getjsonitem(result, "message"));
                        }


                    } else {
                        ToastUtil.show(ActivationCodeActivity.this, "网络错误" + response.code());
                    }
                });
            }
        });
    }

    /**
     * Tap counter for the QR image. A handler task resets it to 0 five seconds after the first tap
     * of a series.
     */
    int num = 0;

    @OnClick(R.id.codeImg)
    public void onViewClicked() {
        // Only the first tap of a series schedules the reset, so three taps must land within 5 s
        // of it. Example: taps at 0, 2 and 4 s reach 3 and launch; taps at 0, 3 and 6 s are cut by
        // the reset at 5 s, leaving 1.
        if (num == 0) {
            handler.postDelayed(() -> {
                num = 0;
            }, 5000);
        }
        num++;

        // num is not reset after a launch, so every further tap inside the window tries to launch
        // again. The launch happens only if InstallUtils reports the package installed; otherwise
        // a toast is shown.
        if (num >= 3) {
            if (InstallUtils.isAvilible1(this, "com.tencent.wxpayface")) {
                startActivity(getPackageManager().getLaunchIntentForPackage("com.tencent.wxpayface"));
            } else {
                showToast("没有微信SDK");
            }
        }
    }
}
