// Stand-in for the shop's admin API: suppliers, purchase orders, stocktakes and stock records. Not part of the app.
package com.solnorex.pos.server;

import static com.solnorex.pos.server.AdminServer.fail;
import static com.solnorex.pos.server.AdminServer.ok;
import static com.solnorex.pos.server.AdminServer.str;
import static com.solnorex.pos.server.GoodsApi.goods;
import static com.solnorex.pos.server.GoodsApi.isEmpty;
import static com.solnorex.pos.server.GoodsApi.nextId;
import static com.solnorex.pos.server.GoodsApi.ofShop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The shop's suppliers ("suppliers"), purchase orders ("purchases", status 1 once received),
 * stocktakes ("stock_checks") and stock change records ("stock_changes", start_time in Unix
 * seconds). Receiving a purchase and a stocktake change the goods' goods_num in "goods" and write
 * one change record per goods line. Lists are newest first; a date filter (start_time, end_time)
 * compares the yyyy-MM-dd the app's times begin with, both ends included.
 */
final class StockApi {
    private static final String[] SUPPLIER = {"name", "address", "contact", "phone", "remark"};

    private StockApi() {
    }

    static void register(AdminServer s) {
        AdminServer.State st = s.state();
        s.route("GET /goods/supplier/list", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject x : ofShop(st.list("suppliers"), r.query.get("shop_id"))) {
                if (str(x, "name").contains(r.query.getOrDefault("search", ""))) found.add(x);
            }
            return page(found, r.query);
        });
        s.route("POST /goods/supplier/create", r -> {
            JsonObject b = r.json();
            if (isEmpty(str(b, "name"))) return fail("1", "供应商名称不能为空");
            JsonObject x = new JsonObject();
            x.addProperty("id", nextId(st.list("suppliers"), "id"));
            x.addProperty("shop_id", b.get("shop_id").getAsInt());
            fillSupplier(x, b);
            st.list("suppliers").add(x);
            return ok("添加成功");
        });
        s.route("PUT /goods/supplier/update", r -> {
            JsonObject b = r.json();
            JsonObject x = supplier(st, b);
            if (x == null) return fail("1", "供应商不存在");
            if (isEmpty(str(b, "name"))) return fail("1", "供应商名称不能为空");
            fillSupplier(x, b);
            return ok("修改成功");
        });
        s.route("DELETE /goods/supplier/delete", r -> {
            JsonObject x = supplier(st, r.json());
            if (x == null) return fail("1", "供应商不存在");
            st.list("suppliers").remove(x);
            return ok("删除成功");
        });
        s.route("POST /goods/stock/purchase", r -> purchase(st, r.json()));
        s.route("POST /goods/stock/purchaseIn", r -> {
            JsonObject b = r.json();
            JsonObject p = find(st, "purchases", str(b, "shop_id"), "s_code", str(b, "s_code"));
            if (p == null) return fail("1", "进货单不存在");
            if (p.get("status").getAsInt() == 1) return fail("1", "该进货单已入库");
            for (JsonElement e : p.getAsJsonArray("item")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject g = goods(st, str(b, "shop_id"), str(line, "goods_id"));
                setStock(st, g, g.get("goods_num").getAsInt() + line.get("goods_num").getAsInt(), p.get("s_code"), str(b, "operator"), "进货入库");
            }
            p.addProperty("status", 1);
            return ok("入库成功");
        });
        s.route("GET /merchants/stock/purchase/list", r -> {
            String type = r.query.getOrDefault("operate_type", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : ofShop(st.list("purchases"), r.query.get("shop_id"))) {
                boolean typed = type.isEmpty() || type.equals(str(p, "operate_type"));
                if (typed && (str(p, "s_code") + str(p, "supplier")).contains(r.query.getOrDefault("search", ""))) found.add(p);
            }
            return page(found, r.query);
        });
        s.route("GET /merchants/stock/all/list", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : ofShop(st.list("purchases"), r.query.get("shop_id"))) {
                JsonObject doc = p.deepCopy();
                doc.add("code", p.get("s_code"));
                found.add(doc);
            }
            return page(found, r.query);
        });
        s.route("POST /goods/checkStock/create", r -> check(st, r.json()));
        s.route("GET /goods/checkStock/list", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : ofShop(st.list("stock_checks"), r.query.get("shop_id"))) {
                if (inDates(str(c, "create_time"), r.query)) found.add(c);
            }
            return page(found, r.query);
        });
        s.route("GET /goods/checkStock/find", r -> {
            JsonObject c = find(st, "stock_checks", r.query.get("shop_id"), "check_code", r.query.get("check_code"));
            return c == null ? fail("1", "盘点单不存在") : ok("获取成功", "list", c.get("detail"));
        });
        s.route("GET /goods/stock/changeRecord/list", r -> {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : ofShop(st.list("stock_changes"), r.query.get("shop_id"))) {
                String time = day.format(new Date(c.get("start_time").getAsLong() * 1000));
                boolean matches = (str(c, "goods_name") + str(c, "goods_code")).contains(r.query.getOrDefault("search", ""));
                if (matches && inDates(time, r.query)) found.add(c);
            }
            return page(found, r.query);
        });
    }

    /** Saves a purchase order (status 0, not yet received) and answers its s_code and operator. */
    private static JsonObject purchase(AdminServer.State st, JsonObject b) {
        String shop = str(b, "shop_id");
        if (find(st, "suppliers", shop, "name", str(b, "supplier")) == null) return fail("1", "供应商不存在");
        JsonArray items = b.has("item") ? b.getAsJsonArray("item") : new JsonArray();
        if (items.isEmpty()) return fail("1", "请选择商品");
        for (JsonElement e : items) {
            if (goods(st, shop, str(e.getAsJsonObject(), "goods_id")) == null) return fail("1", "商品不存在");
        }
        JsonObject p = b.deepCopy();
        p.addProperty("s_code", code("CG", st.list("purchases")));
        p.addProperty("operate_type", 1);
        p.addProperty("status", 0);
        p.addProperty("create_time", now());
        st.list("purchases").add(p);
        return ok("保存成功", "s_code", p.get("s_code"), "operator", p.get("operator"));
    }

    /** Saves a stocktake: each counted quantity replaces the goods' stock, which the line keeps as record_num. */
    private static JsonObject check(AdminServer.State st, JsonObject b) {
        String shop = str(b, "shop_id");
        JsonArray detail = b.has("detail") ? b.getAsJsonArray("detail") : new JsonArray();
        if (detail.isEmpty()) return fail("1", "请添加盘点商品");
        for (JsonElement e : detail) {
            if (goods(st, shop, str(e.getAsJsonObject(), "goods_id")) == null) return fail("1", "商品不存在");
        }
        JsonObject c = new JsonObject();
        c.addProperty("check_code", code("PD", st.list("stock_checks")));
        c.addProperty("shop_id", Integer.parseInt(shop));
        c.add("checker", b.get("checker"));
        c.addProperty("create_time", now());
        JsonArray lines = new JsonArray();
        for (JsonElement e : detail) {
            JsonObject g = goods(st, shop, str(e.getAsJsonObject(), "goods_id"));
            JsonObject line = new JsonObject();
            line.add("goods_id", g.get("id"));
            line.add("goods_name", g.get("goods_name"));
            line.add("record_num", g.get("goods_num"));
            line.add("check_num", e.getAsJsonObject().get("check_num"));
            lines.add(line);
            setStock(st, g, line.get("check_num").getAsInt(), c.get("check_code"), str(b, "checker"), "盘点");
        }
        c.add("detail", lines);
        st.list("stock_checks").add(c);
        return ok("盘点成功", "check_code", c.get("check_code"));
    }

    /** Sets the goods' stock and writes the change record of the document code. */
    private static void setStock(AdminServer.State st, JsonObject g, int after, JsonElement code, String operator, String type) {
        JsonObject c = new JsonObject();
        c.add("shop_id", g.get("shop_id"));
        c.add("code", code);
        c.add("goods_name", g.get("goods_name"));
        c.add("goods_code", g.get("goods_code"));
        c.addProperty("operator", operator);
        c.addProperty("oper_type", type);
        c.addProperty("start_time", System.currentTimeMillis() / 1000);
        c.addProperty("num", after - g.get("goods_num").getAsInt());
        c.add("before_num", g.get("goods_num"));
        c.addProperty("after_num", after);
        st.list("stock_changes").add(c);
        g.addProperty("goods_num", after);
    }

    /** One page (0-based) of the rows, newest first. */
    private static JsonObject page(List<JsonObject> rows, Map<String, String> q) {
        List<JsonObject> all = new ArrayList<>(rows);
        Collections.reverse(all);
        int page = Integer.parseInt(q.getOrDefault("page", "0"));
        int size = Integer.parseInt(q.getOrDefault("size", "20"));
        List<JsonObject> out = all.subList(Math.min(all.size(), page * size), Math.min(all.size(), (page + 1) * size));
        return ok("获取成功", "list", out, "total_pages", (all.size() + size - 1) / size);
    }

    private static boolean inDates(String time, Map<String, String> q) {
        Function<String, String> day = k -> isEmpty(q.get(k)) ? null : q.get(k).substring(0, 10);
        String from = day.apply("start_time"), to = day.apply("end_time");
        String date = time.substring(0, 10);
        return (from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0);
    }

    private static JsonObject supplier(AdminServer.State st, JsonObject b) {
        return find(st, "suppliers", str(b, "shop_id"), "id", str(b, "id"));
    }

    private static void fillSupplier(JsonObject x, JsonObject b) {
        for (String k : SUPPLIER) x.addProperty(k, str(b, k) == null ? "" : str(b, k));
    }

    private static JsonObject find(AdminServer.State st, String key, String shop, String field, String value) {
        for (JsonObject x : ofShop(st.list(key), shop)) {
            if (String.valueOf(value).equals(str(x, field))) return x;
        }
        return null;
    }

    /** A new document code: the prefix, the time to the second and a running number. */
    private static String code(String prefix, JsonArray all) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (all.size() + 1);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
