// Stand-in for the shop's admin API: quick orders and their payment, the voice prompt, the
// customer display's adverts and the members' balances. Not part of the app.
package com.solnorex.pos.server;

import static com.solnorex.pos.server.AdminServer.fail;
import static com.solnorex.pos.server.AdminServer.ok;
import static com.solnorex.pos.server.AdminServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Orders ("orders": order_no, shop_id, cashier_id, payment_amount in fen, state UnPaid or Paid,
 * pay_genre, pay_order_no) are created by /order/businessSuper/quickOrder. Cash and member balance
 * are the shop's own books and mark an order Paid here. WeChat and Alipay are a billing service
 * outside the shop: this stand-in records what is asked of it and answers that the customer has
 * not paid; it never marks an order Paid (a test does that by changing the state), and answers
 * paid only for an order that already is. Each shop's signing and limits are in "pay_settings",
 * members with their balance in "members" (MembersApi credits a paid recharge order), adverts in
 * "device_adverts" and "common_adverts" (their images as paths on this server).
 */
final class PayApi {
    private PayApi() {
    }

    static void register(AdminServer s) {
        AdminServer.State st = s.state();
        s.route("GET /pay/offline/init", r -> {
            JsonObject pay = st.find("pay_settings", "shop_id", r.query.get("shop_id"));
            if (pay == null) return fail("1", "门店未配置支付");
            JsonObject out = pay.deepCopy();
            out.remove("limit");
            out.addProperty("code", 0);
            out.addProperty("message", "获取成功");
            return out;
        });
        s.route("POST /order/businessSuper/quickOrder", r -> {
            JsonObject cashier = st.cashierByToken(r.token());
            if (cashier == null) return fail("-20", "登录已过期，请重新登录");
            JsonElement amount = r.json().get("total_amount");
            if (amount == null || amount.getAsInt() <= 0) return fail("1", "请填写正确金额");
            JsonObject o = newOrder(st, r, cashier, amount.getAsInt());
            return ok("下单成功", "order_no", o.get("order_no"), "shop_id", o.get("shop_id"),
                    "total_price", amount, "limit", limit(st, o));
        });
        s.route("GET /order/state", r -> {
            JsonObject o = order(st, r.query.get("order_no"));
            if (o == null) return fail("1", "订单不存在");
            MembersApi.credit(st, o);
            return ok("获取成功", "order_no", o.get("order_no"), "state", o.get("state"),
                    "pay_order_no", o.get("pay_order_no"), "pay_id", o.get("pay_order_no"));
        });
        s.route("POST /order/offline/cashPayment", r -> {
            JsonObject o = order(st, str(r.json(), "order_no"));
            if (o == null) return fail("1", "订单不存在");
            if (!isUnpaid(o)) return fail("1", "订单已支付");
            paid(o, "Cash");
            MembersApi.credit(st, o);
            return ok("收款成功");
        });
        s.route("GET /order/member", r -> {
            JsonObject m = member(st, r.query.get("shop_id"), "phone", r.query.get("phone"));
            return m == null ? fail("1", "会员不存在") : ok("获取成功", "member", m);
        });
        s.route("POST /order/offline/memberPayment", r -> {
            JsonObject body = r.json();
            JsonObject o = order(st, str(body, "order_no"));
            if (o == null) return fail("1", "订单不存在");
            if (!isUnpaid(o)) return fail("1", "订单已支付");
            JsonObject m = member(st, o.get("shop_id").getAsString(), "id", str(body, "member_id"));
            if (m == null) return fail("1", "会员不存在");
            int amount = o.get("payment_amount").getAsInt();
            if (m.get("balance").getAsInt() < amount) return fail("1", "会员余额不足");
            m.addProperty("balance", m.get("balance").getAsInt() - amount);
            o.add("member_id", m.get("id"));
            paid(o, "MembershipCard");
            return ok("支付成功");
        });
        for (String channel : new String[] {"wx", "ali"}) {
            String genre = channel.equals("wx") ? "WechatPay" : "AliPay";
            s.route("POST /pay/offline/" + channel + "/paymentCodePay", r -> billing(st, r.json(), genre + "PaymentCode"));
            s.route("POST /pay/offline/" + channel + "/facePay", r -> billing(st, r.json(), genre + "Face"));
            s.route("POST /pay/offline/" + channel + "/collectionCodePay", r -> {
                JsonObject o = order(st, str(r.json(), "order_no"));
                if (o == null) return fail("1", "订单不存在");
                JsonObject pay = st.find("pay_settings", "shop_id", o.get("shop_id").getAsString());
                String signing = channel.equals("wx") ? "is_wechat_pay_signing" : "is_ali_pay_signing";
                if (!pay.get(signing).getAsBoolean()) return fail("1", "门店未签约");
                o.addProperty("pay_genre", genre + "CollectionCode");
                return ok("获取成功", "qr_code", "pay:" + channel + ":" + o.get("pay_order_no").getAsString()
                        + ":" + o.get("payment_amount").getAsInt());
            });
        }
        s.route("POST /pay/offline/wx/facePayGetPayOrderNo", r -> {
            JsonObject o = order(st, str(r.json(), "order_no"));
            return o == null ? fail("1", "订单不存在") : ok("获取成功", "pay_order_no", o.get("pay_order_no"));
        });
        s.route("POST /pay/offline/wx/faceInit", r -> {
            String raw = str(r.json(), "raw_data");
            if (raw == null || raw.isEmpty()) return fail("1", "缺少raw_data");
            return ok("获取成功", "auth_info", "auth" + Integer.toHexString(raw.hashCode()), "expires_in", "3600");
        });
        s.route("POST /pay/offline/ali/faceInit", r -> {
            String meta = str(r.json(), "zim_meta_info");
            if (meta == null || meta.isEmpty()) return fail("1", "缺少zim_meta_info");
            JsonObject result = new JsonObject();
            result.addProperty("zimId", "zim" + Integer.toHexString(meta.hashCode()));
            result.addProperty("zimInitClientData", meta);
            return ok("获取成功", "result", result.toString());
        });
        s.route("GET /admin/message", r -> {
            JsonObject list = new JsonObject();
            list.add("message", st.data.get("admin_message"));
            return ok("获取成功", "list", list);
        });
        s.route("GET /deviceAdvert/current", r -> {
            JsonArray adverts = new JsonArray();
            long now = Instant.now().getEpochSecond();
            for (JsonElement e : st.list("device_adverts")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("imei").getAsString().equals(r.query.get("imei")) && a.get("end_time").getAsLong() > now) {
                    JsonObject out = a.deepCopy();
                    out.add("adverts", images(s, r, a.getAsJsonArray("adverts")));
                    adverts.add(out);
                }
            }
            return ok("获取成功", "adverts", adverts);
        });
        s.route("GET /deviceAdvert/common/advert", r -> {
            JsonObject list = new JsonObject();
            list.add("source", images(s, r, st.list("common_adverts")));
            return ok("获取成功", "list", list);
        });
    }

    /** A new unpaid order of the cashier's shop for the amount (fen), made from the device in the request. */
    static JsonObject newOrder(AdminServer.State st, AdminServer.Request r, JsonObject cashier, int amount) {
        JsonArray orders = st.list("orders");
        JsonObject o = new JsonObject();
        o.addProperty("order_no", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", orders.size() + 1));
        o.add("shop_id", cashier.get("shop_id"));
        o.add("cashier_id", cashier.get("id"));
        o.addProperty("imei", r.header("X-IMEI"));
        o.addProperty("payment_amount", amount);
        o.addProperty("state", "UnPaid");
        o.addProperty("pay_order_no", "P" + o.get("order_no").getAsString());
        o.addProperty("created_at", String.valueOf(Instant.now().getEpochSecond()));
        orders.add(o);
        return o;
    }

    /** The addresses of the advert images (paths on this server), each served as a plain image of its own colour. */
    private static JsonArray images(AdminServer s, AdminServer.Request r, JsonArray paths) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement path : paths) {
            BufferedImage image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[16 * 9];
            Arrays.fill(pixels, path.getAsString().hashCode());
            image.setRGB(0, 0, 16, 9, pixels, 0, 16);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            out.add(s.file(r, path.getAsString(), "image/png", png.toByteArray()));
        }
        return out;
    }

    /** The payment limits of the order's shop. */
    static JsonElement limit(AdminServer.State st, JsonObject order) {
        return st.find("pay_settings", "shop_id", order.get("shop_id").getAsString()).get("limit");
    }

    /** A WeChat or Alipay payment of an order: recorded, and answered paid only when the order already is. */
    static JsonObject billing(AdminServer.State st, JsonObject body, String genre) {
        JsonObject o = order(st, str(body, "order_no"));
        if (o == null) return fail("1", "订单不存在");
        o.addProperty("pay_genre", genre);
        for (String k : new String[] {"auth_code", "face_code", "ftoken"}) if (body.has(k)) o.add(k, body.get(k));
        return isUnpaid(o) ? fail("-1", "支付失败，顾客未付款") : ok("支付成功");
    }

    static JsonObject order(AdminServer.State st, String orderNo) {
        return st.find("orders", "order_no", orderNo);
    }

    static boolean isUnpaid(JsonObject order) {
        return order.get("state").getAsString().equals("UnPaid");
    }

    private static void paid(JsonObject order, String genre) {
        order.addProperty("state", "Paid");
        order.addProperty("pay_genre", genre);
        order.addProperty("pay_time", String.valueOf(Instant.now().getEpochSecond()));
    }

    /** The shop's member whose field has that value, or null. */
    static JsonObject member(AdminServer.State st, String shop, String field, String value) {
        JsonObject m = st.find("members", field, value);
        return m != null && m.get("shop_id").getAsString().equals(shop) ? m : null;
    }
}
