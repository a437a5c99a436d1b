/*
 * Stand-in endpoints of the app shell's backends: the upgrade config and the APK files it points
 * to, the push ids the push SDK uploads, and the main screen's popup. What they answer is what was
 * put in store.
 */
package standin;

import org.json.JSONObject;

import java.util.Arrays;

public class AppEndpoints implements StandInServer.Endpoints {
    /** store key of the upgrade config (JSON text of the newest version). */
    public static final String UPGRADE_CONFIG = "app.upgrade_config";
    /** store key prefix of a downloadable file, followed by its path. */
    public static final String FILE = "app.file:";
    /** store key prefix of an uploaded push id, followed by "userId/channelType". */
    public static final String PUSH_ID = "app.push_id:";
    /** store key of the popup set up for the user (JSON text of a MainPopup with its "id"). */
    public static final String POPUP = "app.popup";

    @Override
    public void register(final StandInServer server) {
        server.pointHost("https://www.online.example");
        server.pointHost("https://api.example");
        server.pointHost("http://api.test.example");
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
        // the popup once: its id joins the pushedIds the app sends back next time
        server.on("GET", "/dj/operation/v1/popup", call -> {
            String pushedIds = call.params.containsKey("pushedIds") ? call.params.get("pushedIds") : "";
            Object popup = server.store.get(POPUP);
            JSONObject data = new JSONObject();
            if (popup != null && !Arrays.asList(pushedIds.split(",")).contains(new JSONObject((String) popup).optString("id"))) {
                data = new JSONObject((String) popup);
                pushedIds = pushedIds.isEmpty() ? data.optString("id") : pushedIds + "," + data.optString("id");
            }
            data.put("pushedIds", pushedIds);
            return StandInServer.Reply.json("{\"code\":0,\"data\":" + data + "}");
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
    }
}
