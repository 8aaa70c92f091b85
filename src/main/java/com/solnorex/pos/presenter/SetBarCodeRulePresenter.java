/*
 * Loads the list of barcode rules and saves the chosen rule for this device, passing each result
 * to SetBarCodeView. The presenter keeps its own CompositeDisposable. Both requests add their
 * subscription to it in onSubscribe, and cancelAllRequest clears it to stop any request still
 * running.
 */
package com.solnorex.pos.presenter;

import android.annotation.SuppressLint;

import com.solnorex.pos.DB.Model.BarCodeRuleModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.api.RetrofitClient;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.view.SetBarCodeView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetBarCodeRulePresenter {

    private SetBarCodeView view;

    /**
     * Holds each in-flight subscription from this presenter. Calling clear() disposes them but
     * leaves the container usable for later requests.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    public SetBarCodeRulePresenter(SetBarCodeView view) {
        this.view = view;
    }

    /**
     * After this call, pending requests deliver no further callbacks to the view.
     */
    public void cancelAllRequest() {
        disposables.clear();
    }

    /**
     * 获取条形码规则列表
     */
    @SuppressLint("CheckResult")
    public void get_barCodeRule_list() {
        RetrofitClient.getInstance().get_barCodeRule_list().subscribe(new Observer<BarCodeRuleModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);

            }

            @Override
            public void onNext(BarCodeRuleModel barCodeRuleModel) {
                try {
                    // An exception thrown by the view while handling the list is dropped.
                    view.get_barCodeRule_list(barCodeRuleModel);
                } catch (Exception e1) {

                }
            }

            // A failed list load is ignored, so the view receives no callback.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 设置规则
     *
     * @param rule
     */
    @SuppressLint("CheckResult")
    public void set_useRule(String rule) {
        Map<String, Object> params = new HashMap<>();
        // The rule is stored against Constants.IMEI rather than a shop id.
        params.put("imei", Constants.IMEI);
        params.put("rule", rule);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(params));
        RetrofitClient.getInstance().set_useRule(body).subscribe(new Observer<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);

            }

            @Override
            public void onNext(BaseModel baseModel) {
                try {
                    view.set_useRule(baseModel);
                } catch (Exception e1) {

                }
            }

            @Override
            public void onError(Throwable e) {
                // Every error, whatever its cause, becomes a BaseModel carrying a fixed timeout
                // message. It goes through the same set_useRule callback as a server reply, so the
                // view cannot tell the two apart by the method called.
                BaseModel failed = new BaseModel();
                failed.setMessage("请求超时");
                view.set_useRule(failed);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
