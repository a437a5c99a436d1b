/*
 * Stand-in endpoints of the community (sdk-bbs2) server: the post labels, the signed-in
 * member's home page, posting threads, and questions with their answers. Replies have the server's {"code": 0, "data": ...} form; what they answer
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

    /** store key: the posted threads, a list of maps of the posted form fields. */
    public static final String THREADS = "bbs_threads";
    /** store key: the replies to threads, a list of maps of the posted form fields. */
    public static final String REPLIES = "bbs_replies";
    /** store key: the questions, a map from tid to the question's detail fields. */
    public static final String QUESTIONS = "bbs_questions";
    /** store key: the answers, a map from question tid to its answers (maps), oldest first. */
    public static final String ANSWERS = "bbs_answers";

    private static final Gson GSON = new Gson();
    private final java.util.concurrent.atomic.AtomicInteger ids = new java.util.concurrent.atomic.AtomicInteger(1000);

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
        server.store.put(THREADS, new java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>());
        server.on("POST", "/api2/post/verified_add_new_post", call -> {
            if (empty(call, "subject") || empty(call, "message") || empty(call, "tagIds")) {
                return StandInServer.Reply.json("{\"code\":4002,\"error\":\"参数错误\"}");
            }
            Map<String, String> thread = new LinkedHashMap<>(call.params);
            thread.put("tid", String.valueOf(ids.incrementAndGet()));
            threads(server).add(thread);
            return ok(java.util.Collections.singletonMap("tid", Integer.valueOf(thread.get("tid"))));
        });
        server.store.put(REPLIES, new java.util.concurrent.CopyOnWriteArrayList<Map<String, String>>());
        server.on("POST", "/api2/reply/verified_new_insert_reply", call -> {
            boolean known = false;
            for (Map<String, String> thread : threads(server)) {
                known |= thread.get("tid").equals(call.params.get("tid"));
            }
            if (!known || empty(call, "message")) {
                return StandInServer.Reply.json("{\"code\":4004,\"error\":\"帖子不存在\"}");
            }
            Map<String, String> reply = new LinkedHashMap<>(call.params);
            reply.put("pid", String.valueOf(ids.incrementAndGet()));
            replies(server).add(reply);
            return ok(Integer.valueOf(reply.get("pid")));
        });
        server.store.put(QUESTIONS, new java.util.concurrent.ConcurrentHashMap<String, Map<String, Object>>());
        server.store.put(ANSWERS, new java.util.concurrent.ConcurrentHashMap<String, List<Map<String, Object>>>());
        server.on("*", "/api2/qa/question_detail", call -> {
            Map<String, Object> question = questions(server).get(String.valueOf(call.params.get("tid")));
            if (question == null) {
                return StandInServer.Reply.json("{\"code\":4004,\"error\":\"问题不存在\"}");
            }
            Map<String, Object> detail = new LinkedHashMap<>(question);
            detail.put("answerCount", answers(server, call.params.get("tid")).size());
            return ok(detail);
        });
        server.on("POST", "/api2/qa/verified_add_question", call -> {
            if (empty(call, "subject") || empty(call, "message")) {
                return StandInServer.Reply.json("{\"code\":4002,\"error\":\"参数错误\"}");
            }
            String tid = String.valueOf(ids.incrementAndGet());
            Map<String, Object> question = new LinkedHashMap<>();
            question.put("tid", Integer.valueOf(tid));
            question.put("subject", call.params.get("subject"));
            question.put("message", call.params.get("message"));
            question.put("userStatus", Integer.valueOf(call.params.get("userStatus")));
            question.put("pageNumIndex", tid);
            questions(server).put(tid, question);
            return ok(java.util.Collections.singletonMap("tid", Integer.valueOf(tid)));
        });
        server.on("*", "/api2/qa/get_question_list", call -> {
            List<Map<String, Object>> newest = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> entry : questions(server).entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>(entry.getValue());
                item.put("tid", Integer.valueOf(entry.getKey()));
                item.put("content", item.get("message"));
                item.put("pageNumIndex", entry.getKey());
                item.put("answerCount", answers(server, entry.getKey()).size());
                newest.add(item);
            }
            newest.sort((a, b) -> Integer.compare((Integer) b.get("tid"), (Integer) a.get("tid")));
            int from = 0;
            for (int i = 0; i < newest.size(); i++) {
                if (String.valueOf(newest.get(i).get("tid")).equals(call.params.get("pageNumIndex"))) {
                    from = i + 1;
                }
            }
            int size = Integer.parseInt(call.params.containsKey("pageSize") ? call.params.get("pageSize") : "20");
            return ok(new ArrayList<>(newest.subList(from, Math.min(newest.size(), from + size))));
        });
        server.on("*", "/api2/qa/answer_list", call -> {
            List<Map<String, Object>> all = answers(server, call.params.get("tid"));
            int size = Integer.parseInt(call.params.containsKey("pageSize") ? call.params.get("pageSize") : "15");
            int from = 0;
            for (int i = 0; i < all.size(); i++) {
                if (String.valueOf(all.get(i).get("pageNumIndex")).equals(call.params.get("pageNumIndex"))) {
                    from = i + 1;
                }
            }
            return ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        });
        // aud2: an answer to a known question joins that question's answers; an empty one or one to no question is refused
        server.on("POST", "/api2/qa/verified_add_answer", call -> {
            String tid = String.valueOf(call.params.get("tid"));
            if (!questions(server).containsKey(tid) || empty(call, "message")) {
                return StandInServer.Reply.json("{\"code\":4004,\"error\":\"问题不存在\"}");
            }
            int pid = ids.incrementAndGet();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", (long) pid);
            answer.put("pageNumIndex", String.valueOf(pid));
            answer.put("content", call.params.get("message"));
            @SuppressWarnings("unchecked")
            Map<String, List<Map<String, Object>>> answers = (Map<String, List<Map<String, Object>>>) server.store.get(ANSWERS);
            answers.computeIfAbsent(tid, key -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(answer);
            return ok(java.util.Collections.singletonMap("pid", pid));
        });
    }

    private static boolean empty(StandInServer.Call call, String name) {
        return call.params.get(name) == null || call.params.get(name).trim().isEmpty();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, String>> threads(StandInServer server) {
        return (List<Map<String, String>>) server.store.get(THREADS);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, String>> replies(StandInServer server) {
        return (List<Map<String, String>>) server.store.get(REPLIES);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> questions(StandInServer server) {
        return (Map<String, Map<String, Object>>) server.store.get(QUESTIONS);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> answers(StandInServer server, String tid) {
        Map<String, List<Map<String, Object>>> answers = (Map<String, List<Map<String, Object>>>) server.store.get(ANSWERS);
        List<Map<String, Object>> list = answers.get(String.valueOf(tid));
        return list == null ? new ArrayList<>() : list;
    }

    static StandInServer.Reply ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", 0);
        reply.put("data", data);
        return StandInServer.Reply.json(GSON.toJson(reply));
    }
}
