/*
 * Runs a quick-cash checkout screen. Keypad buttons or bytes received through a SocketHelper build
 * an amount in moneyEt, and every edit is mirrored to the advertisement screen. Confirming, by the
 * button or by the "开始刷脸" broadcast, asks PayPresenter for a quick order. Its callbacks then lead
 * on to face payment (cashRegisterQuickOrder, get_faceInit, facePayGetPayOrderNo, doGetFaceCode)
 * or code payment (ali_pay or wx_pay, then pay), and then to query_state polling until the order
 * is paid, closed or cancelled. The fields order_id, paytype, total_price, auth_info and code_msg
 * carry state between these callbacks and are cleared after a payment.
 */
package com.solnorex.pos.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.solnorex.pos.DB.Model.AliFaceInitModel;
import com.solnorex.pos.DB.Model.PayOrderNoModel;
import com.solnorex.pos.DB.Model.QueryStateModel;
import com.solnorex.pos.DB.Model.QuickOrderModel;
import com.solnorex.pos.DB.Model.RawDataModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.Helper.OffineModel;
import com.solnorex.pos.Helper.SocketHelper;
import com.solnorex.pos.R;
import com.solnorex.pos.advertisement.AdvertisementActivity;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.presenter.PayPresenter;
import com.solnorex.pos.printer.Printer;
import com.solnorex.pos.printerUtils.Serial_Printer;
import com.solnorex.pos.printerUtils.USBPrinter;
import com.solnorex.pos.util.ActivityCollectorUtil;
import com.solnorex.pos.util.ChineseSpeechUtil;
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.InstallUtils;
import com.solnorex.pos.util.IpUtils;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.StringUtil;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.view.PayView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * ARouter registers the screen under this path string, so other screens open it by that string and
 * not by class name.
 */
@Route(path = "/activity/cash/QuickCashActivity11")
public class QuickCashActivity1 extends BaseActivity implements PayView {

    /**
     * ButterKnife binds this field. The keypad and the socket callback only ever produce up to 9
     * characters with at most one point and at most two decimals.
     */
    @BindView(R.id.moneyEt)
    EditText moneyEt;
    private LoadingDialog loadingDialog;
    @BindView(R.id.remarkEt)
    EditText remarkEt;
    /**
     * When true, the next delete press clears the whole amount instead of removing one character.
     * Every delete branch that clears the field sets it back to false.
     */
    private boolean clean = false;   //true为可清空输入
    private PayPresenter payPresenter;
    /**
     * Set from a successful quick order and used by polling, the pay-order request and USB
     * printing. It is cleared to "" after Paid, which makes any delayed poll that is still pending
     * skip its request.
     */
    private String order_id;  //订单ID

