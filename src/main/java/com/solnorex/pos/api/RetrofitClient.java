/*
 * Lazily builds one shared OkHttp client and Retrofit instance, and wraps endpoints of ServiceApi
 * in Observables that make the request on a new thread and deliver the result on the Android main
 * thread. Every request first passes an interceptor that stamps it with token, device and
 * signature headers, then a logger. Callers get the single instance through getInstance, then call
 * a wrapper method or get a raw proxy through createApi or getFixApid. A few wrappers choose
 * between endpoint variants depending on which filter arguments are empty.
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
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求的封装类
 */
public class RetrofitClient {

    /**
     * volatile so that the double-checked lock in getInstance never hands another thread a
     * reference to a partly constructed client.
     */
    private static volatile RetrofitClient instance;//单例模式的引用

    private Retrofit mRetrofit; //retrofit实例
    /**
     * Public and static, and assigned only in the constructor, so it stays null until getInstance
     * has run once.
     */
    public static OkHttpClient mOkClient; //ok实例

    /**
     * Private so instances come only from getInstance; the base URL is read from
     * Constants.ADMINURL once here and is fixed in the Retrofit instance from then on.
     */
    private RetrofitClient(){

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // The logger is added after the signing interceptor, and application interceptors run in
        // the order added, so what it logs is the request with the headers already added.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // The anonymous interceptor below runs once per call on the thread that executes it, so
        // each request gets its own timestamp, nonce and signatures.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS) //连接超时
                .writeTimeout(30, TimeUnit.SECONDS) //写数据超时
                .readTimeout(30, TimeUnit.SECONDS) //读数据超时
                .retryOnConnectionFailure(true) //重新连接
                .addInterceptor(new Interceptor() {
                    //添加拦截器
                    @Override
                    public Response intercept(Chain chain) throws IOException { //返回一个新的请求对象
                        // A new DeviceSign is built per request; the Sign and Timestamp headers
                        // are read from it only after generate has been called.
                        DeviceSign deviceSign = new DeviceSign(Constants.IMEI,  MobileInfoUtil.getMacFromHardware());
                        deviceSign.generate(); //生成签名
                        // X-TIME is the device's local clock in yyyy-MM-dd HH:mm:ss form, so it
                        // carries no time zone and is only as accurate as that clock.
                        String time = TimeUtil.diycurrentTime("yyyy-MM-dd HH:mm:ss");
                        // A random UUID is 36 characters with four hyphens, so removing them
                        // leaves a 32-character hex nonce, and two requests in the same second
                        // still differ.
                        String nonceString = UUID.randomUUID().toString().replace("-", "");
                        // The time and nonce passed to DeviceSignV2.sign are the same values sent
                        // in X-TIME and X-NONCE-STRING; addHeader appends rather than replaces, so
                        // a same-named header already on the request would be sent twice.
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("token", Constants.TOKEN)
                                .addHeader("Sign", deviceSign.getSign())
                                .addHeader("Ac-Code", Constants.AC_CODE)
                                .addHeader("Timestamp", deviceSign.getTimestamp())
                                .addHeader("X-VERSION", "2")
                                .addHeader("X-IMEI", Constants.IMEI)
                                .addHeader("X-TIME", time)
                                .addHeader("X-NONCE-STRING", nonceString)
                                .addHeader("X-SIGN", DeviceSignV2.sign(Constants.IMEI, Build.SERIAL, time, nonceString))
                                .build();
                        // The rebuilt request, not the original, is passed on, so the logger and
                        // the network both see the added headers.
                        return chain.proceed(request);
                    }
                });

        //设置Debug Log模式（不输出请求头和请求体）
        builder.addInterceptor(httpLoggingInterceptor);


        // Kept in a public static field, which lets other code share this client and its
        // interceptors outside Retrofit.
        mOkClient = builder.build();

        // Gson turns response bodies into the model classes, and the RxJava2 adapter lets
        // ServiceApi methods return Observables, which every wrapper below relies on.
        mRetrofit = new Retrofit
                .Builder()
                .baseUrl(Constants.ADMINURL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkClient)
                .build();
    }

