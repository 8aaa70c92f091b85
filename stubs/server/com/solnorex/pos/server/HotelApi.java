// Stand-in for the shop's admin API: hotel deposits. Not part of the app.
package com.solnorex.pos.server;

import static com.solnorex.pos.server.AdminServer.fail;
import static com.solnorex.pos.server.AdminServer.ok;
import static com.solnorex.pos.server.AdminServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * A deposit is an order of PayApi's "orders" with hotel_deposit "Y" and the guest's hotel_phone;
 * it is paid by payment code or face through the billing stand-in (unpaid until a test marks it
 * paid). Settling a paid deposit records consume_fee and refunds the rest (refund_amount,
 * refund_record PartRefund, or FullRefund when nothing was consumed), once.
 */
final class HotelApi {
    private HotelApi() {
    }

    static void register(AdminServer s) {
        AdminServer.State st = s.state();
        s.route("POST /order/hotel/hotelDeposit", r -> {
            JsonObject cashier = st.cashierByToken(r.token());
            if (cashier == null) return fail("-20", "登录已过期，请重新登录");
            JsonObject body = r.json();
            JsonElement amount = body.get("total_amount");
            if (amount == null || amount.getAsInt() <= 0) return fail("1", "请填写正确金额");
            if (str(body, "phone") == null || str(body, "phone").isEmpty()) return fail("1", "请填写手机号");
            JsonObject o = PayApi.newOrder(st, r, cashier, amount.getAsInt());
            o.addProperty("hotel_deposit", "Y");
            o.add("hotel_phone", body.get("phone"));
            o.add("remark", body.get("remark"));
            o.addProperty("refund_amount", 0);
            o.addProperty("refund_record", "NoRefund");
            return ok("下单成功", "order_no", o.get("order_no"), "shop_id", o.get("shop_id"),
                    "total_price", amount, "deposit", "Y", "limit", PayApi.limit(st, o));
        });
        s.route("POST /pay/hotel/hotelDeposit/paymentCodePay", r -> PayApi.billing(st, r.json(), "WechatPayPaymentCode"));
        s.route("POST /pay/hotel/hotelDeposit/facePay", r -> PayApi.billing(st, r.json(), "WechatPayFace"));
        s.route("POST /pay/hotel/hotelDeposit/facePayGetPayOrderNo", r -> {
            JsonObject o = PayApi.order(st, str(r.json(), "order_no"));
            return o == null ? fail("1", "订单不存在") : ok("获取成功", "pay_order_no", o.get("pay_order_no"));
        });
        s.route("POST /pay/hotel/hotelDeposit/consume", r -> {
            JsonObject body = r.json();
            JsonObject o = PayApi.order(st, str(body, "order_no"));
            if (o == null || !"Y".equals(str(o, "hotel_deposit"))) return fail("1", "押金订单不存在");
            if (PayApi.isUnpaid(o)) return fail("1", "押金未支付");
            if (o.has("consume_fee")) return fail("1", "押金已结算");
            int paid = o.get("payment_amount").getAsInt();
            int consumed = body.get("consume_fee").getAsInt();
            if (consumed < 0 || consumed > paid) return fail("1", "消费金额不能超过押金");
            o.addProperty("consume_fee", consumed);
            o.addProperty("refund_amount", paid - consumed);
            o.addProperty("refund_record", consumed == 0 ? "FullRefund" : "PartRefund");
            return ok(String.format("结算成功，退款%.2f元", (paid - consumed) / 100.0));
        });
        s.route("GET /order/hotel/orders", r -> ok("获取成功", "list", rows(st, o ->
                o.get("shop_id").getAsString().equals(r.query.get("shop_id"))
                        && String.valueOf(r.query.get("phone")).equals(str(o, "hotel_phone")) && !PayApi.isUnpaid(o))));
    }

    /** The orders that match, as list rows: with pay_state, hotel_deposit and the cashier's name. */
    private static List<JsonObject> rows(AdminServer.State st, Predicate<JsonObject> match) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!match.test(o)) continue;
            JsonObject row = o.deepCopy();
            row.add("pay_state", o.get("state"));
            if (!row.has("hotel_deposit")) row.addProperty("hotel_deposit", "N");
            row.add("cashier_name", st.find("cashiers", "id", o.get("cashier_id").getAsString()).get("name"));
            rows.add(row);
        }
        return rows;
    }
}
