// Stand-in for the app's download host (http://down.example, reached through OkHttp3ClientManager.downloadServer). Not part of the app.
package com.solnorex.pos.server;

import static com.solnorex.pos.server.AdminServer.send;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * The app's release (state "app_release": version code and the apk's content): the version file
 * AppUpdateManager reads, the address file DownloadAppController reads (its "version" element is
 * the apk's address) and the apk.
 */
final class WebApi {
    private WebApi() {
    }

    static void register(AdminServer s) {
        JsonObject release = s.state().data.getAsJsonObject("app_release");
        s.route("GET /soft/version.xml", r -> send(r, "text/xml", ("<update><version>" + release.get("version").getAsInt()
                + "</version><url>" + apk(r) + "</url></update>").getBytes(StandardCharsets.UTF_8)));
        s.route("GET /soft/appurl.xml", r -> send(r, "text/xml",
                ("<update><version>" + apk(r) + "</version></update>").getBytes(StandardCharsets.UTF_8)));
        s.route("GET /soft/HonestFace.apk", r -> send(r, "application/vnd.android.package-archive",
                release.get("apk").getAsString().getBytes(StandardCharsets.UTF_8)));
    }

    private static String apk(AdminServer.Request r) {
        return AdminServer.address(r, "/soft/HonestFace.apk");
    }
}
