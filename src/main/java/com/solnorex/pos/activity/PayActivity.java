/*
 * Runs the checkout screen for one order. It shows the order number, total and discount, and lets
 * the cashier take cash, a QR code, a card code or a member card, under a 60-second countdown that
 * closes the screen when it runs out. Each payment screen is opened with request 4369, and its
 * result code leads to pay_success, to status polling through PayPresenter, or to finish.
 * PayPresenter answers through the PayView callbacks (pay, query_state, get_faceInit,
 * facePayGetPayOrderNo, error). Those callbacks share the order fields, pay_method, auth_info,
 * pay_order_no and a loading dialog, which is closed by posting message 1092 to the handler.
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
import com.solnorex.pos.api.RetrofitClient1;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.dialog.TipsDialog1;
import com.solnorex.pos.presenter.PayPresenter;
import com.solnorex.pos.util.ActivityCollectorUtil;
import com.solnorex.pos.util.AsyncLogger;
import com.solnorex.pos.util.ChineseSpeechUtil;
import com.solnorex.pos.util.ClickUtils;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.MobileInfoUtil;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.StringUtil;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.view.PayView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述：收款页面
 */
public class PayActivity extends BaseActivity implements PayView {

    /**
     * The leading newline starts every AsyncLogger entry from this screen on a fresh line.
     */
    private static final String TAG = "\nPayActivity";

    @BindView(R.id.ordernumber)
    TextView ordernumber;
    @BindView(R.id.consumptionTxt)
    TextView consumptionTxt;
    @BindView(R.id.adiscountTxt)
    TextView adiscountTxt;
    @BindView(R.id.membernumberTxt)
    TextView membernumberTxt;
    @BindView(R.id.Alipay)
    LinearLayout Alipay;
    @BindView(R.id.WeChat)
    LinearLayout WeChat;
    @BindView(R.id.vip)
    LinearLayout vip;
    /**
     * Shown only when cash is confirmed. It is closed only by posting message 1092, so the close
     * runs on the main thread whatever thread a callback arrives on.
     */
    private LoadingDialog loadingDialog;
    private String order_id;
    private String total_price;
    private String discount;

    /**
     * Label handed to PaySuccessActivity. It is set by the button tapped or by a result from a
     * payment screen, and it stays null on a path that sets neither.
     */
    private String pay_method;
    private String zimId;
    private String zimInitClientData;
    private PayPresenter payPresenter;
    /**
     * Either taken from the cache in onCreate while it is still fresh, or set by get_faceInit.
     */
    private String auth_info;
    /**
     * Merchant order number read by doGetFaceCode. It is filled either by the direct request made
     * in onCreate or by the presenter callback of the same name, and each of them writes it only
     * when the reply's code is 0.
     */
    private String pay_order_no;

    /**
     * Bound to the main looper because the field is initialized when the activity is built. Only
     * what 1092 is handled. The dialog is closed only if it exists and the activity is not
     * finishing, and any exception from the close is swallowed, so a late message cannot crash a
     * screen that is being torn down.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1092) {
                try {
                    AsyncLogger.Logging(TAG, "\r\n关闭弹窗\r\n\n\n");
                    if (loadingDialog != null && !isFinishing()) {
                        loadingDialog.close();
                    }
                } catch (Exception e) {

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
        // ISPLAY2 is a shared static flag, and this screen clears it each time it is created.
        titleTxt.setText("收款");
        Constants.ISPLAY2 = false;
        // Only these three extras are kept in fields. The extras solution, member_phone, integral
        // and list are read from the intent later, in pay_success.
        order_id = getIntent().getStringExtra("order_id");
        total_price = getIntent().getStringExtra("total_price");
        discount = getIntent().getStringExtra("discount");
        ordernumber.setText("订单号：" + order_id);
        consumptionTxt.setText("￥" + DataFormat.toDecimal(total_price));
        adiscountTxt.setText("￥" + DataFormat.toDecimal(discount));
        ActivityCollectorUtil.addActivity(this);
        payPresenter = new PayPresenter(this);

        // Fetches the merchant order number straight away, so pay_order_no can already be set
        // before any face flow asks for it. A failure here is silent.
        facePayGetPayOrderNo(order_id);

        open_ad(false);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setInterceptBack(false);
        time();
        // The cached auth_info is reused only when all three keys exist. Otherwise auth_info stays
        // null until get_faceInit sets it.
        if (SPUtils.contains(this, "expires_in")) {
            if (SPUtils.contains(this, "expires_time")) {
                if (SPUtils.contains(this, "auth_info")) {
                    // Takes the "zongsecond" value of the difference that TimeUtil computes
                    // between the stored fetch time and now.
                    String shengyushijian = (String) TimeUtil.gettimexiangjian((String) SPUtils.get(this, "expires_time", ""), TimeUtil.currentTime()).get("zongsecond");
                    String expires_in = (String) SPUtils.get(this, "expires_in", "");
                    // Values that do not parse count as 0. Example: expires_in "7200" with 3000
                    // seconds elapsed gives 3060 < 7200, so the cache is reused. At 7150 seconds,
                    // 7210 is not below 7200, so it is not reused.
                    if (StringUtil.getInt(shengyushijian, 0) + 60 < StringUtil.getInt(expires_in, 0)) {
                        //不需要重获authinfo
                        auth_info = (String) SPUtils.get(this, "auth_info", "");
                    }
                }

            }
        }
    }

    CountDownTimer timer;

    /**
     * Counts down 60 s in steps of 1 s and shows the whole seconds left in rightTxt. For example,
     * 42,300 ms left shows "42秒". When it reaches zero the screen closes.
     */
    void time() {
        timer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                rightTxt.setText(millisUntilFinished / 1000 + "秒");
            }

