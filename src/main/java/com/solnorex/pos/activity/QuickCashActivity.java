/*
 * Runs a quick-cash screen where the cashier keys an amount on an on-screen keypad and then
 * charges it. The determine button checks the amount, and cash() posts it to the quick-order
 * endpoint. The reply is passed to the handler, which stores the order number and limit model. It
 * then either fetches the offline pay setup via getoffine() or goes straight to jumppay(), which
 * opens PayActivity. A 60-second CountDownTimer and a one-time spoken message are both driven by
 * changes to the amount field. The timer and text-to-speech engine are released in
 * onPause/onDestroy.
 */
package com.solnorex.pos.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.solnorex.pos.DB.Model.LimitModel;
import com.solnorex.pos.DB.Model.OrderDetailsModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.Helper.OffineModel;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.util.ActivityCollectorUtil;
import com.solnorex.pos.util.ClickUtils;
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.StringUtil;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Registered with ARouter under this path, so it can be opened by route as well as by an explicit
 * Intent.
 */
@Route(path = "/activity/QuickCashActivity")
public class QuickCashActivity extends BaseActivity {


    private static final int ORDER_PAY_CODE = 2;
    private LoadingDialog loadingDialog;
    @BindView(R.id.moneyEt)
    EditText moneyEt;
    /**
     * Order number taken from the quickOrder reply; set before jumppay() reads it for the
     * PayActivity extra.
     */
    private String order_id;

    private boolean iswx;

