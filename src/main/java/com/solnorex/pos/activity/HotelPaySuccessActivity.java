/*
 * Confirms a finished hotel payment. It shows the total and method passed by HotelPayActivity,
 * speaks the amount through TextToSpeech, and writes a separator line to the log file. Back
 * presses do nothing. The continue button finishes the collected activities and this one, then
 * starts HotelActivity. onDestroy shuts down the speech engine that Say created.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.util.ActivityCollectorUtil;
import com.solnorex.pos.util.ClickUtils;
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;

import java.util.Locale;

public class HotelPaySuccessActivity extends AppCompatActivity {


    @BindView(R.id.returnButton)
    ImageView returnButton;
    @BindView(R.id.total_priceTxt2)
    TextView totalPriceTxt2;
    @BindView(R.id.typeTxt)
    TextView typeTxt;
    @BindView(R.id.timeTxt)
    TextView timeTxt;
    @BindView(R.id.clearButton)
    TextView clearButton;
    private String total_price;
    private String pay_method;
    public TextToSpeech mTextTospeech;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_paysuccess);
        ButterKnife.bind(this);
        // Any exception while reading extras, filling views or logging is ignored, so the screen
        // still opens.
        try {
            total_price = getIntent().getStringExtra("total_price");
            pay_method = getIntent().getStringExtra("pay_method");
            totalPriceTxt2.setText(DataFormat.toDecimal(total_price));
            typeTxt.setText(pay_method);
            Say();

            FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n-----------------------------------------------------------------------------------------\r\n\n\n",
                    Constants.filePath, Constants.fileName);
        }catch (Exception e){}


    }

    //语音合成
    public void Say() {
        // The engine is created once. Speech happens in its init callback, not here, and only when
        // status is SUCCESS.
        if (mTextTospeech == null) {
            mTextTospeech = new TextToSpeech(this, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    int result = mTextTospeech.setLanguage(Locale.CHINA);
                    // Every non-error result, the language alone or with its country, speaks.
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        ToastUtil.show(this, "不支持当前语言");
                    } else {
                        // QUEUE_ADD places the announcement after anything already queued on this
                        // engine.
                        mTextTospeech.speak("付款完成，付款" + DataFormat.toDecimal(total_price) + "元", TextToSpeech.QUEUE_ADD, null);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键按钮
    }


    @OnClick(R.id.continueBtn)
    public void onViewClicked(View view) {
        try {
            // Uses ClickUtils' default double-click window, unlike the 5000 ms used on the pay
            // screen.
            if (ClickUtils.isFastDoubleClick(view.getId())) {
                return;
            }
            switch (view.getId()) {
                case R.id.continueBtn:
                    // The collector holds activities such as HotelPayActivity that registered
                    // themselves. This screen never registers, so it finishes itself separately
                    // before HotelActivity starts.
                    ActivityCollectorUtil.finishAllActivity();
                    finish();
                    startActivity(new Intent(this, HotelActivity.class));
                    break;
            }
        }catch (Exception e){}

    }

    @Override
    protected void onDestroy() {
        // Stopping and shutting down releases the speech engine bound in Say, if setup reached it.
        if (mTextTospeech != null) {
            mTextTospeech.stop();
            mTextTospeech.shutdown();
            mTextTospeech = null;
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
