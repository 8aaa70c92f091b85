// Stand-in for the shop's admin API: what the main screens ask for. Not part of the app.
package com.solnorex.pos.server;

import static com.solnorex.pos.server.AdminServer.fail;
import static com.solnorex.pos.server.AdminServer.ok;
import static com.solnorex.pos.server.AdminServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The shop's income from its paid orders (state "orders": online ones have genre
 * OnlineOrder, pay_time is when they were paid), the broker for pushed orders (state "mqtt", one client id per device), the device's log
 * requests (device "log_status" 1 until its logs are uploaded) and the WeChat face-pay SDK that
 * devices should run (state "sdk": its version name and code, its installer's path on this server
 * and the installer's content; what each device reports is kept on it).
 */
final class MainApi {
    private MainApi() {
    }

    static void register(AdminServer s) {
        AdminServer.State st = s.state();
        s.route("GET /shops/cash_register/mqtt", r -> {
            JsonObject device = st.device(r.header("X-IMEI"));
            if (device == null) return fail("1", "设备不存在");
            JsonObject mqtt = st.data.getAsJsonObject("mqtt");
            return ok("获取成功", "address", mqtt.get("address"), "client_id", "pos_" + device.get("imei").getAsString(),
                    "username", mqtt.get("username"), "password", mqtt.get("password"));
        });
        s.route("GET /order/incomeStatistics", r -> {
            String shop = r.query.get("shop_id");
            LocalDate today = LocalDate.now();
            long[] sums = new long[4]; // online today, offline today, online month, offline month
            for (JsonElement e : st.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.get("shop_id").getAsString().equals(shop) || !"Paid".equals(str(o, "state"))) continue;
                LocalDate paid = Instant.ofEpochSecond(o.get("pay_time").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
                int online = "OnlineOrder".equals(str(o, "genre")) ? 0 : 1;
                if (paid.equals(today)) sums[online] += o.get("payment_amount").getAsLong();
                if (paid.withDayOfMonth(1).equals(today.withDayOfMonth(1))) sums[2 + online] += o.get("payment_amount").getAsLong();
            }
            JsonObject results = new JsonObject();
            results.addProperty("today_income", sums[0] + sums[1]);
            results.addProperty("month_income", sums[2] + sums[3]);
            results.addProperty("online_today_income", sums[0]);
            results.addProperty("offline_today_income", sums[1]);
            results.addProperty("online_month_income", sums[2]);
            results.addProperty("offline_month_income", sums[3]);
            return ok("获取成功", "results", results);
        });
        s.route("GET /shops/cashier/getToken", r -> st.cashierByToken(r.token()) == null
                ? fail("-20", "登录已过期，请重新登录") : ok("获取成功", "token", r.token()));
        AdminServer.Handler logState = r -> {
            JsonObject device = st.device(r.query.get("imei"));
            if (device == null) return fail("1", "设备不存在");
            return ok("获取成功", "status", device.has("log_status") ? device.get("log_status").getAsInt() : 0);
        };
        s.route("GET /devices/log/state", logState);
        s.route("GET /shops/cash_register/status/find", logState);
        s.route("POST /devices/log/upload", s::logUpload);
        JsonObject sdk = st.data.getAsJsonObject("sdk");
        s.route("POST /devices/versions/update", r -> {
            JsonObject body = r.json();
            JsonObject device = st.device(str(body, "imei"));
            if (device == null) return fail("1", "设备不存在");
            JsonArray list = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (!"WechatSDK".equals(str(v, "software"))) continue;
                device.add("sdk_version", v.get("versions"));
                JsonObject item = new JsonObject();
                item.add("software", v.get("software"));
                item.addProperty("is_required_update", !sdk.get("version_name").getAsString().equals(str(v, "versions")));
                item.addProperty("url", installer(s, r, sdk));
                list.add(item);
            }
            return ok("获取成功", "list", list);
        });
        s.route("GET /shops/cash_register/findSDK", r -> {
            if (st.device(r.query.get("imei")) == null) return fail("1", "设备不存在");
            return Integer.parseInt(r.query.get("sdk")) < sdk.get("version_code").getAsInt()
                    ? ok("当前版本需要更新", "url", installer(s, r, sdk)) : ok("已是最新版本");
        });
        s.route("POST /shops/cash_register/register", keep(st, "sdk_version", "sdk_version", "注册成功"));
        s.route("POST /shops/cash_register/manager/updateVersionStatus", keep(st, "state", "version_state", "修改成功"));
    }

    /** The address of the SDK's installer, which this server serves there. */
    private static String installer(AdminServer s, AdminServer.Request r, JsonObject sdk) {
        return s.file(r, sdk.get("url").getAsString(), "application/vnd.android.package-archive",
                sdk.get("apk").getAsString().getBytes(StandardCharsets.UTF_8));
    }

    /** Keeps the body's field on the device that the body's imei names, under the name {@code as}. */
    private static AdminServer.Handler keep(AdminServer.State st, String field, String as, String message) {
        return r -> {
            JsonObject body = r.json();
            JsonObject device = st.device(str(body, "imei"));
            if (device == null) return fail("1", "设备不存在");
            device.add(as, body.get(field));
            return ok(message);
        };
    }
}