    /**
     * Amount as sent to the server, as a string; set in cash() and forwarded as the total_price
     * extra.
     */
    private String total_price;
    /**
     * Receives the quickOrder response body from the OkHttp callback, so the UI work here runs on
     * the thread that created the activity. The body is read from the "value" entry of the message
     * data.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 11:
                    loadingDialog.close();
                    // Code "0" means the order was created. Its order_no and limit object are
                    // saved before moving on to payment.
                    if (JsonUtil.getjsonitem(msg.getData().get("value").toString(), "code").equals("0")) {
                        order_id = JsonUtil.getjsonitem(msg.getData().get("value").toString(), "order_no");
                        Constants.limitModel=GsonUtil.GsonToBean(JsonUtil.getjsonitem(msg.getData().get("value").toString(), "limit"),LimitModel.class);


                        // The offline pay setup is (re)fetched when none is cached or it does not
                        // report WeChat signing. Otherwise the cached setup is reused and payment
                        // opens at once.
                        if (Constants.offineModel == null || !Constants.offineModel.isIs_wechat_pay_signing()) {
                            getoffine();
                        } else {
                            jumppay();
                        }
                    } else {
                        // Code "-20" closes every activity, opens the login route and drops the
                        // stored token. The server message is still toasted below, as for every
                        // other non-zero code.
                        if (JsonUtil.getjsonitem(msg.getData().get("value").toString(), "code").equals("-20")) {
                            ActivityCollectorUtil.finishAllActivity();
                            ARouter.getInstance().build("/login/LoginActivity").navigation();
                            SPUtils.remove(QuickCashActivity.this, "token");
                        }
                        ToastUtil.show(QuickCashActivity.this, JsonUtil.getjsonitem(msg.getData().get("value").toString(), "message"));
                    }

                    break;

            }
        }
    };
    /**
     * Lets the stored message be spoken at most once per resume. It is cleared after speaking and
     * set again in onResume.
     */
    private boolean issay=true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("快速收银");
        // The field cannot take focus, so the amount only changes through the keypad handlers
        // below.
        moneyEt.setFocusable(false);
        loadingDialog = new LoadingDialog(this);
        speakChina();
        get_message();
        moneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field stops the countdown and blanks its label. Any other edit
                // restarts the 60-second countdown from the full time.
                if (s.toString().isEmpty()) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    rightTxt.setText("");
                }else {
                    // The timer is null only until time() runs at the end of onCreate.
                    if (timer != null) {
                        timer.start();
                    }
                }

                // Speaks only if the "checkvideo" preference is absent, the engine exists and a
                // "message" preference has been stored by get_message().
                if (issay&&!SPUtils.contains(QuickCashActivity.this,"checkvideo")&&mTextTospeech != null&&SPUtils.contains(QuickCashActivity.this,"message")) {
                    mTextTospeech.speak((String) SPUtils.get(QuickCashActivity.this,"message",""), TextToSpeech.QUEUE_ADD, null);//语音的内容
                    issay=false;
                }
            }

        });

        time();

    }

    CountDownTimer timer;

    /**
     * Counts down 60 s in 1 s ticks, showing the whole seconds left (e.g. 59000 ms shows 59). It
     * is only created here; afterTextChanged starts it.
     */
    void time() {
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {//更新
                rightTxt.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Clearing the amount when time runs out also fires afterTextChanged with empty
                // text, which cancels the timer.
                rightTxt.setText("");
                moneyEt.setText("");
            }
        };


    }


    /**
     * Builds a one-item order list, with count 1 and a total taken from the field's current text,
     * then opens PayActivity and clears the field.
     */
    void jumppay() {
        List<OrderDetailsModel> list = new ArrayList<>();
        OrderDetailsModel orderDetailsModel = new OrderDetailsModel();
        orderDetailsModel.setBuy_count(1);
        orderDetailsModel.setGoods_name("全部商品");
        orderDetailsModel.setTotal(DataFormat.getPrice(moneyEt.getText().toString()));
        list.add(orderDetailsModel);
        // Discount is fixed at "0", and member phone and points are empty. The solution value is
        // "q" prefixed to Constants.SOLUTION.
        startActivity(new Intent(QuickCashActivity.this, PayActivity.class).putExtra("total_price", total_price).putExtra("discount", "0").putExtra("solution", "q" + Constants.SOLUTION).putExtra("member_phone", "").putExtra("integral", "").putExtra("list", GsonUtil.GsonString(list)).putExtra("order_id", order_id));
        moneyEt.setText("");
    }


    @OnClick(R.id.determineBt)
    public void onViewClicked() {
        // Rejects a tap that comes too soon after the last one, so one press cannot send two
        // orders.
        if (ClickUtils.isFastDoubleClick()) {
            showToast("请不要连续点击");
            return;
        }
        String money = moneyEt.getText().toString();
        if (TextUtils.isEmpty(money)) {
            ToastUtil.show(this, "请填写金额");
            return;
        }
        // An amount starting with "." such as ".5" is rejected.
        if (money.substring(0, 1).equals(".")) {
            ToastUtil.show(this, "请填写正确金额");
            return;
        }

        StringUtil.counter=0;
        // With exactly one dot, the text from the dot onward is checked. For "12." that is just
        // ".", so it is rejected.
        int count= StringUtil.countStr(money,".");
        if (count==1){
            String str= money.substring(money.indexOf("."));
            if (str.equals(".")){

                ToastUtil.show(this, "请填写正确金额");
                return;
            }
        }
        // Catches amounts that parse to zero or less, e.g. "0" or "0.00".
        if (DataFormat.getPrice(money) <=0) {
            ToastUtil.show(this, "请填写正确金额");
            return;
        }

        cash(money);

    }

    //配置语音 初始化语音
    private TextToSpeech mTextTospeech;


    /**
     * 中文语音播放器
     */
    private void speakChina() {

        try {
            // The engine starts asynchronously. onInit then switches it to Chinese and shows a
            // toast if that language is missing or unsupported.
            mTextTospeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        // 设置language为中文
                        int result = mTextTospeech.setLanguage(Locale.CHINA);
                        // 判断language是否已存在或支持
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            //  不支持
                            ToastUtil.show(QuickCashActivity.this, "不支持当前语言");
                        }
                    }
                }
            });

        } catch (Exception ignored) {

        }

    }


    /**
     * Shows the loading dialog and posts shop_id and the parsed total_amount as JSON. The dialog
     * is closed in the failure callback or in the handler's case 11.
     */
    void cash(String money) {
        loadingDialog.show();
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("shop_id", Constants.SHOP_ID);
        hashMap.put("total_amount", DataFormat.getPrice(money));
        total_price=DataFormat.getPrice(money)+"";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(hashMap));
        OKHttpUtil.getInstance().post4head("/order/businessSuper/quickOrder", body, new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        QuickCashActivity.this.runOnUiThread(() -> {
                            loadingDialog.close();
                            showToast("网络请求超时" + e.toString());
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Runs on OkHttp's worker thread. The body is logged to the file with a
                        // timestamp and the amount, then handed to the handler rather than
                        // touching views here.
                        String body = response.body().string();
                        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n快速收银生成订单" + DataFormat.getPrice(money) + body + "\r\n\n\n", Constants.filePath, Constants.fileName);

                        sendmessage(body, 11, handler);
                    }
                }

        );

    }


    /**
     * Fetches the message to be spoken and caches it under "message". Failures and non-zero codes
     * are ignored, so the voice step is simply skipped.
     */
    void get_message() {
        OKHttpUtil.getInstance().get("/admin/message", new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String value = response.body().string();

                if (JsonUtil.getjsonitem(value, "code").equals("0")) {//0为成功其他为失败
                    SPUtils.put(QuickCashActivity.this,"message", JsonUtil.getjsonitem(JsonUtil.getjsonitem(value, "list"), "message"));
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    /**
     * Keypad handler: digits are appended with a limit of two decimals, "." at most once, and
     * delete removes the last character.
     */
    @OnClick({R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6, R.id.num_7, R.id.num_8, R.id.num_9, R.id.num_0, R.id.deleteBt, R.id.point})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.deleteBt:
                // When clean is set, delete clears the whole amount instead of one character.
                if (clean) {
                    clean = false;
                    moneyEt.setText("");
                    break;
                }
                if (moneyEt.getText().toString() != null || !moneyEt.getText().toString().equals("")) {
                    // "12.5" becomes "12.", and the cursor moves to the end. A single character is
                    // cleared to empty.
                    if (moneyEt.getText().toString().length() > 1) {
                        String str = moneyEt.getText().toString().substring(0, moneyEt.getText().toString().length() - 1);//删除
                        moneyEt.setText(str);
                        moneyEt.setSelection(str.length());
                    } else {
                        moneyEt.setText("");
                        clean = false;
                    }

                }
                break;

            case R.id.num_1:
                // After a dot, the text from the dot onward may be at most two characters long
                // before a digit is added. For "3.4" it is ".4", so "3.45" is allowed. For "3.45"
                // it is ".45", so the digit is dropped.
                if (StringUtil.countStr(moneyEt.getText().toString(), ".") > 0) {
                    if (moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length() > 2) {
                        break;
                    }
                }
                poponclick(moneyEt, "1");
                break;
            case R.id.num_2:
                if (StringUtil.countStr(moneyEt.getText().toString(), ".") > 0) {
                    if (moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length() > 2) {
                        break;
                    }
                }
                poponclick(moneyEt, "2");
                break;
            case R.id.num_3:
                if (StringUtil.countStr(moneyEt.getText().toString(), ".") > 0) {
                    if (moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length() > 2) {
                        break;
                    }
                }
                poponclick(moneyEt, "3");

                break;
            case R.id.num_4:
                if (StringUtil.countStr(moneyEt.getText().toString(), ".") > 0) {
                    if (moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length() > 2) {

                        break;
                    }
                }
                poponclick(moneyEt, "4");

                break;
            case R.id.num_5:
                if (StringUtil.countStr(moneyEt.getText().toString(), ".") > 0) {
                    if (moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length() > 2) {

                        break;
                    }
                }
                poponclick(moneyEt, "5");

                break;
            case R.id.num_6:
                if (StringUtil.countStr(moneyEt.getText().toString(), ".") > 0) {
                    if (moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length() > 2) {

                        break;
                    }
                }
                poponclick(moneyEt, "6");

                break;
            case R.id.num_7:
                if (StringUtil.countStr(moneyEt.getText().toString(), ".") > 0) {
                    if (moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length() > 2) {

                        break;
                    }
                }
                poponclick(moneyEt, "7");

                break;
            case R.id.num_8:
                if (StringUtil.countStr(moneyEt.getText().toString(), ".") > 0) {
                    if (moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length() > 2) {

                        break;
                    }
                }
                poponclick(moneyEt, "8");

                break;
            case R.id.num_9:
                if (StringUtil.countStr(moneyEt.getText().toString(), ".") > 0) {
                    if (moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length() > 2) {
                        break;
                    }
                }
                poponclick(moneyEt, "9");

                break;

            case R.id.num_0:
                if (StringUtil.countStr(moneyEt.getText().toString(), ".") > 0) {
                    if (moneyEt.getText().toString().substring(moneyEt.getText().toString().indexOf(".")).length() > 2) {
                        break;
                    }
                }
                poponclick(moneyEt, "0");
                break;

            case R.id.point:
                // A point is added only if the text has none yet.
                if (StringUtil.countStr(moneyEt.getText().toString(), ".") == 0) {
                    poponclick(moneyEt, ".");

                }
                break;

        }


    }

    private boolean clean = false;

    //拼接
    void poponclick(EditText view, String str) {
        String old = view.getText().toString();
        // Appends only while the text is shorter than 9 characters, so the amount never exceeds 9
        // characters. For example, "12345678" plus "9" is accepted and the next key is ignored.
        if (view.getText().toString().length() < 9) {
            view.setText(old + str);
            view.setSelection(old.length() + 1);
        }

    }

    /**
     * Loads the shop's offline pay setup. On code "0" it keeps the raw reply under "payinfo" and
     * in Constants.offineModel, then continues to payment. Any other code shows a toast and no
     * payment page opens.
     */
    void getoffine() {
        OKHttpUtil.getInstance().get("/pay/offline/init?shop_id=" + Constants.SHOP_ID, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> ToastUtil.show(QuickCashActivity.this, "请求超时"));

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String res = response.body().string();
                LogUtils.v(res);
                runOnUiThread(() -> {

                    if (JsonUtil.getjsonitem(res, "code").equals("0")) {


                        SPUtils.put(QuickCashActivity.this, "payinfo", res);
                        Constants.offineModel = GsonUtil.GsonToBean(res, OffineModel.class);
                        jumppay();
                    } else {

                        ToastUtil.show(QuickCashActivity.this, "请绑定商户号");
                    }

                });
            }
        });
    }



    @Override
    protected void onPause() {
        // Stops the countdown while the screen is hidden. The next edit restarts it.
        if (timer != null) {
            timer.cancel();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        // Re-arms the one-time voice prompt each time the screen returns.
        open_ad(true);
        issay=true;
        Constants.ISPLAY2 = true;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops and shuts down the speech engine so it releases its resources when the screen
        // ends.
        if (mTextTospeech != null) {
            mTextTospeech.stop();
            // Don't forget to shutdown tts!
            mTextTospeech.shutdown();
            mTextTospeech = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Drops any pending case 11 message so the handler does not touch this activity after it
        // is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    @Override
    protected int getRootView() {
        return R.layout.activity_quickcash;
    }
}
