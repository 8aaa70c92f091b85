/*
 * Shows a QR code that the customer scans with WeChat or Alipay, and polls the order state until
 * the payment settles. onCreate opens a loading dialog, starts the first poll through
 * PayPresenter, and posts the order to the matching collection-code endpoint. The OkHttp reply
 * goes to handler, which closes the dialog and draws the returned qr_code. query_state and error
 * schedule each next poll on the same handler, and onDestroy clears it.
 */
package com.solnorex.pos.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.xiasuhuei321.loadingdialog.view.LoadingDialog;
import com.solnorex.pos.DB.Model.AliFaceInitModel;
import com.solnorex.pos.DB.Model.PayOrderNoModel;
import com.solnorex.pos.DB.Model.QueryStateModel;
import com.solnorex.pos.DB.Model.QuickOrderModel;
import com.solnorex.pos.DB.Model.RawDataModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.HandelHelper;
import com.solnorex.pos.Helper.OffineModel;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseActivity;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.presenter.PayPresenter;
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.IpUtils;
import com.solnorex.pos.util.JsonUtil;
import com.solnorex.pos.util.OKHttpUtil;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.util.ZXingUtils;
import com.solnorex.pos.view.PayView;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The caller gets result code 8738 with out_trade_no when the order is paid, and 17476 when the
 * state is neither Paid nor UnPaid.
 */
public class CashCodeActivity extends BaseActivity implements PayView {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.logoImg)
    ImageView logoImg;
    @BindView(R.id.logoTxt)
    TextView logoTxt;
    @BindView(R.id.contentTxtl)
    TextView contentTxtl;
    private PayPresenter payPresenter;
    private LoadingDialog loadingDialog;
    private static final int REQUEST_CODE_PAT = 4369;
    private static final String TAG = "CashCheckOutListView";
    public static CashCodeActivity instance = null;
    String pay_order_no;
    String order_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTxt.setText("付款码");
        instance = this;
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setInterceptBack(false);
        loadingDialog.setLoadingText("加载中").show();
        payPresenter = new PayPresenter(this);
        order_id = getIntent().getStringExtra("orderid");
        // Polling starts before the QR request is sent, so the state check runs while the code is
        // still loading.
        payPresenter.query_state(order_id);
        // The code extra must be present: wx selects WeChat and any other value falls through to
        // Alipay.
        if (getIntent().getStringExtra("code").equals("wx")) {
            logoImg.setImageResource(R.drawable.weixin_icon);
            logoTxt.setText("微信付款");
            contentTxtl.setText("使用微信APP扫一扫付款");
            codepaywx();
        } else {
            codepayzfb();
            logoImg.setImageResource(R.drawable.zhifubao_icon);
            logoTxt.setText("支付宝付款");
            contentTxtl.setText("使用支付宝APP扫一扫付款");
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued polls and pending QR replies so none touches the views or sends a request
        // after the screen is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Requests an Alipay collection code for the order; unlike codepaywx it sends no device_ip.
     */
    public void codepayzfb() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_no", getIntent().getStringExtra("orderid"));//#订单号
            jsonObject.put("shop_id", Constants.SHOP_ID);//#门店id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        OKHttpUtil.getInstance().post4head("/pay/offline/ali/collectionCodePay", body, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a worker thread, so the dialog and toast move to the UI
                // thread; polling carries on after a failed QR request.
                runOnUiThread(() -> {
                    loadingDialog.close();
                    ToastUtil.show(CashCodeActivity.this, "请求超时");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread, since string() blocks and consumes the
                // stream, then sent to handler under HandelHelper.CODEPAYZFBWX.
                String jsonData = response.body().string();
                sendmessage(jsonData, HandelHelper.CODEPAYZFBWX, handler);
            }
        });
    }

    /**
     * Same request as codepayzfb against the WeChat endpoint, with the device IP from IpUtils
     * added.
     */
    public void codepaywx() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_no", getIntent().getStringExtra("orderid"));//#订单号
            jsonObject.put("device_ip", IpUtils.getIPAddress(this));//#设备ip
            jsonObject.put("shop_id", Constants.SHOP_ID);//#门店id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        OKHttpUtil.getInstance().post4head("/pay/offline/wx/collectionCodePay", body, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    loadingDialog.close();
                    ToastUtil.show(CashCodeActivity.this, "请求超时");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonData = response.body().string();
                sendmessage(jsonData, HandelHelper.CODEPAYZFBWX, handler);
            }
        });
    }

    /**
     * Built with the no-argument constructor while the activity is created, so it runs on the main
     * looper; it receives QR replies and also carries the delayed polls.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandelHelper.CODEPAYZFBWX) {
                loadingDialog.close();
                // The reply arrives in the message data under value; code 0 means qr_code holds
                // the string to draw at 400 by 400, and any other code is shown as not signed for
                // QR payment.
                String jsonData = msg.getData().getString("value");
                if (JsonUtil.getjsonitem(jsonData, "code").equals("0")) {
                    img.setImageBitmap(ZXingUtils.createQRImage(JsonUtil.getjsonitem(msg.getData().getString("value"), "qr_code"), 400, 400));
                } else {
                    ToastUtil.show(CashCodeActivity.this,"您没有签约二维码支付");
                }
            }
        }
    };

    @Override
    public void query_state(QueryStateModel model) {
        // Only a reply with code 0 is acted on; any other code schedules nothing, so polling stops
        // there.
        if (model.getCode() == 0) {
            if (model.getState().equals("Paid")) {
                setResult(8738, new Intent().putExtra("out_trade_no", model.getPay_order_no()));
                finish();
            } else if (model.getState().equals("UnPaid")) {
                // The next poll is posted one second later and skipped once the screen is
                // finishing.
                if(!isFinishing()){
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            payPresenter.query_state(order_id);
                        }
                    }, 1000);
                }
            } else {
                setResult(17476);
                finish();
            }
        }
    }
    @Override
    public void error(String msg) {
        // Each presenter error is appended to the log file with a timestamp, then the poll is
        // retried after one second.
        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n" + "CashCodeActivity" + msg + "\r\n" + "\n" + "\n", Constants
                .filePath, Constants.fileName);
        if(!isFinishing()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    payPresenter.query_state(order_id);
                }
            }, 1000);
        }
    }

    @Override
    public void pay(BaseModel model) {

    }

    @Override
    public void get_offline(OffineModel model) {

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

    @Override
    public void facePayGetPayOrderNo(PayOrderNoModel model) {

    }

    @Override
    protected int getRootView() {
        return R.layout.activity_paycode;
    }
}
