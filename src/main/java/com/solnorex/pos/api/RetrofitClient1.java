/*
 * Builds one shared Retrofit client for the point-of-sale backend and wraps each ServiceApi call
 * in an RxJava Observable that does its network work off the main thread and delivers results on
 * the Android main thread. getInstance makes the singleton lazily, and its constructor builds an
 * OkHttp client whose first interceptor stamps every outgoing request with token, device and
 * signature headers computed at send time. Callers get a cold Observable from a wrapper method and
 * must subscribe before the request is sent. Some wrappers choose between ServiceApi overloads
 * according to which filter strings are empty.
 */
package com.solnorex.pos.api;

import android.os.Build;
import android.text.TextUtils;

import com.solnorex.pos.DB.Model.AliFaceInitModel;
import com.solnorex.pos.DB.Model.AllOrderListModel;
import com.solnorex.pos.DB.Model.BarCodeRuleModel;
import com.solnorex.pos.DB.Model.BillModel;
import com.solnorex.pos.DB.Model.CashiersModel;
import com.solnorex.pos.DB.Model.ChangeRecordModel;
import com.solnorex.pos.DB.Model.CheckModel;
import com.solnorex.pos.DB.Model.GoodsModel1;
import com.solnorex.pos.DB.Model.IncomeStatisticsModel;
import com.solnorex.pos.DB.Model.PayOrderNoModel;
import com.solnorex.pos.DB.Model.QueryStateModel;
import com.solnorex.pos.DB.Model.QuickOrderModel;
import com.solnorex.pos.DB.Model.RawDataModel;
import com.solnorex.pos.DB.Model.ShopMyOrderOnLineModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.OffineModel;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.util.DeviceSign;
import com.solnorex.pos.util.DeviceSignV2;
import com.solnorex.pos.util.L;
import com.solnorex.pos.util.MobileInfoUtil;

