/*
 * Checks that each bridge controller the web page calls opens the right app screen with the right
 * extras, or shows a toast when it cannot. Each test drives the bridge through WebTestCase.page
 * and reads the started intent from the shadow of WebActivity. The payment controllers share the
 * static Constants.offineModel and Constants.limitModel. The first payment call fetches the shop's
 * signing from the test server and keeps it, so later calls open at once. Tests that need the
 * fetch wait for the started activity instead of reading it at once.
 */
package com.solnorex.pos.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.solnorex.pos.DB.Model.OrderDetailsModel;
import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.Helper.OffineModel;
import com.solnorex.pos.activity.ActivationCodeActivity;
import com.solnorex.pos.activity.GoodCashActivity;
import com.solnorex.pos.activity.HotelActivity;
import com.solnorex.pos.activity.HotelOrderActivity;
import com.solnorex.pos.activity.PayActivity;
import com.solnorex.pos.activity.RechargeVipPayActivity;
import com.solnorex.pos.activity.SetBarCodeRuleActivity;
import com.solnorex.pos.activity.SetCodeActivity;
import com.solnorex.pos.activity.SetPrinterActivity;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Controllers that open the app's screens for the page. */
public class NavigationControllersTest extends WebTestCase {

    /**
     * Clears the cached signing and limits, which are static and would otherwise carry over from
     * an earlier test. It also fixes SOLUTION at "1", which the restaurant payment later passes on
     * as its solution extra.
     */
    @Before
    public void noPaySettingsYet() {
        Constants.offineModel = null;
        Constants.limitModel = null;
        Constants.SOLUTION = "1";
    }

    /**
     * Calls a controller with empty params and returns the next intent WebActivity started, or
     * null when the controller started nothing.
     */
    private Intent opened(String controller, String method) {
        page(controller, method, "");
        return shadowOf(web).getNextStartedActivity();
    }

    @Test
    public void settingsScreensOpenFromThePage() {
        Intent activation = opened("AcCodeController", "accodeactivity");
        assertEquals(ActivationCodeActivity.class.getName(), activation.getComponent().getClassName());
        assertEquals("2", activation.getStringExtra("type"));
        assertEquals(SetCodeActivity.class.getName(), opened("SetCodeController", "setcode").getComponent().getClassName());
        assertEquals(SetPrinterActivity.class.getName(), opened("SetPrintController", "setprint").getComponent().getClassName());
        assertEquals(SetBarCodeRuleActivity.class.getName(), opened("SetBarCodeRuleController", "SetBarCodeRule").getComponent().getClassName());
        // Its body is empty.
        assertNull(opened("SetPrint1Controller", "setprint1"));
    }

    @Test
    public void paymentsOfThePageOpenThePayScreenOnceTheShopsSigningIsKnown() {
        // Shop 1 has signing data on the test server, so this call fetches it first and opens the
        // pay screen only after the answer arrives; hence waitForStarted rather than a direct
        // read.
        page("ExpressLanesController", "expresslanes", "{'shop_id':'1','total_price':'1200','order_id':'Q1','limit':{'wx_payment_code':500000}}");
        Intent express = waitForStarted(web);
        assertEquals(PayActivity.class.getName(), express.getComponent().getClassName());
        assertEquals("1200", express.getStringExtra("total_price"));
        assertEquals("0", express.getStringExtra("discount"));
        assertEquals("q1", express.getStringExtra("solution"));
        assertEquals("Q1", express.getStringExtra("order_id"));
        // The page sends no goods for an express lane, so the list holds one summary line whose
        // total equals the order's total_price, here 1200.
        OrderDetailsModel all = GsonUtil.jsonToList(express.getStringExtra("list"), OrderDetailsModel.class).get(0);
        assertEquals("全部商品", all.getGoods_name());
        assertEquals(1200, all.getTotal());
        // The 'limit' object of the params is parsed into the static limitModel, which later tests
        // of the same process would see unless @Before clears it.
        assertEquals(500000, Constants.limitModel.getWx_payment_code());

        // The signing fetched above is kept, so this one opens at once.
        page("RestaurantPayController", "RPay", "{'order_number':'R7','total_price':'3600','list':"
                + "[{'goodsname':'宫保鸡丁','goodsnumber':1,'retailprice':3600,'memprice':3400}]}");
        // The restaurant payment is started for a result, so it is read with
        // getNextStartedActivityForResult, and its solution comes from Constants.SOLUTION ("1").
        ShadowActivity.IntentForResult restaurant = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(1023, restaurant.requestCode);
        assertEquals("1", restaurant.intent.getStringExtra("solution"));
        assertEquals("R7", restaurant.intent.getStringExtra("order_id"));
        List<OrderDetailsModel> dishes = GsonUtil.jsonToList(restaurant.intent.getStringExtra("list"), OrderDetailsModel.class);
        // memprice in the page's dish becomes the member_price of the line, 3400 beside a retail
        // price of 3600.
        assertEquals(3400, dishes.get(0).getMember_price());
    }

