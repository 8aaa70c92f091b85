// Stand-in for the shop's admin API: settings endpoints (barcode scale rules, feedback). Not part of the app.
package com.solnorex.pos.server;

import static com.solnorex.pos.server.AdminServer.fail;
import static com.solnorex.pos.server.AdminServer.ok;
import static com.solnorex.pos.server.AdminServer.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Barcode scale rules (state "barcode_rules", the rule in use kept on the device) and feedback (state "feedbacks"). */
final class SettingsApi {
    /** A field of a rule and its digits, e.g. "商品码5" in "13位: 标识2+商品码5+金额5+校验1". */
    private static final Pattern FIELD = Pattern.compile("(标识|商品码|金额|重量|校验)(\\d+)");

    private SettingsApi() {
    }

    static void register(AdminServer s) {
        AdminServer.State st = s.state();
        s.route("GET /goods/barCodeRule/list", r -> ok("获取成功", "list", st.list("barcode_rules")));
        s.route("POST /devices/barCodeRule/use", r -> {
            JsonObject body = r.json();
            JsonObject device = st.device(str(body, "imei"));
            if (device == null) return fail("1", "设备不存在");
            String rule = str(body, "rule");
            if (st.find("barcode_rules", "rule", rule) == null) return fail("1", "规则不存在");
            device.addProperty("barcode_rule", rule);
            return ok("设置成功");
        });
        s.route("POST /devices/feedback", r -> {
            JsonObject device = st.device(r.header("X-IMEI"));
            if (device == null) return fail("1", "设备不存在");
            String content = str(r.json(), "content");
            if (content == null || content.trim().isEmpty()) return fail("1", "反馈内容不能为空");
            JsonObject f = new JsonObject();
            f.add("imei", device.get("imei"));
            JsonObject cashier = st.cashierByToken(r.token());
            if (cashier != null) f.add("cashier_id", cashier.get("id"));
            f.addProperty("content", content.trim());
            st.list("feedbacks").add(f);
            return ok("提交成功");
        });
    }

    /**
     * The code read by the device's rule in use, field name to number (商品码 the goods, 金额 the
     * amount in fen, 重量 the weight in g), or null when it has no rule or the code does not fit it.
     */
    static Map<String, Integer> label(JsonObject device, String code) {
        Matcher rule = FIELD.matcher(device == null || !device.has("barcode_rule") ? "" : str(device, "barcode_rule"));
        List<String> names = new ArrayList<>();
        StringBuilder layout = new StringBuilder();
        while (rule.find()) {
            names.add(rule.group(1));
            layout.append("(\\d{").append(rule.group(2)).append("})");
        }
        Matcher m = Pattern.compile(layout.toString()).matcher(code);
        if (!m.matches()) return null;
        Map<String, Integer> fields = new HashMap<>();
        for (int i = 0; i < names.size(); i++) fields.put(names.get(i), Integer.parseInt(m.group(i + 1)));
        return fields;
    }
}
