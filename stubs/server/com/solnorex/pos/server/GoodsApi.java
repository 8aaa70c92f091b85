// Stand-in for the shop's admin API: goods, goods sorts and units. Not part of the app.
package com.solnorex.pos.server;

import static com.solnorex.pos.server.AdminServer.fail;
import static com.solnorex.pos.server.AdminServer.ok;
import static com.solnorex.pos.server.AdminServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The shop's goods ("goods"), sorts ("goods_sorts", a sub-sort names its sort in parent_id) and
 * units ("goods_units") in the server's state, each entry with its shop_id; prices in fen.
 * "standard_goods" is the standard goods list that /goods/import/standard copies into a shop.
 */
final class GoodsApi {
    /** The number fields of a goods item, as the create and update forms send them. */
    private static final String[] NUMBERS = {"goods_num", "online_goods_price", "offline_goods_price",
            "cost_price", "line_price", "package_fee", "amount_limit_once", "online_switch", "offline_switch"};

    private GoodsApi() {
    }

    static void register(AdminServer s) {
        AdminServer.State st = s.state();
        s.route("GET /goods/list", r -> list(st, r.query));
        s.route("GET /goods/find", r -> {
            JsonObject g = goods(st, r.query.get("shop_id"), r.query.getOrDefault("id", r.query.get("goods_id")));
            return g == null ? fail("1", "商品不存在") : ok("获取成功", "goods_info", g);
        });
        s.route("POST /goods/create", r -> {
            if (isEmpty(r.field("goods_name"))) return fail("1", "商品名称不能为空");
            JsonObject g = new JsonObject();
            g.addProperty("id", nextId(st.list("goods"), "id"));
            g.addProperty("shop_id", Integer.parseInt(r.field("shop_id")));
            g.addProperty("pic", "");
            fill(s, g, r);
            st.list("goods").add(g);
            return ok("添加成功", "id", g.get("id"));
        });
        s.route("POST /goods/update", r -> {
            JsonObject g = goods(st, r.field("shop_id"), r.field("id"));
            if (g == null) return fail("1", "商品不存在");
            if (isEmpty(r.field("goods_name"))) return fail("1", "商品名称不能为空");
            fill(s, g, r);
            return ok("修改成功");
        });
        s.route("DELETE /goods/delete", r -> {
            JsonObject b = r.json();
            JsonObject g = goods(st, str(b, "shop_id"), str(b, "id"));
            if (g == null) return fail("1", "商品不存在");
            st.list("goods").remove(g);
            return ok("删除成功");
        });
        s.route("GET /goods/goodsSort/list", r -> ok("获取成功", "list", sorts(st, r.query.get("shop_id"))));
        s.route("POST /goods/goodsSort/create", r -> {
            JsonObject b = r.json();
            String name = str(b, "name");
            if (isEmpty(name)) return fail("1", "分类名称不能为空");
            if (sort(st, str(b, "shop_id"), "sort_name", name) != null) return fail("1", "分类已存在");
            JsonObject sort = new JsonObject();
            sort.addProperty("sort_id", nextId(st.list("goods_sorts"), "sort_id"));
            sort.addProperty("shop_id", b.get("shop_id").getAsInt());
            sort.addProperty("sort_name", name);
            sort.addProperty("parent_id", 0);
            st.list("goods_sorts").add(sort);
            return ok("添加成功");
        });
        s.route("PUT /goods/goodsSort/update", r -> {
            JsonObject b = r.json();
            String shop = str(b, "shop_id"), name = str(b, "name");
            JsonObject sort = sort(st, shop, "sort_id", str(b, "id"));
            if (sort == null) return fail("1", "分类不存在");
            if (isEmpty(name)) return fail("1", "分类名称不能为空");
            String old = sort.get("sort_name").getAsString();
            for (JsonObject g : ofShop(st.list("goods"), shop)) {
                if (old.equals(str(g, "goods_sort"))) g.addProperty("goods_sort", name);
            }
            sort.addProperty("sort_name", name);
            return ok("修改成功");
        });
        s.route("DELETE /goods/goodsSort/del", r -> {
            JsonObject b = r.json();
            JsonObject sort = sort(st, str(b, "shop_id"), "sort_id", str(b, "category_id"));
            if (sort == null) return fail("1", "分类不存在");
            int id = sort.get("sort_id").getAsInt();
            removeAll(st.list("goods_sorts"), x -> x == sort || x.get("parent_id").getAsInt() == id);
            return ok("删除成功");
        });
        s.route("GET /goods/units", r -> ok("获取成功", "list", ofShop(st.list("goods_units"), r.query.get("shop_id"))));
        s.route("POST /goods/units", r -> {
            JsonObject b = r.json();
            String name = str(b, "name"), shop = str(b, "shop_id");
            if (isEmpty(name)) return fail("1", "单位名称不能为空");
            for (JsonObject u : ofShop(st.list("goods_units"), shop)) {
                if (name.equals(str(u, "unit_name"))) return fail("1", "单位已存在");
            }
            JsonObject unit = new JsonObject();
            unit.addProperty("id", nextId(st.list("goods_units"), "id"));
            unit.addProperty("shop_id", Integer.parseInt(shop));
            unit.addProperty("unit_name", name);
            st.list("goods_units").add(unit);
            return ok("添加成功");
        });
        s.route("POST /goods/import/standard", r -> {
            String shop = str(r.json(), "shop_id");
            if (st.shop(shop == null ? -1 : Integer.parseInt(shop)) == null) return fail("1", "店铺不存在");
            int count = 0;
            for (JsonElement e : st.list("standard_goods")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                boolean present = false;
                for (JsonObject old : ofShop(st.list("goods"), shop)) {
                    present |= str(g, "goods_code").equals(str(old, "goods_code"));
                }
                if (present) continue;
                g.addProperty("id", nextId(st.list("goods"), "id"));
                g.addProperty("shop_id", Integer.parseInt(shop));
                st.list("goods").add(g);
                count++;
            }
            return ok("已导入" + count + "件标准商品");
        });
    }

