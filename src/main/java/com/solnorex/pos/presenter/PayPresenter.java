/*
 * Sends the POS payment requests: creating a quick order, paying an order by scanned code or by
 * face with WeChat or Alipay, deposit variants, confirming a payment, querying an order's state
 * and fetching shop offline data. Each method builds a parameter map and calls RetrofitClient, or
 * RetrofitClient1 for the two merchant order number calls. query_state and get_offline pass the
 * map itself, and every other method posts it as a JSON body. Each Observer registers its
 * Disposable in one shared CompositeDisposable, forwards the parsed model to a PayView method and
 * sends failures to view.error with a tag, usually the method name, placed before the exception
 * text. All payment and confirmation calls report through the single view.pay callback.
 */
package com.solnorex.pos.presenter;

import com.solnorex.pos.DB.Model.AliFaceInitModel;
import com.solnorex.pos.DB.Model.PayOrderNoModel;
import com.solnorex.pos.DB.Model.QueryStateModel;
import com.solnorex.pos.DB.Model.QuickOrderModel;
import com.solnorex.pos.DB.Model.RawDataModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.OffineModel;
import com.solnorex.pos.api.RetrofitClient;
import com.solnorex.pos.api.RetrofitClient1;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.view.PayView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 先创建快速下单，再执行支付
 */
