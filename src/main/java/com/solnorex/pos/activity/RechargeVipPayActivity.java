/*
 * Runs the checkout screen for a member recharge order: it shows the order number, amount and
 * discount from the Intent and offers cash, QR-code, face and member-card payment. A 60-second
 * countdown closes the screen unless the timer is cancelled first. A click either opens a child
 * screen with request code 4369, whose answer comes back through onActivityResult, or asks
 * PayPresenter for work whose answers come back through the PayView callbacks. Confirmed payments
 * end in query_state polling or in pay_success, which opens the success screen and finishes. The
 * callbacks share pay_method, order_id, auth_info and pay_order_no, and the loading dialog is
 * closed only by sending message 1092 to the handler.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.solnorex.pos.DB.Model.AliFaceInitModel;
import com.solnorex.pos.DB.Model.PayOrderNoModel;
import com.solnorex.pos.DB.Model.QueryStateModel;
import com.solnorex.pos.DB.Model.QuickOrderModel;
import com.solnorex.pos.DB.Model.RawDataModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.Helper.OffineModel;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.dialog.TipsDialog1;
import com.solnorex.pos.presenter.PayPresenter;
import com.solnorex.pos.util.ActivityCollectorUtil;
import com.solnorex.pos.util.AsyncLogger;
import com.solnorex.pos.util.ChineseSpeechUtil;
import com.solnorex.pos.util.ClickUtils;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.InstallUtils;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.MobileInfoUtil;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.StringUtil;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.view.PayView;

import java.util.HashMap;
import java.util.Map;

public class RechargeVipPayActivity extends BaseActivity implements PayView {


    @BindView(R.id.vip)
    LinearLayout vip;
    @BindView(R.id.WeChat)
    LinearLayout WeChat;
    @BindView(R.id.Alipay)
    LinearLayout Alipay;
    @BindView(R.id.ordernumber)
    TextView ordernumber;
    @BindView(R.id.consumptionTxt)
    TextView consumptionTxt;
    @BindView(R.id.adiscountTxt)
    TextView adiscountTxt;
    @BindView(R.id.membernumberTxt)
    TextView membernumberTxt;
    /**
     * Merchant order number for face payment, set in facePayGetPayOrderNo; when it, order_id and
     * auth_info are all present, a repeat face-pay click goes straight to doGetFaceCode.
     */
    private String pay_order_no;
    /**
     * Label of the chosen method, set before each payment starts; pay() compares it with the cash
     * label, and pay_success uses it for the delay and forwards it to the success screen.
     */
    private String pay_method;
    private String order_id;

    private String total_price;
    private String discount;

    private PayPresenter payPresenter;

    /**
     * Face-pay credential from get_faceInit or from the SPUtils cache; get_faceInit also stores it
     * there together with expires_in and expires_time.
     */
    private String auth_info;
    private String zimId;
    private String zimInitClientData;
    private LoadingDialog loadingDialog;
    /**
     * Sixty-second countdown started in onCreate whose onFinish closes the screen; it is cancelled
     * once payment begins, on pause and in onDestroy.
     */
    CountDownTimer timer;
    // message 1092 closes the loading dialog
    private Handler handler = new Handler(){
        // Messages other than 1092 have no effect; the isFinishing check and the swallowed
        // exception keep a late close request from failing while the screen is going away.
        @Override
        public void handleMessage(@NonNull Message msg) {

            super.handleMessage(msg);
            if (msg.what == 1092){
                try {
                    AsyncLogger.Logging("\nPayActivity", "\r\n" + "关闭弹窗" + "\r\n\n\n");
                    if (loadingDialog != null && !isFinishing()) {
                        loadingDialog.close();
                    }
                }catch (Exception e){

                }


            }
        }
    };

    @Override
    protected int getRootView() {
        return R.layout.activity_pay;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("收款");
        Constants.ISPLAY2 = false;

        // The three extras are read once here and reused by the click handlers, the polling calls
        // and pay_success; total_price is also the value checked against every per-method limit.
        order_id = getIntent().getStringExtra("order_id");
        total_price = getIntent().getStringExtra("total_price");
        discount = getIntent().getStringExtra("discount");
        ordernumber.setText("订单号：" + order_id);
        consumptionTxt.setText("￥"+DataFormat.toDecimal(total_price));
        adiscountTxt.setText("￥"+DataFormat.toDecimal(discount));
        ActivityCollectorUtil.addActivity(this);
        payPresenter = new PayPresenter(this);


        // With ISWX false and the face-pay app not installed, both QR options are shown; otherwise
        // each one is shown only when its limit in limitModel is above zero, and nothing changes
        // if limitModel is null.
        if (!Constants.ISWX && !InstallUtils.isAvilible1(this, "com.tencent.wxpayface")) {
            vip.setVisibility(View.VISIBLE);
            WeChat.setVisibility(View.VISIBLE);
            Alipay.setVisibility(View.VISIBLE);
        } else {
            if (Constants.limitModel != null) {


                if (Constants.limitModel.getWx_collection_code() > 0) {
                    WeChat.setVisibility(View.VISIBLE);
                }
                if (Constants.limitModel.getAli_collection_code() > 0) {
                    Alipay.setVisibility(View.VISIBLE);
                }
            }

        }
        // The member-card option is hidden here, whatever the branch above set.
        vip.setVisibility(View.GONE);


        open_ad(false);

        // Created once and shown by the cash and face-pay paths; it is closed only by sending
        // 1092.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setInterceptBack(false);
        time();
    }

    void time() {
        // 60000 ms in total with 1000 ms ticks; onTick does nothing, so only the finish has an
        // effect.
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                finish();
            }
        }.start();
    }

    Map mockInfo() {
        Map mockData = new HashMap();
        if (Constants.offineModel.getAli_pay()!=null&&Constants.offineModel.getAli_pay().getPartner_id()!=null){
            mockData.put("partnerId", Constants.offineModel.getAli_pay().getPartner_id());
        }
        if (Constants.offineModel.getAli_pay()!=null&&Constants.offineModel.getAli_pay().getMerchant_id()!=null){
            mockData.put("merchantId", Constants.offineModel.getAli_pay().getMerchant_id());
        }
        if (Constants.offineModel.getAli_pay()!=null&&Constants.offineModel.getAli_pay().getDevice_num()!=null){
            mockData.put("deviceNum", Constants.offineModel.getAli_pay().getDevice_num());
        }
        mockData.put("deviceMac", MobileInfoUtil.getMacFromHardware());
        mockData.put("brandCode", "zdkj");
        return mockData;
    }


    /**
     * Each case either opens a child screen with request code 4369 or sends a presenter request;
     * limit checks return before pay_method is set, so a rejected click keeps the previous method.
     */
    @OnClick({R.id.determineBt, R.id.WeChat, R.id.Alipay, R.id.FacebrushingPayment, R.id.cloudflashover, R.id.vip})
    public void onViewClicked(View view) {

        // Clicks that ClickUtils flags as a fast repeat for this view id, with 5000 as the
        // interval, are dropped before any payment starts.
        if (ClickUtils.isFastDoubleClick(view.getId(), 5000)) return;
        switch (view.getId()) {
            case R.id.WeChat:
                // Amounts are compared as integers from StringUtil.getInt; for example,
                // total_price "5000" against a limit of 3000 shows the toast and returns before
                // any screen opens.
                if (StringUtil.getInt(total_price) > Constants.limitModel.getWx_collection_code()) {
                    showToast("微信二维码支付只能支付" + DataFormat.toDecimal(Constants.limitModel.getWx_collection_code() + "") + "元以下");
                    return;
                }
                pay_method = "微信";
                if (!isFinishing())
                    startActivityForResult(new Intent(this, CashCodeActivity.class).putExtra("code", "wx").putExtra("orderid", order_id), 4369);

                break;
            case R.id.Alipay:
                if (StringUtil.getInt(total_price) > Constants.limitModel.getAli_collection_code()) {
                    showToast("支付宝二维码支付只能支付" + DataFormat.toDecimal(Constants.limitModel.getAli_collection_code() + "") + "元以下");
                    return;
                }
                pay_method = "支付宝";
                if (!isFinishing())
                    startActivityForResult(new Intent(this, CashCodeActivity.class).putExtra("code", "zfb").putExtra("orderid", order_id), 4369);
                break;
            case R.id.determineBt:
                // The cash request is sent only from the dialog's confirm callback; pay() then
                // receives the result and, with code 0 and the cash label, skips polling.
                new TipsDialog1(this, new TipsDialog1.OnSelectedListener() {
                    @Override
                    public void getData(String data) {
                        loadingDialog.show();
                        pay_method = "现金";
                        payPresenter.determine_pay(order_id);
                    }
                },"您是否要使用现金付款","确认").show();
                break;
            case R.id.FacebrushingPayment:
                AsyncLogger.Logging("\nPayActivity", "\r\n" + "选择刷脸支付" + "\r\n\n\n");
                // The WeChat face flow runs only when the face-pay app is installed; otherwise
                // control falls through to the Alipay limit check below.
                if (InstallUtils.isAvilible1(this, "com.tencent.wxpayface")) {
                    if (StringUtil.getInt(total_price) > Constants.limitModel.getWx_face()) {
                        showToast("微信刷脸支付只能支付" + DataFormat.toDecimal(Constants.limitModel.getWx_face() + "") + "元以下");
                        return;
                    }
                    if (Constants.offineModel != null && !Constants.offineModel.isIs_wechat_pay_signing()) {
                        showToast("您还没有签约微信商户号");
                        return;
                    }
                    pay_method = "微信刷脸";
                    loadingDialog.show();
                    //有订单号   商户订单号   auth_info直接打开刷脸
                    if (!TextUtils.isEmpty(order_id) && !TextUtils.isEmpty(pay_order_no) && !TextUtils.isEmpty(auth_info)) {
                        LogUtils.v("有数据");
                        doGetFaceCode();
                        AsyncLogger.Logging("\nPayActivity", "\r\n" + "有订单号   商户订单号   auth_info直接打开刷脸" + "\r\n\n\n");
                        return;
                    } else if (SPUtils.contains(this, "expires_in") && SPUtils.contains(this, "expires_time") && SPUtils.contains(this, "auth_info")) {
                        // Example: expires_in "3600" with 3500 seconds elapsed gives 3530 < 3600,
                        // so the cache is reused; at 3580 seconds the sum is 3610 and the code
                        // falls through. An unparsable expires_in becomes 0, which fails the check
                        // for any non-negative elapsed value.
                        String zongsecond = (String) TimeUtil.gettimexiangjian((String) SPUtils.get(this, "expires_time", ""), TimeUtil.currentTime()).get("zongsecond");
                        String expires_in = (String) SPUtils.get(this, "expires_in", "");
                        //当前时间与auth_info获取时间间隔，和服务器失效时间对比。当前时间足够则复用，否则去调取刷脸初始化
                        if (StringUtil.getInt(zongsecond, 0) + 30 < StringUtil.getInt(expires_in, 0)) {
                            auth_info = (String) SPUtils.get(this, "auth_info", "");
                            AsyncLogger.Logging("\nPayActivity", "\r\n" + "auth_info在有效时间内直接获取商户订单号" + "\r\n\n\n");
                            // The retry counter used in error() is reset before each fresh
                            // order-number request, so every attempt gets the same two retries.
                            getfacePayGetPayOrderNo = 0;
                            payPresenter.facePayGetPayOrderNo(order_id);
                            return;
                        }
                    }
                    // The earlier check already returned when offineModel is set but unsigned, so
                    // this return fires whenever offineModel is set and leaves the dialog open;
                    // only a null offineModel reaches the close below.
                    if (Constants.offineModel != null && Constants.offineModel.isIs_wechat_pay_signing()){
                        return;
                    }
                    handler.sendEmptyMessage(1092);

                    break;
                }

                //支付宝刷脸支付
                if (StringUtil.getInt(total_price) > Constants.limitModel.getAli_face()) {
                    showToast("支付宝刷脸支付只能支付" + DataFormat.toDecimal(Constants.limitModel.getAli_face() + "") + "元以下");
                    return;
                }
                loadingDialog.show();
                pay_method = "支付宝";
                break;
            case R.id.cloudflashover:

                // CashCodePayActivity opens only when ISWX is set; otherwise a toast is shown and
                // nothing else happens.
                if (Constants.ISWX) {
                    startActivityForResult(new Intent(this, CashCodePayActivity.class).putExtra("orderid", order_id).putExtra("consumption", total_price), 4369);
                } else {
                    ToastUtil.showOne(this, "暂未开放");
                }
                break;
            case R.id.vip:

                startActivityForResult(new Intent(this, VipPayActivity.class).putExtra("orderid", order_id).putExtra("consumption", total_price),4369);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        ActivityCollectorUtil.removeActivity(this);

        // Cancelling here stops onFinish from calling finish on a destroyed screen.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (payPresenter != null) {
            payPresenter.cancelAllRequest();
        }
        super.onDestroy();
    }
    @Override
    public void cashRegisterQuickOrder(QuickOrderModel model) {

    }

    @Override
    public void pay(BaseModel model) {
        // A code of -1 is the only failure handled here: the dialog closes, a toast shows and the
        // method stops, while any other code continues.
        if (model.getCode() == -1) {
            handler.sendEmptyMessage(1092);
            if (!isFinishing())
                ToastUtil.show(this, "支付失败");
            return;
        }
        // Once a result arrives the countdown stops, so the screen cannot close while polling
        // runs.
        if (timer != null) {
            timer.cancel();

        }
        AsyncLogger.Logging("\nPayActivity", "\r\n" + "支付结果" + GsonUtil.GsonString(model) + "\r\n\n\n");
        // Only cash with code 0 counts as paid at once; every other method or code is confirmed by
        // polling query_state.
        if (model.getCode() == 0 && pay_method.equals("现金")) {
            handler.sendEmptyMessage(1111);
            pay_success();
            return;
        }
        AsyncLogger.Logging("\nPayActivity", "\r\n" + "开始轮训" + "\r\n\n\n");
        payPresenter.query_state(order_id);

    }

    @Override
    public void query_state(QueryStateModel model) {
        // A non-zero code stops polling and leaves the screen unchanged.
        if (model.getCode() == 0) {

            if (model.getState().equals("Paid")) {//支付成功
                handler.sendEmptyMessage(1092);
                pay_success();
            } else if (model.getState().equals("UnPaid")) {//未成功
                if (!isFinishing())
                    payPresenter.query_state(order_id);
            } else {
                handler.sendEmptyMessage(1092);
                if (!isFinishing())
                    ToastUtil.show(this, "付款超时");
                finish();
            }
        }
    }

    void pay_success() {
        AsyncLogger.Logging("\nPayActivity", "\r\n" + "支付成功" + "\r\n\n\n");
        // Face payment waits 3000 ms before the success screen opens; every other method opens it
        // at once through the same posted runnable.
        int time = 0;

        if ("微信刷脸".equals(pay_method))
            time = 3000;
        handler.postDelayed(() ->
        {
            // The success screen gets the amount, method and order id from fields, and the
            // remaining extras are copied straight from this screen's Intent; setResult then
            // reports 135441 to the caller before finish.
            startActivity(new Intent(this, RechargeVipPaySuccessActivity.class).putExtra("total_price", total_price).putExtra("discount", getIntent().getStringExtra("discount")).putExtra("pay_method", pay_method).putExtra("solution", getIntent().getStringExtra("solution"))
                    .putExtra("member_phone", getIntent().getStringExtra("member_phone"))
                    .putExtra("order_id", order_id)
                    .putExtra("integral", getIntent().getStringExtra("integral"))
                    .putExtra("list", getIntent().getStringExtra("list")));
            setResult(135441);
            finish();
        }, time);
        LogUtils.v(getIntent().getStringExtra("list"));
    }

    @Override
    public void get_offline(OffineModel model) {
    }

    @Override
    public void get_faceInit(RawDataModel model) {
        // Answers that arrive after the screen has started finishing are ignored.
        if (isFinishing()) {
            return;
        }
        AsyncLogger.Logging("\nPayActivity", "\r\n" + "获取微信支付凭证结果" + GsonUtil.GsonString(model) + "\r\n\n\n");
        if (model.getCode() == 0) {

            // A success resets the failure count and, when auth_info is non-empty, moves on to the
            // order-number step with its own retry counter reset.
            faceInit = 0;
            auth_info = model.getAuth_info();
            if (!TextUtils.isEmpty(auth_info)) {
                getfacePayGetPayOrderNo = 0;
                payPresenter.facePayGetPayOrderNo(order_id);
            }
            // The credential is cached only when expires_in is present; expires_time is set to now
            // so that a later face-pay click can compare elapsed seconds with expires_in.
            if (model.getExpires_in() != null && !TextUtils.isEmpty(model.getExpires_in())) {
                SPUtils.put(this, "expires_in", model.getExpires_in());
                SPUtils.put(this, "expires_time", TimeUtil.currentTime());
                SPUtils.put(this, "auth_info", auth_info);
            }
        } else {
            faceInit++;
        }

    }

    private void initPayFace(int time) {

    }

    int faceInit = 0;


    @Override
    public void get_ali_faceInit(AliFaceInitModel model) {
        // On success the two ids are read from the JSON result into fields; any other code only
        // closes the dialog.
        if (model.getCode() == 0) {
            zimId = JsonUtil.getjsonitem(model.getResult(), "zimId");
            zimInitClientData = JsonUtil.getjsonitem(model.getResult(), "zimInitClientData");

            Map zimInitResult = new HashMap();
            zimInitResult.put("zim.init.resp", zimInitClientData);
            zimInitResult.put("smile_mode", 0);

        } else {
            handler.sendEmptyMessage(1092);
        }
    }

    /**
     * Counts failed order-number requests reported through error(); it is set to 0 before each new
     * request.
     */
    int getfacePayGetPayOrderNo = 0;

    @Override
    public void facePayGetPayOrderNo(PayOrderNoModel model) {
        if (isFinishing()) {
            return;
        }
        AsyncLogger.Logging("\nPayActivity", "\r\n" + "获取商户订单号结果" + GsonUtil.GsonString(model) + "\r\n\n\n");
        // On success the merchant order number is stored, and doGetFaceCode puts it into its
        // out_trade_no entry; on failure the dialog closes and the server message is shown, with
        // no retry here.
        if (model.getCode() == 0) {
            pay_order_no = model.getPay_order_no();
            doGetFaceCode();
        } else {
            handler.sendEmptyMessage(1092);
            ToastUtil.show(this, model.getMessage());
        }
    }


    @Override
    public void error(String error) {
        try {
            if (isFinishing())
                return;
            AsyncLogger.Logging("\nPayActivity", "\r\n" + error + getfacePayGetPayOrderNo + "\r\n\n\n");
            // Order-number errors are retried: the count goes to 1 and then 2 with a new request
            // each time, and the third error, at 3, falls through to the spoken warning and the
            // dialog close. Other errors skip the retry.
            if (error.contains("获取商户订单号")) {
                getfacePayGetPayOrderNo++;
                if (getfacePayGetPayOrderNo < 3) {
                    payPresenter.facePayGetPayOrderNo(order_id);
                    return;
                }
            }
            ChineseSpeechUtil.Say("支付遇到问题，请和用户核对支付是否成功", this);
            handler.sendEmptyMessage(1092);
        }catch (Exception e){

        }

    }

    private boolean isopen = false;

    @Override
    public void getWxpayfaceRawdata(Map map) {
        // A null map ends the attempt with a toast and a closed dialog; the exception is only
        // printed for its stack trace and is not thrown.
        if (map == null) {
            showToast("获取rawdata为空");
            handler.sendEmptyMessage(1092);
            new RuntimeException("调用返回为空").printStackTrace();
            return;
        }
        String return_code = (String) map.get("return_code");
        String return_msg = (String) map.get("return_msg");
        Integer err_code = (Integer) map.get("err_code");
        // Any err_code, known or not, ends this callback without reading rawdata.
        if (err_code != null) {
            if (err_code == 271378620) {
                initPayFace(1);
            } else if (err_code == 271378621) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initPayFace(1);
                    }
                }, 500);
            }
            return;
        }
        String rawdata = map.get("rawdata").toString();
        // Only a SUCCESS return code with rawdata moves on, and the answer arrives in
        // get_faceInit(RawDataModel).
        if (return_code != null && rawdata != null && return_code.equals("SUCCESS")) {
            payPresenter.get_faceInit(rawdata);
        } else {
            showToast("获取rawdata失败");
            handler.sendEmptyMessage(1092);
            new RuntimeException("调用返回非成功信息,return_msg:" + return_msg + "   ").printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child screen started here uses request code 4369; results for other codes go only
        // to the base class.
        if (requestCode == 4369) {

            switch (resultCode) {
                case 8738://二维码支付成功
                    reportOrder(data.getStringExtra("out_trade_no"));
                    pay_success();
                    AsyncLogger.Logging("\nPayActivity", "\r\n" + "二维码付款成功" + "\r\n\n\n");
                    break;
                // When present, the returned code is passed to code_reportOrder, and the child's
                // pay_method replaces the current one before polling starts, so pay_success
                // forwards the method actually used.
                case 13107:
                    if (!TextUtils.isEmpty(data.getStringExtra("code")))
                        code_reportOrder(data.getStringExtra("code"));
                    if (!TextUtils.isEmpty(data.getStringExtra("pay_method")))
                        pay_method = data.getStringExtra("pay_method");
                    if (!isFinishing())
                        payPresenter.query_state(order_id);
                    AsyncLogger.Logging("\nPayActivity", "\r\n" + "扫码付款开始轮训" + "\r\n\n\n");
                    break;
                // 17476 closes this screen as well, without setting a result.
                case 17476:
                    finish();
                    break;
                case VipPayActivity.PAID://会员卡支付成功
                    AsyncLogger.Logging("\nPayActivity", "\r\n" + "会员卡支付成功，开始轮训" + "\r\n\n\n");
                    payPresenter.query_state(order_id);
                    break;
            }
        }
    }


    /**
     * Stops the countdown so the screen cannot close during face payment. When offineModel is set,
     * it builds the request from the WeChat settings, adding each id only when present, and sets
     * isopen. Returns true in every case.
     */
    public boolean doGetFaceCode() {
        if (timer != null) {
            timer.cancel();

        }
        if (Constants.offineModel != null) {
            Map token_request_data = new HashMap();
            if (Constants.offineModel.getWechat_pay()!=null&&Constants.offineModel.getWechat_pay().getApp_id()!=null){
                token_request_data.put("appid", Constants.offineModel.getWechat_pay().getApp_id());
            }

            if (Constants.offineModel.getWechat_pay()!=null&&Constants.offineModel.getWechat_pay().getMch_id()!=null){
                token_request_data.put("mch_id", Constants.offineModel.getWechat_pay().getMch_id());

            }if (Constants.offineModel.getWechat_pay()!=null&&Constants.offineModel.getWechat_pay().getSub_mch_id()!=null){
                token_request_data.put("sub_mch_id", Constants.offineModel.getWechat_pay().getSub_mch_id());
            }if (Constants.offineModel.getWechat_pay()!=null&&Constants.offineModel.getWechat_pay().getStore_id()!=null){
                token_request_data.put("store_id", Constants.offineModel.getWechat_pay().getStore_id());

            }
            token_request_data.put("out_trade_no", pay_order_no);
            token_request_data.put("total_fee", total_price + "");
            token_request_data.put("face_authtype", "FACEPAY");
            token_request_data.put("ask_face_permit", "0");
            token_request_data.put("authinfo", auth_info);

            AsyncLogger.Logging("\nPayActivity", "\r\n" + "打开微信刷脸" + "\r\n\n\n");
            // isopen makes onResume close the loading dialog each time the screen comes back to
            // the front.
            isopen = true;
        }
        return true;
    }

    @Override
    protected void onPause() {
        // Cancelled while the screen is hidden, so onFinish cannot close it while a child payment
        // screen is on top.
        if (timer != null) {
            timer.cancel();

        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        // CountDownTimer.start begins the full 60 seconds again, so returning to this screen gives
        // a fresh minute rather than the time that was left.
        if (timer != null) {
            timer.start();

        }
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isopen) {
            handler.sendEmptyMessage(1092);
        }
    }


    public void reportOrder(String out_trade_no) {
        Map map = new HashMap();
        if (Constants.offineModel.getWechat_pay()!=null&&Constants.offineModel.getWechat_pay().getMch_id()!=null){
            map.put("mch_id", Constants.offineModel.getWechat_pay().getMch_id());
        }
        if (Constants.offineModel.getWechat_pay()!=null&&Constants.offineModel.getWechat_pay().getSub_mch_id()!=null){
            map.put("sub_mch_id", Constants.offineModel.getWechat_pay().getSub_mch_id());
        }

        map.put("out_trade_no", out_trade_no);
    }
    public void code_reportOrder(String out_trade_no) {
        Map map = new HashMap();
        map.put("auth_code", out_trade_no);
    }
}
