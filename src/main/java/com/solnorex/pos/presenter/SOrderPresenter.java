/*
 * Builds request parameters for an online-order screen and reports the results to SOrderView.
 * get_shop_order_list turns a UI status code and a pickup/delivery mode into query filters. The
 * two altersta overloads submit an order action as a JSON body. Requests go out through
 * RetrofitClient observables or through an OKHttpUtil callback. Results reach the view, failures
 * go to view.error with the throwable's message, and exceptions thrown by the view's success
 * handler are caught and dropped. Only the two-argument altersta adds its subscription to the
 * inherited disposables.
 */
package com.solnorex.pos.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.solnorex.pos.DB.Model.ShopMyOrderOnLineModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.api.RetrofitClient;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.base.BasePresenter;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.view.SOrderView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SOrderPresenter extends BasePresenter<SOrderView> {

    /**
     * Every callback in this class reports through this view, including callbacks for requests
     * that finish later.
     */
    private SOrderView view;

    public SOrderPresenter(SOrderView view) {
        this.view = view;
    }

    /**
     * 获取线上列表
     *
     * @param page
     * @param size
     * @param status
     * @param search
     * @param mode
     */
    @SuppressLint("CheckResult")
    public void get_shop_order_list(int page, int size, int status, String search, int mode) {
        Map<String, Object> params = new HashMap<>();
        String status_key = "";
        Boolean online_is_cancel = false;
        // Maps the UI tab code to filters. Codes 2, 3 and 4 select Paid, Shipped and Complete,
        // while 0 and any unlisted code leave status_key empty. For example, status 3 yields
        // online_statuses=Shipped and online_is_cancel=false.
        switch (status) {
            case 0://全部
                online_is_cancel = false;
                status_key = "";
                break;
            case 2://已支付
                online_is_cancel = false;
                status_key = "Paid";
                break;
            case 3://已发货
                online_is_cancel = false;
                status_key = "Shipped";
                break;
            case 4://已完成
                online_is_cancel = false;
                status_key = "Complete";
                break;
            case 100://已取消，不按状态筛选
                online_is_cancel = true;
                status_key = "";
                // Resetting status to 0 stops the check below from adding online_statuses, so the
                // cancelled tab filters only on online_is_cancel=true.
                status = 0;
                break;
            default:
                online_is_cancel = false;
                status_key = "";
                break;
        }
        params.put("shop_ids", Constants.SHOP_ID);
        params.put("order_genres", "OnlineOrder");
        params.put("page", page);
        if (status != 0) {
            params.put("online_statuses", status_key);
        }
        // Mode 2 sends SelfLiftingOrder and mode 1 sends DeliveryOrder, both with an empty
        // delivery argument. Any other mode sends SelfLiftingOrder here and keeps delivery as
        // DeliveryOrder, so mode 0 passes both genre names to the client call.
        String sub_order_genres = "";
        String delivery = "DeliveryOrder";
        if (mode == 2) {
            sub_order_genres = "SelfLiftingOrder";
            delivery = "";
        } else if (mode == 1) {
            sub_order_genres = "DeliveryOrder";
            delivery = "";
        } else {
            sub_order_genres = "SelfLiftingOrder";
        }
        params.put("sub_order_genres", sub_order_genres);

        // online_is_cancel is sent as true only for code 100 and as false only when a status key
        // was chosen. For 0 and unlisted codes it is left out, so those lists are not filtered on
        // cancellation.
        if (online_is_cancel) {
            params.put("online_is_cancel", true);
        } else if (!status_key.equals("")) {
            params.put("online_is_cancel", false);
        }

        params.put("required_items", "Full");
        params.put("order_by", "desc");
        params.put("required_operating_status", true);
        // The request time comes from TimeUtil.getTTime(). The search value is put as given, even
        // when it is null or empty.
        params.put("last_time", TimeUtil.getTTime());
        params.put("size", size);
        params.put("search", search);
        // delivery is passed as a separate argument and is not part of params.
        RetrofitClient.getInstance().get_shop_order_list(params, delivery)
                .subscribe(new Observer<ShopMyOrderOnLineModel>() {
                    // The subscription is not stored, so this request cannot be cancelled from
                    // here and runs until it ends.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShopMyOrderOnLineModel bean) {
                        // Any exception from the view's handler is swallowed and does not reach
                        // onError.
                        try {

                            view.getorder(bean);
                        } catch (Exception e1) {
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only failures are forwarded to the view, while onComplete just logs.
                        view.error(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("qwerrr", "onComplete");
                    }
                });
    }


    /**
     * 同意退货
     *
     * @param orderno 订单号
     */
    public void altersta(String orderno) {
        // This request is keyed by shop_id and order_number, unlike the order_no key used in the
        // overload below.
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", Constants.SHOP_ID);
        params.put("order_number", orderno);
        params.put("time", TimeUtil.getTTime());

        // The map is serialised with Gson and sent as a JSON PUT through OkHttp's Callback API
        // rather than through RetrofitClient.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),GsonUtil.GsonString(params));
        OKHttpUtil.getInstance().put("/perorder/periphery/agreereturn", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                view.error(e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Exceptions from reading, parsing or the view are caught and dropped. If one
                // happens before view.altersta runs, the view receives no callback at all.
                try {
                    // A response body can be read only once, so it is read into a string that
                    // serves both logging and parsing.
                    String body = response.body().string();
                    LogUtils.v(body);
                    // Only status 200 is parsed into a BaseModel.
                    if (response.code() == 200) {
                        BaseModel basemodel = GsonUtil.GsonToBean(body, BaseModel.class);
                        view.altersta(basemodel);
                    } else {
                        // Any other code produces an empty BaseModel that carries just that code.
                        // Both overloads report through the same view method, so the view must
                        // check the code to tell success from failure.
                        BaseModel basemodel = new BaseModel();
                        basemodel.setCode(response.code());
                        view.altersta(basemodel);
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * 同意和拒绝
     *
     * @param orderno 订单号
     * @param status
     */
    @SuppressLint("CheckResult")
    public void altersta(String orderno, String status) {
        // Sends order_no with the status string chosen by the caller, and the value is not checked
        // here.
        Map<String, Object> params = new HashMap<>();
        params.put("order_no", orderno);
        params.put("status", status);
        params.put("time", TimeUtil.getTTime());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(params));
        RetrofitClient.getInstance().alter_status(body).subscribe(new Observer<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Adding the subscription to the inherited disposables is what lets the base
                // presenter cancel this request.
                disposables.add(d);
                Log.e("qwerrr", "onSubscribe");
            }

            @Override
            public void onNext(BaseModel bean) {
                try {

                    view.altersta(bean);
                } catch (Exception e1) {
                }
            }

            @Override
            public void onError(Throwable e) {
                view.error(e.getMessage());
            }

            @Override
            public void onComplete() {
                Log.e("qwerrr", "onComplete");
            }
        });
    }

}
