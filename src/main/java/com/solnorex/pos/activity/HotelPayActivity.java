/*
 * Collects payment for one hotel order, using the order id and total passed in the starting
 * intent, either by a scanned code charged as a WeChat deposit or by WeChat face payment. For face
 * payment the raw data goes to the presenter, get_faceInit stores auth_info and requests an order
 * number, and facePayGetPayOrderNo stores pay_order_no and calls doGetFaceCode. The pay button
 * skips straight to doGetFaceCode when those values already exist. After any pay result,
 * query_state polls until the state is Paid and then opens HotelPaySuccessActivity. Each step is
 * appended to the log file named in Constants.
 */
package com.solnorex.pos.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnorex.pos.DB.Model.AliFaceInitModel;
import com.solnorex.pos.DB.Model.PayOrderNoModel;
import com.solnorex.pos.DB.Model.QueryStateModel;
import com.solnorex.pos.DB.Model.QuickOrderModel;
import com.solnorex.pos.DB.Model.RawDataModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.DataFormat;
import com.solnorex.pos.Helper.OffineModel;
import com.solnorex.pos.R;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.presenter.PayPresenter;
import com.solnorex.pos.util.ActivityCollectorUtil;
import com.solnorex.pos.util.ChineseSpeechUtil;
import com.solnorex.pos.util.ClickUtils;
import com.solnorex.pos.util.FileUtils;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.InstallUtils;
import com.solnorex.pos.util.IpUtils;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.PresentationUtil;
import com.solnorex.pos.util.ScannedCode;
import com.solnorex.pos.util.StringUtil;
import com.solnorex.pos.util.TimeUtil;
import com.solnorex.pos.util.ToastUtil;
import com.solnorex.pos.view.PayView;

import java.util.HashMap;
import java.util.Map;