public class PayPresenter {
    private PayView view;
    /**
     * Shared by every request method, so cancelAllRequest stops whatever payment, query or init
     * call is still pending.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    public PayPresenter(PayView view) {
        this.view = view;
    }

    public void cancelAllRequest() {
        // clear disposes the pending requests but leaves the composite usable, so a new payment
        // can start right after a cancel.
        disposables.clear();
    }

    /**
     * 1、获取订单号
     *
     * @param total_amount 快速下单金额
     */
    public void cashRegisterQuickOrder(int total_amount) {
        // An amount of zero or less returns before any request is made, and the view then gets
        // neither a result nor an error: 0 or -5 does nothing, while 1 proceeds.
        if (total_amount <= 0) return;
        // A one-element array because the anonymous Observer may only capture effectively final
        // locals, yet it must write the start time in onSubscribe and read it back in onNext.
        final String[] start_time = new String[1];
        Map<String, Object> map = new HashMap();
        map.put("total_amount", total_amount);
        map.put("shop_id", Constants.SHOP_ID);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        RetrofitClient.getInstance().cashRegisterQuickOrder(requestBody).subscribe(new Observer<QuickOrderModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
                // The time is stamped when the subscription starts, so the difference logged in
                // onNext spans from the request's start to its response.
                start_time[0] = TimeUtil.currentTime();
            }

            @Override
            public void onNext(QuickOrderModel baseModel) {
                // Logs the entry under the key zongsecond in the map that
                // TimeUtil.gettimexiangjian builds from the start time and the current time; the
                // entry is cast to String for LogUtils.v.
                LogUtils.v((String) TimeUtil.gettimexiangjian(start_time[0], TimeUtil.currentTime()).get("zongsecond"));
                try {
                    view.cashRegisterQuickOrder(baseModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                // The tag is joined to e.toString() with no separator, so the text runs straight
                // from the method name into the exception's class name.
                view.error("cashRegisterQuickOrder" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 2.支付宝支付
     *
     * @param order_no  订单编号
     * @param auth_code 付款码
     */
    public void ali_pay(String order_no, String auth_code) {
        // Only order_no and auth_code go into the body; no amount or shop id is sent with the
        // payment itself.
        Map<String, Object> map = new HashMap();
        map.put("order_no", order_no);
        map.put("auth_code", auth_code);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        RetrofitClient.getInstance().ali_pay(requestBody).subscribe(new Observer<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseModel baseModel) {
                try {
                    // The result goes to the same view.pay callback as the WeChat, face, deposit
                    // and confirm calls, so the callback alone does not tell the view which
                    // payment method ran.
                    view.pay(baseModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                view.error("ali_pay" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 3.微信支付
     *
     * @param order_no  订单编号
     * @param auth_code 付款码 读取付款码里面的内容
     * @param device_ip 设备IP地址
     */
    public void wx_pay(String order_no, String auth_code, String device_ip) {
        Map<String, Object> map = new HashMap();
        map.put("order_no", order_no);
        map.put("auth_code", auth_code);
        map.put("device_ip", device_ip);
        // 付款码不写入日志
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("auth_code");
        // Written before the request and without a label, the entry holds only order_no and
        // device_ip.
        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n" + GsonUtil.GsonString(logMap) + "\r\n\n\n", Constants.filePath, Constants.fileName);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        RetrofitClient.getInstance().wx_pay(requestBody).subscribe(new Observer<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseModel baseModel) {
                try {
                    view.pay(baseModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                // The wx_pay tag is the only thing in the error text that separates this failure
                // from the deposit variant's.
                view.error("wx_pay" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 4.微信押金支付
     *
     * @param order_no  订单编号
     * @param auth_code 付款码 读取付款码里面的内容
     * @param device_ip 设备IP地址
     */
    public void deposit_wx_pay(String order_no, String auth_code, String device_ip) {
        Map<String, Object> map = new HashMap();
        map.put("order_no", order_no);
        map.put("auth_code", auth_code);
        map.put("device_ip", device_ip);
        // 付款码不写入日志
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("auth_code");
        // The log line has the same shape as the one wx_pay writes, so the log alone cannot tell a
        // deposit payment from a normal one.
        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n" + GsonUtil.GsonString(logMap) + "\r\n\n\n", Constants.filePath, Constants.fileName);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        RetrofitClient.getInstance().deposit_wx_pay(requestBody).subscribe(new Observer<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseModel baseModel) {
                try {
                    view.pay(baseModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                view.error("deposit_wx_pay" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * 查询微信支付宝的订单状态
     *
     * @param order_no 订单号
     */
    public void query_state(String order_no) {
        Map<String, Object> map = new HashMap();
        map.put("order_no", order_no);
        // Unlike the payment calls, the map is handed to the client as it is, not as a JSON body,
        // and the result goes to view.query_state instead of view.pay.
        RetrofitClient.getInstance().query_state(map).subscribe(new Observer<QueryStateModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(QueryStateModel baseModel) {
                try {
                    view.query_state(baseModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                view.error("query_state" + e.toString());
            }

            @Override
            public void onComplete() {


            }
        });
    }

    /**
     * 获取微信刷脸支付凭证
     *
     * @param raw_data 刷脸初始化数据
     */
    public void get_faceInit(String raw_data) {
        // Only a label is logged here; raw_data itself is never written to the file.
        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n" + "获取微信支付凭证" + "\r\n\n\n", Constants.filePath, Constants.fileName);
        Map<String, Object> map = new HashMap();
        map.put("raw_data", raw_data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        RetrofitClient.getInstance().get_faceInit(requestBody).subscribe(new Observer<RawDataModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RawDataModel baseModel) {
                try {
                    view.get_faceInit(baseModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                view.error("get_faceInit" + e.toString());
            }

            @Override
            public void onComplete() {


            }
        });
    }

    /**
     * 获取商户订单号
     *
     * @param order_no 订单号
     */
    public void facePayGetPayOrderNo(String order_no) {
        // Only a label is logged; the order number does not appear in the entry.
        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n" + "获取商户订单号" + "\r\n\n\n", Constants.filePath, Constants.fileName);

        Map<String, Object> map = new HashMap();
        map.put("order_no", order_no);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        // Goes through RetrofitClient1, a different client class from the RetrofitClient the other
        // calls use; hotelfacePayGetPayOrderNo uses it as well.
        RetrofitClient1.getInstance().facePayGetPayOrderNo(requestBody).subscribe(new Observer<PayOrderNoModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(PayOrderNoModel baseModel) {
                try {
                    view.facePayGetPayOrderNo(baseModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error tag is the same label written to the log above, not the method name
                // that the other calls use.
                view.error("获取商户订单号" + e.toString());
            }

            @Override
            public void onComplete() {


            }
        });
    }

    /**
     * 酒店订单获取商户订单号
     *
     * @param order_no 订单号
     */
    public void hotelfacePayGetPayOrderNo(String order_no) {
        Map<String, Object> map = new HashMap();
        map.put("order_no", order_no);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        RetrofitClient1.getInstance().hotelfacePayGetPayOrderNo(requestBody).subscribe(new Observer<PayOrderNoModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(PayOrderNoModel baseModel) {
                try {
                    // Delivers to the same view.facePayGetPayOrderNo as the non-hotel variant, so
                    // the view handles both alike; only the error tag and the endpoint differ, and
                    // nothing is logged.
                    view.facePayGetPayOrderNo(baseModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                view.error("hotelfacePayGetPayOrderNo" + e.toString());
            }

            @Override
            public void onComplete() {


            }
        });
    }

    /**
     * 微信刷脸支付
     *
     * @param orderNo    订单号
     * @param deviceIp   设备IP
     * @param openId     微信用户ID
     * @param faceCode   人脸唯一标识
     * @param payOrderNo 商户订单号
     */
    public void facePay(String orderNo, String deviceIp, String openId, String faceCode, String payOrderNo) {
        Map<String, Object> map = new HashMap();
        map.put("order_no", orderNo);
        map.put("device_ip", deviceIp);
        map.put("openid", openId);
        map.put("face_code", faceCode);
        map.put("pay_order_no", payOrderNo);
        // 人脸凭证不写入日志
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("face_code");
        // Logs order_no, device_ip, openid and pay_order_no under a label before the request is
        // made.
        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n" + "微信刷脸支付" + GsonUtil.GsonString(logMap) + "\r\n\n\n", Constants.filePath, Constants.fileName);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        RetrofitClient.getInstance().facePay(requestBody).subscribe(new Observer<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseModel baseModel) {
                try {
                    view.pay(baseModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                view.error("facePay" + e.toString());
            }

            @Override
            public void onComplete() {


            }
        });
    }

    /**
     * 押金微信刷脸支付
     *
     * @param orderNo    订单号
     * @param deviceIp   设备IP
     * @param openId     微信用户ID
     * @param faceCode   人脸唯一标识
     * @param payOrderNo 商户订单号
     */
    public void deposit_facePay(String orderNo, String deviceIp, String openId, String faceCode, String payOrderNo) {
        Map<String, Object> map = new HashMap();
        map.put("order_no", orderNo);
        map.put("device_ip", deviceIp);
        map.put("openid", openId);
        map.put("face_code", faceCode);
        map.put("pay_order_no", payOrderNo);
        // 人脸凭证不写入日志
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("face_code");
        // Unlike facePay, the log line carries no label, so the entry shows only the four
        // remaining fields and the time.
        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n" + GsonUtil.GsonString(logMap) + "\r\n\n\n", Constants.filePath, Constants.fileName);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        RetrofitClient.getInstance().deposit_facePay(requestBody).subscribe(new Observer<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseModel baseModel) {
                try {
                    view.pay(baseModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                view.error("deposit_facePay" + e.toString());
            }

            @Override
            public void onComplete() {


            }
        });
    }

    /**
     * 确认支付
     *
     * @param order_no 订单号
     */
    public void determine_pay(String order_no) {
        Map<String, Object> map = new HashMap();
        map.put("order_no", order_no);
        // Only the order number is sent; the response reaches view.pay like a real payment's, so
        // the view handles a confirmation the same way.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        RetrofitClient.getInstance().determine_pay(requestBody).subscribe(new Observer<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseModel baseModel) {
                try {
                    view.pay(baseModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                view.error("determine_pay" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取阿里刷脸凭证
     *
     * @param zim_meta_info 刷脸元信息
     */
    public void get_ali_faceInit(String zim_meta_info) {
        Map<String, Object> map = new HashMap();
        map.put("zim_meta_info", zim_meta_info);
        // zim_meta_info is posted as the only field, and nothing is logged for this call.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        RetrofitClient.getInstance().get_ali_faceInit(requestBody).subscribe(new Observer<AliFaceInitModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(AliFaceInitModel baseModel) {
                try {
                    view.get_ali_faceInit(baseModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                view.error("get_ali_faceInit" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 阿里扫脸支付
     *
     * @param ftoken          人脸凭证ID
     * @param order_no        订单编号
     * @param terminal_params 终端参数
     */
    public void ali_facePay(String ftoken, String order_no, String terminal_params) {
        Map<String, Object> map = new HashMap();
        map.put("ftoken", ftoken);
        map.put("order_no", order_no);
        map.put("terminal_params", terminal_params);
        // Unlike the WeChat face calls, nothing is logged here, ftoken included, and no device IP
        // or merchant order number is sent.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        RetrofitClient.getInstance().ali_facePay(requestBody).subscribe(new Observer<BaseModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(BaseModel baseModel) {
                try {
                    view.pay(baseModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                view.error("ali_facePay" + e.toString());
            }

            @Override
            public void onComplete() {


            }
        });
    }

    /**
     * 获取门店离线信息
     */
    public void get_offline(){
        Map<String, Object> map = new HashMap();
        // Only the shop id from Constants is sent, passed as a map like query_state's rather than
        // as a JSON body.
        map.put("shop_id", Constants.SHOP_ID);
        RetrofitClient.getInstance().get_offline(map).subscribe(new Observer<OffineModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(OffineModel offineModel) {
                try {
                    view.get_offline(offineModel);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                view.error("get_offline"+e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
