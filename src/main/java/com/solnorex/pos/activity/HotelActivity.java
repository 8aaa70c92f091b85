/*
 * Screen with two phone-number forms that work through HotelPresenter. The upper form sends an
 * amount and an 11-digit phone number as a quick order and, on success, opens HotelPayActivity.
 * The lower form loads the orders for a phone number into HotelOrderDialog, whose callback asks
 * the presenter for hotel_pay_deposit. The presenter reports back through the HotelView methods
 * here. Text watchers set each confirm button's drawable as its inputs become valid. A
 * TextToSpeech engine created in onCreate speaks after a successful deposit call and is shut down
 * in onDestroy.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnorex.pos.DB.Model.AllOrderListModel;
import com.solnorex.pos.DB.Model.QuickOrderModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.dialog.HotelOrderDialog;
import com.solnorex.pos.presenter.HotelPresenter;
import com.solnorex.pos.util.ActivityCollectorUtil;
import com.solnorex.pos.util.PresentationUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.view.HotelView;

import java.util.Locale;

public class HotelActivity extends BaseActivity implements HotelView{
    @BindView(R.id.phoneEt1)
    EditText phoneEt1;
    @BindView(R.id.priceEt)
    EditText priceEt;
    @BindView(R.id.phoneEt2)
    EditText phoneEt2;
    @BindView(R.id.okBt1)
    Button okBt1;
    @BindView(R.id.okBt2)
    Button okBt2;
    /**
     * Created in onCreate. Every network request on this screen goes through it.
     */
    private HotelPresenter presenter;
    /**
     * Kept so that hotel_pay_deposit can dismiss the dialog after a successful result. It is reset
     * to null afterwards.
     */
    private HotelOrderDialog hotelOrderDialog;
    /**
     * Null until Say creates it in onCreate, and set back to null in onDestroy.
     */
    public TextToSpeech mTextTospeech;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("酒店");
        presenter = new HotelPresenter(this);
        // The watchers on priceEt and phoneEt1 apply the same rule, so okBt1 reflects the whole
        // form whichever field changes.
        priceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, amount "50" with a 10-digit phone keeps the light drawable. Typing
                // the 11th digit switches it to the solid blue one, and clearing the amount
                // switches it back.
                if (!TextUtils.isEmpty(priceEt.getText().toString()) && !TextUtils.isEmpty(phoneEt1.getText().toString()) && phoneEt1.getText().toString().length() == 11) {
                    okBt1.setBackground(getResources().getDrawable(R.drawable.circular_solid_blue));
                } else {
                    okBt1.setBackground(getResources().getDrawable(R.drawable.circular_solid_qianblue));
                }
            }
        });
        phoneEt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(priceEt.getText().toString()) && !TextUtils.isEmpty(phoneEt1.getText().toString()) && phoneEt1.getText().toString().length() == 11) {
                    okBt1.setBackground(getResources().getDrawable(R.drawable.circular_solid_blue));
                } else {
                    okBt1.setBackground(getResources().getDrawable(R.drawable.circular_solid_qianblue));
                }
            }
        });
        // The lower form depends only on its phone number being exactly 11 characters.
        phoneEt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(phoneEt2.getText().toString()) && phoneEt2.getText().toString().length() == 11) {
                    okBt2.setBackground(getResources().getDrawable(R.drawable.circular_solid_blue));
                } else {
                    okBt2.setBackground(getResources().getDrawable(R.drawable.circular_solid_qianblue));
                }
            }
        });
        // Registered with ActivityCollectorUtil here and removed in onDestroy.
        ActivityCollectorUtil.addActivity(this);
        // Starts the speech engine at creation, because its initialisation finishes asynchronously
        // and it must be ready before a deposit result arrives.
        Say();
        PresentationUtil.showSearchPresentation(this);
    }
    @Override
    protected int getRootView() {
        return R.layout.activity_hotel;
    }
    /**
     * The button drawables only signal validity and do not disable clicks, so each branch checks
     * its inputs again. It shows a toast and returns on the first failure: amount empty, then
     * phone empty, then phone length other than 11.
     */
    @OnClick({R.id.okBt1, R.id.okBt2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.okBt1:
                if (TextUtils.isEmpty(priceEt.getText().toString())){
                    showToast("金额不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phoneEt1.getText().toString())){
                    showToast("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phoneEt1.getText().toString())){
                    showToast("手机号不能为空");
                    return;
                }
                if (phoneEt1.getText().toString().length() != 11){
                    showToast("请输入正确的手机号");
                    return;
                }
                // The amount text is converted with DataFormat.getPrice before it is passed to the
                // presenter, together with the phone text.
                presenter.hotel_cashRegisterQuickOrder(phoneEt1.getText().toString(), DataFormat.getPrice(priceEt.getText().toString()));
                break;
            case R.id.okBt2:
                if (TextUtils.isEmpty(phoneEt2.getText().toString())){
                    showToast("手机号不能为空");
                    return;
                }
                if ( phoneEt2.getText().toString().length() != 11){
                    showToast("请输入正确的手机号");
                    return;
                }
                // Only the phone number is sent. The result arrives in get_hotel_order_list.
                presenter.get_hotel_order_list(phoneEt2.getText().toString());
                break;
        }
    }

    /**
     * On code 0, stores the order's limit in the shared static Constants.limitModel for later
     * screens, then passes the deposit, order id and total price to HotelPayActivity. Any other
     * code shows the server's message.
     */
    @Override
    public void hotel_cashRegisterQuickOrder(QuickOrderModel model) {
        if (model.getCode() == 0 ){
            Constants.limitModel = model.getLimit();
            Intent intent = new Intent(this, HotelPayActivity.class);
            intent.putExtra("deposit", model.getDeposit());
            intent.putExtra("order_id", model.getOrder_id());
            // Concatenating with "" makes the total price a String extra, so the receiving screen
            // must read it as a string.
            intent.putExtra("total_price", ""+model.getTotal_price());
            startActivity(intent);
        }else {
            ToastUtil.show(this, model.getMessage());
        }

    }

    @Override
    public void get_hotel_order_list(AllOrderListModel model) {
        // The dialog opens only for code 0 with a non-null, non-empty list. An error code and an
        // empty result both show the same not-found toast.
        if (model.getCode() == 0 && model.getList() != null && model.getList().size() > 0){
            // The dialog receives the phone text and the list as they are at this moment. Its
            // callback returns the chosen order id and pay type.
            hotelOrderDialog = new HotelOrderDialog(this, phoneEt2.getText().toString(), model.getList(), new HotelOrderDialog.HotelCallback() {
                @Override
                public void OnSucceed(String order_id, int pay_type) {
                    presenter.hotel_pay_deposit(order_id, pay_type);
                }
            });
            hotelOrderDialog.show();
        }else {
          showToast("没有查到订单");
        }
    }

    @Override
    public void hotel_pay_deposit(BaseModel model) {
        // The server message is shown whatever the code. Only code 0 also speaks, clears the phone
        // field and closes the dialog.
        showToast(model.getMessage());
        if (model.getCode() == 0){
            // QUEUE_ADD appends the phrase after any speech still pending rather than interrupting
            // it.
            mTextTospeech.speak("退款成功",
                    TextToSpeech.QUEUE_ADD, null);
            phoneEt2.setText("");
            hotelOrderDialog.dismiss();
            hotelOrderDialog = null;
        }
    }

    @Override
    public void error(String msg) {
        showToast( msg);
    }

    /**
     * Unregisters the activity, stops any speech in progress, and only then shuts down the engine
     * to release it.
     */
    @Override
    protected void onDestroy() {
        ActivityCollectorUtil.removeActivity(this);
        //退出时释放
        mTextTospeech.stop();
        mTextTospeech.shutdown();
        mTextTospeech = null;
        super.onDestroy();
    }
    /**
     * Creates the engine only once. The status lambda runs after asynchronous initialisation. It
     * sets the Chinese locale only on success and shows a toast when the language data is missing
     * or unsupported.
     */
    public void Say() {
        /*语音合成*/
        if (mTextTospeech == null) {
            mTextTospeech = new TextToSpeech(this, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    /*设置朗读语言*/
                    int supported = mTextTospeech.setLanguage(Locale.CHINA);
                    if ((supported == TextToSpeech.LANG_MISSING_DATA)
                            || (supported == TextToSpeech.LANG_NOT_SUPPORTED)) {
                        ToastUtil.show(this, "不支持当前语言");
                    }
                }
            });
        }
    }
}
