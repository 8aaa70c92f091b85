/*
 * Shows the result screen after a member top-up payment, using the amount, discount and payment
 * method passed in the launching intent. onCreate reads those extras into fields, and those fields
 * are then shared by the spoken announcement, the receipt printer and the on-screen totals. The
 * screen can print a receipt right away, reprint on demand, hand a result back to its caller, or
 * use the Enter key to close every tracked activity. It registers itself with
 * ActivityCollectorUtil on creation and removes itself on destruction. Text-to-speech resources
 * are released in onDestroy.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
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

public class RechargeVipPaySuccessActivity extends AppCompatActivity {
    @BindView(R.id.total_priceTxt1)
    TextView totalPriceTxt1;
    @BindView(R.id.total_priceTxt2)
    TextView totalPriceTxt2;
    @BindView(R.id.typeTxt)
    TextView  typeTxt;
    @BindView(R.id.timeTxt)
    TextView timeTxt;
    @BindView(R.id.againBtn)
    Button againBtn;


    private TextToSpeech mTextTospeech;
    List<OrderDetailsModel> goodsInfoList = new ArrayList<OrderDetailsModel>();

    /**
     * These values come from intent extras in onCreate and are null if the caller did not supply
     * them.
     */
    String total_price,pay_method,discount;


    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paysuccess);
        ButterKnife.bind(this);
        total_price = getIntent().getStringExtra("total_price");
        pay_method = getIntent().getStringExtra("pay_method");
        discount = getIntent().getStringExtra("discount");
        // The first total adds the integers StringUtil.getInt yields for total_price and discount;
        // for example, 90 and 10 give the string "100", which is then formatted. The second total
        // shows total_price alone.
        totalPriceTxt1.setText(DataFormat.toDecimal(""+(   StringUtil.getInt(total_price)+  StringUtil.getInt(discount))));
        totalPriceTxt2.setText(DataFormat.toDecimal(total_price));
        typeTxt.setText(pay_method);
        // Creating the engine only starts initialization; the announcement is spoken later, from
        // the init callback.
        speakChina();
        // Automatic printing on open needs printer settings with isPrint() true; when the settings
        // object is null, nothing is printed here.
        if (Constants.printerParametersModel != null) {
            print(Constants.printerParametersModel.isPrint());
        }

        // Registration lets ActivityCollectorUtil.finishAllActivity, called from the Enter key
        // handler, close this screen along with the others.
        ActivityCollectorUtil.addActivity(this);
    }

    protected void onDestroy() {
        // The engine is stopped before shutdown so queued speech is dropped, and the field is
        // nulled so the release happens only once.
        if (null != mTextTospeech) {
            mTextTospeech.stop();
            mTextTospeech.shutdown();
            mTextTospeech = null;
        }
        ActivityCollectorUtil.removeActivity(this);
        super.onDestroy();

    }


    @OnClick({R.id.againBtn, R.id.continueBtn})
    public void onViewClicked(View view) {
         try {
             // This id-based fast-click check runs on top of the binding's own debouncing; a
             // rejected click does nothing.
             if (ClickUtils.isFastDoubleClick(view.getId())) {
                 return;
             } else {
                 switch (view.getId()) {
                     case R.id.againBtn:
                         // Reprinting passes true, so it ignores the isPrint() setting that
                         // governs the automatic print in onCreate.
                         print(true);
                         break;
                     case R.id.continueBtn:
                         // The caller receives result code 135441 with an intent naming
                         // VipRechargeActivity, and this screen then closes.
                         setResult(135441, new Intent(RechargeVipPaySuccessActivity.this, VipRechargeActivity.class));
                         finish();
                         break;
                 }
             }
         } catch (Exception e) {
         }





    }

    /**
     * Back does nothing here; dispatchKeyEvent forwards the back key to the framework, and it ends
     * up in this empty method.
     */
    @Override
    public void onBackPressed() {

    }

    private void speakChina() {

        try {

            mTextTospeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // 如果装载TTS引擎成功
                    if (status == TextToSpeech.SUCCESS) {
                        // 设置使用中文语言
                        int result = mTextTospeech.setLanguage(Locale.CHINA);
                        // 如果不支持语言包或数据丢失！

                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        } else {
                            // QUEUE_ADD appends this utterance behind anything already queued; the
                            // spoken sentence includes the same formatted total_price shown on
                            // screen.
                            mTextTospeech.speak("付款完成，付款" + DataFormat.toDecimal(total_price) + "元", TextToSpeech.QUEUE_ADD, null);

                        }
                    }
                }
            });

        }catch (Exception e){

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter closes every tracked activity and then this one. It reopens GoodCashActivity only
        // when the caller passed solution "BusinessSuper".
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch(event.getKeyCode()){
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    ActivityCollectorUtil.finishAllActivity();
                    finish();
                    if (this.getIntent().getStringExtra("solution").equals("BusinessSuper")){
                        Intent intent = new Intent(RechargeVipPaySuccessActivity.this,GoodCashActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
        // only the back key is passed on; all other keys are consumed here
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                return    super.dispatchKeyEvent(event);

        }
        return true;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    /**
     * Chooses the USB path when printer settings exist and isPrinter2() is true, and otherwise
     * uses the serial path, including when the settings object is null. On the USB path, nothing
     * prints unless a connection exists and USBPrinter.islianjie is true. Each argument is
     * concatenated with "", so a missing extra is printed as the text "null".
     */
    void print(boolean enabled){
        if(!enabled){return;}
        if (Constants.printerParametersModel != null && Constants.printerParametersModel.isPrinter2()) {
            LogUtils.v("外接打印机");
            if (USBPrinter.mUsbDeviceConnection != null) {
                if (USBPrinter.islianjie) {
                    Printer.printer_usb(""+this.getIntent().getStringExtra("member_phone") ,""+this.getIntent().getStringExtra("order_id") ,""+this.getIntent().getStringExtra("list") ,""+total_price ,""+discount ,""+pay_method ,""+this.getIntent().getStringExtra("integral")   );

                }
            }
        } else {
            // The serial port is opened, written and closed on every call, so each print opens the
            // port again rather than reusing an open one.
            Serial_Printer.initDevice("/dev/ttyS3", "9600");
            LogUtils.v("打印机");
            Printer.sendData2(""+this.getIntent().getStringExtra("member_phone") ,""+this.getIntent().getStringExtra("order_id") ,""+this.getIntent().getStringExtra("list") ,""+total_price ,""+discount ,""+pay_method ,""+this.getIntent().getStringExtra("integral")   );

            Serial_Printer.close();

        }

    }
}
