/*
 * Runs the hotel-mode home screen. On creation it queues a request for messaging settings, sends
 * the user to login when no saved token exists or the token is empty, and restores cached
 * offline-payment info. It then starts two repeating server polls: one asks whether to upload log
 * files, and one, run only when a payment package is installed, asks whether that package needs an
 * update. Taps open a side menu, an activation screen, the order list or the cash screen; the cash
 * screen first needs signing info. State is shared through static Constants fields and through the
 * handler, which carries the delayed poll steps.
 */
package com.solnorex.pos.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.OffineModel;
import com.solnorex.pos.R;
import com.solnorex.pos.dialog.AboutFaceDialog;
import com.solnorex.pos.pop_windows.CustomPopWindow;
import com.solnorex.pos.service.MQTTService;
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.InstallUtils;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.MobileInfoUtil;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.util.UpdateWxSDK;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelMainActivity extends AppCompatActivity {
    @BindView(R.id.setImg)
    ImageView setImg;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.phoneTxt)
    TextView phoneTxt;
    @BindView(R.id.shareImg)
    ImageView shareImg;
    CustomPopWindow mListPopWindow;
    @BindView(R.id.cashLin)
    LinearLayout cashLin;
    @BindView(R.id.on_lineLin)
    LinearLayout onLineLin;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 111111111:
                    get_mqtt();
                    break;
                case 8520:
                    MQTTService.bind(HotelMainActivity.this);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_main);
        ButterKnife.bind(this);
        // Queuing the message defers get_mqtt until after onCreate returns, instead of calling it
        // inline.
        handler.sendEmptyMessage(111111111);
        // Login is started without finishing this activity, so the steps below still run and this
        // screen remains underneath.
        if (!SPUtils.contains(this, "token")) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            Constants.TOKEN= (String) SPUtils.get(this,"token","");
            if (TextUtils.isEmpty(Constants.TOKEN)) {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
        // Restores the model only when none is held in memory. The saved payinfo must exist and be
        // non-empty; otherwise the model stays null and a later cash tap fetches it from the
        // server.
        if (Constants.offineModel == null) {
            if (SPUtils.contains(this, "payinfo") && !TextUtils.isEmpty((String) SPUtils.get(this, "payinfo", ""))) {
                Constants.offineModel = GsonUtil.GsonToBean((String) SPUtils.get(this, "payinfo", ""), OffineModel.class);
                LogUtils.v((String) SPUtils.get(this, "payinfo", ""));
            }
        }
        get_log();
        // The log poll always starts, but the version poll starts only when the package is
        // installed.
        if (InstallUtils.isAvilible1(this, "com.tencent.wxpayface")) {
            get_is_upSDK();

        }
    }

    @OnClick({R.id.cashLin, R.id.on_lineLin, R.id.shareImg, R.id.setImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setImg:
                showPopListView();
                break;
            case R.id.shareImg:
                startActivity(new Intent(this, ActivationCodeActivity.class).putExtra("type", "2"));
                break;
            case R.id.cashLin:
                //未签约从接口获取签约信息
                if (Constants.offineModel == null || !Constants.offineModel.isIs_wechat_pay_signing()) {
                    getoffine();
                } else {
                    startActivity(new Intent(this, HotelActivity.class));
                }
                break;
            case R.id.on_lineLin:
                startActivity(new Intent(this, HotelOrderActivity.class));
                break;
        }
    }

    /***
     * 获取离线服务支付信息
     */
    void getoffine() {
        // The body is read on the callback thread, and only the handling below moves to the UI
        // thread.
        OKHttpUtil.getInstance().get("/pay/offline/init?shop_id=" + Constants.SHOP_ID, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    ToastUtil.show(HotelMainActivity.this, "请求超时");
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                runOnUiThread(() -> {
                    LogUtils.v(json);
                    // All three checks must pass. For example, code "0" with is_wechat_pay_signing
                    // "false" shows the failure toast and leaves the stored model unchanged. On
                    // success the stored model lets the next tap skip this request.
                    if (response.code() == 200 && JsonUtil.getjsonitem(json, "code").equals("0") && JsonUtil.getjsonitem(json, "is_wechat_pay_signing").equals("true")) {
                        Constants.offineModel = GsonUtil.GsonToBean(json, OffineModel.class);
                        startActivity(new Intent(HotelMainActivity.this, HotelActivity.class));
                    } else {
                        ToastUtil.show(HotelMainActivity.this, "获取签约信息失败");
                    }
                });
            }
        });

    }

    private void showPopListView() {
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        int width = outSize.x;
        int height = outSize.y;
        // The menu is three quarters of the screen width and full height; for example, a 1080 px
        // wide display gives 810 px.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_leftmenu, null);
        //处理popWindow 显示内容
        handleListView(contentView);
        //创建并显示popWindow
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(width * 3 / 4, ViewGroup.LayoutParams.MATCH_PARENT)
                .setAnimationStyle(R.style.popwin_anim_style_left)
                .create()
                .showAsDropDown(contentView);
    }

    private void handleListView(View contentView) {
        // Logging out removes the saved phone, pass and token, so the next onCreate sends the user
        // to login. mListPopWindow is set after this method returns, but this listener runs only
        // on a later tap, when the field is already assigned.
        contentView.findViewById(R.id.exitLinear).setOnClickListener(view -> {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
            SPUtils.remove(HotelMainActivity.this, "phone");
            SPUtils.remove(HotelMainActivity.this, "pass");
            SPUtils.remove(HotelMainActivity.this, "token");
            mListPopWindow.dissmiss();
            finish();

        });
        contentView.findViewById(R.id.aboutLinear).setOnClickListener(view -> {
            new AboutFaceDialog(this).show();
        });
        contentView.findViewById(R.id.opinionLinear).setOnClickListener(view -> {
            startActivity(new Intent(HotelMainActivity.this, FeedBackActivity1.class));
        });
    }


    @Override
    public void onResume() {
        // Runs each time the screen returns, so values saved elsewhere, such as after login,
        // appear. With no saved phone, the earlier text stays.
        shopName.setText(Constants.SHOP_NAME);
        if (SPUtils.contains(this, "phone")) {
            phoneTxt.setText((String) SPUtils.get(this, "phone", ""));
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The polls of get_log and get_is_upSDK end with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /***
     * 查询是否上传 日志
     */
    void get_log() {
        // Stops the chain once the activity is destroyed, in case a reschedule was already in
        // flight.
        if (isDestroyed()) return;
        OKHttpUtil.getInstance().get("/shops/cash_register/status/find?imei=" + Constants.IMEI, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request retries after 60000 ms (60 s), the same interval used after a
                // response.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        get_log();
                    }
                }, 60000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                LogUtils.v(json);
                // Uploads only when code is "0" and status is "1". A null file list skips the
                // upload, and the poll still continues.
                if (JsonUtil.getjsonitem(json, "code").equals("0")) {
                    if (JsonUtil.getjsonitem(json, "status").equals("1")) {
                        List<String> list = FileUtils.getFilesAllName(Constants.filePath);
                        if (list != null) {
                            log_upload(list);
                        }
                    }
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        get_log();
                    }
                }, 60000);
            }
        });
    }


    void get_is_upSDK() {
        if (isDestroyed()) return;
        // The query carries the package's versionCode, which is 0 when the package is not
        // installed.
        LogUtils.v(String.format("/shops/cash_register/findSDK?imei=%s&sdk=%s", Constants.IMEI, getVersionCode(this)));
        OKHttpUtil.getInstance().get(String.format("/shops/cash_register/findSDK?imei=%s&sdk=%s", Constants.IMEI, getVersionCode(this)), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        get_is_upSDK();
                    }
                }, 60000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                LogUtils.v(json);
                if (JsonUtil.getjsonitem(json, "code").equals("0")) {
                    // Matches the exact message text. When it matches, the update is logged and
                    // the download starts, and the next poll waits 180000 ms (3 min), then also
                    // re-registers the version and reports the status. The return skips the normal
                    // 60 s reschedule, so only one timer runs.
                    if (JsonUtil.getjsonitem(json, "message").equals("当前版本需要更新")) {
                        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n需要更新微信SDK\r\n" + "\n\n", Constants.filePath, Constants.fileName);
                        String url = JsonUtil.getjsonitem(json, "url");
                        UpdateWxSDK updateWxSDK=new UpdateWxSDK(HotelMainActivity.this,HotelMainActivity.this,"2.14",url);
                        updateWxSDK.downloadApk();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                get_is_upSDK();
                                getactivation_code();
                                updateVersionStatus();
                            }
                        }, 180000);
                        return;
                    }
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        get_is_upSDK();
                    }
                }, 60000);
            }
        });
    }

    /***
     * 初始化新版本 sdk 刷新版本号信息
     */
    private void getactivation_code() {
        String imei = MobileInfoUtil.getIMEI(this);
        // An IMEI of exactly 15 characters loses its last character; for example, 15 digits become
        // 14. Other lengths are sent unchanged.
        if (imei.length() == 15) {
            imei = imei.substring(0, 14);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imei", imei);
            jsonObject.put("mac", MobileInfoUtil.getMacFromHardware());
            jsonObject.put("sn", Build.SERIAL);
            // sdk_version is sent only when the package is installed. If a put throws, the body
            // keeps the fields added before the failure.
            if (InstallUtils.isAvilible1(this, "com.tencent.wxpayface")) {
                jsonObject.put("sdk_version", getVersionCode(this) + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n开始刷新版本号" + jsonObject.toString() + "\r\n" + "\n\n", Constants.filePath, Constants.fileName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        OKHttpUtil.getInstance().post("/shops/cash_register/register", body, new Callback() {
            // Each outcome is only appended to the log file; the user sees nothing.
            @Override
            public void onFailure(Call call, IOException e) {
                FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n刷新微信版本号失败" + e.toString() + "\r\n" + "\n\n", Constants.filePath, Constants.fileName);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (response.code() == 200 && JsonUtil.getjsonitem(json, "code").equals("0")) {
                    FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n刷新微信版本号成功" + "\r\n" + "\n\n", Constants.filePath, Constants.fileName);

                } else {
                    FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n刷新微信版本号失败" + json + "\r\n" + "\n\n", Constants.filePath, Constants.fileName);

                }
            }
        });
    }

    /**
     * Reads the installed package's versionCode and returns 0 when the package is absent. Both the
     * poll query and the registration body use it.
     */
    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo("com.tencent.wxpayface", 0);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /***
     * 上传日志
     *
     * @param list 上传日志时同时上传所有日志文件
     */
    public void log_upload(List<String> list) {
        // Each path becomes a plain-text "logs" part named after its file, and imei is added last.
        // An empty list sends only imei. The server reply is ignored.
        MultipartBody.Builder mbody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        MediaType fileType = MediaType.parse("text/plain");
        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));
            mbody.addFormDataPart("logs", file.getName(), RequestBody.create(fileType, file));
        }
        mbody.addFormDataPart("imei", Constants.IMEI);
        MultipartBody body = mbody.build();
        OKHttpUtil.getInstance().post4head("/shops/cash_register/logStatus/upload", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
            }
        });
    }

    /***
     * 获取mqtt配置信息
     */
    public void get_mqtt() {
        // A failed or non-zero response is dropped with no retry, so MQTTService is never bound by
        // this screen.
        OKHttpUtil.getInstance().get("/shops/cash_register/mqtt", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                if (JsonUtil.getjsonitem(json, "code").equals("0")) {
                    Constants.MQTT_ADDRESS = JsonUtil.getjsonitem(json, "address");
                    Constants.MQTT_CLIENT_ID = JsonUtil.getjsonitem(json, "client_id");
                    Constants.MQTT_USERNAME = JsonUtil.getjsonitem(json, "username");
                    Constants.MQTT_PASSWORD = JsonUtil.getjsonitem(json, "password");
                    handler.sendEmptyMessageDelayed(8520, 2000);
                }
            }
        });
    }

    void updateVersionStatus() {
        // Reports state 2 for this device. Success is logged only when HTTP is 200 and code is
        // "0"; every other case is logged as a failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imei", Constants.IMEI);
            jsonObject.put("state",2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n改变更新版本号状态/shops/cash_register/manager/updateVersionStatus   "+jsonObject.toString() + "\r\n" + "\n\n", Constants.filePath, Constants.fileName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        OKHttpUtil.getInstance().post4head("/shops/cash_register/manager/updateVersionStatus", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n改变更新版本号状态失败" + e.toString() + "\r\n" + "\n\n", Constants.filePath, Constants.fileName);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                LogUtils.v(json);
                if (response.code() == 200) {
                    if (JsonUtil.getjsonitem(json, "code").equals("0")) {
                        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n改变更新版本号状态成功\r\n" + "\n\n", Constants.filePath, Constants.fileName);
                    }else {
                        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n改变更新版本号状态失败\r\n" + "\n\n", Constants.filePath, Constants.fileName);
                    }
                }else {
                    FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n改变更新版本号状态失败\r\n" + "\n\n", Constants.filePath, Constants.fileName);
                }
            }
        });
    }

}
