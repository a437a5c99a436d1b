/*
 * Stand-in endpoints of the app shell's backends: the upgrade config and the APK files it points
 * to, the push ids the push SDK uploads, the installs the app activates, the device infos it
 * submits, the message centre's list of the messages added for a user (a page of one type, those
 * after a time and how many, whether any came after a time; a deleted one is dropped), the reports
 * the app sends (a signed-in user's info, the push ids saved on the phone, the last location fix),
 * the main screen's popup, and the React Native bundles held for an update (their list with
 * each zip's url and SHA-256, and the zips); and, on the fund API's host (Api.HOST), the shell's
 * start-time settings: the tab bar's config, the mine tab's red flag, each city's online service
 * page and the web views' white lists. What they answer is what was put in store. The message
 * centre's and the React Native bundle config's hosts point here.
 */
package standin;

import com.google.gson.Gson;
import com.lanrovan.lib.extension.util.MsgPackStorageUtils;
import com.lanrovan.message.protocol.request.MessageCountRequest;
import com.lanrovan.message.protocol.request.MessageListRequest;
import com.lanrovan.message.protocol.result.MessageCountResult;
import com.lanrovan.message.protocol.result.MessageListResult;
import com.lanrovan.message.protocol.vo.MsgVO;
import com.lanrovan.message.protocol.vo.ResponseStatus;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppEndpoints implements StandInServer.Endpoints {
    /** store key of the upgrade config (JSON text of the newest version). */
    public static final String UPGRADE_CONFIG = "app.upgrade_config";
    /** store key prefix of a downloadable file, followed by its path. */
    public static final String FILE = "app.file:";
    /** store key prefix of an uploaded push id, followed by "userId/channelType". */
    public static final String PUSH_ID = "app.push_id:";
    /** store key prefix of an activated install, followed by its imei. */
    public static final String ACTIVE = "app.active:";
    /**
     * store key prefix of a user's messages, followed by the user's access token: a list of maps
     * {"id", "createTime", "title", "summary", "type", "attachment"}.
     */
    public static final String MESSAGES = "app.messages:";
    /** store key of the popup set up for the user (JSON text of a MainPopup with its "id"). */
    public static final String POPUP = "app.popup";
    /** store key of the tab bar's config (JSON text of the config the tab bar reads). */
    public static final String TAB_CONFIG = "app.tab_config";
    /**
     * store key of the mine module's red flag (an Integer, at first 1): 0 marks the mine tab, any
     * other value leaves its mark to the unread messages (TabBarStyleUtil).
     */
    public static final String RED_FLAG = "app.red_flag";
    /** store key prefix of a city's online service page, followed by the city's name: its chat URL. */
    public static final String SERVICE_URL = "app.service_url:";
    /** store key of the web views' white lists (JSON text of {"invalidSSL", "pageMismatch", "closeButton"}). */
    public static final String WHITE_LIST = "app.white_list";
    /** store key prefix of a submitted device info (its JSON text), followed by its imei. */
    public static final String DEVICE = "app.device:";
    /**
     * store key of the React Native bundles held for an update: a list of maps {"rn": {"name",
     * "version"}, "wax": {"name", "version"}, "zip": the bundle's zip bytes}.
     */
    public static final String RN_BUNDLES = "app.rn_bundles";
    /** store key prefix of a signed-in user's report (the headers it came with), followed by the access token. */
    public static final String USER_INFO = "app.user_info:";
    /** store key prefix of a push id the launch screen uploads, followed by the id: its channel type. */
    public static final String PUSH_INFO = "app.push_info:";
    /** store key of the last location fix reported (JSON text of {"lat", "lon"}). */
    public static final String LOCATION = "app.location";

    @Override
    public void register(final StandInServer server) {
        server.pointHost("https://www.online.example");
        server.pointHost("https://api.example");
        server.pointHost("http://api.test.example");
        server.pointHost("https://blackhole.app.example");
        server.pointHost("https://msgcenter.example");
        server.pointHost("https://msgcenter.app.example");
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
        server.pointHost("https://www.host.example");
        server.store.put(RED_FLAG, 1);
        server.on("GET", "/dj/review/v1/tabs", call -> {
            Object config = server.store.get(TAB_CONFIG);
            return StandInServer.Reply.json("{\"code\":0,\"data\":" + (config == null ? "null" : JSONObject.quote((String) config)) + "}");
        });
        server.on("GET", "/api/mymodule/init", call ->
                StandInServer.Reply.json("{\"code\":0,\"data\":{\"redFlag\":" + server.store.get(RED_FLAG) + "}}"));
        server.on("GET", "/dj/chat/v1/online-robot", call -> {
            Object url = server.store.get(SERVICE_URL + call.params.getOrDefault("city", ""));
            return StandInServer.Reply.json("{\"code\":0,\"data\":" + (url == null ? "null" : new JSONObject().put("chatUrl", url)) + "}");
        });
        server.on("GET", "/dj/setting/v1/url-setting", call -> {
            Object lists = server.store.get(WHITE_LIST);
            return StandInServer.Reply.json("{\"code\":0,\"data\":" + (lists == null ? "null" : lists) + "}");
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
        server.on("POST", "/vip/api/device-infos", call -> {
            JSONObject info = new JSONObject(call.text());
            server.store.put(DEVICE + info.opt("imei"), info.toString());
            return StandInServer.Reply.json("{\"code\":0}");
        });
        server.on("GET", "/msg/checkNewMsg", call -> {
            long after = Long.parseLong(call.params.getOrDefault("lastReqTime", "0"));
            boolean hasNew = false;
            for (Map<String, Object> message : messages(server, call)) {
                hasNew |= ((Number) message.get("createTime")).longValue() > after
                        && (!call.params.containsKey("type") || message.get("type").equals(call.params.get("type")));
            }
            return StandInServer.Reply.json("{\"status\":0,\"data\":{\"hasNew\":" + hasNew + "}}");
        });
        server.on("POST", "/dj/report/v1/user-info", call -> {
            server.store.put(USER_INFO + call.header("accessToken"), new LinkedHashMap<>(call.headers));
            return StandInServer.Reply.json("{\"code\":0}");
        });
        server.on("POST", "/api/home/v1/push-info", call -> {
            server.store.put(PUSH_INFO + call.params.get("pushId"), call.params.get("channelType"));
            return StandInServer.Reply.json("{\"code\":0}");
        });
        server.on("POST", "/vip/api/device-location", call -> {
            server.store.put(LOCATION, call.text());
            return StandInServer.Reply.json("{\"code\":0}");
        });
        // msgId 0 clears the system list, as the app clears its own system messages with it
        server.on("GET", "/msg/delete", call -> {
            long id = Long.parseLong(call.params.get("msgId"));
            List<Map<String, Object>> kept = new ArrayList<>();
            for (Map<String, Object> message : messages(server, call)) {
                if (id == 0 ? !"system".equals(message.get("type")) : ((Number) message.get("id")).longValue() != id) {
                    kept.add(message);
                }
            }
            server.store.put(MESSAGES + call.header("X-ACCESS-TOKEN"), kept);
            return StandInServer.Reply.json("{\"status\":0}");
        });
        // the message SDK's MessagePack calls: how many came after a time (in seconds), and those after a time
        server.on("POST", "/msg/newCount", call -> {
            long after = MsgPackStorageUtils.getMessagePack().read(call.body, MessageCountRequest.class).lastReqTime * 1000;
            MessageCountResult result = new MessageCountResult();
            result.status = ok();
            for (Map<String, Object> message : messages(server, call)) {
                result.count += ((Number) message.get("createTime")).longValue() > after ? 1 : 0;
            }
            return new StandInServer.Reply(200, "application/x-msgpack", MsgPackStorageUtils.getMessagePack().write(result));
        });
        server.on("POST", "/msg/list", call -> {
            long after = MsgPackStorageUtils.getMessagePack().read(call.body, MessageListRequest.class).lastReqTime;
            MessageListResult result = new MessageListResult();
            result.status = ok();
            result.lastReqTime = after;
            result.messages = new ArrayList<>();
            for (Map<String, Object> message : messages(server, call)) {
                MsgVO vo = new MsgVO();
                vo.createTime = ((Number) message.get("createTime")).longValue();
                if (vo.createTime > after) {
                    vo.id = ((Number) message.get("id")).longValue();
                    vo.title = (String) message.get("title");
                    vo.summary = (String) message.get("summary");
                    vo.type = (String) message.get("type");
                    vo.attachment = (String) message.get("attachment");
                    result.messages.add(vo);
                    result.lastReqTime = Math.max(result.lastReqTime, vo.createTime);
                }
            }
            return new StandInServer.Reply(200, "application/x-msgpack", MsgPackStorageUtils.getMessagePack().write(result));
        });
        server.on("GET", "/client/rn-bundle/api/v2/fetch", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> bundle : bundles(server)) {
                Map<String, Object> meta = new LinkedHashMap<>(bundle);
                meta.remove("zip");
                meta.put("shasum", sha256((byte[]) bundle.get("zip")));
                meta.put("url", "https://config.host.example/client/rn-bundle/files/" + meta.get("shasum") + ".zip");
                list.add(meta);
            }
            return StandInServer.Reply.json(new Gson().toJson(list));
        });
        server.on("GET", "/client/rn-bundle/files/*", call -> {
            for (Map<String, Object> bundle : bundles(server)) {
                byte[] zip = (byte[]) bundle.get("zip");
                if (call.path.endsWith("/" + sha256(zip) + ".zip")) {
                    return new StandInServer.Reply(200, "application/zip", zip);
                }
            }
            return StandInServer.Reply.status(404, "no bundle " + call.path);
        });
        server.on("GET", "/msg/page", call -> {
            List<Map<String, Object>> messages = messages(server, call);
            long before = Long.parseLong(call.params.getOrDefault("lastMsgTime", "0"));
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> message : messages) {
                long time = ((Number) message.get("createTime")).longValue();
                if (message.get("type").equals(call.params.get("type")) && (before == 0 || time < before)) {
                    page.add(message);
                }
            }
            page.sort((a, b) -> Long.compare(((Number) b.get("createTime")).longValue(), ((Number) a.get("createTime")).longValue()));
            page = page.subList(0, Math.min(page.size(), Integer.parseInt(call.params.get("pageSize"))));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("msgs", page);
            data.put("lastMsgTime", page.isEmpty() ? before : page.get(page.size() - 1).get("createTime"));
            return StandInServer.Reply.json("{\"status\":0,\"data\":" + new Gson().toJson(data) + "}");
        });
    }

    /** The messages added for the user whose access token the call carries. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> messages(StandInServer server, StandInServer.Call call) {
        Object messages = server.store.get(MESSAGES + call.header("X-ACCESS-TOKEN"));
        return messages == null ? new ArrayList<>() : (List<Map<String, Object>>) messages;
    }

    private static ResponseStatus ok() {
        ResponseStatus status = new ResponseStatus();
        status.code = 200;
        return status;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> bundles(StandInServer server) {
        Object bundles = server.store.get(RN_BUNDLES);
        return bundles == null ? new ArrayList<>() : (List<Map<String, Object>>) bundles;
    }

    /** The SHA-256 of data, in lower-case hex. */
    private static String sha256(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
