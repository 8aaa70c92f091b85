/*
 * Starts a member top-up payment requested by the web page. Pay stores the amount and order number
 * in fields and fills Constants.limitModel once from the limit field. It then opens
 * RechargeVipPayActivity through jumppay if the cached offline-payment model shows signing;
 * otherwise it fetches the model with getoffine first. getoffine saves the reply in
 * SharedPreferences and Constants before calling jumppay on the UI thread.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.solnorex.pos.DB.Model.LimitModel;
import com.solnorex.pos.DB.Model.OrderDetailsModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.OffineModel;
import com.solnorex.pos.activity.RechargeVipPayActivity;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.StringUtil;
import com.solnorex.pos.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RechargeVipController {
    private Activity activity;
    private WebView x5WebView;

    @SuppressLint("HandlerLeak")
    public RechargeVipController(Activity context, WebView x5Web) {
        this.activity = context;
        this.x5WebView = x5Web;
    }

    List<OrderDetailsModel> list = new ArrayList<>();

    public void Pay(String data) {
        LogUtils.v(data);

        // jumppay reads these fields, possibly after an HTTP round trip, so they hold the values
        // of the most recent Pay call when it runs.
        total_price = JsonUtil.getjsonitem(data, "total_price");
        order_id = JsonUtil.getjsonitem(data, "order_no");

        // limitModel is parsed only while it is null, so later calls keep the first value even if
        // their limit field differs.
        if (Constants.limitModel == null) {
            Constants.limitModel = GsonUtil.GsonToBean(JsonUtil.getjsonitem(data, "limit"), LimitModel.class);
        }
        // A cached model whose signing flag is false also triggers a new fetch.
        if (Constants.offineModel != null && Constants.offineModel.isIs_wechat_pay_signing()) {
            jumppay();
        } else {
            getoffine();
        }
    }

    String order_id;
    String total_price;

    /**
     * Builds one line item for the top-up with quantity 1 and a total taken from
     * StringUtil.getInt(total_price), then passes it to the payment screen as JSON.
     */
    void jumppay() {
        List<OrderDetailsModel> list = new ArrayList<>();
        OrderDetailsModel orderDetailsModel = new OrderDetailsModel();
        orderDetailsModel.setBuy_count(1);
        orderDetailsModel.setGoods_name("会员充值");
        orderDetailsModel.setTotal(StringUtil.getInt(total_price));
        list.add(orderDetailsModel);

        // Discount is fixed at "0", member_phone and integral are empty, and solution is
        // Constants.SOLUTION prefixed with "q". The activity's onActivityResult must match request
        // code 4369 to receive the outcome.
        activity.startActivityForResult(new Intent(activity, RechargeVipPayActivity.class)
                .putExtra("total_price", total_price)
                .putExtra("discount", "0")
                .putExtra("solution", "q" + Constants.SOLUTION)
                .putExtra("member_phone", "")
                .putExtra("integral", "")
                .putExtra("list", GsonUtil.GsonString(list))
                .putExtra("order_id", order_id), 4369);
    }

    void getoffine() {
        OKHttpUtil.getInstance().get("/pay/offline/init?shop_id=" + Constants.SHOP_ID, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> {
                    ToastUtil.show(activity, "请求超时");
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                LogUtils.v(result);
                activity.runOnUiThread(() -> {

                    // Success needs only a code field of "0". The raw reply is then stored under
                    // the payinfo key and parsed into the shared model before jumppay runs.
                    if (JsonUtil.getjsonitem(result, "code").equals("0")) {
                        SPUtils.put(activity, "payinfo", result);
                        Constants.offineModel = GsonUtil.GsonToBean(result, OffineModel.class);
                        jumppay();
                    } else {
                        ToastUtil.show(activity, "请绑定商户号");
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
