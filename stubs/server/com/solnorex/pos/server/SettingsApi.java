// Stand-in for the shop's admin API: settings endpoints (barcode scale rules, feedback). Not part of the app.
package com.solnorex.pos.server;

import static com.solnorex.pos.server.AdminServer.fail;
import static com.solnorex.pos.server.AdminServer.ok;
import static com.solnorex.pos.server.AdminServer.str;

import com.google.gson.JsonObject;

/** Barcode scale rules (state "barcode_rules", the rule in use kept on the device) and feedback (state "feedbacks"). */
final class SettingsApi {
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
}
