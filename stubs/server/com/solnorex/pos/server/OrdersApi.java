// Stand-in for the shop's admin API: the order lists (bills, offline and online mall orders), the
// shop's cashiers and the merchant's answers to online orders. Not part of the app.
package com.solnorex.pos.server;

import static com.solnorex.pos.server.AdminServer.fail;
import static com.solnorex.pos.server.AdminServer.ok;
import static com.solnorex.pos.server.AdminServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists and changes the orders PayApi keeps ("orders"; state is the pay state, created_at Unix
 * seconds, amounts in fen). An order without genre is an OfflineOrder, as the quick orders are.
 * Online mall orders (genre OnlineOrder), placed by customers in the mall, carry sub_genre
 * (DeliveryOrder or SelfLiftingOrder), online_status (UnPaid, Paid, Shipped, Complete, Cancel),
 * items, ext_info.user_address.phone and, once the customer asks for a refund, online_is_cancel
 * with refund_state "" until the merchant answers. A refund the merchant agrees to goes to the
 * billing service, which this stand-in does not run: the order stays Refunding.
 */
final class OrdersApi {
    private OrdersApi() {
    }

    static void register(AdminServer s) {
        AdminServer.State st = s.state();
        s.route("GET /order/list", r -> {
            if (st.cashierByToken(r.token()) == null) return fail("-20", "登录已过期，请重新登录");
            return list(st, query(r.exchange.getRequestURI().getRawQuery()));
        });
        s.route("GET /shops/cashiers", r -> {
            JsonObject cashier = st.cashierByToken(r.token());
            if (cashier == null) return fail("-20", "登录已过期，请重新登录");
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("cashiers")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("shop_id").equals(cashier.get("shop_id"))) continue;
                JsonObject out = new JsonObject();
                out.add("id", c.get("id"));
                out.add("name", c.get("name"));
                out.addProperty("enable", true);
                list.add(out);
            }
            return ok("获取成功", "list", list);
        });
        s.route("POST /order/onlineMall/status", r -> {
            if (st.cashierByToken(r.token()) == null) return fail("-20", "登录已过期，请重新登录");
            return answer(st.find("orders", "order_no", str(r.json(), "order_no")), str(r.json(), "status"));
        });
        s.route("PUT /perorder/periphery/agreereturn", r -> {
            if (st.cashierByToken(r.token()) == null) return fail("-20", "登录已过期，请重新登录");
            JsonObject o = st.find("orders", "order_no", str(r.json(), "order_number"));
            boolean ofShop = o != null && o.get("shop_id").getAsString().equals(str(r.json(), "shop_id"));
            return answer(ofShop ? o : null, "OnlineRefundConfirm");
        });
    }

    /** One page of the orders that match every filter sent, newest (then highest number) first, as the app asks (order_by desc). */
    private static JsonObject list(AdminServer.State st, Map<String, List<String>> q) {
        String shop = first(q, "shop_ids") != null ? first(q, "shop_ids") : first(q, "shop_id");
        String search = first(q, "search");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            long created = seconds(o.get("created_at").getAsString());
            if (!o.get("shop_id").getAsString().equals(shop)
                    || !matches(q, "order_genres", genre(o)) || !matches(q, "pay_states", str(o, "state"))
                    || !matches(q, "pay_genres", str(o, "pay_genre")) || !matches(q, "cashier_id", str(o, "cashier_id"))
                    || !matches(q, "online_statuses", str(o, "online_status"))
                    || !matches(q, "sub_order_genres", str(o, "sub_genre"))
                    || !matches(q, "online_is_cancel", String.valueOf(cancelAsked(o)))
                    || created < seconds(first(q, "start_time"), Long.MIN_VALUE)
                    || created > seconds(first(q, "end_time"), Long.MAX_VALUE)
                    || created > seconds(first(q, "last_time"), Long.MAX_VALUE)) continue;
            if (search != null && !search.isEmpty() && !o.get("order_no").getAsString().contains(search)
                    && !phone(o).contains(search)) continue;
            found.add(o);
        }
        found.sort(Comparator.comparing((JsonObject o) -> seconds(o.get("created_at").getAsString()))
                .thenComparing(o -> o.get("order_no").getAsString()).reversed());
        int page = Integer.parseInt(first(q, "page"));
        int size = Integer.parseInt(first(q, "size"));
        JsonArray rows = new JsonArray();
        for (int i = page * size; i < Math.min(found.size(), (page + 1) * size); i++) rows.add(row(st, found.get(i)));
        JsonObject out = ok(rows.size() == 0 ? "没有更多订单" : "获取成功", "current_page", page, "total_pages", (found.size() + size - 1) / size,
                "total_order_count", found.size(), "list", rows);
        if ("true".equals(first(q, "required_pay_states_statistics"))) {
            Map<String, Long> sums = new LinkedHashMap<>();
            for (JsonObject o : found) sums.merge(str(o, "pay_genre"), o.get("payment_amount").getAsLong(), Long::sum);
            JsonArray statistics = new JsonArray();
            sums.forEach((genre, sum) -> {
                JsonObject one = new JsonObject();
                one.addProperty("pay_genre", genre);
                one.addProperty("sum_payment_amount", sum);
                one.addProperty("sum_actual_payment_amount", sum);
                statistics.add(one);
            });
            out.add("pay_states_statistics", statistics);
        }
        return out;
    }

    /** The order as the lists show it: its pay state, whether a hotel deposit, cashier, goods count and the merchant's actions. */
    private static JsonObject row(AdminServer.State st, JsonObject o) {
        JsonObject out = o.deepCopy();
        out.addProperty("genre", genre(o));
        out.add("pay_state", o.get("state"));
        if (!o.has("hotel_deposit")) out.addProperty("hotel_deposit", "N");
        JsonObject cashier = o.has("cashier_id") ? st.find("cashiers", "id", o.get("cashier_id").getAsString()) : null;
        out.addProperty("cashier_name", cashier == null ? "" : cashier.get("name").getAsString());
        out.addProperty("item_count", o.has("items") ? o.getAsJsonArray("items").size() : 0);
        if (genre(o).equals("OnlineOrder")) out.add("operating_status", actions(o));
        return out;
    }

    /** What the merchant may do with an online order in its state. */
    private static JsonObject actions(JsonObject o) {
        String status = str(o, "online_status");
        boolean asked = cancelAsked(o);
        boolean waiting = asked && "".equals(str(o, "refund_state"));
        JsonObject actions = new JsonObject();
        actions.addProperty("merchant_cancel", !asked && "Paid".equals(status));
        actions.addProperty("merchant_shipped", !asked && "Paid".equals(status));
        actions.addProperty("merchant_cancel_shipped", !asked && "Shipped".equals(status));
        actions.addProperty("merchant_refund_confirms", waiting);
        actions.addProperty("merchant_refund_cancel", waiting);
        return actions;
    }

    /** The merchant's answer to an online order, where its state allows it. */
    private static JsonObject answer(JsonObject o, String status) {
        if (o == null || !genre(o).equals("OnlineOrder")) return fail("1", "订单不存在");
        JsonObject actions = actions(o);
        String allowedBy = status == null ? "" : Map.of("Cancel", "merchant_cancel", "Shipped", "merchant_shipped",
                "Paid", "merchant_cancel_shipped", "OnlineRefundConfirm", "merchant_refund_confirms",
                "OnlineRefundCancel", "merchant_refund_cancel").getOrDefault(status, "");
        if (!actions.has(allowedBy) || !actions.get(allowedBy).getAsBoolean()) return fail("1", "订单当前状态不能进行此操作");
        if (status.equals("OnlineRefundConfirm")) {
            o.addProperty("refund_state", "Refunding");
        } else if (status.equals("OnlineRefundCancel")) {
            o.addProperty("online_is_cancel", false);
        } else {
            o.addProperty("online_status", status);
        }
        return ok("操作成功");
    }

    private static String genre(JsonObject o) {
        return o.has("genre") ? o.get("genre").getAsString() : "OfflineOrder";
    }

    private static boolean cancelAsked(JsonObject o) {
        return o.has("online_is_cancel") && o.get("online_is_cancel").getAsBoolean();
    }

    private static String phone(JsonObject o) {
        return o.has("ext_info") ? o.getAsJsonObject("ext_info").getAsJsonObject("user_address").get("phone").getAsString() : "";
    }

    /** Unix seconds of "1717236000" or of an ISO time such as "2024-06-01T00:00:00.000Z". */
    private static long seconds(String time) {
        return time.matches("\\d+") ? Long.parseLong(time) : Instant.parse(time).getEpochSecond();
    }

    private static long seconds(String time, long absent) {
        return time == null || time.isEmpty() ? absent : seconds(time);
    }

    /** True when the filter is not sent or empty, or one of its values is the order's. */
    private static boolean matches(Map<String, List<String>> q, String key, String value) {
        List<String> wanted = q.get(key);
        return wanted == null || wanted.stream().allMatch(String::isEmpty) || wanted.contains(value);
    }

    private static String first(Map<String, List<String>> q, String key) {
        return q.containsKey(key) ? q.get(key).get(0) : null;
    }

    /** The query with every value of a repeated key, e.g. pay_genres=Cash&amp;pay_genres=AliPayFace. */
    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
