/*
 * Declares the backend endpoints as a Retrofit interface, one method per call, which
 * RetrofitClient1 turns into a proxy and wraps with threading. GET methods put their filters in
 * the URL through @QueryMap and @Query, and each map value is turned into text, with Retrofit
 * failing the call on a null key or value. POST methods send the caller's RequestBody as it is,
 * with no Gson conversion. Every path begins with a slash, so Retrofit keeps only the scheme and
 * host of the base URL and drops any path it has.
 */
package com.solnorex.pos.api;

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
import com.solnorex.pos.Helper.OffineModel;
import com.solnorex.pos.base.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ServiceApi {
    /**
     * 获取订单列表
     */
    @GET("/order/list")
    Observable<BillModel> get_billList(@QueryMap Map<String, Object> map);

    /**
     * 获取订单列表
     */
    @GET("/order/list")
    Observable<BillModel> get_billList(@QueryMap Map<String, Object> map,
                                       @Query("pay_genres") String pay_genres);

    /**
     * 获取订单列表
     */
    @GET("/order/list")
    Observable<BillModel> get_billList(@QueryMap Map<String, Object> map,
                                       @Query("pay_genres") String pay_genres,
                                       @Query("pay_genres") String paySite,
                                       @Query("pay_genres") String payType);

    /**
     * 获取收银员列表
     */
    @GET("/shops/cashiers")
    Observable<CashiersModel> get_cashiers();

    /**
     * 获取商品列表
     */
    @GET("/goods/list")
    Observable<GoodsModel1> getgoodslist(@QueryMap Map<String, Object> map);

    /**
     * 商户下单（快速下单）
     */
    @POST("/order/businessSuper/quickOrder")
    Observable<QuickOrderModel> cashRegisterQuickOrder(@Body RequestBody body);

    /**
     * 商户下单（快速下单）(酒店押金)
     */
    @POST("/order/hotel/hotelDeposit")
    Observable<QuickOrderModel> hotel_cashRegisterQuickOrder(@Body RequestBody body);

    /**
     * 支付宝支付
     */
    @POST("/pay/offline/ali/paymentCodePay")
    Observable<BaseModel> ali_pay(@Body RequestBody body);

    /**
     * 微信支付
     */
    @POST("/pay/offline/wx/paymentCodePay")
    Observable<BaseModel> wx_pay(@Body RequestBody body);

    /**
     * 微信刷脸支付
     */
    @POST("/pay/offline/wx/facePay")
    Observable<BaseModel> facePay(@Body RequestBody body);

    /**
     * 付款码支付(押金)
     */
    @POST("/pay/hotel/hotelDeposit/paymentCodePay")
    Observable<BaseModel> deposit_wx_pay(@Body RequestBody body);

    /**
     * 刷脸支付(押金)
     */
    @POST("/pay/hotel/hotelDeposit/facePay")
    Observable<BaseModel> deposit_facePay(@Body RequestBody body);


    /**
     * 查询订单状态
     */
    @GET("/order/state")
    Observable<QueryStateModel> query_state(@QueryMap Map<String, Object> map);

    /**
     * 微信初始化刷脸
     */
    @POST("/pay/offline/wx/faceInit")
    Observable<RawDataModel> get_faceInit(@Body RequestBody body);


    /**
     * 微信刷脸支付获取支付订单号
     */
    @POST("/pay/offline/wx/facePayGetPayOrderNo")
    Observable<PayOrderNoModel> facePayGetPayOrderNo(@Body RequestBody body);


    /**
     * 酒店刷脸支付获取支付订单号
     */
    @POST("/pay/hotel/hotelDeposit/facePayGetPayOrderNo")
    Observable<PayOrderNoModel> hotelfacePayGetPayOrderNo(@Body RequestBody body);

    /**
     * 查询离线支付
     */
    @GET("/pay/offline/init")
    Observable<OffineModel> get_offline(@QueryMap Map<String, Object> map);


    /**
     * 确认收款
     */
    @POST("/order/offline/cashPayment")
    Observable<BaseModel> determine_pay(@Body RequestBody body);

    /**
     * 支付宝初始化刷脸
     */
    @POST("/pay/offline/ali/faceInit")
    Observable<AliFaceInitModel> get_ali_faceInit(@Body RequestBody body);

    /**
     * 支付宝刷脸支付
     */
    @POST("/pay/offline/ali/facePay")
    Observable<BaseModel> ali_facePay(@Body RequestBody body);

    /**
     * 标准接入商家
     */
    @POST("/merchants/import/standard")
    Observable<BaseModel> standard(@Body RequestBody body);

    /**
     * 押金消费(酒店押金)
     */
    @POST("/pay/hotel/hotelDeposit/consume")
    Observable<BaseModel> hotel_pay_deposit(@Body RequestBody body);

    /**
     * (酒店押金）获取订单列表
     */
    @GET("/order/list")
    Observable<AllOrderListModel> get_hotel_order_list(@QueryMap Map<String, Object> map);

    /**
     * (酒店押金）根据手机号查询订单
     */
    @GET("/order/hotel/orders")
    Observable<AllOrderListModel> get_hotel_order_list(@Query("phone") String phone,
                                                       @Query("shop_id") int shopId);

    /**
     * 条码规则列表
     */
    @GET("/goods/barCodeRule/list")
    Observable<BarCodeRuleModel> get_barCodeRule_list();

    /**
     * 添加选定的条码规则
     */
    @POST("/devices/barCodeRule/use")
    Observable<BaseModel> set_useRule(@Body RequestBody body);

    /**
     * 收入统计
     */
    @GET("/order/incomeStatistics?results=today_income&results=month_income&results=online_today_income" +
            "&results=offline_today_income&results=online_month_income&results=offline_month_income")
    Observable<IncomeStatisticsModel> incomeStatistics(@Query("shop_id") int shopId);

    /**
     * 获取盘点 列表
     */
    @GET("/goods/checkStock/list")
    Observable<CheckModel> get_checklist(@QueryMap Map<String, Object> map);

    /**
     * 获取进出库 列表
     */
    @GET("/goods/stock/changeRecord/list")
    Observable<ChangeRecordModel> get_changeRecordlist(@QueryMap Map<String, Object> map);

    /**
     * 获取订单列表
     */
    @GET("/order/list")
    Observable<ShopMyOrderOnLineModel> get_shop_order_list(@QueryMap Map<String, Object> map);

    /**
     * 获取订单列表
     */
    @GET("/order/list")
    Observable<ShopMyOrderOnLineModel> get_shop_order_list2(@QueryMap Map<String, Object> map,
                                                            @Query("sub_order_genres") String take_type);


    /**
     * 修改订单状态
     */
    @POST("/order/onlineMall/status")
    Observable<BaseModel> alter_status(@Body RequestBody body);
}
