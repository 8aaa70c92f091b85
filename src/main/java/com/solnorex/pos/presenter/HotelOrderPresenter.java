/*
 * Loads one page of the shop's paid orders through RetrofitClient's hotel order list and passes
 * the model to view.get_allOrderList. Failures send the throwable's text to view.error. Pending
 * requests live in a CompositeDisposable that cancelAllRequest clears.
 */
package com.solnorex.pos.presenter;

import com.solnorex.pos.DB.Model.AllOrderListModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.api.RetrofitClient;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.view.HotelOrderView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class HotelOrderPresenter {

    private HotelOrderView view;

    protected CompositeDisposable disposables = new CompositeDisposable();

    public HotelOrderPresenter(HotelOrderView view) {
        this.view = view;
    }

    public void cancelAllRequest() {
        this.disposables.clear();
    }

    /**
     * Sends only the paging, the shop, the paid filter and order_by desc. There is no order genre,
     * time window or cashier filter, and last_time is taken from TimeUtil.getTTime at the moment
     * of the call.
     */
    public void get_allOrderList(int page, int size) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", size);
        map.put("last_time", TimeUtil.getTTime());
        map.put("pay_states", "Paid");
        map.put("order_by", "desc");
        map.put("shop_ids",Constants.SHOP_ID);

        RetrofitClient.getInstance()
                .get_hotel_order_list(map)
                .subscribe(new Observer<AllOrderListModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Adding the disposable lets cancelAllRequest stop this page request.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(AllOrderListModel allOrderListModel) {
                        try {
                            // An exception thrown by the view while it handles the page is caught
                            // and dropped.
                            view.get_allOrderList(allOrderListModel);
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.error(throwable.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
