/*
 * Runs a member top-up: the entered amount is posted as a recharge order, and on success the
 * payment screen opens with that order. A click goes through onViewClicked to cash, which sends
 * the request off the main thread, logs every reply to a file and hands successful replies to
 * handler on the main thread. The handler stores order_id and Constants.limitModel. It then either
 * calls jumppay directly or first runs getoffine to fetch and cache the offline pay settings.
 * total_price and order_id are written before jumppay reads them, and the Constants fields are
 * static state shared with the rest of the app.
 */
package com.solnorex.pos.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.SPUtils;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VipRechargeActivity extends BaseActivity {

    @BindView(R.id.moneyEt)
    EditText moneyEt;
    private LoadingDialog loadingDialog;

    /**
     * Formatted amount kept as text, set in cash and passed on by jumppay as the "total_price"
     * extra.
     */
    private String total_price;
    /**
     * Taken from the "order_no" key of a successful recharge reply, and null until one arrives.
     */
    private String order_id;

    @Override
    protected int getRootView() {
        return R.layout.activity_vip_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because cash shows this dialog and every reply path closes it, so it must
        // exist before the first click.
        loadingDialog = new LoadingDialog(this);
        titleTxt.setText("会员充值");
    }

    @OnClick(R.id.rechargeBt)
    public void onViewClicked() {
        // Only empty text is rejected here; any other text goes straight to DataFormat.getPrice.
        if (moneyEt.getText().toString().isEmpty()) {
            showToast("请输入金额");
        } else {
            cash(moneyEt.getText().toString());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //关闭此页
        if (resultCode == 135441) {
            finish();
        }
    }

    void cash(String price) {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", Constants.SHOP_ID);
        map.put("amount", DataFormat.getPrice(price));
        // Falls back to 0 when the intent carries no "member_id" extra.
        map.put("member_id", getIntent().getIntExtra("member_id", 0));
        // Same conversion as the "amount" entry, concatenated with an empty string to keep it as
        // text for the next screen.
        total_price = DataFormat.getPrice(price) + "";
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtil.GsonString(map));
        OKHttpUtil.getInstance().post4head("/order/member/rechargeOrder", body, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp calls back off the main thread, so the dialog and toast updates are
                // posted to the UI thread.
                runOnUiThread(() -> {
                    loadingDialog.close();
                    showToast("网络请求超时" + e.toString());
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so it is kept here and reused for the log
                // line and the handler.
                String body = response.body().string();
                // Every reply is appended to the log file with a timestamp, whatever its status.
                FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n充值VIP生成订单" + DataFormat.getPrice(price) + body + "\r\n\n\n", Constants.filePath, Constants.fileName);
                if (response.code() == 200) {
                    // The handler picks up only what 11 and reads the body under the "value" key.
                    sendmessage(body, 11, handler);
                } else {
                    runOnUiThread(() -> {
                        loadingDialog.close();
                        showToast("网络请求超时");
                    });
                }
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 11) {
                // The dialog closes for success and error codes alike.
                loadingDialog.close();
                if (JsonUtil.getjsonitem(msg.getData().get("value").toString(), "code").equals("0")) {
                    order_id = JsonUtil.getjsonitem(msg.getData().get("value").toString(), "order_no");
                    Constants.limitModel = GsonUtil.GsonToBean(JsonUtil.getjsonitem(msg.getData().get("value").toString(), "limit"), LimitModel.class);
                    // Settings are fetched when none are cached or the cached ones lack WeChat pay
                    // signing; otherwise the cached copy is reused.
                    if (Constants.offineModel == null || !Constants.offineModel.isIs_wechat_pay_signing()) {
                        getoffine();
                    } else {
                        jumppay();
                    }
                } else {
                    // On code "-20" every activity is finished, the login screen opens and the
                    // stored token is removed; the server message is still shown.
                    if (JsonUtil.getjsonitem(msg.getData().get("value").toString(), "code").equals("-20")) {
                        ActivityCollectorUtil.finishAllActivity();
                        ARouter.getInstance().build("/login/LoginActivity").navigation();
                        SPUtils.remove(VipRechargeActivity.this, "token");
                    }
                    ToastUtil.show(VipRechargeActivity.this, JsonUtil.getjsonitem(msg.getData().get("value").toString(), "message"));
                }
            }

        }
    };

    /**
     * On code "0" the raw reply is saved under "payinfo" and parsed into Constants.offineModel
     * before jumppay; any other code only shows a prompt.
     */
    void getoffine() {
        OKHttpUtil.getInstance().get("/pay/offline/init?shop_id=" + Constants.SHOP_ID, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> ToastUtil.show(VipRechargeActivity.this, "请求超时"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                LogUtils.v(res);
                if (response.code() == 200) {
                    // jumppay starts an activity and touches moneyEt, so it must run on the UI
                    // thread.
                    runOnUiThread(() -> {
                        if (JsonUtil.getjsonitem(res, "code").equals("0")) {
                            SPUtils.put(VipRechargeActivity.this, "payinfo", res);
                            Constants.offineModel = GsonUtil.GsonToBean(res, OffineModel.class);
                            jumppay();
                        } else {
                            ToastUtil.show(VipRechargeActivity.this, "请绑定商户号");
                        }
                    });
                } else {
                    runOnUiThread(() -> ToastUtil.show(VipRechargeActivity.this, "请求超时"));
                }

            }
        });
    }

    /**
     * Builds one line item, count 1, whose total is read again from moneyEt, so this must run
     * before the field is cleared below.
     */
    void jumppay() {
        List<OrderDetailsModel> list = new ArrayList<>();
        OrderDetailsModel orderDetailsModel = new OrderDetailsModel();
        orderDetailsModel.setBuy_count(1);
        orderDetailsModel.setGoods_name("会员充值");
        orderDetailsModel.setTotal(DataFormat.getPrice(moneyEt.getText().toString()));
        list.add(orderDetailsModel);

        // Discount is fixed at "0", member phone and points are empty, and the solution value gets
        // a "q" prefix.
        Intent intent = new Intent(this, RechargeVipPayActivity.class).putExtra("total_price", total_price)
                .putExtra("discount", "0")
                .putExtra("solution", "q" + Constants.SOLUTION)
                .putExtra("member_phone", "")
                .putExtra("integral", "")
                .putExtra("list", GsonUtil.GsonString(list)).putExtra("order_id", order_id);
        startActivityForResult(intent, 0x00001111);
        // Cleared only after the intent is built, since the line item total came from this field.
        moneyEt.setText("");
    }


}
