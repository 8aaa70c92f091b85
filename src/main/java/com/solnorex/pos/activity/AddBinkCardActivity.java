/*
 * Collects a holder name, card number and phone number, and submits them as a new withdrawal bank
 * account. Two JSON maps read from assets turn the server's bank and card type codes into display
 * text. Once the card number reaches 16 characters, each edit posts it to
 * /commission/withdraw/bankInfo. A reply with code 0 shows the card panel with logo, bank name and
 * card type, and any other reply hides it. Submitting needs all three fields filled and the panel
 * visible; it posts to /commission/withdraw/create and closes the screen on code 0.
 */
package com.solnorex.pos.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.ImageUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.ReadLocalAssestsUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AddBinkCardActivity extends BaseActivity {
    @BindView(R.id.returnImg)
    LinearLayout returnImg;
    @BindView(R.id.nameEdit)
    EditText nameEdit;
    @BindView(R.id.cardNumEdit)
    EditText cardNumEdit;
    @BindView(R.id.cardNameTxt)
    TextView cardNameTxt;
    @BindView(R.id.cardTypeTxt)
    TextView cardTypeTxt;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.cardInfoLin)
    LinearLayout cardInfoLin;
    @BindView(R.id.operationLin)
    LinearLayout operationLin;
    @BindView(R.id.bankLogoImg)
    ImageView bankLogoImg;
    @BindView(R.id.istureImg)
    ImageView istureImg;

    @Override
    protected int getRootView() {
        return R.layout.activity_bank_card;
    }

    /**
     * Maps the server's bank value to a display name and is replaced in onCreate from
     * bankList.json; a code missing from the map yields null, which the TextView shows as empty.
     */
    private Map<String, String> bankName = new HashMap<>();
    /**
     * Same kind of lookup for card type codes, loaded from bankCardType.json.
     */
    private Map<String, String> bankType = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("添加银行卡");

        bankName = GsonUtil.GsonToMaps(ReadLocalAssestsUtil.getJson("bankList.json", this));
        bankType = GsonUtil.GsonToMaps(ReadLocalAssestsUtil.getJson("bankCardType.json", this));

        init();

        cardNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lookup starts once 16 characters are typed, and then runs again on every
                // later edit.
                if (s.toString().length() >= 16) {
                    select_bank(s.toString());
                }
            }
        });
    }

    /**
     * Starts with the card panel hidden; its visibility is the flag the submit check reads to tell
     * whether the number was recognised.
     */
    void init() {
        cardInfoLin.setVisibility(View.GONE);
    }

    @OnClick({R.id.deleteLin, R.id.operationLin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.operationLin:
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    showToast("请输入名字");
                    return;
                }
                if (TextUtils.isEmpty(cardNumEdit.getText().toString())) {
                    showToast("请输入卡号");
                    return;
                }

                // Only a bankInfo reply with code 0 makes the panel visible, so a hidden panel
                // blocks submission even when every field is filled.
                if (cardInfoLin.getVisibility() == View.GONE) {
                    showToast("请输入正确的卡号");
                    return;
                }
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }

                // channel is the displayed card type text and sub_channel the displayed bank name,
                // both taken from the panel rather than from the raw server codes.
                create_bank(cardNumEdit.getText().toString(),
                        cardTypeTxt.getText().toString(),
                        nameEdit.getText().toString(),
                        phoneEdit.getText().toString(),
                        cardNameTxt.getText().toString());
                break;
            // setText("") also fires afterTextChanged, but empty text is under 16 characters, so
            // no lookup is sent; the status icon is reset to plain white.
            case R.id.deleteLin:
                cardNumEdit.setText("");
                cardInfoLin.setVisibility(View.GONE);
                ImageUtil.setimg(this, R.color.white, istureImg,0);
                break;
        }
    }


    /**
     * Posts the number as bank_card_no. A network failure is ignored and leaves the panel and icon
     * as they were; each reply is applied on the UI thread, so the last reply applied decides what
     * is shown.
     */
    void select_bank(String account) {
        Map<String, String> params = new HashMap<>();

        params.put("bank_card_no", account);


        //创建requestBody
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(params));

        OKHttpUtil.getInstance().post4head("/commission/withdraw/bankInfo", formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtils.v(result);
                runOnUiThread(() -> {
                    // Example: a reply with code 0 shows the panel, the logo from its logo field,
                    // bankName.get of its bank value and the confirm icon; any other code hides
                    // the panel and shows the error icon.
                    if (JsonUtil.getjsonitem(result, "code").equals("0")) {
                        //显示卡片信息
                        cardInfoLin.setVisibility(View.VISIBLE);
                        ImageUtil.setimg(AddBinkCardActivity.this,JsonUtil.getjsonitem(result, "logo"),bankLogoImg,0);
                        cardNameTxt.setText(bankName.get(JsonUtil.getjsonitem(result, "bank")));
                        cardTypeTxt.setText(bankType.get(JsonUtil.getjsonitem(result, "card_type")));
                        ImageUtil.setimg(AddBinkCardActivity.this,R.drawable.zqbank,istureImg,0);
                    }else {
                        cardInfoLin.setVisibility(View.GONE);
                        ImageUtil.setimg(AddBinkCardActivity.this,R.drawable.cwbankl,istureImg,0);
                    }
                });

            }
        });
    }

    /**
     * All five values go out as one JSON object of strings. The reply's message is toasted every
     * time and only code 0 closes the screen; a failed request does nothing, so the form stays for
     * another try.
     */
    void create_bank(String account, String channel, String name, String phone, String sub_channel) {
        Map<String, String> params = new HashMap<>();

        params.put("account", account);
        params.put("channel", channel);
        params.put("name", name);
        params.put("phone", phone);
        params.put("sub_channel", sub_channel);

        //创建requestBody
        RequestBody formBody = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(params));

        OKHttpUtil.getInstance().post4head("/commission/withdraw/create", formBody, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                LogUtils.v(result);
                runOnUiThread(() -> {
                    showToast(JsonUtil.getjsonitem(result, "message"));
                    if (JsonUtil.getjsonitem(result, "code").equals("0")) {
                        finish();
                    }
                });

            }
        });
    }


}
