/*
 * Runs the two-page main screen of the point-of-sale app and starts its background work. onCreate
 * binds the views, fills the pager, restores the token and offline pay info from SPUtils, and
 * starts network tasks. These are a log-state poll that repeats every minute, an MQTT credential
 * fetch that leads through the handler to MQTTService.bind, and, on some devices, a version report
 * that repeats every ten minutes. A worker thread prunes old log files, and the system clock is
 * corrected from TrueTime through a shell command. All timers go through the single handler field,
 * and the fetched values land in static Constants fields that other classes read.
 */
package com.solnorex.pos.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.instacart.library.truetime.TrueTime;
import com.solnorex.pos.DB.Model.PrinterParametersModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.OffineModel;
import com.solnorex.pos.R;
import com.solnorex.pos.adapter.PagerMainAdapter;
import com.solnorex.pos.advertisement.AdvertisementActivity;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.diyview.NoScrollViewPager;
import com.solnorex.pos.fragment.HomeFragment;
import com.solnorex.pos.fragment.OrderFragment;
import com.solnorex.pos.model.UpdateDevices;
import com.solnorex.pos.printerUtils.USBPrinter;
import com.solnorex.pos.service.MQTTService;
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.InstallUtils;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.util.UpdateWxSDK;

import java.io.File;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SCMainActivity extends BaseActivity {


    /**
     * Holds the pager pages in order, home at index 0 and orders at index 1; onViewClicked relies
     * on these indexes.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private PagerMainAdapter adapter;

    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.item1_icon)
    ImageView item1Icon;
    @BindView(R.id.item1_txt)
    TextView item1Txt;
    @BindView(R.id.item1)
    LinearLayout item1;
    @BindView(R.id.item2_icon)
    ImageView item2Icon;
    @BindView(R.id.item2_txt)
    TextView item2Txt;
    @BindView(R.id.item2)
    LinearLayout item2;
    @BindView(R.id.item3)
    LinearLayout item3;
    @BindView(R.id.item4)
    LinearLayout item4;
    /**
     * Filled only by allPackage with the installed package names; null until that runs.
     */
    private List<String> packageNames;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first because initData and the tab handlers use the bound views, which
        // are null before it.
        ButterKnife.bind(this);
        initData();
        // Starts the MQTT setup chain: message 111111111 runs get_mqtt, whose successful reply
        // posts message 8520 to bind the service.
        handler.sendEmptyMessage(111111111);
        // A saved non-empty token is copied into Constants.TOKEN before the requests below run;
        // without one the login screen opens on top, and the rest of onCreate still runs.
        if (SPUtils.contains(this, "token") && !TextUtils.isEmpty((String) SPUtils.get(this, "token", ""))) {
            Constants.TOKEN= (String) SPUtils.get(this,"token","");
            getToken();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Offline pay info is parsed only when nothing has set it yet, so a model already in
        // memory wins over the stored JSON.
        if (Constants.offineModel == null && SPUtils.contains(this, "payinfo") && !TextUtils.isEmpty((String) SPUtils.get(this, "payinfo", ""))) {
            Constants.offineModel = GsonUtil.GsonToBean((String) SPUtils.get(this, "payinfo", ""), OffineModel.class);
            LogUtils.v((String) SPUtils.get(this, "payinfo", ""));
        }

        // get_log schedules its own next run, so this one call starts the repeating poll.
        get_log();
        // Any exception in this cleanup thread is caught and ignored, so one bad entry ends the
        // cleanup without reaching the UI.
        new Thread() {
            @Override
            public void run() {
                try {
                    // Characters 12 to 21 of each name longer than 21 characters are read as a
                    // yyyy-MM-dd date, used both for sorting and for rebuilding the path of the
                    // file to delete.
                    List<String> filesAllName = FileUtils.getFilesAllName(Constants.filePath);
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < filesAllName.size(); i++) {
                        if (filesAllName.get(i).length() >21) {
                            list.add(filesAllName.get(i).substring(12, 22));
                        }
                    }
                    // After the newest-first sort, entries from index 7 onward are the older ones
                    // removed below.
                    List<String> strings = invertOrderList(list);
                    // keep only the seven newest daily log files
                    for (int i = 0; i < strings.size(); i++) {
                        if (i > 6) {
                            FileUtils.deleteFile(new File("/sdcard/脸蛋儿/" + strings.get(i) + "Log.txt"));
                        }
                    }
                    // Deletes any entry under /sdcard/ whose name contains "1." and whose own
                    // listing mentions an .apk file.
                    List<String> fileNames = FileUtils.getFilesAllName("/sdcard/");
                    for (int i = 0; i < fileNames.size(); i++) {
                        if (fileNames.get(i).contains("1.") && FileUtils.getFilesAllName(fileNames.get(i) + "/").toString().contains(".apk")) {
                            FileUtils.deleteFile(new File(fileNames.get(i)));
                        }


                    }
                } catch (Exception e) {

                }
                super.run();


            }

        }.start();

        try {
            // Any failure in this block, including from TrueTime, skips the clock step.
            Date date = TrueTime.now();
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
            // The system clock is reset unless TimeUtil.timeCompare returns 2 for the network time
            // against the device time.
            int i = TimeUtil.timeCompare(format, TimeUtil.currentTime());

            if (i != 2) {
                // Rearranges the yyyy-MM-dd HH:mm:ss text into MMddHHmmyyyy.ss: month, day, hour
                // and minute, then the year, a dot and the last two characters, which are the
                // seconds. This string is passed to the date shell command.
                String time = format.substring(5, 7) + format.substring(8, 10) + format.substring(11, 13) + format.substring(14, 16)+format.substring(0, 4)+"."+format.substring(format.length()-2);
                LogUtils.v(String.format("date %s set",time));
                TimeUtil.execShellCmd(String.format("date %s set",time));
            }

        } catch (Exception e) {

        }
        try {
            // The version report starts only when the first package is not installed and the
            // second one is; a NameNotFoundException is only printed.
            if (!InstallUtils.isAvilible1(this, "com.zdkj.desktop")) {
                //判断是否有安装微信SDK
                if (InstallUtils.isAvilible1(this, "com.tencent.wxpayface")) {
                    updateVersiondevices(0);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only these two message codes are handled; any other code is ignored.
                case 111111111:
                    get_mqtt();
                    break;
                case 8520:
                    MQTTService.bind(SCMainActivity.this);
                    break;
            }
        }
    };

    /**
     * Sorts in place into descending date order by comparing every pair i<j and swapping when the
     * earlier slot holds the older date, then returns the same list. For example, if index 0 is
     * older than index 2, they swap so the newer comes first. Parsing with a ParsePosition returns
     * null instead of throwing ParseException; a null date then makes before() throw, which the
     * caller's catch absorbs.
     */
    private List<String> invertOrderList(List<String> list) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        for (int i = 0; i < list.size()-1; i++) {
            for (int j = i+1; j < list.size(); j++) {
                ParsePosition pos1 = new ParsePosition(0);
                ParsePosition pos2 = new ParsePosition(0);
                Date date1 = sdf.parse(list.get(i), pos1);
                Date date2 = sdf.parse(list.get(j), pos2);
                if (date1.before(date2)) {
                    String temp = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, temp);
                }

            }
        }

        return list;

    }


    /**
     * Requests the token endpoint with the stored token; the reply body is only logged and
     * failures are ignored.
     */
    private void getToken() {
            OKHttpUtil.getInstance().get("/shops/cashier/getToken",  new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LogUtils.v(response.body().string());
                }
            });

    }


    /**
     * Collects every installed package name into packageNames and logs each one.
     */
    private void allPackage() {
        PackageManager pm = this.getPackageManager();
//获取到所有安装了的应用程序的信息
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        packageNames = new ArrayList<>();
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                String pn = installedPackages.get(i).packageName;
                packageNames.add(pn);
                Log.e("aaaaaaaaaaaaaa", "allPackage: ------------------------------------" + pn);
            }
        }
    }


    /**
     * Resets both pager tabs to their off icon and color so onViewClicked can then highlight only
     * the chosen tab.
     */
    public void refreshItemIcon() {
        item1Icon.setImageResource(R.drawable.ic_bottom_item1_off);
        item2Icon.setImageResource(R.drawable.ic_bottom_item2_off);
        item1Txt.setTextColor(getResources().getColor(R.color.textcolor1));
        item2Txt.setTextColor(getResources().getColor(R.color.textcolor1));
    }

    public void initData() {
        HomeFragment homeFragment = new HomeFragment();
        OrderFragment orderFragment = new OrderFragment();
        mFragments.add(homeFragment);
        mFragments.add(orderFragment);
        // The adapter gets the fragment manager, the flag 1 and the shared list; the order of the
        // list sets the page positions.
        adapter = new PagerMainAdapter(getSupportFragmentManager(), 1, mFragments);
        viewpager.setAdapter(adapter);
    }


    @OnClick({R.id.item1, R.id.item2, R.id.item3, R.id.item4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item1:
                refreshItemIcon();
                item1Txt.setTextColor(getResources().getColor(R.color.theme1));
                item1Icon.setImageResource(R.drawable.ic_bottom_item1_on);
                // The false argument switches pages without the slide animation.
                viewpager.setCurrentItem(0, false);
                break;
            case R.id.item2:
                refreshItemIcon();
                item2Txt.setTextColor(getResources().getColor(R.color.theme1));
                item2Icon.setImageResource(R.drawable.ic_bottom_item2_on);
                viewpager.setCurrentItem(1, false);
                break;
            // The third and fourth items leave the pager alone: one opens GoodCashActivity and the
            // other only shows a toast.
            case R.id.item3:
                startActivity(new Intent(SCMainActivity.this, GoodCashActivity.class));
                break;
            case R.id.item4:
                ToastUtil.show(SCMainActivity.this,"暂未开放");

                break;
        }
    }

    /**
     * Asks whether the server wants logs for this IMEI. A failure, or a reply that is read and
     * checked, schedules the next poll 60000 ms later on the handler.
     */
    void get_log() {
        OKHttpUtil.getInstance().get("/devices/log/state?imei=" + Constants.IMEI, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        get_log();

                    }
                },60000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();


                // Logs are uploaded only when code is "0" and status is "1"; any other reply waits
                // for the next poll.
                if (JsonUtil.getjsonitem(s, "code").equals("0")) {
                    if (JsonUtil.getjsonitem(s, "status").equals("1")) {
                        List<String> filesAllName = FileUtils.getFilesAllName(Constants.filePath);
                        if (filesAllName!=null) {
                            log_upload(filesAllName);
                        }

                    }
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        get_log();

                    }
                },60000);
            }
        });
    }


    /**
     * Returns the installed version code of that package, or 0 when the package is not installed.
     */
    public static int getVersionCode(Context context) {//获取微信sdk版本号
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getPackageInfo("com.tencent.wxpayface", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * Builds one multipart form with a "logs" file part and a "dates" part for each path, then the
     * IMEI, and posts it in one request whose reply is only logged.
     */
    public void log_upload(List<String> log) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");
        for (int i = 0; i < log.size(); i++) {
            File file = new File(log.get(i));
            builder.addFormDataPart("logs", file.getName(), RequestBody.create(MEDIA_TYPE_TEXT, file));
            // The date is the first 10 characters of the file name when the name is longer than
            // that; for a 17-character name, characters 0 to 9 are sent, while a name of 10
            // characters or fewer is sent whole.
            if (file.getName().length()  > 10) {
                builder.addFormDataPart("dates", file.getName().substring(0, 10));
            } else {
                builder.addFormDataPart("dates", file.getName());
            }
        }
        builder.addFormDataPart("imei", Constants.IMEI);
        MultipartBody body = builder.build();

        OKHttpUtil.getInstance().post4head("/devices/log/upload", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                LogUtils.v(s);

            }
        });

    }

    /**
     * Fetches the broker address, client id, username and password into Constants; the start
     * message in handleMessage triggers it.
     */
    public void get_mqtt() {
        OKHttpUtil.getInstance().get("/shops/cash_register/mqtt", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                if (JsonUtil.getjsonitem(s, "code").equals("0")) {
                    Constants.MQTT_ADDRESS = JsonUtil.getjsonitem(s, "address");
                    Constants.MQTT_CLIENT_ID = JsonUtil.getjsonitem(s, "client_id");
                    Constants.MQTT_USERNAME = JsonUtil.getjsonitem(s, "username");
                    Constants.MQTT_PASSWORD = JsonUtil.getjsonitem(s, "password");
                    // Binding runs on the UI thread 2000 ms after the fields are stored; a code
                    // other than "0" leaves the service unbound.
                    handler.sendEmptyMessageDelayed(8520, 2000);
                }

            }
        });

    }


    /**
     * Reports version info as JSON with the imei and a versions list. The list holds one software
     * entry when the package is installed and is empty otherwise.
     */
    void updateVersiondevices(int j) throws PackageManager.NameNotFoundException {
        List<Map<String, Object>> list = new ArrayList<>();
        if (InstallUtils.isAvilible1(this, "com.tencent.wxpayface")) {
            Map<String, Object> map = new HashMap<>();
            map.put("software", "WechatSDK");
            map.put("versions", InstallUtils.getVersionName(this, "com.tencent.wxpayface"));
            list.add(map);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("imei", Constants.IMEI);
        map.put("versions", list);
        Log.e("MainActivity", new Gson().toJson(map));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        // 提交参数
        OKHttpUtil.getInstance().post("/devices/versions/update", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("MainActivity", e.toString());
                // A failure, or a reply whose body was read, schedules one repeat 10*60*1000 =
                // 600000 ms later with j set to 0, so each initial call keeps one chain going.
                handler.postDelayed(()->{
                    try {
                        updateVersiondevices(0);
                    } catch (PackageManager.NameNotFoundException ex) {
                        ex.printStackTrace();
                    }
                },10*60*1000);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String s = response.body().string();
                Log.e("MainActivity", s);
                handler.postDelayed(()->{
                    try {
                        updateVersiondevices(0);
                    } catch (PackageManager.NameNotFoundException ex) {
                        ex.printStackTrace();
                    }
                },10*60*1000);
                // The reply is parsed only for HTTP 200, and acted on only when its code is 0 and
                // its list is non-empty.
                if (response.code() == 200) {
                    UpdateDevices updateDevices = GsonUtil.GsonToBean(s, UpdateDevices.class);

                    if (updateDevices.getCode() == 0) {
                        if (updateDevices.getList() != null && updateDevices.getList().size() > 0) {

                            runOnUiThread(() -> {
                                // The download runs only for a non-zero j: each entry marked as
                                // required is logged to file, and UpdateWxSDK is started with its
                                // URL.
                                if (j != 0) {
                                    for (int i = 0; i < updateDevices.getList().size(); i++) {
                                        if (updateDevices.getList().get(i).isIs_required_update()) {
                                            FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n" + "需要更新微信SDK" + "\r\n\n\n", Constants.filePath, Constants.fileName);
                                            // A required entry with a null URL returns from the
                                            // whole lambda, so later entries are not checked.
                                            if (updateDevices.getList().get(i).getUrl() == null) {
                                                return;
                                            }
                                            new UpdateWxSDK(SCMainActivity.this, SCMainActivity.this, "2.14", updateDevices.getList().get(i).getUrl()).downloadApk();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Closes the USB printer before teardown; exceptions are swallowed so that super.onDestroy is
     * still reached.
     */
    @Override
    protected void onDestroy() {
        try{
            USBPrinter.close();
            if (Constants.ISWX){
            }
        }catch (Exception e){

        }

        super.onDestroy();

    }

    @Override
    protected int getRootView() {
        return R.layout.activity_sc_main;
    }

    @Override
    protected void onResume() {
        // Printer setup runs only on this one device model string; on other devices onResume just
        // calls super.
        if (Build.MODEL.equals("msm8953 for arm64")) {
            try {

                open_ad(true);
                AdvertisementActivity.closelinear();

                // Reads the printer settings from print.txt. If the file is missing, a default is
                // written first, with connection 3, width 80, cutting on and both print flags off,
                // and then read back.
                if (FileUtils.fileIsExists(Constants.filePath + "print.txt")) {
                    Constants.printerParametersModel = GsonUtil.GsonToBean(FileUtils.getFileContent(new File(Constants.filePath + "print.txt")), PrinterParametersModel.class);

                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("baud", "");
                    map.put("connect", 3);
                    map.put("cutting", true);
                    map.put("ip", "");
                    map.put("netport", 0);
                    map.put("print", false);
                    map.put("printer2", false);
                    map.put("serial_name", "");
                    map.put("width", 80);

                    FileUtils.writeTxtToFile1(new Gson().toJson(map), Constants.filePath, "print.txt");
                    Constants.printerParametersModel = GsonUtil.GsonToBean(FileUtils.getFileContent(new File(Constants.filePath + "print.txt")), PrinterParametersModel.class);
                }


                // The USB printer is opened only when the second printer is enabled, the
                // connection type is 3 and no USB connection exists yet, so repeated resumes don't
                // open it again.
                if (Constants.printerParametersModel != null) {
                    if (Constants.printerParametersModel.isPrinter2()) {
                        if (Constants.printerParametersModel.getConnect() == 3 && (USBPrinter.mUsbDeviceConnection == null)) {
                            USBPrinter.initPrinter(this);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

        super.onResume();
    }

}
