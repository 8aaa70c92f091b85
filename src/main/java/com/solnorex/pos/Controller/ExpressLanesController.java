/*
 * Starts a quick checkout for a single lump-sum order sent by the page as JSON. expresslanes
 * records the shop id and limit settings in Constants, builds one order line from total_price, and
 * opens PayActivity directly when the offline-pay settings are already cached. Otherwise getoffine
 * fetches the settings for the shop and caches them on success. It then opens PayActivity with the
 * same extras, rebuilt from the saved message.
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
import com.solnorex.pos.activity.PayActivity;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.StringUtil;
import com.solnorex.pos.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ExpressLanesController {
    private Activity activity;
    private WebView x5WebView;
    /**
     * Keeps the raw message so the asynchronous response in getoffine can still read total_price
     * and order_id.
     */
    String msg;
    List<OrderDetailsModel> goodsInfoList = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    public ExpressLanesController(Activity _activity, WebView x5WebView) {
        activity = _activity;
        this.x5WebView = x5WebView;
    }

    /**
     * 快速通道
     */
    public void expresslanes(String Msg) {
        Constants.SHOP_ID = StringUtil.getInt(JsonUtil.getjsonitem(Msg, "shop_id"));
        msg = Msg;
        LogUtils.v(Msg);

        // The whole purchase becomes one line named for all goods, with quantity 1 and the order's
        // total_price as its total.
        OrderDetailsModel order = new OrderDetailsModel();
        order.setBuy_count(1);
        order.setGoods_name("全部商品");
        order.setTotal(StringUtil.getInt(JsonUtil.getjsonitem(Msg, "total_price")));
        goodsInfoList.add(order);
        Constants.limitModel = GsonUtil.GsonToBean(JsonUtil.getjsonitem(Msg, "limit"), LimitModel.class);
        if (Constants.offineModel != null) {
            // Fixed extras: discount is "0", member_phone and integral are empty, solution is "q"
            // followed by Constants.SOLUTION, and the goods list is serialized to JSON.
            activity.startActivity(new Intent(activity, PayActivity.class).putExtra("total_price",JsonUtil.getjsonitem(Msg, "total_price")).putExtra("discount","0").putExtra("solution","q"+Constants.SOLUTION).putExtra("member_phone","").putExtra("integral","").putExtra("list",GsonUtil.GsonString(goodsInfoList)).putExtra("order_id",JsonUtil.getjsonitem(Msg, "order_id")));
        } else {
            getoffine();
        }
    }


    void getoffine() {
        OKHttpUtil.getInstance().get("/pay/offline/init?shop_id=" + Constants.SHOP_ID, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's worker thread before switching to the UI thread,
                // where starting activities and showing toasts must happen.
                final String s = response.body().string();
                activity.runOnUiThread(() -> {
                    LogUtils.v(s);
                    // Caching happens only when the HTTP status is 200, code is "0" and
                    // is_wechat_pay_signing is "true"; for example,
                    // {"code":"0","is_wechat_pay_signing":"true",...} passes. Every other case
                    // shows the same toast and leaves the cache null, so the next call fetches
                    // again.
                    if (response.code() == 200) {
                        if (JsonUtil.getjsonitem(s, "code").equals("0")) {
                            if (JsonUtil.getjsonitem(s, "is_wechat_pay_signing").equals("true")) {
                                Constants.offineModel = GsonUtil.GsonToBean(s, OffineModel.class);

                                activity.startActivity(new Intent(activity, PayActivity.class).putExtra("total_price",JsonUtil.getjsonitem(msg, "total_price")).putExtra("discount","0").putExtra("solution","q"+Constants.SOLUTION).putExtra("member_phone","").putExtra("integral","").putExtra("list",GsonUtil.GsonString(goodsInfoList)).putExtra("order_id",JsonUtil.getjsonitem(msg, "order_id")));

                            } else {
                                ToastUtil.show(activity, "获取签约信息失败");
                            }
                        } else {
                            ToastUtil.show(activity, "获取签约信息失败");
                        }
                    } else {
                        ToastUtil.show(activity, "获取签约信息失败");
                    }
                });
            }
        });
    }

    //定义监听事件
    public interface ICallBack {
        void callBack(String Msg);
    }

}