public class HotelPayActivity extends AppCompatActivity implements PayView {
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.payBt)
    TextView payBt;
    @BindView(R.id.goodsLinear)
    LinearLayout goodsLinear;
    private PayPresenter payPresenter;
    /**
     * Amount string from the intent. It is formatted for display, read as an int for the face-pay
     * limit, and passed on unchanged as total_fee and to the success screen.
     */
    private String total_price;
    private String order_id;
    /**
     * auth_info is set in get_faceInit and pay_order_no in facePayGetPayOrderNo. The pay button
     * goes straight to doGetFaceCode only when both, plus order_id, are non-empty.
     */
    private String auth_info;
    private String pay_order_no;
    /**
     * "微信" for a scanned code and "微信刷脸" for face payment, or whatever onActivityResult receives.
     * query_state reads it to choose the delay before the success screen, which also displays it.
     */
    private String pay_method;

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_pay);
        ButterKnife.bind(this);
        ActivityCollectorUtil.addActivity(this);
        payPresenter = new PayPresenter(this);
        order_id = getIntent().getStringExtra("order_id");
        total_price = getIntent().getStringExtra("total_price");
        priceTxt.setText(DataFormat.toDecimal(total_price));
        PresentationUtil.dismissSearchPresentation(this); //删除广告屏幕
        // Only writes a log entry. Scanned input is handled by the scanned field through
        // dispatchKeyEvent.
        startCodeScanner();
    }

    void startCodeScanner() {
        FileUtils.writeTxtToFile(TimeUtil.currentTime()+"\r\n进入到收银页面，打开扫码"+"\r\n\n\n", Constants.filePath, Constants.fileName);
    }

    /** The scanner opened above: the code it types is paid as the deposit. */
    private final ScannedCode scanned = new ScannedCode(code -> {
        pay_method = "微信";
        // The device IP goes with the order id and code. The result comes back through pay().
        payPresenter.deposit_wx_pay(order_id, code, IpUtils.getIPAddress(this));
    });

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When take returns true, the key event is treated as consumed and not dispatched further.
        return scanned.take(event) || super.dispatchKeyEvent(event);
    }


    @OnClick({R.id.returnTxt, R.id.payBt})
    public void onViewClicked(View view) {
        // A click on the same view id that ClickUtils reports within 5000 ms of the previous one
        // is ignored.
        if (ClickUtils.isFastDoubleClick(view.getId(), 5000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.returnTxt:
                finish();
                break;
            case R.id.payBt:
                try {
                    /////////////////////////////////////////////////////////////////////
                    // 微信刷脸
                    if (InstallUtils.isAvilible1(HotelPayActivity.this, "com.tencent.wxpayface")) { //判断APP是否安装
                        // The integer total is compared with the wx_face limit. For example, with
                        // a limit of 50000 a total of "60000" shows the formatted limit in a toast
                        // and stops here.
                        if (StringUtil.getInt(total_price) > Constants.limitModel.getWx_face()) {
                            showToast("微信刷脸支付只能支付" + DataFormat.toDecimal(Constants.limitModel.getWx_face() + "") + "元以下");
                            return;
                        }
                        // All three ids present means an earlier face-pay setup finished, so
                        // payment starts at once. Otherwise pay_method is set for the face flow
                        // and a log line is written when the merchant has WeChat pay signing
                        // enabled.
                        if (!TextUtils.isEmpty(order_id) && !TextUtils.isEmpty(pay_order_no) && !TextUtils.isEmpty(auth_info)) {
                            LogUtils.v("有数据");
                            FileUtils.writeTxtToFile(TimeUtil.currentTime()+"\r\n有数据开始刷脸支付"+"\r\n\n\n", Constants.filePath, Constants.fileName);

                            doGetFaceCode();
                        } else {
                            LogUtils.v("没有数据");
                            pay_method = "微信刷脸";
                            if (Constants.offineModel != null && Constants.offineModel.isIs_wechat_pay_signing()) {
                                FileUtils.writeTxtToFile(TimeUtil.currentTime()+"\r\n无数据开始刷脸支付"+"\r\n\n\n", Constants.filePath, Constants.fileName);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the checks or the log call is written to the log file
                    // instead of propagating.
                    FileUtils.writeTxtToFile(TimeUtil.currentTime()+"\r\n点击刷脸支付报错"+e.toString()+"\r\n\n\n", Constants.filePath, Constants.fileName);
                }

                break;
        }
    }


    @Override
    protected void onDestroy() {
        ActivityCollectorUtil.removeActivity(this);
        payPresenter.cancelAllRequest();
        super.onDestroy();
    }

    @Override
    public void get_offline(OffineModel model) {

    }

    @Override
    public void get_faceInit(RawDataModel model) {
        // Continues only on code 0 with a non-empty auth_info. The intent's "deposit" extra "Y"
        // selects the hotel order-number request over the ordinary one.
        if (model.getCode() == 0) {
            auth_info = model.getAuth_info();
            if (!TextUtils.isEmpty(auth_info)) {
                if(getIntent().getStringExtra("deposit").equals("Y")){
                    payPresenter.hotelfacePayGetPayOrderNo(order_id);
                }else {
                    payPresenter.facePayGetPayOrderNo(order_id);
                }

            }
        }
    }

    @Override
    public void get_ali_faceInit(AliFaceInitModel model) {

    }

    @Override
    public void facePayGetPayOrderNo(PayOrderNoModel model) {
        // On success, the stored pay_order_no completes the data doGetFaceCode needs. On failure,
        // only a toast is shown.
        if (model.getCode() == 0) {
            pay_order_no = model.getPay_order_no();
            doGetFaceCode();
        } else {
            ToastUtil.show(this, model.getMessage());
        }
    }

    @Override
    public void pay(BaseModel model) {
        try {
            // A non-zero code shows its message, but the result is still logged and polling still
            // starts.
            if (model.getCode() != 0)
                showToast(model.getMessage());
            FileUtils.writeTxtToFile(TimeUtil.currentTime()+"\r\n支付结果"+ GsonUtil.GsonString(model) +"\r\n\n\n", Constants.filePath, Constants.fileName);

            //后台轮询是否支付成功
            payPresenter.query_state(order_id);
        } catch (Exception e) {
            FileUtils.writeTxtToFile(TimeUtil.currentTime()+"\r\n返回支付结果报错"+e.toString()+"\r\n\n\n", Constants.filePath, Constants.fileName);
        }
    }

    @Override
    public void query_state(QueryStateModel model) {
        if (model.getCode() == 0) {
            // Paid opens the success screen after 3000 ms for face payment or at once otherwise.
            // UnPaid sends another query as soon as this response arrives. Any other state or a
            // non-zero code stops polling.
            if (model.getState().equals("Paid")) {
                int time = pay_method.equals("微信刷脸") ? 3000 : 0;
                new Handler().postDelayed(() ->
                        startActivity(new Intent(this, HotelPaySuccessActivity.class)
                                .putExtra("total_price", total_price)
                                .putExtra("pay_method", pay_method)), time);
            } else if (model.getState().equals("UnPaid")) {
                payPresenter.query_state(order_id);
            }
        }
    }

    @Override
    public void cashRegisterQuickOrder(QuickOrderModel model) {

    }

    @Override
    public void error(String msg) {
        // Every presenter error is spoken aloud, asking the cashier to check with the customer.
        ChineseSpeechUtil.Say("支付遇到问题，请和用户核对支付是否成功", this);
    }

    ///***************************微信SDK相关***************************

    @Override
    public void getWxpayfaceRawdata(Map retMap)
    {
        // A null map gets a toast and a printed stack trace, and nothing else happens.
        if(retMap==null)
        {
            showToast("获取rawdata为空");
            new RuntimeException("调用返回为空").printStackTrace();
            return;
        }
        String return_code;
        String return_msg;
        return_code = (String)retMap.get("return_code");
        return_msg = (String)retMap.get("return_msg");
        Integer err_code = (Integer)retMap.get("err_code");
        // Any err_code ends the callback here. Two specific codes retry initPayFace(1), the second
        // after 500 ms; all other codes are dropped.
        if(err_code!=null)
        {
            if(err_code==(271378620))
            {
                initPayFace(1);
            }
            else if(err_code==271378621)
            {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        initPayFace(1);
                    }
                }, 500);
            }
            return;
        }

        Object rawDataObj = retMap.get("rawdata");
        String rawData = null;
        //回调成功返回rawdata数据
        if(rawDataObj!=null)
            rawData = rawDataObj.toString();
        // Only a SUCCESS return_code with rawdata reaches the presenter, whose reply arrives in
        // get_faceInit(RawDataModel).
        if(return_code!=null && rawData!=null&&return_code.equals("SUCCESS")) {
            payPresenter.get_faceInit(rawData);
        }
        else {
            showToast("获取rawdata失败");
            new RuntimeException("调用返回非成功信息,return_msg:"+return_msg+"   ").printStackTrace();
        }
    }


    private void initPayFace(int iFlag)
    {

    }

    //组装刷脸支付参数并写入日志
    public boolean doGetFaceCode( ) {
        //关闭广告屏幕
        PresentationUtil.dismissSearchPresentation( this );
        //控制广告屏幕开关
        Intent intent = new Intent("com.android.vice_screen_touch");// 发送广播
        intent.putExtra("switch", "off");      // 关闭副屏
        sendBroadcast(intent);

        // Merchant ids come from the WeChat pay settings in Constants.offineModel, so that model
        // and its wechat_pay part must be set before this call. total_fee is the raw total_price
        // string. The map is written to the log as JSON, and the method returns true.
        Map mapData = new HashMap();
        mapData.put( "appid", Constants.offineModel.getWechat_pay().getApp_id() );
        mapData.put( "mch_id", Constants.offineModel.getWechat_pay().getMch_id() );
        mapData.put("sub_mch_id", Constants.offineModel.getWechat_pay().getSub_mch_id() );
        mapData.put("store_id", Constants.offineModel.getWechat_pay().getStore_id());
        mapData.put("out_trade_no", pay_order_no);
        mapData.put("total_fee", total_price + "");

        mapData.put("face_authtype", "FACEPAY");

        mapData.put("ask_face_permit", "0");
        mapData.put ("authinfo", auth_info);

        FileUtils.writeTxtToFile(TimeUtil.currentTime() + "\r\n" + GsonUtil.GsonString(mapData) + "\r\n\n\n", Constants.filePath, Constants.fileName);

        return true;
    }





    public void reportOrder(String transaction_id)
    {
        // Gathers the merchant ids, with the given transaction id as out_trade_no.
        Map reportData = new HashMap();
        reportData.put("mch_id", Constants.offineModel.getWechat_pay().getMch_id() );
        reportData.put("sub_mch_id", Constants.offineModel.getWechat_pay().getSub_mch_id() );
        reportData.put("out_trade_no", transaction_id) ;
    }

    public void code_reportOrder(String code)
    {
        Map reportData = new HashMap();
        reportData.put("auth_code", code) ;
    }
    ///***************************微信SDK相关***************************

    ///////////////////////////////////////////////////////////////////////////
    // 支付返回结果
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4369 is handled. One result code reports by out_trade_no; the other
        // reports by code and also adopts the returned pay_method.
        if(requestCode==4369) {
            switch (resultCode) {
                case 0x2222:
                    if (!TextUtils.isEmpty(data.getStringExtra("out_trade_no"))) {
                        reportOrder(data.getStringExtra("out_trade_no"));
                    }
                    break;
                case 0x3333:
                    if (!TextUtils.isEmpty(data.getStringExtra("code"))) {
                        code_reportOrder(data.getStringExtra("code"));
                    }
                    // Replaces the method, so the next query_state delay and the success screen
                    // use the value returned here.
                    pay_method = data.getStringExtra("pay_method");
                    break;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 自用方法
    ///////////////////////////////////////////////////////////////////////////
    void showToast(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