    @Override
    protected int getRootView() {
        return R.layout.activity_quick_cash;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The title and the bound views are used only after this call.
        super.onCreate(savedInstanceState);
        titleTxt.setText("快速收银");
        // Touching the field does not focus it, so the amount can change only through the keypad
        // buttons and the socket callback, not by typing.
        moneyEt.setFocusableInTouchMode(false);
        // The presenter reports back through the PayView callbacks this activity implements, such
        // as cashRegisterQuickOrder, pay and query_state.
        payPresenter = new PayPresenter(this);

        moneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText("") after a payment. An empty field
                // sends quick_cash(false, "0") and sets ISPLAY2 true; anything else sends the text
                // as it is, for example "12.5" gives quick_cash(true, "12.5").
                open_ad(true);
                if (TextUtils.isEmpty(s.toString())) {
                    Constants.ISPLAY2 = true;
                    AdvertisementActivity.quick_cash(false, "0");
                } else {
                    Constants.ISPLAY2 = false;
                    AdvertisementActivity.quick_cash(true, s.toString());
                }
            }
        });
        // The engine is created here, before any payment callback tries to speak a result through
        // mTextTospeech.
        speakChina();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setInterceptBack(false);
        IntentFilter myIntentFilter = new IntentFilter();
        // The receiver listens only for this action. It is registered here and unregistered in
        // onDestroy, and the two calls must stay paired.
        myIntentFilter.addAction(action);
        //注册广播
        registerReceiver(broadcastReceiver, myIntentFilter);

        //已安装微信刷脸插件但未初始化成功时记录日志
        if (InstallUtils.isAvilible1(this, "com.tencent.wxpayface") && Constants.ISWX == false) {
            // This only logs; the screen goes on starting whether or not the face plugin
            // initialised.
            LogUtils.v(Constants.ISWX + "初始化失败");
        }

        //启动TCP服务接收金额
        new Thread(() -> {
            // TcpServer calls socketHelper.run() on this new thread, so the main thread is not
            // blocked. Amounts it receives are posted back to moneyEt.
            TcpServer();
        }).start();

    }

    /**
     * Sets up text-to-speech with Locale.CHINA. onInit runs asynchronously, and the toast appears
     * only when the language data is missing or not supported. Exceptions from the constructor are
     * caught and ignored.
     */
    private void speakChina() {
        try {
            mTextTospeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        int result = mTextTospeech.setLanguage(Locale.CHINA);
                        //判断语音是否正常
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            ToastUtil.show(QuickCashActivity1.this, "不支持当前语言");
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    private TextToSpeech mTextTospeech;

    @OnClick({R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4,
            R.id.num_5, R.id.num_6, R.id.num_7, R.id.num_8, R.id.num_9,
            R.id.deleteBt, R.id.point, R.id.determineBt})
    public void onViewClicked(View view) {

        // Each digit key first checks the decimals: if a point exists and the part from the point
        // is longer than 2 characters, the press is ignored. Example: "12.3" gives ".3" (length
        // 2), so a digit is added; "12.34" gives ".34" (length 3), so it is refused.
        switch (view.getId()) {
            case R.id.num_1:

                if(StringUtil.countStr(moneyEt.getText().toString(),".")>0) {
                    if(moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length()>2){return;}
                }
                poponclick(moneyEt, "1");
                break;
            case R.id.num_2:

                if(StringUtil.countStr(moneyEt.getText().toString(),".")>0) {
                    if(moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length()>2){return;}
                }
                poponclick(moneyEt, "2");
                break;
            case R.id.num_3:

                if(StringUtil.countStr(moneyEt.getText().toString(),".")>0) {
                    if(moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length()>2){return;}
                }
                poponclick(moneyEt, "3");
                break;
            case R.id.num_4:

                if(StringUtil.countStr(moneyEt.getText().toString(),".")>0) {
                    if(moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length()>2){return;}
                }
                poponclick(moneyEt, "4");
                break;
            case R.id.num_5:

                if(StringUtil.countStr(moneyEt.getText().toString(),".")>0) {
                    if(moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length()>2){return;}
                }
                poponclick(moneyEt, "5");
                break;
            case R.id.num_6:

                if(StringUtil.countStr(moneyEt.getText().toString(),".")>0) {
                    if(moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length()>2){return;}
                }
                poponclick(moneyEt, "6");
                break;
            case R.id.num_7:

                if(StringUtil.countStr(moneyEt.getText().toString(),".")>0) {
                    if(moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length()>2){return;}
                }
                poponclick(moneyEt, "7");
                break;
            case R.id.num_8:

                if(StringUtil.countStr(moneyEt.getText().toString(),".")>0) {
                    if(moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length()>2){return;}
                }
                poponclick(moneyEt, "8");
                break;
            case R.id.num_9:

                if(StringUtil.countStr(moneyEt.getText().toString(),".")>0) {
                    if(moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length()>2){return;}
                }
                poponclick(moneyEt, "9");
                break;
            case R.id.num_0:

                if(StringUtil.countStr(moneyEt.getText().toString(),".")>0) {
                    if(moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length()>2){return;}
                }
                poponclick(moneyEt, "0");
                break;

            case R.id.point:
                // A point is added only if none exists yet. A lone "." can therefore be typed,
                // which is why confirming checks for it.
                if (StringUtil.countStr(moneyEt.getText().toString(), ".") == 0) {
                    poponclick(moneyEt, ".");
                }
                break;
            case R.id.deleteBt:
                // With clean set, one press empties the field.
                if (clean) {  //首次按下跟之后判断是否清空输入  假如清空 clean为false
                    clean = false;
                    moneyEt.setText("");
                } else if (moneyEt.getText().toString() != null || !moneyEt.getText().toString().equals("")) {     //再次按下按下每次删减一个字符
                    // More than one character removes the last one and moves the cursor to the
                    // end. One character or an empty field sets the text to "" and resets clean.
                    if (moneyEt.getText().toString().length() > 1) {
                        String str = moneyEt.getText().toString().substring(0, moneyEt.getText().toString().length() - 1);
                        moneyEt.setText(str);
                        moneyEt.setSelection(str.length());
                    } else {
                        moneyEt.setText("");   //直接按一下是单数字的时候 删除会呗clear
                        clean = false;
                    }
                }

                break;

            // Confirming refuses an empty amount and a lone ".". This path and the broadcast
            // receiver run the same steps and must be kept in step with each other.
            case R.id.determineBt:  //确定交易  扫码 扫脸
                if (TextUtils.isEmpty(moneyEt.getText().toString())) {
                    ToastUtil.show(this, "价格不能为空");
                    return;
                }
                if (moneyEt.getText().toString().equals(".")) {
                    ToastUtil.show(this, "请输入正确的价格");
                    return;
                }

                FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n开始刷脸\r\n\n\n", Constants.filePath, Constants.fileName);
                // Earlier requests are cancelled first, so responses from a previous attempt do
                // not reach these callbacks during the new order.
                payPresenter.cancelAllRequest();  //先把之前的取消了
                // paytype must be set before the order response arrives, because
                // cashRegisterQuickOrder branches on it to choose face or code payment.
                paytype = "刷脸";
                //扫脸获取订单号
                payPresenter.cashRegisterQuickOrder(DataFormat.getPrice(moneyEt.getText().toString()));

                // total_price keeps the converted amount for the later face parameters, the
                // printed receipt and the spoken result.
                total_price = DataFormat.getPrice(moneyEt.getText().toString());
                break;
        }

    }

    /**
     * Appends only while the text is shorter than 9 characters, so the field stops at 9. Example:
     * "12345678" takes one more digit, and the press after that is ignored. The cursor is placed
     * at the new end.
     */
    void poponclick(EditText et, String str) {
        String old = et.getText().toString();
        if (et.getText().toString().length() < 9) {
            StringBuilder sb = new StringBuilder(old);
            sb.append(str);
            et.setText(sb);
            et.setSelection(old.length() + 1);
        }
    }


    @Override
    public void get_ali_faceInit(AliFaceInitModel aliFaceInitModel) {

    }


    /**
     * This action string must match the sender of the "开始刷脸" broadcast.
     */
    public static final String action = "notice.start.brushing";//刷脸.
    //广播接收启动
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the data value "开始刷脸" starts a payment, and it does so with the same checks and
            // steps as the confirm button.
            if (intent.getStringExtra("data").equals("开始刷脸")) {

                if (TextUtils.isEmpty(moneyEt.getText().toString())) {
                    ToastUtil.show(QuickCashActivity1.this, "价格不能为空");
                    return;
                }
                if (moneyEt.getText().toString().equals(".")) {
                    ToastUtil.show(QuickCashActivity1.this, "请输入正确的价格");
                    return;
                }

                FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n开始刷脸\r\n\n\n", Constants.filePath, Constants.fileName);
                payPresenter.cancelAllRequest();
                paytype = "刷脸";
                //扫脸获取订单号
                payPresenter.cashRegisterQuickOrder(DataFormat.getPrice(moneyEt.getText().toString()));
                total_price = DataFormat.getPrice(moneyEt.getText().toString());

            }
        }
    };

    @Override
    public void cashRegisterQuickOrder(QuickOrderModel quickOrderModel) {
        // A non-zero code is a failure: it is logged, the dialog is closed unless the activity is
        // finishing, and the message is shown. Code -20 means the token has expired, so every
        // activity is finished, login is opened and the stored token is removed.
        if (quickOrderModel.getCode() != 0) {
            FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n生成订单失败" + GsonUtil.GsonString(quickOrderModel) + "\r\n\n\n", Constants.filePath, Constants.fileName);

            if (!isFinishing()) {
                loadingDialog.close();
            }
            ToastUtil.show(this, quickOrderModel.getMessage());
            if (quickOrderModel.getCode() == -20) {
                //token 过期，回到登录页
                ActivityCollectorUtil.finishAllActivity();
                ARouter.getInstance().build("/login/LoginActivity").navigation();
                SPUtils.remove(this, "token");
            }

        } else {
            // On success the loading dialog stays open until query_state reaches a final state or
            // error closes it.
            if (!isFinishing()) {
                loadingDialog.show();
            }
            order_id = quickOrderModel.getOrder_id();
            FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n快速收钱1生成订单成功" + GsonUtil.GsonString(quickOrderModel) + "\r\n\n\n", Constants.filePath, Constants.fileName);

            if (paytype.equals("刷脸")) {
                FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n扫脸订单" + GsonUtil.GsonString(quickOrderModel) + "\r\n\n\n", Constants.filePath, Constants.fileName);

                // Face payment goes ahead only when the cached offline config says the WeChat pay
                // signing is done. Otherwise get_offline fetches the config, and the next confirm
                // re-enters this branch.
                if (Constants.offineModel != null && Constants.offineModel.isIs_wechat_pay_signing() == true) {
                    FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n扫脸有支付数据" + GsonUtil.GsonString(quickOrderModel) + "\r\n\n\n", Constants.filePath, Constants.fileName);
                    String xiangjianntime = "";
                    // A cached auth_info is reused only when all three keys saved by get_faceInit
                    // exist.
                    if (SPUtils.contains(this, "expires_in")) {
                        if (SPUtils.contains(this, "expires_time")) {
                            if (SPUtils.contains(this, "auth_info")) {
                                //有所有数据 看下日期和有效时间 auth_info
                                Map time_xiangjian = TimeUtil.gettimexiangjian((String) SPUtils.get(this, "expires_time", ""), TimeUtil.currentTime());
                                xiangjianntime = (String) time_xiangjian.get("zongsecond");
                                // The seconds since expires_time plus a 30-second margin must be
                                // less than expires_in. Example: expires_in 3600 and 3500 seconds
                                // elapsed gives 3530 < 3600, so it is reused; 3580 elapsed gives
                                // 3610, and this method sends no request. Values that cannot be
                                // parsed count as 0.
                                if (StringUtil.getInt(xiangjianntime, 0) + 30 < StringUtil.getInt((String) SPUtils.get(this, "expires_in", ""), 0)) {
                                    //有所有数据 有时间 并且 间隔时间 + 30 小于 expires_in
                                    auth_info = (String) SPUtils.get(this, "auth_info", "");
                                    //获取支付单号后去刷脸
                                    payPresenter.facePayGetPayOrderNo(order_id);
                                    LogUtils.v("auth_info在有效时间" + xiangjianntime + "    **    " + SPUtils.get(this, "expires_in", ""));
                                }
                            }
                        }
                    }

                } else {

                    FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n扫脸有支付没有数据" + GsonUtil.GsonString(quickOrderModel) + "\r\n\n\n", Constants.filePath, Constants.fileName);
                    payPresenter.get_offline();

                }

            } else {
                //扫码的话
                FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n扫码订单" + code_msg + GsonUtil.GsonString(quickOrderModel) + "\r\n\n\n", Constants.filePath, Constants.fileName);
                try {
                    // The first two characters of the scanned code choose the channel. A value
                    // above 20 (for example "28…") goes to Alipay and sets iswx false; anything
                    // else (for example "13…") goes to WeChat with the device IP. A null or
                    // too-short code throws, and the exception is caught and logged.
                    if (StringUtil.getInt(code_msg.substring(0, 2)) > 20) {
                        //支付宝
                        iswx = false;
                        payPresenter.ali_pay(quickOrderModel.getOrder_id(), code_msg);
                    } else {
                        //微信
                        iswx = true;
                        payPresenter.wx_pay(quickOrderModel.getOrder_id(), code_msg, IpUtils.getIPAddress(this));
                    }
                } catch (Exception e) {
                    FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n扫码接口报错" + e.toString() + GsonUtil.GsonString(quickOrderModel) + "\r\n\n\n", Constants.filePath, Constants.fileName);
                }
            }

        }
    }

    @Override
    public void pay(BaseModel baseModel) {
        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n支付结果\r\n\n\n", Constants.filePath, Constants.fileName);
        // Codes 0 and 1 both start status polling on order_id. Any other code is spoken aloud and
        // polling does not start.
        if (baseModel.getCode() == 0 || baseModel.getCode() == 1) {
            //支付成功立马查询状态
            payPresenter.query_state(order_id);
            FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n开始轮训" + "\r\n\n\n", Constants.filePath, Constants.fileName);
        } else {
            mTextTospeech.speak(baseModel.getMessage(), TextToSpeech.QUEUE_ADD, null);
        }
    }

    /**
     * Set by the scan branch. In Paid it decides whether reportOrder runs for a WeChat code
     * payment.
     */
    private boolean iswx;
    private int integral;
    private String auth_info;   //刷脸
    private String limit;
    private String membername;
    /**
     * "刷脸" marks face payment. The scan branch and the spoken Paid result both depend on paytype
     * not being that value.
     */
    private String paytype;
    private String phone;
    private String code_msg;  //条码
    /**
     * Reset to 0 only after a spoken non-face payment, so the receipt and the speech both read it
     * first.
     */
    private int total_price;

    @Override
    public void query_state(QueryStateModel queryStateModel) {
        if (queryStateModel.getCode() == 0) {
            switch (queryStateModel.getState()) {
                case "UnPaid":  //"UnPaid：未支付",
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // onDestroy removes these runnables, and this check stops a late run
                            // once order_id has been cleared.
                            if (!TextUtils.isEmpty(order_id)) {
                                payPresenter.query_state(order_id);
                            }
                        }
                    }, 1000);
                    break;
                case "Paid":    //"Paid：已支付",
                    if (!isFinishing()) {
                        loadingDialog.close();
                        open_ad(true);
                        // Clearing the field also runs the TextWatcher, which resets the
                        // advertisement screen to "0".
                        moneyEt.setText("");
                        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n付款完成" + "\r\n\n\n", Constants.filePath, Constants.fileName);
                        // Printing and speaking come before order_id and total_price are cleared,
                        // because both read these fields.
                        print();
                        if (!paytype.equals("刷脸") && iswx) {
                            reportOrder(queryStateModel.getPay_order_no());
                        }
                        if (!paytype.equals("刷脸")) {
                            FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n播放付款成功" + "\r\n\n\n", Constants.filePath, Constants.fileName);
                            mTextTospeech.speak("付款完成，付款" + DataFormat.toDecimal(total_price + "") + "元", TextToSpeech.QUEUE_ADD, null);
                            total_price = 0;
                        }
                        auth_info = "";
                        auth_info = "";
                        order_id = "";
                        code_msg = "";
                        // After the state is cleared, requests still in flight are cancelled so
                        // they cannot reach these callbacks with the finished order.
                        payPresenter.cancelAllRequest();
                        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n副屏显示广告" + "\r\n\n\n", Constants.filePath, Constants.fileName);

                        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n--------------------------------------------------------------------------------------------------------------------------\r\n", Constants.filePath, Constants.fileName);
                    }
                break;
                case "Closed":  //"Closed：已关闭",
                case "Cancel":  //"Cancel：已取消"
                    if (!isFinishing()) {
                        loadingDialog.close();
                    }
                    ToastUtil.show(this, "支付已取消");
                    FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n播放交易失败，支付已取消\r\n\n\n", Constants.filePath, Constants.fileName);
                    mTextTospeech.speak("交易失败，支付已取消", TextToSpeech.QUEUE_ADD, null);
                    break;

            }

        }
    }

    //创建Handler句柄
    Handler handler = new Handler();

    /**
     * Comes from facePayGetPayOrderNo and is sent as out_trade_no in doGetFaceCode.
     */
    private String pay_order_no;

    @Override
    public void facePayGetPayOrderNo(PayOrderNoModel payOrderNoModel) {
        if (payOrderNoModel.getCode() == 0) {
            pay_order_no = payOrderNoModel.getPay_order_no();
            doGetFaceCode();
        } else {
            ToastUtil.show(this, payOrderNoModel.getMessage());
        }
    }

    /**
     * Counts consecutive get_faceInit failures and returns to 0 after a success.
     */
    int faceInit = 0;

    @Override
    public void get_faceInit(RawDataModel rawDataModel) {
        if (rawDataModel.getCode() == 0) {
            auth_info = rawDataModel.getAuth_info();
            if (!TextUtils.isEmpty(auth_info)) {
                //获取支付单号后去刷脸
                payPresenter.facePayGetPayOrderNo(order_id);
            }
            if (rawDataModel.getExpires_in() != null && !TextUtils.isEmpty(rawDataModel.getExpires_in())) {
                SPUtils.put(this, "expires_in", rawDataModel.getExpires_in());
                SPUtils.put(this, "expires_time", TimeUtil.currentTime());
                SPUtils.put(this, "auth_info", auth_info);
            }
            faceInit = 0;
        } else {
            faceInit++;
        }
    }


    @Override
    public void get_offline(OffineModel offineModel) {
        // Only code 0 stores the config globally, and that stored value is what
        // cashRegisterQuickOrder checks on later orders. When the config is not signed, message
        // 1092 is sent to the handler and a toast is shown.
        if (offineModel.getCode() == 0) {
            Constants.offineModel = offineModel;
            if (Constants.offineModel == null || Constants.offineModel.isIs_wechat_pay_signing() == false) {
                //没签约
                handler.sendEmptyMessage(1092);
                showToast("您还没有签约微信商户号");
            }

        }

    }


    @Override
    public void error(String msg) {

        // The UI work is wrapped in runOnUiThread so it runs on the main thread, whichever thread
        // reports the error.
        runOnUiThread(() -> {
            loadingDialog.close();
            showToast("网络请求超时" + msg);
        });

        ChineseSpeechUtil.Say("支付遇到问题，请和用户核对支付是否成功", QuickCashActivity1.this);

    }


    @Override
    public void getWxpayfaceRawdata(Map map) {
        // A null map is only reported: a toast is shown and a stack trace is printed without
        // throwing.
        if (map == null) {
            showToast("获取rawdata为空");
            new RuntimeException("调用返回为空").printStackTrace();
            return;
        }
        String return_code = (String) map.get("return_code");
        String return_msg = (String) map.get("return_msg");
        Integer err_code = (Integer) map.get("err_code");
        String rawdata = map.get("rawdata") == null ? null : map.get("rawdata").toString();

        // The call counts as a success only when return_code is "SUCCESS" and rawdata is present.
        // The rawdata then goes to get_faceInit, whose result arrives in the get_faceInit
        // callback.
        if (return_code != null && rawdata != null && return_code.equals("SUCCESS")) {
            SPUtils.put(this, "rawdata", "rawdata");
            payPresenter.get_faceInit(rawdata);
            return;
        }
        showToast("获取rawdata失败");
        new RuntimeException("调用返回非成功信息,return_msg:" + return_msg + "   ").printStackTrace();
    }

    /**
     * Reads mch_id and sub_mch_id from the wechat_pay object in the stored "payinfo" JSON, then
     * adds the given order number.
     */
    public void reportOrder(String out_trade_no) {
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("mch_id", JsonUtil.getjsonitem(JsonUtil.getjsonitem((String) SPUtils.get(this, "payinfo", ""), "wechat_pay"), "mch_id"));//商户号
        reportMap.put("sub_mch_id", JsonUtil.getjsonitem(JsonUtil.getjsonitem((String) SPUtils.get(this, "payinfo", ""), "wechat_pay"), "sub_mch_id"));//子商户号
        reportMap.put("out_trade_no", out_trade_no);//订单号


    }

    @Override
    protected void onDestroy() {

        // The advertisement screen is reset to an empty amount when the screen is destroyed.
        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n销毁" + "\r\n\n\n", Constants.filePath, Constants.fileName);
        open_ad(true);
        AdvertisementActivity.quick_cash(false, "0");
        if (mTextTospeech != null) {
            mTextTospeech.stop();
            mTextTospeech.shutdown();
        }
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        if (handler != null) {
            // Removing all callbacks and messages stops any pending UnPaid poll from running after
            // the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (socketHelper != null) {
            socketHelper.close();
        }
        super.onDestroy();

    }

    /**
     * Precondition: Constants.offineModel is not null, which the signing check in
     * cashRegisterQuickOrder makes sure of before this path is reached. The WeChat app, merchant
     * and store ids come from that config, and pay_order_no, total_price and auth_info come from
     * earlier callbacks.
     */
    public boolean doGetFaceCode() {

        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n进入刷脸\r\n\n\n", Constants.filePath, Constants.fileName);
        open_ad(false);

        Map<String, String> facePayInfoMap = new HashMap<>();


        facePayInfoMap.put("appid", Constants.offineModel.getWechat_pay().getApp_id());
        facePayInfoMap.put("mch_id", Constants.offineModel.getWechat_pay().getMch_id());
        facePayInfoMap.put("sub_mch_id", Constants.offineModel.getWechat_pay().getSub_mch_id());
        facePayInfoMap.put("store_id", Constants.offineModel.getWechat_pay().getStore_id());
        facePayInfoMap.put("out_trade_no", pay_order_no);
        facePayInfoMap.put("total_fee", total_price + "");
        facePayInfoMap.put("face_authtype", "FACEPAY");
        facePayInfoMap.put("ask_face_permit", "0");
        facePayInfoMap.put("authinfo", auth_info);

        return true;

    }

    void print() {
        // With the second-printer option, printing happens only when a USB connection exists, and
        // the order id comes from the order_id field. Otherwise the serial printer is opened with
        // fixed arguments, given the intent extras, and closed again.
        if (Constants.printerParametersModel != null && Constants.printerParametersModel.isPrinter2()) {
            LogUtils.v("外接打印机");
            if (USBPrinter.mUsbDeviceConnection != null) {
                Printer.printer_usb("", "" + order_id, "" + getIntent().getStringExtra("list"), "" + total_price, "0", "" + paytype, "0");
            }

        } else {
            Serial_Printer.initDevice("/dev/ttyS3", "9600");
            LogUtils.v("打印机");

            Printer.sendData2(getIntent().getStringExtra("member_phone") + "", getIntent().getStringExtra("order_id") + "", getIntent().getStringExtra("list") + "", total_price + "", "0", paytype + "", "0");
            Serial_Printer.close();
        }
    }


    SocketHelper socketHelper;

    /**
     * Each received byte array is decoded as UTF-8 and trimmed. It is accepted only if it has at
     * most 9 characters and has digits, an optional point and up to two decimals, the same limits
     * as the keypad. "12.5" passes; "12.345", ".5" and "1234567890" are dropped, and decoding
     * errors are ignored.
     */
    private void TcpServer(){
        socketHelper = new SocketHelper(9998, new SocketHelper.OnDataReceivedEvent() {
            @Override
            public void dataReceive(byte[] data) {
                try {
                    String result = new String(data, "UTF-8").trim();
                    LogUtils.v(result);
                    //只收键盘能输入的金额：最多9个字符，小数点后最多两位
                    if (result.length() > 9 || !result.matches("\\d+(\\.\\d{0,2})?")) {
                        return;
                    }
                    // The view is updated through post so the change happens on the main thread.
                    // setText then runs the TextWatcher, as it does for keypad input.
                    moneyEt.post(new Runnable() {
                        @Override
                        public void run() {
                            moneyEt.setText(result);
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        // run() executes on the thread started in onCreate. socketHelper is assigned before this
        // call, so onDestroy can close it.
        socketHelper.run();
    }
}
