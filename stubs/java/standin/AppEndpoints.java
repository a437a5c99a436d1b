/*
 * Stand-in endpoints of the app shell's backends: the upgrade config and the APK files it points
 * to, the push ids the push SDK uploads and the installs the app activates. What they answer is
 * what was put in store. The message centre's and the React Native bundle config's hosts point here.
 */
package standin;

import org.json.JSONObject;

public class AppEndpoints implements StandInServer.Endpoints {
    /** store key of the upgrade config (JSON text of the newest version). */
    public static final String UPGRADE_CONFIG = "app.upgrade_config";
    /** store key prefix of a downloadable file, followed by its path. */
    public static final String FILE = "app.file:";
    /** store key prefix of an uploaded push id, followed by "userId/channelType". */
    public static final String PUSH_ID = "app.push_id:";
    /** store key prefix of an activated install, followed by its imei. */
    public static final String ACTIVE = "app.active:";

    @Override
    public void register(final StandInServer server) {
        server.pointHost("https://www.online.example");
        server.pointHost("https://api.example");
        server.pointHost("http://api.test.example");
        server.pointHost("https://blackhole.app.example");
        server.pointHost("http://msgcenter.example");
        server.pointHost("http://msgcenter.app.example");
        server.pointHost("https://config.host.example");
        server.on("GET", "/dj/mine/v1/upgrade-configs", call -> {
            Object config = server.store.get(UPGRADE_CONFIG);
            return StandInServer.Reply.json(config == null ? "{\"code\":0,\"data\":null}"
                    : "{\"code\":0,\"data\":" + config + "}");
        });
        server.on("GET", "/app/files/*", call -> {
            Object file = server.store.get(FILE + call.path);
            return file == null ? StandInServer.Reply.status(404, "no file " + call.path)
                    : new StandInServer.Reply(200, "application/vnd.android.package-archive", (byte[]) file);
        });
        server.on("POST", "/msg/user/pushid", call -> {
            JSONObject body = new JSONObject(call.text());
            String pushId = body.optString("pushId");
            if (pushId.isEmpty()) {
                return StandInServer.Reply.json("{\"code\":1001,\"error\":\"pushId missing\"}");
            }
            server.store.put(PUSH_ID + body.optLong("userId") + "/" + body.optInt("channelType"), pushId);
            return StandInServer.Reply.json("{\"code\":0,\"data\":\"ok\"}");
        });
        server.on("POST", "/appActive", call -> {
            server.store.put(ACTIVE + call.params.get("imei"), call.params);
            return StandInServer.Reply.json("{\"code\":0}");
        });
    }
}
