// Stand-in for the shop's admin API: what the main screens ask for. Not part of the app.
package com.solnorex.pos.server;

import static com.solnorex.pos.server.AdminServer.fail;
import static com.solnorex.pos.server.AdminServer.ok;

import com.google.gson.JsonObject;

/** The broker for pushed orders (state "mqtt", one client id per device). */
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
    }
}
