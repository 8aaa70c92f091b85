/*
 * Opens the hotel payment screen once offline-payment settings are available, fetching them from
 * the server first when none are cached. hotel_pay stores the token in Constants, then either
 * starts HotelActivity directly or calls getoffine. The OkHttp callback in getoffine reads the
 * reply on a background thread and switches to the UI thread before it sets Constants.offineModel
 * or starts the activity. The cached model in Constants is shared with RechargeVipController, so
 * once either class fills it, hotel_pay skips the request.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.OffineModel;
import com.solnorex.pos.activity.HotelActivity;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HotelPayController {
    private Activity activity;
    private WebView x5WebView;
    private static final int REQUEST_CODE_SCAN = 0x0000;

    @SuppressLint("HandlerLeak")
    public HotelPayController(Activity context, WebView x5Web) {
        this.activity = context;
        this.x5WebView = x5Web;
    }


    public void hotel_pay(String token) {
        // The token is stored globally before the branch, so it is kept even if the request below
        // fails.
        Constants.TOKEN = token;
        if (Constants.offineModel != null) {
            activity.startActivity(new Intent(activity, HotelActivity.class));
        } else {
            getoffine();
        }


    }
    void getoffine() {
        OKHttpUtil.getInstance().get("/pay/offline/init?shop_id=" + Constants.SHOP_ID, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> ToastUtil.show(activity, "请求超时"));
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on the OkHttp thread because an OkHttp response body can
                // be read only once; only the resulting string is passed to the UI thread.
                final String result = response.body().string();
                activity.runOnUiThread(() -> {
                    LogUtils.v(result);
                    // All three conditions must hold: HTTP 200, a code field of "0", and
                    // is_wechat_pay_signing equal to "true". For example, code "0" with signing
                    // "false" goes to the toast and leaves the cached model null, so the next
                    // hotel_pay call requests again.
                    if (response.code() == 200 && JsonUtil.getjsonitem(result, "code").equals("0") &&
                            JsonUtil.getjsonitem(result, "is_wechat_pay_signing").equals("true")) {
                        Constants.offineModel = GsonUtil.GsonToBean(result, OffineModel.class);
                        activity.startActivity(new Intent(activity, HotelActivity.class));
                    } else {
                        // The server's code field is appended so the failure cause shows in the
                        // toast.
                        ToastUtil.show(activity, "获取签约信息失败" + JsonUtil.getjsonitem(result, "code"));
                    }
                });
            }
        });
    }

    /*********以下为回调********/
    public interface ICallBack {
        void callBack(String result);

    }
}
