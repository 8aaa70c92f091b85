/*
 * Handles cashier sign-in. A tap on the login control checks that the phone and password fields
 * are filled, shows a loading dialog and posts both as JSON to the cashier login endpoint. On
 * success the token is stored in Constants and in SPUtils, together with the login time and phone,
 * and the screen closes. When the reply contains a certain marker phrase, log files found under
 * Constants.filePath are sent as a multipart upload. The screen also toggles password masking,
 * hides the keyboard on taps outside the focused text field, exits on a second back press within
 * two seconds and opens SystemSetActivity on a long press of the image.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.util.ActivityCollectorUtil;
import com.solnorex.pos.util.ClickUtils;
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.MobileInfoUtil;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Registered under the ARouter path /login/LoginActivity, so it can be opened by route as well as
 * by class.
 */
@Route(path = "/login/LoginActivity")
public class LoginActivity extends AppCompatActivity {

    private LoadingDialog loadingDialog;
    @BindView(R.id.userEt)
    EditText userEt;
    @BindView(R.id.passEt)
    EditText passEt;
    @BindView(R.id.ishidepassImg)
    ImageView ishidepassImg;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.img)
    ImageView img;

    /**
     * While this is true, the next tap on ishidepassImg reveals the password; each tap inverts the
     * flag.
     */
    private boolean pwdIsVisible = true;

    private int time = 60;
    /**
     * Counts back presses inside the current two-second window; reaching 2 exits the app.
     */
    private  int isexit = 0;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ActivityCollectorUtil.addActivity(this);
        loadingDialog = new LoadingDialog(this);
        // A long press on the image opens SystemSetActivity; returning false reports the long
        // press as not consumed.
        img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                startActivity(new Intent(LoginActivity.this, SystemSetActivity.class));
                return false;
            }
        });
    }


    void login(){
        // The request body is a JSON object with exactly two keys, phone and password, taken from
        // the fields as typed.
        Map<String,String> json=new HashMap<>();
        json.put("phone",userEt.getText().toString());
        json.put("password",passEt.getText().toString());
        // AC_CODE is loaded from preferences only when it is still empty and the accode key
        // exists, so a value already in memory wins.
        if (Constants.AC_CODE.isEmpty()&&SPUtils.contains(this,"accode")){
            Constants.AC_CODE= (String) SPUtils.get(this,"accode","");
        }
        // The IMEI is looked up only while Constants.IMEI is empty. A 15-character result keeps
        // its first 14 characters, and other lengths are kept whole. log_upload later sends this
        // value.
        if (Constants.IMEI.isEmpty()){
            Constants.IMEI=MobileInfoUtil.getIMEI(this);
            if (Constants.IMEI.length()==15){
                Constants.IMEI=Constants.IMEI.substring(0,14);
            }
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),GsonUtil.GsonString(json));
        OKHttpUtil.getInstance().post4head("/shops/cashier/login",requestBody,new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures arrive on a background thread, so the toast is posted to the UI thread.
                runOnUiThread(() -> ToastUtil.show(LoginActivity.this,"网络连接超时"));

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once and not on the UI thread, so it is read here and
                // the string is captured for the UI-thread block.
                final String s = response.body().string();
                runOnUiThread(() ->{
                    // Only HTTP 200 is parsed; any other status shows its numeric code. On 200 the
                    // server's message is always shown and the dialog is closed, whatever the
                    // result code.
                    if (response.code()==200){
                        ToastUtil.show(LoginActivity.this,JsonUtil.getjsonitem(s,"message"));
                        if (!isFinishing()){
                            loadingDialog.close();
                        }
                        // Result code "0" marks a successful login. The token goes into memory and
                        // into preferences along with the login time and phone, and then the
                        // screen finishes.
                        if (JsonUtil.getjsonitem(s,"code").equals("0")){
                            Constants.TOKEN=JsonUtil.getjsonitem(s,"token");
                            SPUtils.put(LoginActivity.this, "token",JsonUtil.getjsonitem(s,"token"));
                            SPUtils.put(LoginActivity.this, "logintime", TimeUtil.currentTime());
                            SPUtils.put(LoginActivity.this, "phone",userEt.getText().toString());
                            finish();
                        }
                        // This check is separate from the code check and looks for a marker phrase
                        // anywhere in the raw body. When it is found, every file under
                        // Constants.filePath whose name contains Log.txt is uploaded. A null file
                        // list skips the upload.
                        if (s.contains("非设备登录")){
                            final List<String> filesAllName = FileUtils.getFilesAllName(Constants.filePath);
                            if(filesAllName!=null){
                                List<String> logFiles =new ArrayList<String>(); //文件夹下面的日志文件
                                for (int i=0;i<filesAllName.size();i++){
                                    if (filesAllName.get(i).contains("Log.txt")){
                                        logFiles.add(filesAllName.get(i));
                                    }
                                }
                                log_upload(logFiles);
                            }
                        }
                    }else {
                        ToastUtil.show(LoginActivity.this,"网络连接错误"+response.code());
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed
            () {
        // The first press shows the hint toast; a second press before the reset calls
        // finishAffinity and ends the process. Each press schedules its own reset 2000 ms later.
        // Presses at 0 ms and 1900 ms exit the app, while presses at 0 ms and 2100 ms leave the
        // count at 1, because the reset runs at 2000 ms.
        isexit++;
        ToastUtil.show(this,"再按一次返回键退出诚实脸蛋儿");
        if (isexit == 2){
            finishAffinity();
            System.exit(0);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isexit = 0;
            }
        }, 2000);
    }


    @OnClick({R.id.ishidepassImg, R.id.login})
    public void onViewClicked(View view) {
        // Taps that ClickUtils flags as a fast repeat for the same view id are dropped before any
        // branch runs.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ishidepassImg:
                // Reveals the text with HideReturnsTransformationMethod or masks it with
                // PasswordTransformationMethod, and swaps the icon to match.
                if (pwdIsVisible) {
                    ishidepassImg.setImageResource(R.drawable.ic_displaypass);
                    passEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ishidepassImg.setImageResource(R.drawable.ic_hidepass);
                    passEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                pwdIsVisible=!pwdIsVisible;
                break;

            case R.id.login:
                // Both fields must be non-empty; an empty field stops here with a toast and sends
                // no request.
                if (TextUtils.isEmpty(userEt.getText().toString())){
                    ToastUtil.show(this,"请填写账号");
                    return;
                }
                if (TextUtils.isEmpty(passEt.getText().toString())){
                    ToastUtil.show(this,"请填写密码或验证码");
                    return;
                }
                if (!isFinishing()){
                    loadingDialog
                            .setLoadingText("登录中")
                            .setFailedText("登录失败")
                            .setSuccessText("登录成功")
                            .show();
                }
                // The dialog is closed after 5000 ms whether or not a reply has come, and the
                // response handler may close it earlier. isFinishing keeps the dialog from being
                // touched once the activity is finishing.
                new Handler().postDelayed(()->{
                    if (!isFinishing()){
                        loadingDialog.close();
                    }
                },5000);
                login();

                break;
            default:
                break;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can cause hiding, and the keyboard stays only when the touch
        // lies strictly inside the field's window bounds. A field at left 100 and top 200, 300
        // wide and 50 high, spans x 100 to 400 and y 200 to 250. A touch at (50, 220) therefore
        // returns true, and a touch exactly on an edge also counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // Does nothing when the window token is null.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the entry added in onCreate, so ActivityCollectorUtil no longer holds this
        // activity.
        ActivityCollectorUtil.removeActivity(this);
        super.onDestroy();
    }


    public void log_upload (List<String> fileName) {
        // Builds one form with a logs part and a dates part for each file, followed by a single
        // imei part. An empty list still sends the imei part alone.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // 多个文件上传
        MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");

        for (int i = 0; i < fileName.size(); i++) {
            File file = new File(fileName.get(i));
            builder.addFormDataPart("logs", file.getName(), RequestBody.create(MEDIA_TYPE_TEXT, file));
            // The dates value is the first 10 characters of the file name, or the whole name when
            // it has 10 or fewer. A 17-character name gives its first 10 characters.
            if (file.getName().length()>10) {
                builder.addFormDataPart("dates", file.getName().substring(0, 10));
            } else {
                builder.addFormDataPart("dates", file.getName());
            }
        }
        builder.addFormDataPart("imei",Constants.IMEI);

        RequestBody requestBody = builder.build();
        // Both outcomes of the upload are ignored, so the login screen shows nothing about it.
        OKHttpUtil.getInstance().post4head("/shops/cash_register/logStatus/upload",requestBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
            }
        });
    }
}
