/*
 * Screen for creating, editing or deleting a shop member. It uses the /order/member endpoint with
 * POST, PUT, DELETE and GET. A "type" extra of "2" switches to edit mode: it shows delete,
 * relabels the main button, keeps the "phone" extra and calls getvip, which fills the form and the
 * member id. The main button's label chooses addvip or putvip. Every request shows one shared
 * loading dialog, and both callbacks close it on the UI thread. Add, update and delete close the
 * screen only on HTTP 200 with a JSON code of "0"; other server codes just toast the message.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.dialog.TipsDialog1;
import com.solnorex.pos.model.VipModel;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.PickerUtil;
import com.solnorex.pos.util.TimeUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AddVipActivity extends BaseActivity {

    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.sexTxt)
    TextView sexTxt;
    @BindView(R.id.birthdayTxt)
    TextView birthdayTxt;
    @BindView(R.id.wxEt)
    EditText wxEt;
    @BindView(R.id.vipBt)
    Button vipBt;
    @BindView(R.id.deleteBt)
    Button deleteBt;



    /**
     * The phone used to look up and delete the member. It is set only from the intent in edit mode
     * and stays empty otherwise.
     */
    String phone ="";

    /**
     * Shared by all four requests: it is shown before each call and closed in both callbacks.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getRootView() {
        return R.layout.activity_add_vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both required fields get the same watcher, so the button's background follows whether
        // both are filled.
        addTextChanged(phoneEt);
        addTextChanged(nameEt);
        titleTxt.setText("添加会员");
        loadingDialog=new LoadingDialog(this);
        // Only "2" selects edit mode. A missing "type" extra makes getStringExtra return null, and
        // equals on it throws, so callers must pass it.
        if (getIntent().getStringExtra("type").equals("2")){
            deleteBt.setVisibility(View.VISIBLE);
            vipBt.setText("修改保存");
            phone=getIntent().getStringExtra("phone");
            // In edit mode rightTxt opens the wallet, which needs the member id that getvip fills
            // in.
            rightTxt.setText("钱包");
            getvip();
        }
    }

    /**
     * Only afterTextChanged acts. It checks both fields, not just the edited one: phone filled
     * with name empty still gives circular_solid_qianblue. This changes only the look;
     * onViewClicked still does its own checks.
     */
    void addTextChanged(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(phoneEt.getText().toString()) || TextUtils.isEmpty(nameEt.getText().toString())) {
                    vipBt.setBackground(getResources().getDrawable(R.drawable.circular_solid_qianblue));
                } else {
                    vipBt.setBackground(getResources().getDrawable(R.drawable.circular_solid_blue));
                }

            }
        });
    }

    /**
     * The birthday row and the birthday text both open the same date picker, which writes into
     * birthdayTxt with "-" as separator.
     */
    @OnClick({R.id.sexLin, R.id.birthdayLin,R.id.rightTxt, R.id.passLin,R.id.vipBt, R.id.birthdayTxt, R.id.deleteBt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.birthdayLin:
            case R.id.birthdayTxt:
                PickerUtil.openTimePicker3(this, birthdayTxt, "-");
                break;
            case R.id.sexLin:
                PickerUtil.openGenderPicker3(this, sexTxt, R.color.black);
                break;
            case R.id.vipBt:
                if (phoneEt.getText().toString().isEmpty()) {
                    showToast("请填写手机号");
                } else if (nameEt.getText().toString().isEmpty()) {
                    showToast("请填写姓名");
                } else {
                    // Create or update is chosen by the button's text, not the intent. Any label
                    // other than "创建会员", such as the "修改保存" set in edit mode, leads to putvip.
                    if (vipBt.getText().toString().equals("创建会员")){
                        addvip();
                    }else {
                        putvip();
                    }

                }
                break;
            case R.id.deleteBt:
                // The delete request is sent only from the confirm callback of the dialog.
                new TipsDialog1(this, s -> deletevip(), "您是否要删除改会员","确定").show();
                break;
            case R.id.passLin:
                // Passes the phone now in the field, which may differ from the phone the member
                // was loaded by.
                startActivity(new Intent(this,VipSetPassActivity.class).putExtra("phone",phoneEt.getText().toString()));
                break;
            case R.id.rightTxt:
                // id is an int that only getvip sets, so it is 0 until that response has been
                // applied.
                startActivity(new Intent(this,VipWalletActivity.class).putExtra("member_id",id));
                break;
        }
    }

    /**
     * Birthday is optional: a date such as 2000-01-31 becomes "2000-01-31 00:00:00.000" before
     * TimeUtil converts it. If the conversion throws, the request goes out without a birthday.
     */
    void addvip() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", Constants.SHOP_ID);
        map.put("name", nameEt.getText().toString());
        map.put("phone", phoneEt.getText().toString());
        map.put("gender", sexTxt.getText().toString());
        // This unbraced if governs the whole try/catch, so an empty birthday skips the conversion
        // entirely.
        if (!birthdayTxt.getText().toString().isEmpty())
        try {
            map.put("birthday", TimeUtil.convertZoneISOTime(birthdayTxt.getText().toString()+" 00:00:00.000"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("we_chat", wxEt.getText().toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        // On onFailure the dialog is closed and a timeout message is toasted.
        OKHttpUtil.getInstance().post4head( "/order/member", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    loadingDialog.close();
                    showToast("请求超时");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                runOnUiThread(() -> {
                    loadingDialog.close();
                    // Any non-200 reply just closes the dialog with no message.
                    if (response.code() != 200) {
                        return;
                    }
                    showToast((JsonUtil.getjsonitem(res, "message")));
                    // Only a JSON code of "0" closes the screen; other codes leave the form for
                    // another try.
                    if (JsonUtil.getjsonitem(res, "code").equals("0")){
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Sends only the shop id and phone as the body of a DELETE. The reply is handled like
     * addvip's.
     */
    void deletevip(){
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", Constants.SHOP_ID);
        // The member to delete is the one loaded by the "phone" extra, whatever the field now holds.
        map.put("phone", phone);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        OKHttpUtil.getInstance().delete( "/order/member", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    loadingDialog.close();
                    showToast("请求超时");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                runOnUiThread(() -> {
                    loadingDialog.close();
                    if (response.code() != 200) {
                        return;
                    }
                    showToast((JsonUtil.getjsonitem(res, "message")));
                    if (JsonUtil.getjsonitem(res, "code").equals("0")){
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Server id of the loaded member, set by getvip and sent as member_id by putvip and to the
     * wallet screen.
     */
    private int id;
    /**
     * Sends the same body as addvip plus member_id, by PUT. The phone sent is the field's current
     * text.
     */
    void putvip() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", Constants.SHOP_ID);
        map.put("name", nameEt.getText().toString());
        map.put("phone", phoneEt.getText().toString());
        map.put("gender", sexTxt.getText().toString());
        map.put("member_id",id);
        if (!birthdayTxt.getText().toString().isEmpty())
        try {
            map.put("birthday", TimeUtil.convertZoneISOTime(birthdayTxt.getText().toString()+" 00:00:00.000"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("we_chat", wxEt.getText().toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        OKHttpUtil.getInstance().put( "/order/member", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    loadingDialog.close();
                    showToast("请求超时");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                runOnUiThread(() -> {
                    loadingDialog.close();
                    if (response.code() != 200) {
                        return;
                    }
                    showToast((JsonUtil.getjsonitem(res, "message")));
                    if (JsonUtil.getjsonitem(res, "code").equals("0")){
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Fetches the member by shop id and the intent's phone, then fills the form and id on the UI
     * thread.
     */
    void getvip() {
        loadingDialog.show();
        OKHttpUtil.getInstance().get(
                String.format("/order/member?shop_id=%s&phone=%s",
                        Constants.SHOP_ID, phone), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(() -> {
                            loadingDialog.close();
                            showToast("请求超时");
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is parsed on the callback thread, before switching to the UI
                        // thread, because it can be read only once.
                        VipModel vipModel = GsonUtil.GsonToBean(response.body().string(), VipModel.class);
                        runOnUiThread(() -> {
                            loadingDialog.close();
                            if (response.code() != 200) {
                                return;
                            }
                            // Code 0 fills the fields and id; any other code toasts the server
                            // message and leaves the form as it was.
                            if (vipModel.getCode() == 0) {
                                phoneEt.setText(vipModel.getMember().getPhone());
                                nameEt.setText(vipModel.getMember().getName());
                                sexTxt.setText(vipModel.getMember().getGender());
                                wxEt.setText(vipModel.getMember().getWe_chat());
                                id=vipModel.getMember().getId();
                                // A null birthday clears the text. Otherwise only the first ten
                                // characters of stampToDate's result are shown.
                                if (vipModel.getMember().getBirthday()==null){
                                    birthdayTxt.setText("");
                                }else {
                                    birthdayTxt.setText(TimeUtil.stampToDate(vipModel.getMember().getBirthday()).substring(0,10));
                                }

                            } else {
                                showToast(vipModel.getMessage());
                            }
                        });
                    }
                });
    }


}