import com.solnorex.pos.util.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient1 {
    /**
     * The Retrofit built in the constructor; every proxy handed out by getFixApid and createApi
     * comes from it, so all of them share its base URL, converters and OkHttp client.
     */
    private Retrofit mRetrofit;
    /**
     * Volatile so that the double-checked lock in getInstance does not let another thread see a
     * reference to a half-built client.
     */
    private static volatile RetrofitClient1 instance = null;
    /**
     * Public and static, assigned when the singleton is built, and the same client Retrofit uses,
     * so code calling it directly also gets the signing headers and timeouts; it stays null until
     * the first getInstance call.
     */
    public static OkHttpClient mOkClient;

    /**
     * Private so that only getInstance builds it. The base URL is fixed when this runs, so
     * Constants.ADMINURL must be set before the first getInstance call. TOKEN, AC_CODE and IMEI
     * are read, and the time, nonce and signs made, on each request instead.
     */
    private RetrofitClient1() {
        // At BODY level the logger writes request and response lines, headers and full bodies,
        // which is why it is attached only in the L.isPrint branch below.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        // Connecting may take up to 10 seconds, while each read or write may stall at most 6
        // seconds; retryOnConnectionFailure lets OkHttp retry certain connection-level failures
        // before the caller sees an error.
        OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(6, TimeUnit.SECONDS)
                .readTimeout(6, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // A new DeviceSign is made and generated for each request, so the Sign and
                        // Timestamp headers below always come from the same generate call.
                        DeviceSign deviceSign = new DeviceSign(Constants.IMEI, MobileInfoUtil.getMacFromHardware());
                        deviceSign.generate();
                        // The time string and nonce are computed once and used both as their own
                        // headers and as inputs to DeviceSignV2.sign, so the X-TIME and
                        // X-NONCE-STRING values match what went into X-SIGN.
                        String time = TimeUtil.diycurrentTime("yyyy-MM-dd HH:mm:ss");
                        // A random UUID's 36-character text with its four hyphens removed leaves a
                        // 32-character hex nonce, new for each request.
                        String nonceString = UUID.randomUUID().toString().replace("-", "");
                        // OkHttp rejects a null header value, so TOKEN, AC_CODE and IMEI must be
                        // set before any request; addHeader appends rather than replaces, so a
                        // service method that already sets one of these names ends up sending both
                        // values.
                        return chain.proceed(chain.request().newBuilder()
                                .addHeader("token", Constants.TOKEN)
                                .addHeader("Sign", deviceSign.getSign())
                                .addHeader("Ac-Code", Constants.AC_CODE)
                                .addHeader("Timestamp", deviceSign.getTimestamp())
                                .addHeader("X-VERSION", "2")
                                .addHeader("X-IMEI", Constants.IMEI)
                                .addHeader("X-TIME", time)
                                .addHeader("X-NONCE-STRING", nonceString)
                                .addHeader("X-SIGN", DeviceSignV2.sign(Constants.IMEI, Build.SERIAL, time, nonceString))
                                .build());
                    }
                });

        // Added after the signing interceptor, so the logger sees each request with all the added
        // headers already in place.
        if (L.isPrint) {
            okClientBuilder.addInterceptor(httpLoggingInterceptor);
        }
        mOkClient = okClientBuilder.build();

        // Gson turns response JSON into the model classes, and the RxJava2 adapter lets ServiceApi
        // methods return Observable; because the ServiceApi paths begin with a slash, only the
        // scheme and host of ADMINURL are used.
        mRetrofit = new Retrofit.Builder().baseUrl(Constants.ADMINURL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkClient)
                .build();
    }
    /**
     * The unsynchronized first test skips the lock once the client exists, and the second test
     * inside the lock stops two threads that both saw null from each building a client.
     */
    public static RetrofitClient1 getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient1();
                }
            }
        }
        return instance;
    }

    /**
     * 获取Service对象
     */
    public <T> T createApi(Class<T> clz) {
        // Works with any Retrofit interface, not only ServiceApi, and returns a proxy bound to
        // this client's base URL, converters and headers; unlike the wrappers below, it sets no
        // schedulers.
        return mRetrofit.create(clz);
    }

    /**
     * 获取Service对象
     */
    public ServiceApi getFixApid() {
        // Every wrapper calls this, so each wrapper call asks Retrofit for a ServiceApi proxy.
        return mRetrofit.create(ServiceApi.class);
    }

    /**
     * 快速下单  普通商户
     */
    public Observable<QuickOrderModel> cashRegisterQuickOrder(RequestBody body) {
        // The pattern shared by every wrapper: subscribeOn(Schedulers.newThread()) runs the
        // request on a new thread for each subscription, and
        // observeOn(AndroidSchedulers.mainThread()) posts onNext and onError back to the main
        // thread so subscribers can update views directly.
        return getFixApid().cashRegisterQuickOrder(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 快速下单  酒店押金
     */

    public Observable<QuickOrderModel> hotel_cashRegisterQuickOrder(RequestBody body) {
        return getFixApid().hotel_cashRegisterQuickOrder(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 支付宝支付
     */
    public Observable<BaseModel> ali_pay(RequestBody body) {
        return getFixApid().ali_pay(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 微信支付
     */
    public Observable<BaseModel> wx_pay(RequestBody body) {
        return getFixApid().wx_pay(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 微信刷脸支付
     */
    public Observable<BaseModel> facePay(RequestBody body) {
        return getFixApid().facePay(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 微信支付(押金)
     */
    public Observable<BaseModel> deposit_wx_pay(RequestBody body) {
        return getFixApid().deposit_wx_pay(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 刷脸支付(押金)
     */
    public Observable<BaseModel> deposit_facePay(RequestBody body) {
        return getFixApid().deposit_facePay(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询订单状态 (普通商户)
     */
    public Observable<QueryStateModel> query_state(Map<String, Object> map) {
        return getFixApid().query_state(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 微信初始化刷脸
     */
    public Observable<RawDataModel> get_faceInit(RequestBody body) {
        return getFixApid().get_faceInit(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取刷脸支付的支付订单号
     */
    public Observable<PayOrderNoModel> facePayGetPayOrderNo(RequestBody body) {
        return getFixApid().facePayGetPayOrderNo(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取酒店刷脸支付的支付订单号
     */
    public Observable<PayOrderNoModel> hotelfacePayGetPayOrderNo(RequestBody body) {
        return getFixApid().hotelfacePayGetPayOrderNo(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询离线支付
     */
    public Observable<OffineModel> get_offline(Map<String, Object> map) {
        return getFixApid().get_offline(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 确认收款
     */
    public Observable<BaseModel> determine_pay(RequestBody body) {
        return getFixApid().determine_pay(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 支付宝初始化刷脸
     */
    public Observable<AliFaceInitModel> get_ali_faceInit(RequestBody body) {
        return getFixApid().get_ali_faceInit(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 支付宝刷脸支付
     */
    public Observable<BaseModel> ali_facePay(RequestBody body) {
        return getFixApid().ali_facePay(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * 标准接入商家
     */
    public Observable<BaseModel> standard(RequestBody body) {
        return getFixApid().standard(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 押金消费(酒店押金)
     */
    public Observable<BaseModel> hotel_pay_deposit(RequestBody body) {
        return getFixApid().hotel_pay_deposit(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * (酒店押金）获取订单列表
     */
    public Observable<AllOrderListModel> get_hotel_order_list(Map<String, Object> map) {
        return getFixApid().get_hotel_order_list(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * (酒店押金）根据手机号查询订单
     */
    public Observable<AllOrderListModel> get_hotel_order_list(String phone) {
        // The shop_id query value is fixed at 353 here instead of coming from the caller; only
        // phone varies.
        return getFixApid().get_hotel_order_list(phone, 353)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 条码规则
     */

    public Observable<BarCodeRuleModel> get_barCodeRule_list() {
        return getFixApid().get_barCodeRule_list()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加选定的条码规则
     */
    public Observable<BaseModel> set_useRule(RequestBody body) {
        return getFixApid().set_useRule(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 收入统计
     */
    public Observable<IncomeStatisticsModel> incomeStatistics(int shopId) {
        // Sends shopId as the shop_id query value after the fixed results parameters written into
        // the ServiceApi path.
        return getFixApid().incomeStatistics(shopId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 账单列表
     */
    public Observable<BillModel> get_billList(Map<String, Object> map, String pay_genres, String paySite, String payType) {
        // TextUtils.isEmpty treats null and "" alike. With pay_genres and paySite both set, the
        // four-argument overload is used; with pay_genres set and paySite empty, the two-argument
        // one is used and payType is dropped; with pay_genres empty, the map-only call is used and
        // paySite and payType are dropped even if set. For example, pay_genres "1", paySite "" and
        // payType "2" send only pay_genres=1 besides the map.
        if (!TextUtils.isEmpty(pay_genres) && !TextUtils.isEmpty(paySite)) {
            return getFixApid().get_billList(map, pay_genres, paySite, payType)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        } else if (!TextUtils.isEmpty(pay_genres) && TextUtils.isEmpty(paySite)) {
            return getFixApid().get_billList(map, pay_genres)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return getFixApid().get_billList(map)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }

    /**
     * 获取店内收银员
     */
    public Observable<CashiersModel> get_cashiers() {
        return getFixApid().get_cashiers()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 获取商品列表
     */
    public Observable<GoodsModel1> getgoodslist(Map<String, Object> map) {
        return getFixApid().getgoodslist(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 获取盘点 列表
     */
    public Observable<CheckModel> get_checklist(Map<String, Object> map) {
        return getFixApid().get_checklist(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 获取出入库 列表
     */
    public Observable<ChangeRecordModel> get_changeRecordlist(Map<String, Object> map) {
        return getFixApid().get_changeRecordlist(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 线上订单列表
     */
    public Observable<ShopMyOrderOnLineModel> get_shop_order_list(Map<String, Object> map, String take_type) {
        // take_type must not be null, since equals is called on it. An empty string leaves out
        // sub_order_genres, and any other value is sent as that query parameter.
        if (take_type.equals("")) {
            // Uses the map-only overload, so the request carries just the map's entries.
            return getFixApid().get_shop_order_list(map)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            // take_type is added as sub_order_genres on top of the map's entries, so if the map
            // also holds that key, both copies are sent.
            return getFixApid().get_shop_order_list2(map, take_type)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * 状态修改
     */
    public Observable<BaseModel> alter_status(RequestBody body) {
        // As with the other POST wrappers, the body goes out exactly as the caller built it, so
        // the caller chooses its media type and content.
        return getFixApid().alter_status(body)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
