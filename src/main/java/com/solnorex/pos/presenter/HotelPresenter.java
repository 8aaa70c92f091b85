/*
 * Sends hotel order requests to the server through RetrofitClient and hands each parsed response
 * to a HotelView. Each public method builds its parameters and subscribes an Observer. That
 * Observer's onSubscribe adds its Disposable to a shared CompositeDisposable. Its onNext calls the
 * matching view method, and its onError passes the exception text to view.error. cancelAllRequest
 * clears that composite, disposing every request still registered, so the presenter's owner can
 * stop pending calls, for example when the screen closes.
 */
package com.solnorex.pos.presenter;

import com.solnorex.pos.DB.Model.AllOrderListModel;
import com.solnorex.pos.DB.Model.QuickOrderModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.api.RetrofitClient;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.view.HotelView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HotelPresenter {
    private HotelView view;
    /**
     * Holds the subscription of each request this presenter starts, so that cancelAllRequest can
     * dispose all of them at once; it is protected, so subclasses can register their own work in
     * it too.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    public HotelPresenter(HotelView view){
        this.view=view;
    }

    public void cancelAllRequest() {
        // clear disposes every held subscription but leaves the composite open, so requests made
        // afterwards still register and can be cancelled again; dispose would instead make every
        // later add dispose its request at once.
        disposables.clear();
    }

    /**
     * 1.生成酒店订单
     *
     *@param phone   手机号
     *@param total_amount   消费金额
     *
     **/
    public void hotel_cashRegisterQuickOrder(String phone,int total_amount){
        // The JSON body always sends remark as an empty string and mode as 1, next to the caller's
        // phone and total_amount; Gson writes total_amount as a JSON number because it is an int.
        Map<String, Object> map = new HashMap();
        map.put("phone",phone);
        map.put("total_amount",total_amount);
        map.put("remark","");
        map.put("mode", 1);

        // The request map is logged before the call is made, so a log entry exists even when the
        // request later fails; onNext and onError append the matching success or failure entry.
        FileUtils.writeTxtToFile(TimeUtil.currentTime()+"\r\n"+"开始生成酒店订单"+GsonUtil.GsonString(map)+"\r\n\n\n", Constants.filePath,Constants.fileName);

        // The same map is serialized a second time here, this time as the application/json request
        // body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        RetrofitClient.getInstance().hotel_cashRegisterQuickOrder(requestBody).subscribe(new Observer<QuickOrderModel>(){
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable is the only way this class can later cancel the
                // request, through cancelAllRequest.
                disposables.add(d);
            }
            @Override
            public void onNext(QuickOrderModel baseModel) {
                try {
                    // The whole response is serialized into the log file before the view receives
                    // it.
                    FileUtils.writeTxtToFile(TimeUtil.currentTime()+"\r\n"+"生成酒店订单成功"+GsonUtil.GsonString(baseModel)+"\r\n\n\n", Constants.filePath,Constants.fileName);

                    view.hotel_cashRegisterQuickOrder(baseModel);
                } catch (Exception e) {
                }
            }
            @Override
            public void onError(Throwable e) {
                FileUtils.writeTxtToFile(TimeUtil.currentTime()+"\r\n"+"生成酒店订单失败"+e.toString()+"\r\n\n\n", Constants.filePath,Constants.fileName);

                // The view gets only the exception's toString text, with no tag naming which call
                // failed.
                view.error(e.toString());
            }
            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 2.酒店押金支付接口
     *
     *@param order_no  订单编号
     *@param consume_fee  消费金额
     *
     **/
    public void hotel_pay_deposit(String order_no,int consume_fee){
        // The body carries only the order number and the fee; no phone or shop id is sent with the
        // deposit payment.
        Map<String,Object> map=new HashMap<>();
        map.put("order_no",order_no);
        map.put("consume_fee",consume_fee);
        LogUtils.v("1111111111111111");
        // Unlike hotel_cashRegisterQuickOrder, this call writes nothing to the log file.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        RetrofitClient.getInstance().hotel_pay_deposit(requestBody).subscribe(new Observer<BaseModel>(){
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
            @Override
            public void onNext(BaseModel baseModel) {
                try {
                    view.hotel_pay_deposit(baseModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                view.error(e.toString());
            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 3.酒店订单列表
     *
     *@param phone 手机号
     * */
    public void get_hotel_order_list(String phone){
        // Unlike the other two calls, the phone goes straight to the client instead of into a JSON
        // body, and nothing is written to the log file.
        RetrofitClient.getInstance().get_hotel_order_list(phone).subscribe(new Observer<AllOrderListModel>(){
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
            @Override
            public void onNext(AllOrderListModel baseModel) {
                try {
                    view.get_hotel_order_list(baseModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                view.error(e.toString());
            }
            @Override
            public void onComplete() {

            }
        });
    }
}
