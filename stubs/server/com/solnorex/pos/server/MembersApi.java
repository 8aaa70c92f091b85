// Stand-in for the shop's admin API: members, their recharges and records. Not part of the app.
package com.solnorex.pos.server;

import static com.solnorex.pos.server.AdminServer.fail;
import static com.solnorex.pos.server.AdminServer.ok;
import static com.solnorex.pos.server.AdminServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The shop's members ("members", with their balance in fen; PayApi finds them by phone and takes
 * member-balance payments). A recharge is an order in "orders" with genre "Recharge" and the
 * member's id: once it is paid the member's balance grows by its amount. A member's records are
 * its paid recharges and the orders it paid from its balance (pay_genre "MembershipCard").
 */
final class MembersApi {
    private MembersApi() {
    }

    static void register(AdminServer s) {
        AdminServer.State st = s.state();
        s.route("POST /order/member", r -> {
            JsonObject b = r.json();
            String shop = str(b, "shop_id");
            if (isEmpty(str(b, "phone")) || isEmpty(str(b, "name"))) return fail("1", "请填写手机号和姓名");
            if (PayApi.member(st, shop, "phone", str(b, "phone")) != null) return fail("1", "该手机号已是会员");
            JsonObject m = new JsonObject();
            int id = 0;
            for (JsonElement e : st.list("members")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            m.addProperty("id", id + 1);
            m.addProperty("shop_id", Integer.parseInt(shop));
            m.addProperty("balance", 0);
            fill(m, b);
            st.list("members").add(m);
            return ok("添加成功");
        });
        s.route("PUT /order/member", r -> {
            JsonObject b = r.json();
            String shop = str(b, "shop_id");
            JsonObject m = PayApi.member(st, shop, "id", str(b, "member_id"));
            if (m == null) return fail("1", "会员不存在");
            JsonObject same = PayApi.member(st, shop, "phone", str(b, "phone"));
            if (same != null && same != m) return fail("1", "该手机号已是会员");
            fill(m, b);
            return ok("修改成功");
        });
        s.route("DELETE /order/member", r -> {
            JsonObject b = r.json();
            JsonObject m = PayApi.member(st, str(b, "shop_id"), "phone", str(b, "phone"));
            if (m == null) return fail("1", "会员不存在");
            st.list("members").remove(m);
            return ok("删除成功");
        });
        s.route("POST /order/member/rechargeOrder", r -> {
            JsonObject cashier = st.cashierByToken(r.token());
            if (cashier == null) return fail("-20", "登录已过期，请重新登录");
            JsonObject b = r.json();
            JsonObject m = PayApi.member(st, cashier.get("shop_id").getAsString(), "id", str(b, "member_id"));
            if (m == null) return fail("1", "会员不存在");
            int amount = b.has("amount") ? b.get("amount").getAsInt() : 0;
            if (amount <= 0) return fail("1", "请填写正确金额");
            JsonObject o = PayApi.newOrder(st, r, cashier, amount);
            o.addProperty("genre", "Recharge");
            o.add("member_id", m.get("id"));
            return ok("下单成功", "order_no", o.get("order_no"), "limit", PayApi.limit(st, o));
        });
        s.route("GET /order/member/records", r -> records(st, r.query));
    }

    /** Adds a paid recharge order's amount to its member's balance, once. */
    static void credit(AdminServer.State st, JsonObject order) {
        if (!"Recharge".equals(str(order, "genre")) || !"Paid".equals(str(order, "state")) || order.has("credited")) return;
        JsonObject m = st.find("members", "id", str(order, "member_id"));
        if (m == null) return;
        m.addProperty("balance", m.get("balance").getAsInt() + order.get("payment_amount").getAsInt());
        order.addProperty("credited", true);
    }

    /**
     * One page (page from 0, size) of records paid between start_time and end_time (ISO instants),
     * newest first: a member's recharges and payments for member_id, else the shop's recharges
     * (its members' payments count in the sums only); with the balance, the sums recharged and
     * consumed in the window and recharged yesterday.
     */
    private static JsonObject records(AdminServer.State st, Map<String, String> q) {
        String shop = q.get("shop_id"), memberId = q.get("member_id");
        long from = q.containsKey("start_time") ? Instant.parse(q.get("start_time")).getEpochSecond() : Long.MIN_VALUE;
        long to = q.containsKey("end_time") ? Instant.parse(q.get("end_time")).getEpochSecond() : Long.MAX_VALUE;
        long yesterday = LocalDate.now().minusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        int balance = 0, recharge = 0, consume = 0, yesterdayRecharge = 0;
        for (JsonElement e : st.list("members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("shop_id").getAsString().equals(shop) && (memberId == null || m.get("id").getAsString().equals(memberId))) {
                balance += m.get("balance").getAsInt();
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            boolean isRecharge = "Recharge".equals(str(o, "genre"));
            boolean isConsume = "MembershipCard".equals(str(o, "pay_genre"));
            if (!o.get("shop_id").getAsString().equals(shop) || !"Paid".equals(str(o, "state"))) continue;
            boolean wanted = (isRecharge || isConsume) && (memberId == null || memberId.equals(str(o, "member_id")));
            if (!wanted) continue;
            long paidAt = o.get("pay_time").getAsLong();
            int amount = o.get("payment_amount").getAsInt();
            if (isRecharge && paidAt >= yesterday && paidAt < yesterday + 86400) yesterdayRecharge += amount;
            if (paidAt < from || paidAt > to) continue;
            if (isRecharge) recharge += amount; else consume += amount;
            if (memberId == null && !isRecharge) continue;
            JsonObject m = st.find("members", "id", str(o, "member_id"));
            JsonObject rec = new JsonObject();
            rec.addProperty("name", m == null ? "" : str(m, "name"));
            rec.addProperty("phone", m == null ? "" : str(m, "phone"));
            rec.addProperty("genre", isRecharge ? "Recharge" : "Consume");
            rec.addProperty("amount", isRecharge ? amount : -amount);
            rec.addProperty("created_at", str(o, "pay_time"));
            list.add(rec);
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("created_at").getAsLong()).reversed());
        int page = Integer.parseInt(q.getOrDefault("page", "0")), size = Integer.parseInt(q.getOrDefault("size", "10"));
        JsonArray out = new JsonArray();
        list.stream().skip((long) page * size).limit(size).forEach(out::add);
        JsonObject statistics = new JsonObject();
        statistics.addProperty("balance", balance);
        statistics.addProperty("recharge", recharge);
        statistics.addProperty("consume", consume);
        statistics.addProperty("yesterday_recharge", yesterdayRecharge);
        return ok("获取成功", "list", out, "total_pages", (list.size() + size - 1) / size, "statistics", statistics);
    }

    private static void fill(JsonObject m, JsonObject body) {
        for (String k : new String[] {"name", "phone", "gender", "we_chat", "birthday"}) m.add(k, body.get(k));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
