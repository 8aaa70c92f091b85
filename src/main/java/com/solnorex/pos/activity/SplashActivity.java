/*
 * Reads the device IMEI once per process. On every resume it asks GET /devices about this device
 * and tries again every two seconds after a network failure. A successful reply puts the
 * activation code, shop id, shop name and solution into Constants before it routes to the next
 * screen.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.solnorex.pos.DB.Model.DevicesModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.MobileInfoUtil;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The launcher. Each time it comes to the front it asks the server for this device: a device not
 * bound to a shop goes to ActivationCodeActivity in activation mode ("1"), a bound one without a
 * stored token to the cashier login. Both return here when they close. With a stored token it
 * hands over to the main screen that the shop's solution calls for (HotelMainActivity for a
 * hotel, SCMainActivity for the others) and closes.
 */
public class SplashActivity extends AppCompatActivity {
    ImageView closeImg;
    TextView ceshi;
    ImageView advertImg;
    ImageView img;
    TextView aa;
    LinearLayout loadLiner;
    /**
     * Created on the main thread, so the retries posted to it run on the UI thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Fills the view fields such as loadLiner from the layout, so it must come after
        // setContentView.
        ButterKnife.bind(this);
        // The lookup runs only while the IMEI is empty, so later launches in the same process
        // reuse it.
        if (Constants.IMEI.isEmpty()) {
            Constants.IMEI = MobileInfoUtil.getIMEI(this);
            // A 15-digit value is cut to its first 14 digits, e.g. "123456789012345" becomes
            // "12345678901234"; other lengths are kept as they are.
            if (Constants.IMEI.length() == 15) {
                Constants.IMEI = Constants.IMEI.substring(0, 14);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading view is shown on every resume and is hidden only in next.
        loadLiner.setVisibility(View.VISIBLE);
        checkDevice();
    }

    void checkDevice() {
        // Each resume starts a new request, even when an earlier request or retry is still
        // pending.
        OKHttpUtil.getInstance().get("/devices", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    ToastUtil.show(SplashActivity.this, "网络连接超时");
                    // Retries only while the activity is not finishing; the retry calls
                    // checkDevice again, so failures keep repeating every 2000 ms.
                    if (!isFinishing()) {
                        handler.postDelayed(() -> checkDevice(), 2000);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, before runOnUiThread, which keeps
                // blocking I/O off the UI thread.
                String result = response.body().string();
                runOnUiThread(() -> {
                    // A status other than 200 or a code other than "0" only shows a message:
                    // nothing retries, and the loading view stays hidden until the next resume.
                    if (response.code() != 200) {
                        ToastUtil.show(SplashActivity.this, "网络错误" + response.code());
                    } else if (!JsonUtil.getjsonitem(result, "code").equals("0")) {
                        ToastUtil.show(SplashActivity.this, JsonUtil.getjsonitem(result, "message"));
                    } else {
                        next(GsonUtil.GsonToBean(result, DevicesModel.class).getDevice());
                    }
                });
            }
        });
    }

    void next(DevicesModel.DeviceBean device) {
        loadLiner.setVisibility(View.GONE);
        // The code is kept both in memory and in SPUtils under "accode".
        Constants.AC_CODE = device.getActivation_code();
        SPUtils.put(this, "accode", device.getActivation_code());
        // The device counts as unbound only when both ids are 0; a nonzero value in either counts
        // as bound.
        if (device.getShop_id() == 0 && device.getShopkeeper_id() == 0) {
            // The splash stays open under activation, so its onResume checks the device again
            // after the user comes back.
            startActivity(new Intent(this, ActivationCodeActivity.class).putExtra("type", "1"));
            return;
        }
        Constants.SHOP_ID = device.getShop_id();
        Constants.SHOP_NAME = device.getShop_name();
        Constants.SOLUTION = device.getSolution();
        // An absent or empty stored token sends the user to login, and the splash stays open
        // underneath.
        if (TextUtils.isEmpty((String) SPUtils.get(this, "token", ""))) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // Only the exact text "Hotel" chooses the hotel screen; any other solution, null
            // included, goes to SCMainActivity.
            startActivity(new Intent(this, "Hotel".equals(Constants.SOLUTION) ? HotelMainActivity.class : SCMainActivity.class));
            // Closing the splash means Back from the main screen does not come back here.
            finish();
        }
    }
}