    /** One page (0-based) of the shop's goods whose name or bar code holds the search text. */
    private static JsonObject list(AdminServer.State st, Map<String, String> q) {
        String search = q.getOrDefault("search", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : ofShop(st.list("goods"), q.get("shop_id"))) {
            if (str(g, "goods_name").contains(search) || str(g, "goods_code").contains(search)) found.add(g);
        }
        int page = Integer.parseInt(q.getOrDefault("page", "0"));
        int size = Integer.parseInt(q.getOrDefault("size", "20"));
        List<JsonObject> rows = found.subList(Math.min(found.size(), page * size), Math.min(found.size(), (page + 1) * size));
        return ok("获取成功", "list", rows, "total_pages", (found.size() + size - 1) / size);
    }

    /** The shop's sorts, each sort followed by its sub-sorts. */
    private static JsonArray sorts(AdminServer.State st, String shop) {
        JsonArray out = new JsonArray();
        List<JsonObject> all = ofShop(st.list("goods_sorts"), shop);
        for (JsonObject top : all) {
            if (top.get("parent_id").getAsInt() != 0) continue;
            out.add(top);
            for (JsonObject sub : all) {
                if (sub.get("parent_id").equals(top.get("sort_id"))) out.add(sub);
            }
        }
        return out;
    }

    /** Sets the form's fields, the member price to the offline price and pic to the address of an uploaded goods_pic. */
    private static void fill(AdminServer s, JsonObject g, AdminServer.Request r) {
        for (String k : new String[] {"goods_name", "goods_sort", "goods_code", "unit"}) {
            g.addProperty(k, r.field(k) == null ? "" : r.field(k));
        }
        for (String k : NUMBERS) {
            g.addProperty(k, isEmpty(r.field(k)) ? 0 : Integer.parseInt(r.field(k)));
        }
        g.addProperty("mem_price", g.get("offline_goods_price").getAsInt());
        for (AdminServer.Part p : r.parts()) {
            if (p.name.equals("goods_pic") && p.filename != null) {
                g.addProperty("pic", s.file(r, "/goods/pic/" + g.get("id"), p.filename.endsWith("png") ? "image/png" : "image/jpeg", p.data));
            }
        }
    }

    static JsonObject goods(AdminServer.State st, String shop, String id) {
        for (JsonObject g : ofShop(st.list("goods"), shop)) {
            if (String.valueOf(id).equals(str(g, "id"))) return g;
        }
        return null;
    }

    private static JsonObject sort(AdminServer.State st, String shop, String field, String value) {
        for (JsonObject x : ofShop(st.list("goods_sorts"), shop)) {
            if (String.valueOf(value).equals(str(x, field))) return x;
        }
        return null;
    }

    static List<JsonObject> ofShop(JsonArray all, String shop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("shop_id").getAsString().equals(shop)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static void removeAll(JsonArray all, Predicate<JsonObject> which) {
        for (int i = all.size() - 1; i >= 0; i--) {
            if (which.test(all.get(i).getAsJsonObject())) all.remove(i);
        }
    }

    static int nextId(JsonArray all, String key) {
        int max = 0;
        for (JsonElement e : all) max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        return max + 1;
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
