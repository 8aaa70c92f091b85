// Stand-in for the shop's admin API: the goods cashier's look-ups, its general orders and the
// members it finds or adds. Not part of the app.
package com.solnorex.pos.server;

import static com.solnorex.pos.server.AdminServer.fail;
import static com.solnorex.pos.server.AdminServer.ok;
import static com.solnorex.pos.server.AdminServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Works on the shop of the cashier whose token comes with the request. Goods are GoodsApi's
 * "goods" (a scale label, read by the device's rule in use, names one by its id); a general
 * order is one of PayApi's "orders" with its lines in "items"; members are PayApi's "members".
 */
final class CashierApi {
    private CashierApi() {
    }

    static void register(AdminServer s) {
        AdminServer.State st = s.state();
        s.route("GET /goods/findCodeOrGoodsNo", r -> {
            JsonObject cashier = st.cashierByToken(r.token());
            if (cashier == null) return fail("-20", "登录已过期，请重新登录");
            String code = r.query.getOrDefault("code", "");
            Map<String, Integer> label = SettingsApi.label(st.device(r.header("X-IMEI")), code);
            JsonObject weighed = label == null ? null : GoodsApi.goods(st, shop(cashier), String.valueOf(label.get("商品码")));
            if (weighed != null) {
                JsonObject line = line(weighed, "解析", price(label, weighed, "offline_goods_price"), price(label, weighed, "mem_price"));
                line.addProperty("num", label.getOrDefault("重量", 0));
                return ok("解析成功", "list", line);
            }
            JsonArray list = new JsonArray();
            for (JsonObject g : GoodsApi.ofShop(st.list("goods"), shop(cashier))) {
                if (!str(g, "goods_code").contains(code) && !str(g, "id").equals(code)) continue;
                list.add(line(g, "获取", g.get("offline_goods_price").getAsInt(), g.get("mem_price").getAsInt()));
            }
            return list.isEmpty() ? fail("1", "没有商品") : ok("获取成功", "list", list);
        });
        s.route("POST /order/businessSuper/generalOrder", r -> {
            JsonObject cashier = st.cashierByToken(r.token());
            if (cashier == null) return fail("-20", "登录已过期，请重新登录");
            JsonElement items = r.json().get("items");
            if (items == null || !items.isJsonArray() || items.getAsJsonArray().isEmpty()) return fail("1", "请添加商品");
            JsonArray lines = new JsonArray();
            int total = 0;
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                int price = line.get("price").getAsInt();
                if (price == 0) {
                    JsonObject g = st.find("goods", "id", str(line, "goods_id"));
                    if (g == null || !shop(g).equals(shop(cashier))) return fail("1", "商品不存在");
                    price = g.get("offline_goods_price").getAsInt();
                    line.addProperty("price", price);
                }
                if (line.get("count").getAsInt() <= 0) return fail("1", "商品数量错误");
                total += price * line.get("count").getAsInt();
                lines.add(line);
            }
            JsonObject o = PayApi.newOrder(st, r, cashier, total);
            o.add("items", lines);
            return ok("下单成功", "order_no", o.get("order_no"), "total_price", total, "limit", PayApi.limit(st, o));
        });
        s.route("GET /shops/member/findByPhone", r -> {
            JsonObject cashier = st.cashierByToken(r.token());
            if (cashier == null) return fail("-20", "登录已过期，请重新登录");
            JsonObject m = PayApi.member(st, shop(cashier), "phone", r.query.get("phone"));
            if (m == null) return fail("1", "会员不存在");
            return ok("查询成功", "id", m.get("id"), "name", m.get("name"), "phone", m.get("phone"),
                    "integral", m.has("integral") ? m.get("integral") : 0);
        });
        s.route("POST /shops/member/createMember", r -> {
            JsonObject cashier = st.cashierByToken(r.token());
            if (cashier == null) return fail("-20", "登录已过期，请重新登录");
            JsonObject body = r.json();
            String phone = str(body, "phone"), name = str(body, "name");
            if (phone == null || !phone.matches("1\\d{10}")) return fail("1", "请输入正确的手机号");
            if (name == null || name.trim().isEmpty()) return fail("1", "请输入会员姓名");
            if (PayApi.member(st, shop(cashier), "phone", phone) != null) return fail("1", "会员已存在");
            JsonObject m = new JsonObject();
            m.addProperty("id", GoodsApi.nextId(st.list("members"), "id"));
            m.add("shop_id", cashier.get("shop_id"));
            m.addProperty("phone", phone);
            m.addProperty("name", name);
            m.addProperty("gender", "");
            m.addProperty("we_chat", "");
            m.add("birthday", JsonNull.INSTANCE);
            m.addProperty("balance", 0);
            m.addProperty("integral", 0);
            st.list("members").add(m);
            return ok("开卡成功");
        });
    }

    /** One line of the goods, found by scanning ("获取") or read from a scale label ("解析"). */
    private static JsonObject line(JsonObject g, String findType, int total, int memberPrice) {
        JsonObject line = new JsonObject();
        line.add("goods_id", g.get("id"));
        line.add("goods_name", g.get("goods_name"));
        line.add("goods_code", g.get("goods_code"));
        line.addProperty("find_type", findType);
        line.addProperty("buy_count", 1);
        line.addProperty("total", total);
        line.addProperty("member_price", memberPrice);
        return line;
    }

    /** A scale label's price at the goods' price field: its amount, else its weight (g) at that price per kg. */
    private static int price(Map<String, Integer> label, JsonObject g, String field) {
        return label.getOrDefault("金额", label.getOrDefault("重量", 0) * g.get(field).getAsInt() / 1000);
    }

    private static String shop(JsonObject o) {
        return o.get("shop_id").getAsString();
    }
}