            public void onFinish() {
                finish();
            }
        };
        timer.start();

    }

    /**
     * Builds the Alipay device fields from the ali_pay part of Constants.offineModel, leaving out
     * each field that is null. It adds the MAC address read from the hardware and a fixed brand
     * code.
     */
    Map mockInfo() {
        Map info = new HashMap();

        if (Constants.offineModel.getAli_pay() != null && Constants.offineModel.getAli_pay().getPartner_id() != null)
            info.put("partnerId", Constants.offineModel.getAli_pay().getPartner_id());//商户合作id
        if (Constants.offineModel.getAli_pay() != null && Constants.offineModel.getAli_pay().getMerchant_id() != null)
            info.put("merchantId", Constants.offineModel.getAli_pay().getMerchant_id());//商户id
        if (Constants.offineModel.getAli_pay() != null && Constants.offineModel.getAli_pay().getDevice_num() != null)
            info.put("deviceNum", Constants.offineModel.getAli_pay().getDevice_num());//设备的唯一编号

        info.put("deviceMac", MobileInfoUtil.getMacFromHardware());//设备MAC地址
        info.put("brandCode", "zdkj");//品牌方
        return info;
    }


    @OnClick({R.id.WeChat, R.id.Alipay, R.id.FacebrushingPayment, R.id.cloudflashover, R.id.determineBt, R.id.vip})
    public void onViewClicked(View view) {
        // Passes the view id with a 4000 ms window. When ClickUtils reports a quick repeat, the
        // tap is only logged.
        if (ClickUtils.isFastDoubleClick(view.getId(), 4000)) {
            AsyncLogger.Logging(TAG, "\r\n连续点击了" + view.getId() + "\r\n\n\n");
            return;
        }
        switch (view.getId()) {
            case R.id.FacebrushingPayment:
                showToast("该设备不支持扫脸支付");
                break;
            case R.id.determineBt:
                // Cash needs confirmation first. On confirm the loading dialog is shown and
                // determine_pay is called, and its result comes back through pay().
                TipsDialog1 dialog = new TipsDialog1(this, new TipsDialog1.OnSelectedListener() {
                    @Override
                    public void getData(String info) {
                        loadingDialog.show();
                        pay_method = "现金";
                        payPresenter.determine_pay(order_id);
                    }
                }, "您是否要使用现金付款", "确认");
                dialog.show();
                break;
            case R.id.Alipay:
                // The total is parsed to an int and compared with the Alipay limit. The test is
                // strictly greater, so a total equal to the limit is still allowed; for example,
                // "35" against a limit of 30 shows the toast and stops.
                if (StringUtil.getInt(total_price).intValue() > Constants.limitModel.getAli_collection_code()) {
                    showToast("支付宝二维码支付只能支付" + DataFormat.toDecimal(Constants.limitModel.getAli_collection_code() + "") + "元以下");
                    return;
                }
                pay_method = "支付宝";
                // The isFinishing check stops a launch from a closing screen. Every payment screen
                // uses request 4369, which onActivityResult handles.
                if (!isFinishing())
                    startActivityForResult(new Intent(PayActivity.this, CashCodeActivity.class)
                            .putExtra("code", "zfb")
                            .putExtra("orderid", order_id), 4369);
                break;
            case R.id.WeChat:
                if (StringUtil.getInt(total_price).intValue() > Constants.limitModel.getWx_collection_code()) {
                    showToast("微信二维码支付只能支付" + DataFormat.toDecimal(Constants.limitModel.getWx_collection_code() + "") + "元以下");
                    return;
                }
                pay_method = "微信";
                if (!isFinishing())
                    startActivityForResult(new Intent(PayActivity.this, CashCodeActivity.class)
                            .putExtra("code", "wx")
                            .putExtra("orderid", order_id), 4369);
                break;
            case R.id.cloudflashover:
                // Opens only when Constants.ISWX is set. This path does not set pay_method; a
                // 0x3333 result may supply it.
                if (Constants.ISWX) {
                    startActivityForResult(new Intent(PayActivity.this, CashCodePayActivity.class)
                            .putExtra("orderid", order_id)
                            .putExtra("consumption", total_price), 4369);
                } else {
                    ToastUtil.showOne(this, "暂未开放");
                }
                break;

            case R.id.vip:
                pay_method = "会员卡支付";
                startActivityForResult(new Intent(PayActivity.this, VipPayActivity.class)
                        .putExtra("orderid", order_id)
                        .putExtra("consumption", total_price), 4369);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // The teardown also drops any pending handler post, including the delayed launch of the
        // success page if it has not run yet.
        ActivityCollectorUtil.removeActivity(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (payPresenter != null) {
            payPresenter.cancelAllRequest();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void pay(BaseModel model) {
        AsyncLogger.Logging(TAG, "\r\n支付结果" + GsonUtil.GsonString(model) + "\r\n\n\n");
        if (timer != null)
            timer.cancel();
        if (model.getCode() == 0) {
            handler.sendEmptyMessage(1092);
            pay_success();
        } else if (model.getCode() == -1) {
            handler.sendEmptyMessage(1092);
            if (!isFinishing()) ToastUtil.show(this, "支付失败");
        } else {
            AsyncLogger.Logging(TAG, "\r\n开始轮训" + "\r\n\n\n");
            payPresenter.query_state(order_id);
        }
    }

    @Override
    public void query_state(QueryStateModel model) {
        AsyncLogger.Logging(TAG, "\r\n轮训结果" + GsonUtil.GsonString(model) + "\r\n\n\n");
        if (model.getCode() == 0) {
            if (model.getState().equals("Paid")) {
                handler.sendEmptyMessage(1092);
                pay_success();
            } else if (model.getState().equals("UnPaid")) {
                if (!isFinishing()) payPresenter.query_state(order_id);
            } else {
                handler.sendEmptyMessage(1092);
                if (!isFinishing()) ToastUtil.show(this, "付款超时");
                finish();
            }
        }
    }

    void pay_success() {
        AsyncLogger.Logging(TAG, "\r\n支付成功" + "\r\n\n\n");
        int isdelay = 0;
        // pay_method may be unset (a payment code's result without one). Only "微信刷脸" delays the
        // result page, by 3000 ms.
        if ("微信刷脸".equals(pay_method)) {
            isdelay = 3000;
        }
        // Posted through the handler so that onDestroy can cancel it. This screen stays open
        // beneath the success page.
        handler.postDelayed(() -> {
            startActivity(new Intent(PayActivity.this, PaySuccessActivity.class)
                    .putExtra("total_price", total_price)
                    .putExtra("discount", getIntent().getStringExtra("discount"))
                    .putExtra("pay_method", pay_method)
                    .putExtra("solution", getIntent().getStringExtra("solution"))
                    .putExtra("member_phone", getIntent().getStringExtra("member_phone"))
                    .putExtra("order_id", order_id)
                    .putExtra("integral", getIntent().getStringExtra("integral"))
                    .putExtra("list", getIntent().getStringExtra("list")));
        }, isdelay);
        LogUtils.v(getIntent().getStringExtra("list"));
    }

    /**
     * Counts failed get_faceInit replies since the last success.
     */
    int faceInit = 0;

    @Override
    public void get_faceInit(RawDataModel model) {
        if (isFinishing()) return;
        AsyncLogger.Logging(TAG, "\r\n获取微信支付凭证结果" + GsonUtil.GsonString(model) + "\r\n\n\n");
        if (model.getCode() == 0) {
            faceInit = 0;
            auth_info = model.getAuth_info();
            if (model.getExpires_in() != null && !TextUtils.isEmpty(model.getExpires_in())) {
                SPUtils.put(this, "expires_in", model.getExpires_in());
                SPUtils.put(this, "expires_time", TimeUtil.currentTime());
                SPUtils.put(this, "auth_info", auth_info);
            }
            if (!TextUtils.isEmpty(order_id) && !TextUtils.isEmpty(pay_order_no) && !TextUtils.isEmpty(auth_info)) {
                LogUtils.v("有订单号   商户订单号   auth_info直接打开刷脸");
                AsyncLogger.Logging(TAG, "\r\n有订单号   商户订单号   auth_info直接打开刷脸\r\n\n\n");
                doGetFaceCode();
            } else if (!TextUtils.isEmpty(auth_info)) {
                getfacePayGetPayOrderNo = 0;
                payPresenter.facePayGetPayOrderNo(order_id);
            }
        } else
            faceInit += 1;
    }

    /**
     * Sends {"order_no": orderNo} as JSON through RetrofitClient1. It only stores pay_order_no, on
     * code 0. Unlike the presenter callback, it does not open face payment, and errors and other
     * codes are ignored.
     */
    public void facePayGetPayOrderNo(String orderNo) {
        Map<String, Object> data = new HashMap<>();
        data.put("order_no", orderNo);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(data));

        RetrofitClient1.getInstance()
                .facePayGetPayOrderNo(requestBody)
                .subscribe(new Observer<PayOrderNoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PayOrderNoModel model) {
                        if (model.getCode() == 0) {
                            pay_order_no = model.getPay_order_no();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void facePayGetPayOrderNo(PayOrderNoModel model) {
        if (isFinishing()) return;
        AsyncLogger.Logging(TAG, "\r\n获取商户订单号结果" + GsonUtil.GsonString(model) + "\r\n\n\n");
        if (model.getCode() == 0) {
            pay_order_no = model.getPay_order_no();
            doGetFaceCode();
        } else {
            handler.sendEmptyMessage(1092);
            ToastUtil.show(this, model.getMessage());
        }

    }


    /**
     * Retry count for failed merchant order number requests. get_faceInit resets it before it asks
     * again.
     */
    int getfacePayGetPayOrderNo = 0;

    @Override
    public void error(String msg) {
        try {
            if (isFinishing()) return;
            AsyncLogger.Logging(TAG, "\r\n" + msg + getfacePayGetPayOrderNo + "\r\n\n\n");
            if (msg.contains("获取商户订单号")) {
                getfacePayGetPayOrderNo += 1;
                if (getfacePayGetPayOrderNo < 3) {
                    payPresenter.facePayGetPayOrderNo(order_id);
                    return;
                }
            }
            ChineseSpeechUtil.Say("支付遇到问题，请和用户核对支付是否成功", this);
            handler.sendEmptyMessage(1092);
        } catch (Exception e) {

        }

    }

    @Override
    public void getWxpayfaceRawdata(Map rawdatamap) {
        if (rawdatamap == null) {
            showToast("获取rawdata为空");
            handler.sendEmptyMessage(1092);
            new RuntimeException("调用返回为空").printStackTrace();
            return;
        }
        String returncode = (String) rawdatamap.get("return_code");
        String returnmsg = (String) rawdatamap.get("return_msg");
        Integer err_code = (Integer) rawdatamap.get("err_code");

        // Any err_code ends here. One value calls initPayFace(1) at once, another calls it after
        // 500 ms, and the dialog is not closed.
        if (err_code != null) {
            //排查扫脸用户状态
            if (err_code == 271378620) {
                initPayFace(1);
            } else if (err_code == 271378621) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initPayFace(1);
                    }
                }, 500);
            }
            return;
        }

        String rawdata = rawdatamap.get("rawdata") == null ? null : rawdatamap.get("rawdata").toString();

        if (returncode == null || rawdata == null || !returncode.equals("SUCCESS")) {
            showToast("获取rawdata失败");
            handler.sendEmptyMessage(1092);
            new RuntimeException("调用返回非成功信息," + "return_msg:" + returnmsg + "   ").printStackTrace();
            return;
        }

        // The presenter's reply comes back in get_faceInit.
        payPresenter.get_faceInit(rawdata);
    }

    @Override
    public void get_ali_faceInit(AliFaceInitModel model) {
        // On code 0 it pulls zimId and zimInitClientData out of the result JSON. On any other code
        // the dialog is closed.
        if (model.getCode() == 0) {
            zimId = JsonUtil.getjsonitem(model.getResult(), "zimId");
            zimInitClientData = JsonUtil.getjsonitem(model.getResult(), "zimInitClientData");
            Map config = new HashMap();
            config.put("zim.init.resp", zimInitClientData);//ZIM初始化数据
            config.put("smile_mode", 0);//人脸识别模式
        } else {
            handler.sendEmptyMessage(1092);
        }
    }

    /**
     * 组装微信刷脸参数，并标记刷脸已打开
     */
    public boolean doGetFaceCode() {
        // Stops the countdown so the 60-second close does not cut off face payment.
        if (timer != null)
            timer.cancel();
        // When offineModel is null no fields are built and isopen stays unchanged, yet the method
        // still returns true.
        if (Constants.offineModel != null) {

            Map info = new HashMap();
            if (Constants.offineModel.getWechat_pay() != null && Constants.offineModel.getWechat_pay().getApp_id() != null)
                info.put("appid", Constants.offineModel.getWechat_pay().getApp_id());
            if (Constants.offineModel.getWechat_pay() != null && Constants.offineModel.getWechat_pay().getMch_id() != null)
                info.put("mch_id", Constants.offineModel.getWechat_pay().getMch_id());//微信商户号
            if (Constants.offineModel.getWechat_pay() != null && Constants.offineModel.getWechat_pay().getSub_mch_id() != null)
                info.put("sub_mch_id", Constants.offineModel.getWechat_pay().getSub_mch_id());//微信子商户号
            if (Constants.offineModel.getWechat_pay() != null && Constants.offineModel.getWechat_pay().getStore_id() != null)
                info.put("store_id", Constants.offineModel.getWechat_pay().getStore_id());//微信门店号

            info.put("out_trade_no", pay_order_no);
            // total_fee is the total_price string exactly as it was received, with no decimal
            // formatting.
            info.put("total_fee", total_price + "");
            info.put("face_authtype", "FACEPAY");
            info.put("ask_face_permit", "0");
            info.put("authinfo", auth_info);

            AsyncLogger.Logging(TAG, "\r\n打开微信刷脸" + "\r\n\n\n");
            // Once this is set, every later onResume closes the loading dialog.
            isopen = true;
        }
        return true;
    }

    /**
     * 上报
     *
     * @param out_trade_no 商户订单号
     */
    public void reportOrder(String out_trade_no) {
        Map info = new HashMap();
        if (Constants.offineModel.getWechat_pay() != null && Constants.offineModel.getWechat_pay().getMch_id() != null)
            info.put("mch_id", Constants.offineModel.getWechat_pay().getMch_id());//微信商户号
        if (Constants.offineModel.getWechat_pay() != null && Constants.offineModel.getWechat_pay().getSub_mch_id() != null)
            info.put("sub_mch_id", Constants.offineModel.getWechat_pay().getSub_mch_id());//微信子商户号
        info.put("out_trade_no", out_trade_no);
    }


    public void code_reportOrder(String code) {
        Map info = new HashMap();
        info.put("auth_code", code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles only request 4369. Any other result code, such as the back key, leaves the
        // screen open.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4369) {
            switch (resultCode) {
                case 0x2222:
                    //二维码付款成功，上报
                    reportOrder(data.getStringExtra("out_trade_no"));
                    pay_success();
                    AsyncLogger.Logging(TAG, "\r\n二维码付款成功\r\n\n\n");
                    break;
                case 0x3333:
                    if (!TextUtils.isEmpty(data.getStringExtra("code")))
                        code_reportOrder(data.getStringExtra("code"));
                    // A pay_method returned by the payment screen replaces the label set when its
                    // button was tapped.
                    if (!TextUtils.isEmpty(data.getStringExtra("pay_method")))
                        pay_method = data.getStringExtra("pay_method");
                    pay_success();
                    break;
                case 0x4444:
                    //支付失败退出
                    finish();
                    break;
                case VipPayActivity.PAID:
                    //会员卡支付成功，开始轮训
                    AsyncLogger.Logging(TAG, "\r\n会员卡支付成功，开始轮训" + "\r\n\n\n");
                    // The member card screen reports payment, but the final outcome still comes
                    // through query_state.
                    payPresenter.query_state(order_id);
                    break;
            }
        }

    }


    /**
     * Set only by doGetFaceCode and read in onResume.
     */
    boolean isopen = false;

    private void initPayFace(int check) {

    }

    @Override
    protected void onPause() {
        // Stops the countdown while another screen is in front, so this one does not close behind
        // it.
        if (timer != null)
            timer.cancel();
        super.onPause();

    }

    @Override
    protected void onRestart() {
        // start() runs the full 60 s again rather than the time that was left, so a screen left at
        // 20 s shows 60 s on return.
        if (timer != null)
            timer.start();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After face payment has opened, each return to this screen posts 1092 to close the
        // loading dialog.
        if (isopen)
            handler.sendEmptyMessage(1092);
    }

    @Override
    public void cashRegisterQuickOrder(QuickOrderModel model) {

    }

    @Override
    public void get_offline(OffineModel offineModel) {

    }
}
