/*
 * Requests one page of the shop's orders, sorted descending, and delivers the result to an
 * OrderView. The request's Disposable is kept in a shared CompositeDisposable that
 * cancelAllRequest clears. On success the parsed list goes to view.get_order_list. On any error
 * the same view method receives a model built here and marked as failed, so the view handles both
 * outcomes in one callback and has no separate error callback.
 */
package com.solnorex.pos.presenter;

import android.text.TextUtils;

import com.solnorex.pos.DB.Model.AllOrderListModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.api.RetrofitClient;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.view.OrderView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class OrderPresenter {
    private OrderView view;
    protected CompositeDisposable disposables = new CompositeDisposable();

    public OrderPresenter(OrderView view) {
        this.view = view;
    }

    public void cancelAllRequest() {
        // clear disposes the pending request but keeps the composite usable for later page
        // requests.
        disposables.clear();
    }

    /**
     * 1.全部订单
     *
     * @param page       页码
     * @param size       每页数量
     * @param pay_states 支付状态，为空时不按状态筛选
     */
    public void get_allOrderList(int page, int size, String pay_states) {
        // Query parameters: page and size are passed as given, last_time is TimeUtil.getTTime at
        // call time, order_by is fixed to desc and shop_id comes from Constants.SHOP_ID.
        Map<String, Object> map = new HashMap();
        map.put("page", page);
        map.put("size", size);
        map.put("last_time", TimeUtil.getTTime());
        // TextUtils.isEmpty is true for both null and "", so either one leaves pay_states out and
        // no state filter is sent; page 1, size 20 and a null pay_states send exactly five keys.
        if (!TextUtils.isEmpty(pay_states))
            map.put("pay_states", pay_states);
        map.put("order_by", "desc");
        map.put("shop_id", Constants.SHOP_ID);
        // Uses the client's get_hotel_order_list that takes a map, not the one taking a phone
        // string that HotelPresenter calls.
        RetrofitClient.getInstance().get_hotel_order_list(map).subscribe(new Observer<AllOrderListModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(AllOrderListModel allOrderListModel) {
                try {
                    view.get_order_list(allOrderListModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                // The view shows a failed list's message, as for a non-zero code.
                AllOrderListModel failed = new AllOrderListModel();
                // Code -1 and this fixed message are set whatever the Throwable was; e itself is
                // not passed to the view.
                failed.setCode(-1);
                failed.setMessage("请求超时");
                view.get_order_list(failed);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
