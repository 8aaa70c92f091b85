/*
 * Activity that receives WeChat Pay results through the WeChat open SDK: onCreate and onNewIntent
 * hand the intent to an IWXAPI, which calls back onResp, where a pay response becomes a message
 * shown in mssageTxt and a toast before the activity closes. ButterKnife must bind the layout
 * before handleIntent runs, since onResp writes to mssageTxt.
 */
package com.solnorex.pos.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solnorex.pos.MyApplication;
import com.solnorex.pos.R;
import com.solnorex.pos.util.ToastUtil;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @BindView(R.id.mssageTxt)
    TextView mssageTxt;

    private IWXAPI api;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wx_pay_result);
        ButterKnife.bind(this);

        api = WXAPIFactory.createWXAPI(this, MyApplication.WX_APP_ID);
        // handleIntent decodes the intent and calls onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery; api was already set in
        // onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {}

    @Override
    public void onResp(BaseResp resp) {
        String str = "";

        // Responses of any other type are ignored and leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // An errCode outside these three cases leaves str empty, so an empty text and toast
            // are shown.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    str = "支付成功";
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    str = "支付失败";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    str = "支付取消";
                    finish();
                    break;
            }
            mssageTxt.setText(str);
            ToastUtil.show(this, str);
            finish();
        }
    }

    @OnClick(R.id.returnBt)
    public void onViewClicked() {
        finish();
    }
}