    @Test
    public void aSecondRestaurantOrderPaysOnlyItsOwnDishes() {
        // Sets the signing by hand so RPay opens its screen without a fetch from the server.
        Constants.offineModel = new OffineModel();
        Constants.offineModel.setIs_wechat_pay_signing(true);
        // One controller instance serves both orders, so a list kept between calls would show up
        // in the second order.
        RestaurantPayController controller = new RestaurantPayController(web, view);
        controller.RPay("{'order_number':'R1','total_price':'3600','list':"
                + "[{'goodsname':'宫保鸡丁','goodsnumber':1,'retailprice':3600}]}");
        // Drops the first order's intent so the next read returns the second one.
        shadowOf(web).getNextStartedActivityForResult();
        controller.RPay("{'order_number':'R2','total_price':'1200','list':"
                + "[{'goodsname':'米饭','goodsnumber':2,'retailprice':600}]}");
        Intent second = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals("R2", second.getStringExtra("order_id"));
        List<OrderDetailsModel> dishes = GsonUtil.jsonToList(second.getStringExtra("list"), OrderDetailsModel.class);
        assertEquals(1, dishes.size());
        assertEquals("米饭", dishes.get(0).getGoods_name());
    }

    @Test
    public void aShopWithoutPaySettingsIsToldSo() {
        // Shop 99 has no settings on the server, so the signing fetch fails and the express lane
        // shows the failure toast.
        page("ExpressLanesController", "expresslanes", "{'shop_id':'99','total_price':'1200','order_id':'Q2','limit':{}}");
        waitForToast("获取签约信息失败");
        // With no signing obtained, the restaurant payment shows its own toast asking for a
        // merchant number instead.
        page("RestaurantPayController", "RPay", "{'order_number':'R8','total_price':'100','list':[],'limit':{}}");
        waitForToast("请绑定商户号");
        // Neither failed payment may open a screen.
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void hotelScreensOpenWithTheCashiersTokenThePageGives() {
        assertEquals(HotelOrderActivity.class.getName(), opened("HotelOrderController", "hotel_order").getComponent().getClassName());
        // The hotel payment fetches the signing for Constants.SHOP_ID, so shop 1 is set before the
        // call.
        Constants.SHOP_ID = 1;
        page("HotelPayController", "hotel_pay", "tk-hotel");
        assertEquals(HotelActivity.class.getName(), waitForStarted(web).getComponent().getClassName());
        assertEquals("tk-hotel", Constants.TOKEN);

        // Clearing the signing and switching to shop 99 forces a new fetch that fails, giving the
        // toast ending in "1".
        Constants.offineModel = null;
        Constants.SHOP_ID = 99;
        page("HotelPayController", "hotel_pay", "tk-hotel");
        waitForToast("获取签约信息失败1");
        // With the server stopped, the same request cannot be answered, which shows the timeout
        // toast.
        server.stop();
        page("HotelPayController", "hotel_pay", "tk-hotel");
        waitForToast("请求超时");
    }

    @Test
    public void goodsCashierOpensWithTheTokenBeforeTheFirstSpace() {
        // "tk-cash 1" splits at the first space: "tk-cash" becomes the token and the cashier
        // opens.
        page("CashController", "cash", "tk-cash 1");
        assertEquals(GoodCashActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertEquals("tk-cash", Constants.TOKEN);
        // Without a space there is no token, and the cashier stays closed.
        page("CashController", "cash", "tk-cash");
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void memberRechargeFetchesTheSigningAndOpensItsPayScreen() {
        // The recharge payment fetches the signing for this shop before it opens.
        Constants.SHOP_ID = 1;
        page("RechargeVipController", "Pay", "{'total_price':'5000','order_no':'V9','limit':{'wx_payment_code':500000}}");
        // Waits for the fetch to fill offineModel, since the screen starts only after it.
        waitFor(() -> Constants.offineModel != null);
        ShadowActivity.IntentForResult recharge = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(RechargeVipPayActivity.class.getName(), recharge.intent.getComponent().getClassName());
        assertEquals(4369, recharge.requestCode);
        assertEquals("q1", recharge.intent.getStringExtra("solution"));
        assertEquals("V9", recharge.intent.getStringExtra("order_id"));
        OrderDetailsModel line = GsonUtil.jsonToList(recharge.intent.getStringExtra("list"), OrderDetailsModel.class).get(0);
        assertEquals("会员充值", line.getGoods_name());
        assertEquals(5000, line.getTotal());
        // The fetched signing is also saved through SPUtils under "payinfo", so it holds the
        // is_wechat_pay_signing field.
        assertTrue(((String) SPUtils.get(web, "payinfo", "")).contains("is_wechat_pay_signing"));
    }

    @Test
    public void jumpActivityOpensTheScreenOfARoutePath() {
        // The route path is started from the application context, not from WebActivity, so the
        // application's shadow holds the intent.
        page("JumpActivityController", "startActivity", "/accode/ActivationCodeActivity");
        // Starting by route is asynchronous, so the test waits until an intent is queued before
        // taking it.
        waitFor(() -> shadowOf((Application) app).peekNextStartedActivity() != null);
        assertEquals(ActivationCodeActivity.class.getName(), shadowOf((Application) app).getNextStartedActivity().getComponent().getClassName());
    }
}
