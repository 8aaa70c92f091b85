/*
 * Screen for creating or editing a shop supplier; the "type" intent extra picks the mode, and in
 * edit mode a supplier parsed from the JSON "date" extra fills the form. Tapping rightImg checks
 * that name and phone are filled, then sends a create (post4head) or an update (put); deleteBt
 * sends a delete. Each request sends Constants.SHOP_ID plus the form values as a JSON body, reads
 * the response on the callback thread and switches to the UI thread to toast the result. The
 * screen closes only when the server answers HTTP 200 with a JSON "code" of "0".
 */
package com.solnorex.pos.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnorex.pos.DB.Model.SuppliersModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.ImageUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AddSupplierActivity extends BaseActivity {

    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.addressEt)
    EditText addressEt;
    @BindView(R.id.lxrEt)
    EditText lxrEt;
    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.remarkEt)
    EditText remarkEt;
    @BindView(R.id.deleteBt)
    Button deleteBt;

    /**
     * Holds the supplier being edited, or null in create mode; its id is what update and delete
     * send.
     */
    SuppliersModel suppliersModel;

    @Override
    protected int getRootView() {
        return R.layout.activity_add_supplier;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Puts the ic_dg drawable into rightImg, the view that onViewClicked treats as the save
        // button.
        ImageUtil.setimg(this, R.drawable.ic_dg, rightImg, 0);
        // A missing "type" extra reads as 0, so the screen opens in create mode unless the caller
        // passes a non-zero type.
        if (getIntent().getIntExtra("type", 0) == 0) {
            titleTxt.setText("新建供应商");
            // The delete button is hidden in create mode, so deleteSupplier is reached only after
            // suppliersModel has been loaded below.
            deleteBt.setVisibility(View.GONE);
        } else {
            titleTxt.setText("修改供应商");
            // suppliersModel is set only here; updateSupplier and deleteSupplier read its id, so
            // they depend on edit mode.
            suppliersModel = GsonUtil.GsonToBean(getIntent().getStringExtra("date"), SuppliersModel.class);
            nameEt.setText(suppliersModel.getName());
            addressEt.setText(suppliersModel.getAddress());
            lxrEt.setText(suppliersModel.getContact());
            phoneEt.setText(suppliersModel.getPhone());
            remarkEt.setText(suppliersModel.getRemark());
        }
    }

    /**
     * Sends the shop id and the five text fields, with no id. Optional fields left blank go out as
     * empty strings.
     */
    void saveSupplier() {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", Constants.SHOP_ID);
        map.put("address", addressEt.getText().toString());
        map.put("contact", lxrEt.getText().toString());
        map.put("name", nameEt.getText().toString());
        map.put("phone", phoneEt.getText().toString());
        map.put("remark", remarkEt.getText().toString());

        // GsonUtil turns the map into JSON text, which is sent with an application/json content
        // type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));

        OKHttpUtil.getInstance().post4head("/goods/supplier/create", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread, because reading it blocks and an
                // OkHttp body can be consumed only once.
                String res = response.body().string();
                runOnUiThread(() -> {
                    // HTTP 200 alone is not success: with code "1", for example, the server
                    // message is toasted but the screen stays open for another try.
                    if (response.code() == 200) {
                        ToastUtil.show(AddSupplierActivity.this, JsonUtil.getjsonitem(res, "message"));
                        if (JsonUtil.getjsonitem(res, "code").equals("0")) {
                            finish();
                        }
                    } else {
                        // Non-200 replies show the status code after the prefix, e.g. a 500 reply
                        // appends "500".
                        ToastUtil.show(AddSupplierActivity.this, "网络错误" + response.code());
                    }
                });
            }
        });
    }

    /**
     * Sends the same fields as saveSupplier plus the loaded supplier's id, by PUT. It needs
     * suppliersModel, so it only works in edit mode.
     */
    void updateSupplier() {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", Constants.SHOP_ID);
        map.put("id", suppliersModel.getId());
        map.put("address", addressEt.getText().toString());
        map.put("contact", lxrEt.getText().toString());
        map.put("name", nameEt.getText().toString());
        map.put("phone", phoneEt.getText().toString());
        map.put("remark", remarkEt.getText().toString());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));

        OKHttpUtil.getInstance().put("/goods/supplier/update", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                runOnUiThread(() -> {
                    if (response.code() == 200) {
                        ToastUtil.show(AddSupplierActivity.this, JsonUtil.getjsonitem(res, "message"));
                        if (JsonUtil.getjsonitem(res, "code").equals("0")) {
                            finish();
                        }
                    } else {
                        ToastUtil.show(AddSupplierActivity.this, "网络错误" + response.code());
                    }
                });
            }
        });
    }

    /**
     * Sends only the shop id and the supplier id as the body of a DELETE. The reply is handled the
     * same way as for save and update.
     */
    void deleteSupplier() {
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", Constants.SHOP_ID);
        map.put("id", suppliersModel.getId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));

        OKHttpUtil.getInstance().delete("/goods/supplier/delete", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                runOnUiThread(() -> {
                    if (response.code() == 200) {
                        ToastUtil.show(AddSupplierActivity.this, JsonUtil.getjsonitem(res, "message"));
                        if (JsonUtil.getjsonitem(res, "code").equals("0")) {
                            finish();
                        }
                    } else {
                        ToastUtil.show(AddSupplierActivity.this, "网络错误" + response.code());
                    }
                });
            }
        });
    }

    /**
     * The save image and the delete button share this handler and are told apart by view id.
     */
    @OnClick({R.id.rightImg, R.id.deleteBt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rightImg:
                // Name and phone are required; address, contact and remark may be empty. The first
                // missing required field stops the save with a toast.
                if (TextUtils.isEmpty(nameEt.getText().toString())) {
                    showToast("请填写名称");
                    return;
                }
                if (TextUtils.isEmpty(phoneEt.getText().toString())) {
                    showToast("请填写手机号");
                    return;
                }
                // The mode is read again from the same intent extra, so it always matches the
                // choice made in onCreate.
                if (getIntent().getIntExtra("type", 0) == 0) {
                    saveSupplier();
                } else {
                    updateSupplier();
                }
                break;
            case R.id.deleteBt:
                deleteSupplier();
                break;
        }
    }
}
