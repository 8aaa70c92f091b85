// Stand-in for the admin API's merchant wallet (/commission/...): the shop's income, its bank cards
// and its withdrawal requests. Paying out to a bank is outside the program: a request is only recorded.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The merchant is the shop of the cashier whose token the request carries. Amounts are in 1/10000
 * yuan, times Unix seconds, days yyyy-MM-dd in this machine's zone; in_come is today's income. State keys: incomes,
 * bank_cards, card_bins (card number prefix to bank and card type), withdrawals, wallet.withdraw_day_limit.
 */
final class WalletApi {
    private WalletApi() {
    }

    static void register(AdminServer s) {
        AdminServer.State st = s.state();
        s.route("GET /commission/merchants/walletHome", r -> withShop(st, r, shop -> {
            List<JsonObject> incomes = of(st, "incomes", shop);
            Map<String, JsonArray> days = new LinkedHashMap<>();
            for (JsonObject e : incomes) days.computeIfAbsent(day(e), d -> new JsonArray()).add(e);
            JsonArray list = new JsonArray();
            days.forEach((day, entries) -> {
                JsonObject d = new JsonObject();
                d.addProperty("day", day);
                d.add("list", entries);
                list.add(d);
            });
            String today = LocalDate.now().toString();
            return ok("获取成功", "balance", balance(st, shop), "cumulative_income", sum(incomes, null),
                    "in_come", sum(incomes, today), "list", list);
        }));
        s.route("GET /commission/income/list", r -> {
            JsonObject res = withShop(st, r, shop -> incomeList(st, r, shop));
            // The app shows count and amount before it looks at the code.
            if (!res.has("amount")) { res.addProperty("count", 0); res.addProperty("amount", 0); }
            return res;
        });
        s.route("GET /commission/withdraw/findBalance", r -> withShop(st, r, shop ->
                ok("获取成功", "balance", balance(st, shop))));
        s.route("GET /commission/withdraw/findCount", r -> withShop(st, r, shop -> {
            List<JsonObject> today = withdrawnToday(st, shop);
            return ok("获取成功", "balance", sum(today, null), "with_draw_count", today.size(),
                    "count", dayLimit(st));
        }));
        s.route("GET /commission/withdraw/findChannel", r -> withShop(st, r, shop ->
                ok("获取成功", "list", of(st, "bank_cards", shop))));
        s.route("GET /commission/withdraw/list", r -> withShop(st, r, shop ->
                ok("获取成功", "list", of(st, "withdrawals", shop))));
        s.route("POST /commission/withdraw/extract", r -> withShop(st, r, shop -> {
            JsonObject body = r.json();
            JsonObject card = st.find("bank_cards", "id", str(body, "id"));
            long money = body.has("money") ? body.get("money").getAsLong() : 0;
            if (card == null || card.get("shop_id").getAsInt() != shop) return fail("1", "请选择提现方式");
            if (money <= 0) return fail("1", "请输入正确的提现金额");
            if (money > balance(st, shop)) return fail("1", "超出可提现金额");
            if (withdrawnToday(st, shop).size() >= dayLimit(st)) return fail("1", "超过提现次数");
            JsonObject w = new JsonObject();
            w.addProperty("id", st.list("withdrawals").size() + 1);
            w.addProperty("shop_id", shop);
            w.add("card_id", card.get("id"));
            w.addProperty("money", money);
            w.add("account", card.get("account"));
            w.add("sub_channel", card.get("sub_channel"));
            w.addProperty("state", "处理中");
            w.addProperty("time", String.valueOf(Instant.now().getEpochSecond()));
            st.list("withdrawals").add(w);
            return ok("提现申请已提交");
        }));
        s.route("POST /commission/withdraw/bankInfo", r -> withShop(st, r, shop -> {
            String no = str(r.json(), "bank_card_no");
            if (no != null && no.matches("\\d{16,19}")) {
                for (JsonElement e : st.list("card_bins")) {
                    JsonObject bin = e.getAsJsonObject();
                    if (no.startsWith(bin.get("bin").getAsString())) {
                        return ok("获取成功", "bank", bin.get("bank"), "card_type", bin.get("card_type"));
                    }
                }
            }
            return fail("1", "无法识别的卡号");
        }));
        s.route("POST /commission/withdraw/create", r -> withShop(st, r, shop -> {
            JsonObject body = r.json();
            for (JsonObject c : of(st, "bank_cards", shop)) {
                if (c.get("account").getAsString().equals(str(body, "account"))) return fail("1", "该银行卡已添加");
            }
            JsonObject card = new JsonObject();
            card.addProperty("id", st.list("bank_cards").size() + 1);
            card.addProperty("shop_id", shop);
            for (String k : new String[] {"account", "channel", "sub_channel", "name", "phone"}) card.add(k, body.get(k));
            st.list("bank_cards").add(card);
            return ok("添加成功");
        }));
    }

    /** The shop's income from start_time to end_time (days), one page of it in list. */
    private static JsonObject incomeList(AdminServer.State st, AdminServer.Request r, int shop) {
        String from = r.query.getOrDefault("start_time", ""), to = r.query.getOrDefault("end_time", "~");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : of(st, "incomes", shop)) {
            if (day(e).compareTo(from) >= 0 && day(e).compareTo(to) <= 0) found.add(e);
        }
        int size = Integer.parseInt(r.query.getOrDefault("size", "10"));
        int first = Math.min(found.size(), Integer.parseInt(r.query.getOrDefault("page", "0")) * size);
        return ok("获取成功", "count", found.size(), "amount", sum(found, null),
                "list", found.subList(first, Math.min(found.size(), first + size)));
    }

    private interface ShopHandler { JsonObject handle(int shop); }

    /** Runs h for the shop of the request's cashier; without a known token the request is refused. */
    private static JsonObject withShop(AdminServer.State st, AdminServer.Request r, ShopHandler h) {
        JsonObject cashier = st.cashierByToken(r.token());
        return cashier == null ? fail("1", "请先登录") : h.handle(cashier.get("shop_id").getAsInt());
    }

    /** The shop's elements of array key, newest first. */
    private static List<JsonObject> of(AdminServer.State st, String key, int shop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(key)) {
            if (e.getAsJsonObject().get("shop_id").getAsInt() == shop) out.add(e.getAsJsonObject());
        }
        if (!key.equals("bank_cards")) out.sort((a, b) -> Long.compare(time(b), time(a)));
        return out;
    }

    private static long time(JsonObject o) {
        JsonElement t = o.has("time") ? o.get("time") : o.get("separate_recording_time");
        return t.getAsLong();
    }

    private static String day(JsonObject o) {
        return Instant.ofEpochSecond(time(o)).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** Sum of the amounts (income) or money (withdrawals), of one day only when day is not null. */
    private static long sum(List<JsonObject> items, String day) {
        long total = 0;
        for (JsonObject o : items) {
            if (day == null || day.equals(day(o))) total += (o.has("money") ? o.get("money") : o.get("amount")).getAsLong();
        }
        return total;
    }

    private static long balance(AdminServer.State st, int shop) {
        return sum(of(st, "incomes", shop), null) - sum(of(st, "withdrawals", shop), null);
    }

    private static int dayLimit(AdminServer.State st) {
        return st.data.getAsJsonObject("wallet").get("withdraw_day_limit").getAsInt();
    }

    private static List<JsonObject> withdrawnToday(AdminServer.State st, int shop) {
        List<JsonObject> today = new ArrayList<>();
        for (JsonObject w : of(st, "withdrawals", shop)) if (day(w).equals(LocalDate.now().toString())) today.add(w);
        return today;
    }
}
