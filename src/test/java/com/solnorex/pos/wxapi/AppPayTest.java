/*
 * Tests WeChat payment without the WeChat app present. The pay page should show a not-installed
 * toast. WXPayEntryActivity, started with a hand-built result intent, should map error codes to
 * success, failure or cancel text.
 */
package com.solnorex.pos.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.solnorex.pos.Controller.WebTestCase;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

/** WeChat app payment: WeChat itself is not on this machine. */
public class AppPayTest extends WebTestCase {

    @Test
    public void payingWithoutWeChatSaysItIsNotInstalled() {
        // Only the resulting toast is checked; none of these field values are asserted.
        page("AppPayController", "Pay", "{'app_id':'wx0000000000000000','mch_id':'1900000109','prepay_id':'wx201410272009395522657a690389285100',"
                + "'nonce_str':'5K8264ILTKCH16CQ','time_stamp':'1414561699','wx_package':'Sign=WXPay','pay_sign':'C380BEC2BFD727A4B6845133519F3AD6'}");
        waitForToast("您还未安装微信客户端");
    }

    /** The intent WeChat sends back to the app with a pay result. */
    private static Intent fromWeChat(int errCode) {
        // errCode is the only field set. toBundle writes the response into the extras so that the
        // intent carries it.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The other extras make the intent look as if the WeChat package sent it. The checksum
        // extra takes the same content string, SDK version and package as the extras beside it, so
        // the three must change together.
        String content = "weixin://sendresp?appid=wx0000000000000000";
        return new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x28000000, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
    }

    @Test
    public void thePayResultWeChatReturnsIsShownAndTheScreenCloses() {
        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(0)).setup().get();
        assertEquals("支付成功", paid.mssageTxt.getText().toString());
        waitForToast("支付成功");
        assertTrue(paid.isFinishing());

        // Error code -1 should give the failure text and -2 the cancel text. Only the cancelled
        // screen is also checked for closing.
        WXPayEntryActivity failed = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(-1)).setup().get();
        assertEquals("支付失败", failed.mssageTxt.getText().toString());
        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(-2)).setup().get();
        assertEquals("支付取消", cancelled.mssageTxt.getText().toString());
        assertTrue(cancelled.isFinishing());
    }
}
