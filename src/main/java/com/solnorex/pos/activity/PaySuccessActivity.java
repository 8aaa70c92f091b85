/*
 * Shows the payment-success screen. It reads the paid amount, discount, payment method and order
 * data from the launching intent, fills the labels, announces the amount by text-to-speech, may
 * print a receipt, and starts a ten-second countdown. The static Constants.printerParametersModel
 * and USBPrinter fields decide whether the receipt goes through the USB printer path or the serial
 * port. The timer, the continue button and the Enter key all leave the same way: they close every
 * activity registered with ActivityCollectorUtil, then open GoodCashActivity only when the
 * intent's "solution" extra is "BusinessSuper". onDestroy shuts down speech and cancels the timer
 * so neither acts after the screen is gone.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnorex.pos.DB.Model.OrderDetailsModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.printer.Printer;
import com.solnorex.pos.printerUtils.Serial_Printer;
import com.solnorex.pos.printerUtils.USBPrinter;
import com.solnorex.pos.util.ActivityCollectorUtil;
import com.solnorex.pos.util.ClickUtils;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PaySuccessActivity extends AppCompatActivity {
    @BindView(R.id.total_priceTxt1)
    TextView totalPriceTxt1;
    @BindView(R.id.total_priceTxt2)
    TextView totalPriceTxt2;
    @BindView(R.id.typeTxt)
    TextView typeTxt;
    @BindView(R.id.timeTxt)
    TextView timeTxt;
    @BindView(R.id.againBtn)
    Button againBtn;

    /**
     * Amounts stay as the strings passed in the intent: total_price is what was paid and discount
     * is the reduction that was applied.
     */
    String total_price;
    String pay_method;
    String discount;
    //----------------------语音播放------------------------------------------
    private TextToSpeech mTextTospeech;

    List<OrderDetailsModel> goodsInfoList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paysuccess);
        ButterKnife.bind(this);

        //如果打印机未初始化，则初始化打印机
        if (Constants.printerParametersModel != null && Constants.printerParametersModel.isPrinter2()) {
            if (Constants.printerParametersModel.getConnect() == 3) {
                if (USBPrinter.mUsbDeviceConnection == null) {
                    USBPrinter.initPrinter(this);
                }
            }
        }
        total_price = getIntent().getStringExtra("total_price");
        pay_method = getIntent().getStringExtra("pay_method");
        discount = getIntent().getStringExtra("discount");//优惠金额或者积分使用金额
        // The first label shows the amount before the discount, e.g. total_price "90" and discount
        // "10" parse to 90 and 10, and "100" is formatted.
        totalPriceTxt1.setText(DataFormat.toDecimal("" + (StringUtil.getInt(total_price) + StringUtil.getInt(discount))));
        totalPriceTxt2.setText(DataFormat.toDecimal(total_price));//实付金额
        typeTxt.setText(pay_method);

        // The engine starts asynchronously, so the announcement plays later from its init
        // callback, not here.
        speakChina();

        // Automatic printing follows the isPrint setting, and with no printer settings loaded
        // nothing is printed.
        if (Constants.printerParametersModel != null) {
            print(Constants.printerParametersModel.isPrint());
        }
        // Registering lets finishAllActivity close this screen too; onDestroy removes it again.
        ActivityCollectorUtil.addActivity(this);

        time();

    }
    CountDownTimer timer;
    void time(){
        // Counts 10 s in 1 s ticks; the label shows whole seconds left by integer division, e.g.
        // 9400 ms left shows 9.
        timer = new CountDownTimer(10 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                timeTxt.setText(millisUntilFinished/1000+"秒后自动返回");
            }

            @Override
            public void onFinish() {
                // This closes every tracked activity, this one included, and only the
                // BusinessSuper solution opens the cashier screen afterwards.
                ActivityCollectorUtil.finishAllActivity();
                if (getIntent().getStringExtra("solution").equals("BusinessSuper")) {
                    startActivity(new Intent(PaySuccessActivity.this, GoodCashActivity.class));
                }
            }
        };
        if(timer!=null){
            timer.start();
        }
    }
    @Override
    protected void onDestroy() {
        // stop and shutdown release the speech engine so it does not outlive the activity.
        if (mTextTospeech != null) {
            mTextTospeech.stop();
            mTextTospeech.shutdown();
            mTextTospeech = null;
        }
        // Cancelling keeps onFinish from closing activities or starting a screen after this one is
        // destroyed.
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
        ActivityCollectorUtil.removeActivity(this);
        super.onDestroy();
    }

    @OnClick({R.id.continueBtn, R.id.againBtn})
    public void onViewClicked(View view) {
        try {
            // Double-click filtering is keyed by view id and applies on top of the listener's own
            // debounce.
            if (ClickUtils.isFastDoubleClick(view.getId())) {
                return;
            }
            switch (view.getId()) {
                case R.id.continueBtn:
                    ActivityCollectorUtil.finishAllActivity();
                    if (getIntent().getStringExtra("solution").equals("BusinessSuper")) {
                        startActivity(new Intent(this, GoodCashActivity.class));
                    }
                    break;
                case R.id.againBtn:
                    // Reprint runs whatever the automatic isPrint setting is.
                    print(true);
                    break;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 语音播放播报付款信息
     */
    private void speakChina() {
        try {
            // onInit runs after construction and reads mTextTospeech and total_price, both set
            // before then in onCreate.
            mTextTospeech = new TextToSpeech(PaySuccessActivity.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        int result = mTextTospeech.setLanguage(Locale.CHINA);
                        if (result >= TextToSpeech.LANG_AVAILABLE) {
                            // Speaks only after engine init reports SUCCESS and the language is
                            // available, at language, country or variant level. QUEUE_ADD appends
                            // to the queue instead of cutting off earlier speech.
                            mTextTospeech.speak("付款完成，付款" + DataFormat.toDecimal(total_price) + "元", TextToSpeech.QUEUE_ADD, null);
                        }
                    }
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Left empty so the back button cannot leave the screen; it exits only through the timer, the
     * continue button or Enter.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter closes everything like the continue button.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER ||
                event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
            ActivityCollectorUtil.finishAllActivity();
            finish();
            if (getIntent().getStringExtra("solution").equals("BusinessSuper")) {
                startActivity(new Intent(PaySuccessActivity.this, GoodCashActivity.class));
            }
        }
        // Only BACK reaches the default dispatch, which then lands in the empty onBackPressed;
        // every other key is consumed by returning true, so no view receives it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    /**
     * Prints through one of two routes; with isPrint false it does nothing.
     */
    void print(boolean isPrint){
        if (!isPrint) {
            return;
        }
        //如果启用了外接打印机
        if (Constants.printerParametersModel != null && Constants.printerParametersModel.isPrinter2()) {
            LogUtils.v("外接打印机" + (USBPrinter.mUsbDeviceConnection != null) + USBPrinter.islianjie);
            // The USB route prints only with an open connection and the islianjie flag set;
            // otherwise nothing prints and there is no fall back to serial.
            if (USBPrinter.mUsbDeviceConnection != null && USBPrinter.islianjie) {
                // Concatenating with "" turns a missing extra into the text "null" instead of
                // passing null to the printer.
                Printer.printer_usb("" + getIntent().getStringExtra("member_phone"), "" + getIntent().getStringExtra("order_id"),
                        "" + getIntent().getStringExtra("list"), "" + total_price,
                        "" + discount, "" + pay_method, "" + getIntent().getStringExtra("integral"));
            }
        } else {
            // The serial device is opened for each print and closed right after, so every receipt
            // reopens the port.
            Serial_Printer.initDevice("/dev/ttyS3", "9600");
            LogUtils.v("打印机");
            Printer.sendData2("" + getIntent().getStringExtra("member_phone"), "" + getIntent().getStringExtra("order_id"),
                    "" + getIntent().getStringExtra("list"), "" + total_price,
                    "" + discount, "" + pay_method, "" + getIntent().getStringExtra("integral"));
            Serial_Printer.close();
        }
    }


}
