/*
 * Fetches three paged lists for the current shop (stock goods, stock checks and change records)
 * and hands each response to the matching StockManagerView method. Each method builds a parameter
 * map with page, size and Constants.SHOP_ID plus its own filters, then subscribes to the matching
 * RetrofitClient call. Subscriptions are not kept, so no request can be cancelled from here.
 * Errors are ignored, so on failure the view receives no callback at all.
 */
package com.solnorex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.solnorex.pos.DB.Model.ChangeRecordModel;
import com.solnorex.pos.DB.Model.CheckModel;
import com.solnorex.pos.DB.Model.GoodsModel1;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.api.RetrofitClient;
import com.solnorex.pos.view.StockManagerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class StockManagerPresenter {


    private StockManagerView view;

    public StockManagerPresenter(StockManagerView view) {
        this.view = view;
    }

    /**
     * 获取库存列表
     *
     * @param page
     * @param size
     * @param search
     */
    @SuppressLint("CheckResult")
    public void getgoods(int page, int size, String search) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        params.put("shop_id", Constants.SHOP_ID);
        // The search value is sent as given, including null or an empty string. Unlike the time
        // filters in the other methods, it is not checked.
        params.put("search", search);
        // The observer does nothing in onSubscribe, so this request cannot be disposed even when
        // the view goes away.
        RetrofitClient.getInstance().getgoodslist(params).subscribe(new Observer<GoodsModel1>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GoodsModel1 bean) {
                // If the view throws while handling the list, the exception is dropped.
                try {
                    view.getgoodlist(bean);
                } catch (Exception e1) {
                }
            }

            // A failed load is silently ignored, so callers can receive neither a result nor an
            // error.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Completion only writes a debug log and does not notify the view.
                Log.e("qwerrr", "onComplete");
            }
        });
    }


    /**
     * 获取盘点列表
     *
     * @param page
     * @param size
     * @param start_time
     * @param end_time
     */
    @SuppressLint("CheckResult")
    public void get_checklist(int page, int size, String start_time, String end_time) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        params.put("shop_id", Constants.SHOP_ID);
        // TextUtils.isEmpty treats null and "" alike, so either value leaves the bound out. For
        // example, passing only end_time sends page, size, shop_id and end_time.
        if (!TextUtils.isEmpty(start_time)) {
            params.put("start_time", start_time);
        }

        if (!TextUtils.isEmpty(end_time)) {
            params.put("end_time", end_time);
        }
        RetrofitClient.getInstance().get_checklist(params).subscribe(new Observer<CheckModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CheckModel bean) {
                try {
                    // Exceptions from the view's handler are swallowed here as in the other list
                    // methods.
                    view.get_checklist(bean);
                } catch (Exception e1) {
                }
            }

            // Errors are dropped without a view callback, just as in getgoods.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 变更记录
     *
     * @param page
     * @param size
     * @param search_key
     * @param start_time
     * @param end_time
     */
    @SuppressLint("CheckResult")
    public void get_changeRecordlist(int page, int size, String search_key,
                                     String start_time, String end_time) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        // The search key is always sent under the parameter name search, even when it is null or
        // empty, unlike the optional time bounds below.
        params.put("search", search_key);
        params.put("shop_id", Constants.SHOP_ID);
        if (!TextUtils.isEmpty(start_time)) {
            params.put("start_time", start_time);
        }

        if (!TextUtils.isEmpty(end_time)) {
            params.put("end_time", end_time);
        }
        RetrofitClient.getInstance().get_changeRecordlist(params).subscribe(new Observer<ChangeRecordModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChangeRecordModel bean) {
                try {
                    // An exception thrown by the view while handling the records is dropped.
                    view.get_changeRecordlist(bean);
                } catch (Exception e1) {
                }
            }

            // A failed record load gives the view no callback, so a loading state it shows is
            // never ended from here.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