    /**
     * 获取单例对象方法
     * @return
     */
    public static RetrofitClient getInstance(){
        // The check without the lock keeps the common path free of synchronization once the
        // instance exists; the second check inside the lock stops two threads that both saw null
        // from building two clients.
        if (instance==null){
            synchronized (RetrofitClient.class){ //加同步锁
                if (instance == null){
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * api请求
     * @param apiInterface
     * @param <T>
     * @return 泛型返回
     */
    public <T>T createApi(Class<T> apiInterface){
        // Retrofit returns a new proxy for the interface on each call; its relative paths resolve
        // against the base URL set in the constructor.
        return mRetrofit.create(apiInterface);
    }

    /**
     * Same as createApi(ServiceApi.class); every wrapper goes through it, so each wrapper call
     * makes a fresh proxy.
     */
    public ServiceApi getFixApid(){
        return mRetrofit.create(ServiceApi.class);
    }


    //收银台



    //返回order实例
    public Observable<QuickOrderModel>
    cashRegisterQuickOrder(RequestBody body){
        // Pattern shared by every wrapper: nothing is sent until subscription, the request then
        // runs on a newly created thread, and results and errors arrive on the main thread, so
        // subscribers may update views directly.
        return getFixApid().cashRegisterQuickOrder(body)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }


    //返回order实例
    public Observable<QuickOrderModel>
    hotel_cashRegisterQuickOrder(RequestBody body){
        // Same flow as cashRegisterQuickOrder, but through ServiceApi's hotel endpoint.
        return getFixApid().hotel_cashRegisterQuickOrder(body)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }

    //ali返回payOrder实例
    public Observable<BaseModel> ali_pay(RequestBody body){
        return getFixApid().ali_pay(body)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }


    //wx返回payOrder实例
    public Observable<BaseModel> wx_pay(RequestBody body){
        return getFixApid().wx_pay(body)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }

    //pay 返回实例
    public Observable<BaseModel> facePay(RequestBody body){
        // The body is passed to ServiceApi unchanged; all building of payment fields is left to
        // the caller.
        return getFixApid().facePay(body)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }

    //wx 返回实例 缴纳押金
    public Observable<BaseModel> deposit_wx_pay(RequestBody body){
        return getFixApid().deposit_wx_pay(body)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }

    //pay 返回实例 缴纳押金
    public Observable<BaseModel> deposit_facePay(RequestBody body){
        // Deposit variant of facePay, kept as a separate ServiceApi endpoint.
        return getFixApid().deposit_facePay(body)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }



    //state 返回実行
    public Observable<QueryStateModel> query_state(Map<String, Object> params){
        // Parameters arrive as a map rather than a RequestBody and are handed to ServiceApi
        // unchanged.
        return getFixApid().query_state(params)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }


    //faceInit 返回実行
    public Observable<RawDataModel> get_faceInit(RequestBody body){
        // The response is mapped to RawDataModel, unlike the Alipay face init, which maps to
        // AliFaceInitModel.
        return getFixApid().get_faceInit(body)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }


    //faceGetPayOrderNo 返回実行
    public Observable<PayOrderNoModel> facePayGetPayOrderNo(RequestBody body){
        return getFixApid().facePayGetPayOrderNo(body)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }


    //hotel faceGetPayOrderNo 返回実行
    public Observable<PayOrderNoModel> hotelfacePayGetPayOrderNo(RequestBody body){
        // Hotel counterpart of facePayGetPayOrderNo, with the same PayOrderNoModel result type.
        return getFixApid().hotelfacePayGetPayOrderNo(body)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }

    //離線業務

    //get_offline 返回実行
    public Observable<OffineModel> get_offline(Map<String, Object> params){
        // Takes a parameter map like query_state; the result is mapped to OffineModel.
        return getFixApid().get_offline(params)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }

    //determine_pay 返回実行
    public Observable<BaseModel> determine_pay(RequestBody body){
        return getFixApid().determine_pay(body)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }


//阿里人脸
    public Observable<AliFaceInitModel> get_ali_faceInit(RequestBody body){
        // The response is mapped to AliFaceInitModel.
        return getFixApid().get_ali_faceInit(body)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }

    //ali 返回実行
    public Observable<BaseModel> ali_facePay(RequestBody body){
        return getFixApid().ali_facePay(body)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }





    /**
     * 以下是酒店业务
     */

    //基础请求 返回実行
    public Observable<BaseModel> standard(RequestBody body){
        // Generic hotel request whose result is read only as a BaseModel.
        return getFixApid().standard(body)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }

//酒店缴纳押金 返回実行
    public Observable<BaseModel> hotel_pay_deposit(RequestBody body){
        return getFixApid().hotel_pay_deposit(body)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }


    //酒店获取订单列表 返回実行
    public Observable<AllOrderListModel> get_hotel_order_list( Map<String, Object> params){
        // Overload taking a full parameter map; the String overload below fills in the second
        // argument itself.
        return getFixApid().get_hotel_order_list(params)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数
    }




    //酒店获取订单列表 返回実行
    public Observable<AllOrderListModel> get_hotel_order_list( String phone){
        // The second argument is fixed at 353 on every call of this overload; only the phone
        // varies.
        return getFixApid().get_hotel_order_list(phone,353)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数
    }




















    //订单条码打印规则

    //获取条码打印规则列表 返回実行
    public Observable<BarCodeRuleModel> get_barCodeRule_list(){
        // Takes no arguments, so each subscription sends the same request apart from the headers
        // added by the interceptor.
        return getFixApid().get_barCodeRule_list()
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }


    //激活规则 返回実行
    public Observable<BaseModel> set_useRule(RequestBody body){
        // Sends the body as given and returns only a BaseModel.
        return getFixApid().set_useRule(body)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }


//设备管理 系列


    //收入统计
    public Observable<IncomeStatisticsModel> incomeStatistics(int shopId){
        // shopId is passed as an int straight to ServiceApi.
        return getFixApid().incomeStatistics(shopId)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }

    //获取账单流水列表 返回実行
    public Observable<BillModel> get_billList( Map<String, Object> params,String pay_genres1,String pay_genres2,String pay_genres3){
        // Chooses the variant by which filters are non-empty (TextUtils.isEmpty treats null and ""
        // alike): with 1 and 2 both set all three are sent even if 3 is empty; with only 1 set, 2
        // and 3 are dropped; otherwise all three are dropped, so ("", "wx", "ali") falls to the
        // last branch.
        if (!TextUtils.isEmpty(pay_genres1)&&!TextUtils.isEmpty(pay_genres2)){
            return getFixApid().get_billList(params,pay_genres1,pay_genres2,pay_genres3)
                    .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                    .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数
        }else if (!TextUtils.isEmpty(pay_genres1)){
            return getFixApid().get_billList(params,pay_genres1)
                    .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                    .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数
        }else {

            return getFixApid().get_billList(params)
                    .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                    .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数
        }






    }



    //获取收银员记录列表 返回実行
    public Observable<CashiersModel> get_cashiers(){
        // Takes no arguments.
        return getFixApid().get_cashiers()
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数
    }




    //获取当班商品销售信息 返回実行
    public Observable<GoodsModel1> getgoodslist(Map<String, Object> params){
        // The parameter map is passed unchanged.
        return getFixApid().getgoodslist(params)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数
    }




    //获取审核记录列表 返回実行
    public Observable<CheckModel> get_checklist(Map<String, Object> params){
        // The parameter map is passed unchanged.
        return getFixApid().get_checklist(params)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数
    }
    //获取换班记录列表 返回実行
    public Observable<ChangeRecordModel> get_changeRecordlist(Map<String, Object> params){
        // The parameter map is passed unchanged.
        return getFixApid().get_changeRecordlist(params)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数
    }







//线上订单系统



    //获取 order_list 返回実行
    public Observable<ShopMyOrderOnLineModel> get_shop_order_list(Map<String, Object> params, String take_type){
        // take_type must not be null because equals is called on it; an empty string selects the
        // endpoint without a take type, and any other value goes to get_shop_order_list2.
        if (take_type.equals("")){

            return getFixApid().get_shop_order_list(params)
                    .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                    .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据

        }else {
                return getFixApid().get_shop_order_list2(params,take_type)
                        .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                        .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据

        }




    }





    //更改状态 返回実行
    public Observable<BaseModel> alter_status(RequestBody body){
        // As with the other wrappers, request failures reach the subscriber through onError on the
        // main thread; nothing here handles them.
        return getFixApid().alter_status(body)
                .subscribeOn(Schedulers.newThread())   //非阻塞的子线程
                .observeOn(AndroidSchedulers.mainThread());   //主线程Android main thread处理返回数据
    }
}
