/*
 * Turns an order sent as JSON from the web page into a payment screen. RPay copies the dishes into
 * the shared list, stores the total and order number, and caches the limit settings in Constants.
 * It then chooses a path: if Constants.offineModel is already cached with WeChat signing on,
 * jumppay opens PayActivity at once. Otherwise getoffine fetches the shop's offline-pay setup,
 * caches it, and then calls jumppay.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.solnorex.pos.DB.Model.GoodsInfo;
import com.solnorex.pos.DB.Model.LimitModel;
import com.solnorex.pos.DB.Model.OrderDetailsModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.OffineModel;
import com.solnorex.pos.activity.PayActivity;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class RestaurantPayController {
    /**
     * RPay fills this list anew on every call with the dishes of that order. The whole list is
     * serialized and passed to PayActivity.
     */
    List<OrderDetailsModel> list = new ArrayList<>();
    /**
     * Set by RPay from "total_price" and passed on unchanged to PayActivity.
     */
    String total_price;
    /**
     * Taken from the JSON key "order_number" but sent to PayActivity as "order_id".
     */
    String order_id;
    private WebView x5WebView;
    private Activity activity;

    @SuppressLint("HandlerLeak")
    public RestaurantPayController(Activity activity, WebView x5WebView) {
        this.activity = activity;
        this.x5WebView = x5WebView;
    }

    public interface ICallBack {
        void callBack(String str);
    }


    /**
     * Expects a JSON object with "list", "total_price", "order_number" and, on first use, "limit".
     * For example, a list of two goods gives two OrderDetailsModel entries.
     */
    public void RPay(String str) {
        LogUtils.v(str);
        List<GoodsInfo> goodsInfos = GsonUtil.jsonToList(JsonUtil.getjsonitem(str, "list"), GoodsInfo.class);
        // The list field is shared between calls, so it must be cleared here or an earlier order's
        // dishes would be sent along with this one.
        list.clear();
        for (int i = 0; i < goodsInfos.size(); i++) {
            OrderDetailsModel goodsInfo = new OrderDetailsModel();
            // Only four goods fields are copied; the retail price goes into total, and the member
            // price is kept beside it.
            goodsInfo.setTotal(goodsInfos.get(i).getRetailprice());
            goodsInfo.setGoods_name(goodsInfos.get(i).getGoodsname());
            goodsInfo.setBuy_count(goodsInfos.get(i).getGoodsnumber());
            goodsInfo.setMember_price(goodsInfos.get(i).getMemprice());
            list.add(goodsInfo);
        }
        total_price = JsonUtil.getjsonitem(str, "total_price");
        order_id = JsonUtil.getjsonitem(str, "order_number");
        // The limit settings are parsed only while none are cached, so a "limit" value in later
        // calls is ignored.
        if (Constants.limitModel == null) {
            Constants.limitModel = GsonUtil.GsonToBean(JsonUtil.getjsonitem(str, "limit"), LimitModel.class);
        }

        // A cached model whose signing flag is false is fetched again every time rather than
        // reused.
        if (Constants.offineModel != null) {
            if (Constants.offineModel.isIs_wechat_pay_signing()) {
                jumppay();
            } else {
                getoffine();
            }

        } else {
            getoffine();
        }

    }

    void jumppay() {
        // Request code 1023 is what the host activity's onActivityResult receives when PayActivity
        // finishes. The discount is fixed at "0" and the member fields are left empty.
        activity.startActivityForResult(new Intent(activity, PayActivity.class)
                .putExtra("total_price", total_price)
                .putExtra("discount", "0")
                .putExtra("solution", Constants.SOLUTION)
                .putExtra("member_phone", "")
                .putExtra("integral", "")
                .putExtra("list", GsonUtil.GsonString(list))
                .putExtra("order_id", order_id), 1023);


    }

    /**
     * Uses Constants.SHOP_ID, so set_shop_id must have run first.
     */
    void getoffine() {
        OKHttpUtil.getInstance().get("/pay/offline/init?shop_id=" + Constants.SHOP_ID, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, so toasts and later UI work are posted
                // to the UI thread.
                activity.runOnUiThread(() -> {
                    ToastUtil.show(activity, "请求超时");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept in s for the log, the preference
                // store and parsing.
                String s = response.body().string();
                LogUtils.v(s);
                activity.runOnUiThread(() -> {
                    // Only code "0" counts as success. The raw response is also saved under
                    // "payinfo", and jumppay then runs whatever the signing flag says.
                    if (JsonUtil.getjsonitem(s, "code").equals("0")) {
                        SPUtils.put(activity, "payinfo", s);
                        Constants.offineModel = GsonUtil.GsonToBean(s, OffineModel.class);
                        jumppay();
                    } else
                        ToastUtil.show(activity, "请绑定商户号");
                });
            }
        });
    }


}
