/*
 * Stand-in endpoints of the social-security feedback server (tesla): comments are kept in the
 * store with the biz-type header they came with; one without content is refused.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DijinEndpoints implements StandInServer.Endpoints {
    /** store key: the comments, a list of {"bizType", "content"} maps. */
    public static final String COMMENTS = "dijin_comments";

    private static final Gson GSON = new Gson();

    @Override
    public void register(final StandInServer server) {
        server.pointHost("https://credit.example");
        server.pointHost("http://tesla-web.test.example");
        server.store.put(COMMENTS, new ArrayList<Map<String, Object>>());
        server.on("POST", "/social/tesla/api/v1/comment", call -> {
            JsonObject body = call.text().isEmpty() ? new JsonObject() : new JsonParser().parse(call.text()).getAsJsonObject();
            String content = body.has("content") ? body.get("content").getAsString() : "";
            if (content.trim().isEmpty()) {
                return reply(400, "反馈内容不能为空", null);
            }
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("bizType", call.header("biz-type"));
            comment.put("content", content);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> comments = (List<Map<String, Object>>) server.store.get(COMMENTS);
            comments.add(comment);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("success", true);
            return reply(0, null, data);
        });
    }

    private static StandInServer.Reply reply(int code, String error, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("error", error);
        reply.put("data", data);
        return StandInServer.Reply.json(GSON.toJson(reply));
    }
}
