/*
 * Loads a paged list of paid offline orders for the shop, and the shop's cashier list. Both
 * requests go through RetrofitClient as RxJava observables. Each subscription's Disposable is kept
 * in one CompositeDisposable, so cancelAllRequest can drop all pending requests at once. Results
 * reach the view through get_bill and get_cashiers, and every error shows the same fixed message
 * through view.error.
 */
package com.solnorex.pos.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.solnorex.pos.DB.Model.BillModel;
import com.solnorex.pos.DB.Model.CashiersModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.api.RetrofitClient;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.view.BillView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class BillPresenter {

    private BillView view;
    /**
     * Holds the live subscriptions from both methods. It is cleared rather than disposed, so the
     * presenter can start new requests afterwards.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    public BillPresenter(BillView view) {
        this.view = view;
    }

    public void cancelAllRequest() {
        this.disposables.clear();
    }

    /**
     * Always sends the shop, the page and the size. It adds a time window only when start is
     * given, fixed filters for paid offline orders in descending order, and a cashier only when
     * cashierId is positive. The three payGenre strings go to RetrofitClient beside the map.
     */
    public void get_billList(int page, int size,int states,  int cashierId,String start, String end, String payGenre1, String payGenre2, String payGenre3) {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_ids", Constants.SHOP_ID);
        map.put("page", page);
        map.put("size", size);
        if (!TextUtils.isEmpty(start)) {
            try {
                // Seconds and milliseconds are appended before the zone conversion: :00.000 to
                // start and :59.000 to end. The window therefore opens at the first second of the
                // start minute and closes at the last whole second of the end minute.
                map.put("start_time", TimeUtil.convertZoneISOTime(start + ":00" + ".000"));
            // end is read only when start is present. If converting start throws, end is skipped
            // as well, and the request still goes out without either key.
            if (!TextUtils.isEmpty(end)) {
                map.put("end_time", TimeUtil.convertZoneISOTime(end + ":59" + ".000"));
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        map.put("pay_states","Paid");
        map.put("order_genres","OfflineOrder");
        map.put("required_pay_states_statistics", true);
        map.put("order_by", "desc");
        // A cashierId of zero or less leaves cashier_id out of the query.
        if (cashierId>0){
            map.put("cashier_id",cashierId);
        }

        map.put("last_time", TimeUtil.getTTime());
        map.put("mode", "entry");
        RetrofitClient.getInstance()
                .get_billList(map, payGenre1, payGenre2, payGenre3)
                .subscribe(new Observer<BillModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Adding the disposable here lets cancelAllRequest stop this request.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(BillModel billModel) {
                        // Exceptions thrown by the view while it handles the list are caught and
                        // dropped.
                        try {
                            view.get_bill(billModel);
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Every failure shows the same fixed message, whatever the throwable was.
                        view.error("请求超时");
                    }

                    @Override
                    public void onComplete() {
                        Log.e("qwerrr", "onComplete");
                    }

                });
    }

    public void get_cashiers(){
        RetrofitClient.getInstance()
                .get_cashiers()
                .subscribe(new Observer<CashiersModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Tracked in the same composite, so a single cancelAllRequest call covers
                        // both the bill request and the cashier request.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(CashiersModel cashiersModel) {
                        try{
                            view.get_cashiers(cashiersModel);
                        }catch (Exception e){

                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.error("请求超时");
                    }

                    @Override
                    public void onComplete() {
                        Log.e("qwerrr", "onComplete");
                    }
                });
    }
}
