/*
 * Takes a customer's payment code from a scanner and charges the order through WeChat or Alipay,
 * under a 60 second countdown. Key events go to a ScannedCode; each code is kept in auth_code and
 * triggers get_offline, which caches the payment settings, picks the channel by the code's first
 * two digits, checks amount limit and signing, and posts the code to that channel's endpoint.
 * Replies either finish at once, start polling through query_state, or re-arm scanning with a
 * spoken message. onDestroy stops speech, the timer and queued polls.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.solnorex.pos.DB.Model.AliFaceInitModel;
import com.solnorex.pos.DB.Model.LimitModel;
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
import com.solnorex.pos.presenter.PayPresenter;
import com.solnorex.pos.util.AsyncLogger;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.IpUtils;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.ScannedCode;
import com.solnorex.pos.util.StringUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.view.PayView;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码支付
 */

public class CashCodePayActivity extends BaseActivity implements PayView {
    @BindView(R.id.goodsTxt)
    TextView goodsTxt;
    @BindView(R.id.payBt)
    TextView payBt;
    /**
     * Cancelled while a payment request is in flight and restarted from the full 60 seconds if
     * that request fails.
     */
    CountDownTimer timer;
    private TextToSpeech mTextTospeech;
    private PayPresenter payPresenter;
    LimitModel limitModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("支付");
        startCodeScanner();
        AsyncLogger.Logging("\n" + "CashCodePayActivity", "\r\n" + "扫码支付" + "\r\n" + "\n" + "\n");
        payPresenter = new PayPresenter(this);
        payBt.setOnClickListener(v -> {
            finish();
        });
        // The same consumption extra is compared against the channel limits in get_offline.
        goodsTxt.setText(DataFormat.toDecimal(getIntent().getStringExtra("consumption")));
        order_id = getIntent().getStringExtra("orderid");
        time();
        speakChina();
    }

    /**
     * Each tick shows whole seconds left on the back button, e.g. 42500 ms left shows 42; at zero
     * the screen finishes without setting a result.
     */
    void time() {
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                payBt.setText(millisUntilFinished / 1000 + "秒\n返回");
            }

            @Override
            public void onFinish() {
               finish();
            }
        };
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and frees the speech engine, cancels the countdown, and drops pending polls and
        // the delayed failure finish, so no callback runs after destroy.
        if (mTextTospeech != null) {
            mTextTospeech.stop();
            mTextTospeech.shutdown();
            mTextTospeech = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Sends the WeChat code with order number and device IP. HTTP 200 with code 0 ends the screen
     * at once with 13107; code 1 means pending and polling takes over; any other code speaks and
     * toasts the server message and re-arms scanning.
     */
    void wxcodepay(String code) {
        if (timer != null) {
            timer.cancel();
        }
        AsyncLogger.Logging("\n" + "CashCodePayActivity", "\r\n" + "微信扫码支付" + "\r\n" + "\n" + "\n");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_no", getIntent().getStringExtra("orderid"));
            jsonObject.put("device_ip", IpUtils.getIPAddress(this));
            jsonObject.put("auth_code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        OKHttpUtil.getInstance().post4head("/pay/offline/wx/paymentCodePay", body, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure restarts the countdown and re-arms scanning; the prompt is
                // skipped when no speech engine exists.
                runOnUiThread(() -> {
                    if (timer != null) {
                        timer.start();
                    }
                    startCodeScanner();
                    if (mTextTospeech != null) mTextTospeech.speak("请求超时请重新扫码", TextToSpeech.QUEUE_ADD, null);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread before switching, because string() blocks
                // and consumes the stream.
                String jsonData = response.body().string();
                LogUtils.v(jsonData);
                runOnUiThread(() -> {
                    AsyncLogger.Logging("\n" + "CashCodePayActivity", "\r\n" + "支付结果" + jsonData + "\r\n" + "\n" + "\n");
                    if (response.code() == 200 && JsonUtil.getjsonitem(jsonData, "code").equals("0")) {
                        // The result carries pay_method as get_offline set it, 微信付款, and the
                        // scanned code.
                        setResult(13107, new Intent().putExtra("pay_method", pay_method).putExtra("code", code));
                        finish();
                        pay_method = "微信";
                    } else {
                        if (JsonUtil.getjsonitem(jsonData, "code").equals("1")) {
                            pay_method = "微信";
                            payPresenter.query_state(order_id);
                            if (mTextTospeech != null) mTextTospeech.speak("请等待，正在支付中", TextToSpeech.QUEUE_ADD, null);
                        } else {
                            if (mTextTospeech != null) mTextTospeech.speak(JsonUtil.getjsonitem(jsonData, "message"), TextToSpeech.QUEUE_ADD, null);
                            startCodeScanner();
                            ToastUtil.show(CashCodePayActivity.this, JsonUtil.getjsonitem(jsonData, "message"));
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow for Alipay without device IP, except code 0 does not finish directly: codes 0 and
     * 1 both start polling, and the result is set only when query_state sees Paid.
     */
    void alicodepay(String code) {
        if (timer != null) {
            timer.cancel();
        }
        AsyncLogger.Logging("\n" + "CashCodePayActivity", "\r\n" + "支付宝扫码支付" + "\r\n" + "\n" + "\n");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_no", getIntent().getStringExtra("orderid"));
            jsonObject.put("auth_code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        OKHttpUtil.getInstance().post4head("/pay/offline/ali/paymentCodePay", body, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    if (timer != null) {
                        timer.start();
                    }
                    startCodeScanner();
                    if (mTextTospeech != null) mTextTospeech.speak("请求超时请重新扫码", TextToSpeech.QUEUE_ADD, null);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonData = response.body().string();
                runOnUiThread(() -> {
                    AsyncLogger.Logging("\n" + "CashCodePayActivity", "\r\n" + "支付结果" + jsonData + "\r\n" + "\n" + "\n");
                    if (response.code() == 200 && JsonUtil.getjsonitem(jsonData, "code").equals("0")) {
                        pay_method = "支付宝";
                        if (!isFinishing()) {
                            payPresenter.query_state(order_id);
                        }
                    } else {
                        if (JsonUtil.getjsonitem(jsonData, "code").equals("1")) {
                            pay_method = "支付宝";
                            if (!isFinishing()) {
                                payPresenter.query_state(order_id);
                            }
                            if (mTextTospeech != null) mTextTospeech.speak("请等待，正在支付中", TextToSpeech.QUEUE_ADD, null);
                        } else {
                            if (mTextTospeech != null) mTextTospeech.speak("支付失败请重新扫码", TextToSpeech.QUEUE_ADD, null);
                            startCodeScanner();
                            ToastUtil.show(CashCodePayActivity.this, JsonUtil.getjsonitem(jsonData, "message"));
                        }
                    }
                });
            }
        });
    }

    private boolean ispay = true;
    private String pay_method;
    /**
     * Order number from the orderid extra, used for every state poll.
     */
    private String order_id;
    /**
     * Last scanned payment code; its prefix picks the channel and it is returned on success.
     */
    private String auth_code;
    /**
     * Main-thread handler used only for delayed polls and the delayed failure finish.
     */
    Handler handler = new Handler();
    /**
     * Count of UnPaid replies, used to space out the spoken waiting prompt.
     */
    int sum = 0;

    @Override
    public void query_state(QueryStateModel model) {
        AsyncLogger.Logging("\n" + "PayActivity", "\r\n" + "扫码付款开始轮训" + "\r\n" + "\n" + "\n");
        // A reply with a non-zero code schedules no further poll from here.
        if (model.getCode() == 0) {
            if (model.getState().equals("Paid")) {
                setResult(13107, new Intent().putExtra("pay_method", pay_method).putExtra("code", auth_code));
                finish();
            } else if (model.getState().equals("UnPaid")) {
                sum = sum + 1;
                // Polls run every 500 ms, so the prompt repeats on every 20th UnPaid reply, about
                // every 10 seconds plus request time.
                if (sum % 20 == 0) {
                    mTextTospeech.speak("请等待，正在支付中", TextToSpeech.QUEUE_ADD, null);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The finishing check sits inside the runnable, so a poll queued just
                        // before finish is dropped.
                        if(!isFinishing()){
                            payPresenter.query_state(
                                    order_id);
                        }
                    }
                }, 500);

            } else {
                // Any other state is a failure: it is spoken first, then after 3 seconds the
                // screen returns 17476.
                mTextTospeech.speak("支付失败", TextToSpeech.QUEUE_ADD, null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setResult(17476, new Intent());
                        finish();
                    }
                }, 3000);
            }
        }
    }

    @Override
    public void pay(BaseModel model) {

    }

    @Override
    public void get_offline(OffineModel offineModel) {
        // Only code 0 continues; the settings are cached in Constants and stored as JSON under
        // payinfo.
        if (offineModel.getCode() == 0) {
            Constants.offineModel = offineModel;
            SPUtils.put(this, "payinfo", GsonUtil.GsonString(offineModel));
            // Codes starting with 28 go to Alipay and all others to WeChat; auth_code needs at
            // least two characters here.
            if (auth_code.substring(0, 2).equals("28")) {
                // The limit is checked before signing, e.g. an amount that parses to 5000 against
                // an Alipay limit of 3000 only shows a toast with the formatted limit and sends
                // nothing.
                if (StringUtil.getInt(getIntent().getStringExtra("consumption")) > Constants.limitModel.getAli_payment_code()) {
                    showToast("扫支付宝码只能支付" + DataFormat.toDecimal(Constants.limitModel.getAli_payment_code() + "") + "元以下");
                    return;
                } else {
                    // An unsigned account only shows a toast, as in the WeChat branch.
                    if (Constants.offineModel != null && !Constants.offineModel.isIs_ali_pay_signing()) {
                        showToast("您没有签约支付宝支付");
                        return;
                    }
                    pay_method = "支付宝付款";
                    alicodepay(auth_code);
                }
            } else {
                if (StringUtil.getInt(getIntent().getStringExtra("consumption")) > Constants.limitModel.getWx_payment_code()) {
                    showToast("扫微信码只能支付" + DataFormat.toDecimal(Constants.limitModel.getWx_payment_code() + "") + "元以下");
                    return;
                } else {
                    if (Constants.offineModel != null && !Constants.offineModel.isIs_wechat_pay_signing()) {
                        showToast("您没有签约微信支付");
                        return;
                    }
                    pay_method = "微信付款";
                    wxcodepay(auth_code);
                }
            }
            // Logged only after a payment request went out; the limit and signing checks return
            // before it.
            AsyncLogger.Logging("\n" + "CashCodePayActivity", "\r\n" + "选择扫码支付" + "\r\n" + "\n" + "\n");

        }
    }

    @Override
    public void get_faceInit(RawDataModel model) {

    }

    @Override
    public void get_ali_faceInit(AliFaceInitModel model) {

    }

    @Override
    public void getWxpayfaceRawdata(Map map) {

    }

    @Override
    public void cashRegisterQuickOrder(QuickOrderModel model) {

    }

    void startCodeScanner() {
    }

    /**
     * Each code from the scanner replaces auth_code and fetches fresh payment settings, so the
     * channel is chosen in that reply.
     */
    private final ScannedCode scanned = new ScannedCode(code -> {
        auth_code = code;
        payPresenter.get_offline();
    });

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When take returns true the key event is consumed here and never reaches the default
        // dispatch.
        return scanned.take(event) || super.dispatchKeyEvent(event);
    }

    private void speakChina() {
        // A failure while creating the engine is swallowed and leaves mTextTospeech null, which is
        // why the request callbacks check it before speaking.
        try {
            // The engine starts asynchronously; Chinese is set only after a successful init, and a
            // toast reports missing or unsupported language data.
            mTextTospeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        int result = mTextTospeech.setLanguage(Locale.CHINA);
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            ToastUtil.show(CashCodePayActivity.this, "不支持当前语言");
                        }
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    @Override
    public void error(String msg) {
        // A presenter error re-queries at once, without the 500 ms delay used in query_state.
        if(!isFinishing()){
            payPresenter.query_state(order_id);
        }
    }
    @Override
    protected int getRootView() {
        return R.layout.activity_cashcodepay;
    }

    @Override
    public void facePayGetPayOrderNo(PayOrderNoModel model) {

    }
}
