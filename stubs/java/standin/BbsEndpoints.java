/*
 * Stand-in endpoints of the community (sdk-bbs2) server: the post labels and the signed-in
 * member's home page. Replies have the server's {"code": 0, "data": ...} form; what they answer
 * from is kept in the store, and a member call without a known token is refused.
 */
package standin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BbsEndpoints implements StandInServer.Endpoints {
    /** store key: the post labels, a list of {"id", "name"} maps. */
    public static final String LABELS = "bbs_labels";
    /** store key: the members, a map from access token to the member's home page fields. */
    public static final String MEMBERS = "bbs_members";

    private static final Gson GSON = new Gson();

    @Override
    public void register(final StandInServer server) {
        server.pointHost("https://bbs.forum.example");
        server.pointHost("https://bbs.forum-cloud.example");
        List<Map<String, Object>> labels = new ArrayList<>();
        String[] names = {"公积金提取", "公积金贷款", "信用卡", "理财", "社保"};
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> label = new LinkedHashMap<>();
            label.put("id", i + 1);
            label.put("name", names[i]);
            labels.add(label);
        }
        server.store.put(LABELS, labels);
        server.on("*", "/api2/label/choose_label", call -> ok(server.store.get(LABELS)));
        server.store.put(MEMBERS, new java.util.concurrent.ConcurrentHashMap<String, Map<String, Object>>());
        server.on("*", "/api2/member/more", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Map<String, Object>> members = (Map<String, Map<String, Object>>) server.store.get(MEMBERS);
            String token = call.header("X-Access-Token") != null ? call.header("X-Access-Token") : call.header("accessToken");
            Map<String, Object> member = token == null ? null : members.get(token);
            if (member == null) {
                return StandInServer.Reply.json("{\"code\":4001,\"error\":\"请先登录\"}");
            }
            return ok(member);
        });
    }

    static StandInServer.Reply ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("data", data);
        return StandInServer.Reply.json(GSON.toJson(reply));
    }
}
