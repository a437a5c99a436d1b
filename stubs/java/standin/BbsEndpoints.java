/*
 * Stand-in endpoints of the community (sdk-bbs2) server: the post labels, the signed-in
 * member's home page, posting threads, and questions with their answers, the answers' comments, the
 * community avatar (at the node host's /api/banner, the banners) and the home and tips tabs' feeds,
 * made of the threads, questions and answers kept, each with its author's name; the pictures put in posts and
 * answers, and whether a member did the finance survey. Replies have the server's {"code": 0, "data": ...} form; what they answer
 * from is kept in the store, and a member call without a known token is refused. Each member's
 * followed groups, liked answers and the feed items they are not interested in are kept by token.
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

    /** store key: the answers' comments, a list of maps (answerId, pid, message, quotePid, postTimeMillis), oldest first. */
    public static final String ANSWER_REPLIES = "bbs_answer_replies";
    /** store key: the uploaded avatars, a map from file name to the picture's bytes. */
    public static final String AVATARS = "bbs_avatars";
    /** store key: the pictures uploaded for posts and answers, a map from file name to the picture's bytes. */
    public static final String PICTURES = "bbs_pictures";
    /** store key: the members who did the finance survey, a set of access tokens; none until a test puts them. */
    public static final String SURVEYED = "bbs_surveyed";
    /** store keys of what the operators set up: the topics, the groups (a list of maps: id, name, icon, subscribeCount), the experts and the banners; none until a test puts them. */
    public static final String TOPICS = "bbs_topics";
    public static final String TAGS = "bbs_tags";
    public static final String DARENS = "bbs_darens";
    public static final String BANNERS = "bbs_banners";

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
        registerPicturesAndSurvey(server);
        server.store.put(MEMBERS, new java.util.concurrent.ConcurrentHashMap<String, Map<String, Object>>());
        server.on("*", "/api2/member/more", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Map<String, Object>> members = (Map<String, Map<String, Object>>) server.store.get(MEMBERS);
            Map<String, Object> member = members.get(token(call));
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
            thread.put("time", String.valueOf(System.currentTimeMillis()));
            thread.put("nickname", author(server, call));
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
            question.put("userAttribute", new ArrayList<>());
            question.put("time", System.currentTimeMillis());
            question.put("nickname", author(server, call));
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
            List<Map<String, Object>> page = new ArrayList<>();
            java.util.Set<String> liked = chosen(server, LIKED_ANSWERS, call);
            for (Map<String, Object> answer : all.subList(from, Math.min(all.size(), from + size))) {
                page.add(new LinkedHashMap<>(answer));
                page.get(page.size() - 1).put("isLike", liked.contains(String.valueOf(answer.get("id"))));
            }
            return ok(page);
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
            answer.put("time", System.currentTimeMillis());
            answer.put("nickname", author(server, call));
            @SuppressWarnings("unchecked")
            Map<String, List<Map<String, Object>>> answers = (Map<String, List<Map<String, Object>>>) server.store.get(ANSWERS);
            answers.computeIfAbsent(tid, key -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(answer);
            return ok(java.util.Collections.singletonMap("pid", pid));
        });
        registerAnswerDetail(server);
        registerFeeds(server);
        registerChoices(server);
    }

    /** One answer with its neighbours (by pid, or the one before or after pageNumIndex), its comments, and the avatar. */
    private void registerAnswerDetail(final StandInServer server) {
        server.on("*", "/api2/qa/answer_detail", call -> {
            List<Map<String, Object>> all = answers(server, call.params.get("tid"));
            int at = -1;
            for (int i = 0; i < all.size(); i++) {
                if (call.params.containsKey("pageNumIndex")
                        ? String.valueOf(all.get(i).get("pageNumIndex")).equals(call.params.get("pageNumIndex"))
                        : String.valueOf(all.get(i).get("id")).equals(call.params.get("pid"))) {
                    at = call.params.containsKey("pageNumIndex") ? i + ("1".equals(call.params.get("prev")) ? -1 : 1) : i;
                }
            }
            if (at < 0 || at >= all.size()) {
                return StandInServer.Reply.json("{\"code\":4004,\"error\":\"回答不存在\"}");
            }
            Map<String, Object> basicInfo = new LinkedHashMap<>(all.get(at));
            basicInfo.put("replies", answerReplies(server, basicInfo.get("id")).size());
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("questionId", Integer.valueOf(call.params.get("tid")));
            detail.put("subject", questions(server).get(call.params.get("tid")).get("subject"));
            detail.put("hasPrev", at > 0);
            detail.put("hasNext", at < all.size() - 1);
            detail.put("basicInfo", basicInfo);
            detail.put("liked", chosen(server, LIKED_ANSWERS, call).contains(String.valueOf(basicInfo.get("id"))));
            return ok(detail);
        });
        server.store.put(ANSWER_REPLIES, new java.util.concurrent.CopyOnWriteArrayList<Map<String, Object>>());
        server.on("POST", "/api2/qa/add_answer_reply", call -> {
            boolean known = false;
            for (List<Map<String, Object>> answers : allAnswers(server).values()) {
                for (Map<String, Object> answer : answers) {
                    known |= String.valueOf(answer.get("id")).equals(call.params.get("aid"));
                }
            }
            if (!known || empty(call, "message")) {
                return StandInServer.Reply.json("{\"code\":4004,\"error\":\"回答不存在\"}");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("answerId", Integer.valueOf(call.params.get("aid")));
            reply.put("pid", ids.incrementAndGet());
            reply.put("message", call.params.get("message"));
            reply.put("quotePid", call.params.get("quotePid"));
            reply.put("postTimeMillis", System.currentTimeMillis());
            answerReplies(server).add(reply);
            return ok(reply.get("pid"));
        });
        server.on("*", "/api2/qa/answer_reply_list", call -> {
            List<Map<String, Object>> all = answerReplies(server, call.params.get("answerId"));
            int from = 0;
            for (int i = 0; i < all.size(); i++) {
                if (String.valueOf(all.get(i).get("pid")).equals(call.params.get("lastPid"))) {
                    from = i + 1;
                }
            }
            int size = Integer.parseInt(call.params.containsKey("pageSize") ? call.params.get("pageSize") : "15");
            return ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        });
        server.store.put(AVATARS, new java.util.concurrent.ConcurrentHashMap<String, byte[]>());
        server.on("POST", "/avatar/upload", call -> {
            if (call.body.length == 0) {
                return StandInServer.Reply.json("{\"errorCode\":1,\"error\":\"没有图片\"}");
            }
            String name = ids.incrementAndGet() + ".jpg";
            avatars(server).put(name, call.body);
            return StandInServer.Reply.json(GSON.toJson(java.util.Collections.singletonMap("path", "https://bbs.forum.example/avatar/" + name)));
        });
        server.on("GET", "/avatar/*", call -> {
            byte[] picture = avatars(server).get(call.path.substring("/avatar/".length()));
            return picture == null ? StandInServer.Reply.status(404, "no such picture")
                    : new StandInServer.Reply(200, "image/jpeg", picture);
        });
    }

    /** The pictures of a known member's multipart upload, kept and served at the URLs answered; whether the member did the survey. */
    private void registerPicturesAndSurvey(final StandInServer server) {
        Map<String, byte[]> pictures = new java.util.concurrent.ConcurrentHashMap<>();
        server.store.put(PICTURES, pictures);
        server.on("POST", "/api2/picture/upload", call -> {
            if (author(server, call) == null) {
                return StandInServer.Reply.json("{\"code\":4001,\"error\":\"请先登录\"}");
            }
            List<Map<String, String>> kept = new ArrayList<>();
            String type = call.header("Content-Type");
            String body = new String(call.body, java.nio.charset.StandardCharsets.ISO_8859_1);
            for (String part : body.split(java.util.regex.Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int head = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(part.substring(0, Math.max(head, 0)));
                if (file.find()) {
                    String name = ids.incrementAndGet() + (file.group(1) == null ? "" : file.group(1));
                    pictures.put(name, part.substring(head + 4, part.length() - 2).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
                    kept.add(java.util.Collections.singletonMap("filename", "https://bbs.forum.example/picture/" + name));
                }
            }
            return ok(kept);
        });
        server.on("GET", "/picture/*", call -> {
            String name = call.path.substring("/picture/".length());
            return pictures.containsKey(name) ? new StandInServer.Reply(200, java.net.URLConnection.guessContentTypeFromName(name), pictures.get(name))
                    : StandInServer.Reply.status(404, "no such picture");
        });
        java.util.Set<String> surveyed = java.util.concurrent.ConcurrentHashMap.newKeySet();
        server.store.put(SURVEYED, surveyed);
        server.on("*", "/api2/qa/did_survey", call -> ok(java.util.Collections.singletonMap("didSurvey", surveyed.contains(token(call)))));
    }

    /** The home and tips tabs: what the operators set up, and the threads, questions and answers kept, newest first. */
    private void registerFeeds(final StandInServer server) {
        server.on("*", "/api2/topic/get_list", call -> ok(kept(server, TOPICS, new ArrayList<>())));
        // the groups the member follows (none, not an empty list, when they follow none) and the others
        server.on("*", "/api2/tag/get_recommend_tag_with_mc", call -> {
            Map<String, List<Object>> tags = new LinkedHashMap<>();
            tags.put("maybeLikeTag", new ArrayList<>());
            java.util.Set<String> followed = chosen(server, LIKED_TAGS, call);
            for (Map<?, ?> tag : (List<Map<?, ?>>) kept(server, TAGS, new ArrayList<>())) {
                String key = followed.contains(String.valueOf(tag.get("id"))) ? "myTag" : "maybeLikeTag";
                tags.computeIfAbsent(key, k -> new ArrayList<>()).add(tag);
            }
            return ok(tags);
        });
        server.on("*", "/api2/daren/get_list", call -> {
            List<?> darens = (List<?>) kept(server, DARENS, new ArrayList<>());
            int from = Math.min(darens.size(), (Integer.parseInt(call.params.get("page")) - 1) * 20);
            return ok(new ArrayList<>(darens.subList(from, Math.min(darens.size(), from + 20))));
        });
        server.on("*", "/api/banner", call -> StandInServer.Reply.json(GSON.toJson(
                java.util.Collections.singletonMap("banners", kept(server, BANNERS, new ArrayList<>())))));
        server.on("*", "/api2/recommend/get_recommend_feeds", call -> {
            List<Map<String, Object>> feeds = new ArrayList<>();
            for (Map<String, String> thread : threads(server)) {
                Map<String, Object> feed = feed(0, thread.get("tid"), thread.get("subject"), thread.get("message"), Long.valueOf(thread.get("time")));
                feed.put("tagId", Integer.valueOf(thread.get("tagIds").split(",")[0]));
                feed.put("url", "https://bbs.forum.example/m/thread/" + thread.get("tid"));
                feed.put("replies", repliesTo(server, thread.get("tid")));
                feed.put("userNickName", thread.get("nickname"));
                feeds.add(feed);
            }
            for (Map.Entry<String, Map<String, Object>> question : questions(server).entrySet()) {
                Map<String, Object> feed = feed(1, question.getKey(), question.getValue().get("subject"), question.getValue().get("message"), question.getValue().get("time"));
                // the reason it is recommended: the one held with the question (5, a guess at the member's liking, takes "not interested"), else 2
                feed.put("bizType", question.getValue().getOrDefault("bizType", 2));
                feed.put("replies", answers(server, question.getKey()).size());
                feed.put("userNickName", question.getValue().get("nickname"));
                feeds.add(feed);
                for (Map<String, Object> answer : answers(server, question.getKey())) {
                    Map<String, Object> answered = feed(2, question.getKey(), question.getValue().get("subject"), answer.get("content"), answer.get("time"));
                    answered.put("pid", answer.get("id"));
                    answered.put("replies", answerReplies(server, answer.get("id")).size());
                    answered.put("userNickName", answer.get("nickname"));
                    feeds.add(answered);
                }
            }
            java.util.Set<String> notInterested = chosen(server, NOT_INTERESTED, call);
            feeds.removeIf(feed -> call.params.containsKey("lastTime") && (Long) feed.get("time") >= Long.parseLong(call.params.get("lastTime"))
                    || notInterested.contains(String.valueOf(feed.get("tid"))));
            feeds.sort((a, b) -> Long.compare((Long) b.get("time"), (Long) a.get("time")));
            return ok(new ArrayList<>(feeds.subList(0, Math.min(feeds.size(), Integer.parseInt(call.params.get("pageSize"))))));
        });
        server.on("*", "/api2/qa/get_recommend_question", call -> {
            List<Map<String, Object>> newest = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> question : questions(server).entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("tid", Integer.valueOf(question.getKey()));
                item.put("subject", question.getValue().get("subject"));
                item.put("answerCount", answers(server, question.getKey()).size());
                item.put("memberVOs", new ArrayList<>());
                newest.add(item);
            }
            newest.sort((a, b) -> Integer.compare((Integer) b.get("tid"), (Integer) a.get("tid")));
            int size = Integer.parseInt(call.params.get("pageSize"));
            int from = Math.min(newest.size(), (Integer.parseInt(call.params.get("page")) - 1) * size);
            return ok(new ArrayList<>(newest.subList(from, Math.min(newest.size(), from + size))));
        });
        server.on("*", "/api2/qa/recommend_answers", call -> {
            List<Map<String, Object>> newest = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> question : questions(server).entrySet()) {
                for (Map<String, Object> answer : answers(server, question.getKey())) {
                    Map<String, Object> item = new LinkedHashMap<>(answer);
                    item.put("tid", Integer.valueOf(question.getKey()));
                    item.put("pid", answer.get("id"));
                    item.put("subject", question.getValue().get("subject"));
                    item.put("replies", answerReplies(server, answer.get("id")).size());
                    newest.add(item);
                }
            }
            newest.sort((a, b) -> Long.compare((Long) b.get("pid"), (Long) a.get("pid")));
            int from = 0;
            for (int i = 0; i < newest.size(); i++) {
                if (String.valueOf(newest.get(i).get("pageNumIndex")).equals(call.params.get("pageNumIndex"))) {
                    from = i + 1;
                }
            }
            int size = Integer.parseInt(call.params.get("pageSize"));
            return ok(new ArrayList<>(newest.subList(from, Math.min(newest.size(), from + size))));
        });
    }

    /** store keys of what the members choose: maps from access token to the ids of the groups followed, the answers liked, and the feed items (tid) not of interest. */
    public static final String LIKED_TAGS = "bbs_liked_tags";
    public static final String LIKED_ANSWERS = "bbs_liked_answers";
    public static final String NOT_INTERESTED = "bbs_not_interested";

    /** Following and leaving groups, liking an answer (again: taking the like back), and "not interested" in a feed item. */
    private void registerChoices(final StandInServer server) {
        for (String key : new String[]{LIKED_TAGS, LIKED_ANSWERS, NOT_INTERESTED}) {
            server.store.put(key, new java.util.concurrent.ConcurrentHashMap<String, java.util.Set<String>>());
        }
        server.on("*", "/api2/tag/add_mylike_tags", call -> {
            java.util.Set<String> followed = chosen(server, LIKED_TAGS, call);
            followed.addAll(java.util.Arrays.asList(call.params.getOrDefault("fids", "").split(",")));
            followed.removeAll(java.util.Arrays.asList(call.params.getOrDefault("canel_tags", "").split(",")));
            return ok(true);
        });
        server.on("*", "/api2/qa/answer_opt", call -> {
            for (Map<String, Object> answer : answers(server, call.params.get("tid"))) {
                if (String.valueOf(answer.get("id")).equals(call.params.get("pid"))) {
                    java.util.Set<String> liked = chosen(server, LIKED_ANSWERS, call);
                    boolean like = liked.add(call.params.get("pid")) || !liked.remove(call.params.get("pid"));
                    answer.put("likes", ((Number) answer.getOrDefault("likes", 0)).intValue() + (like ? 1 : -1));
                    return ok(like);
                }
            }
            return StandInServer.Reply.json("{\"code\":4004,\"error\":\"回答不存在\"}");
        });
        server.on("*", "/api2/recommend/feedback", call -> ok(chosen(server, NOT_INTERESTED, call).add(call.params.get("tid"))));
    }

    /** The ids the calling member chose, kept under key. */
    @SuppressWarnings("unchecked")
    private static java.util.Set<String> chosen(StandInServer server, String key, StandInServer.Call call) {
        return ((Map<String, java.util.Set<String>>) server.store.get(key))
                .computeIfAbsent(token(call), member -> java.util.concurrent.ConcurrentHashMap.newKeySet());
    }

    /** A home feed item: its type (0 thread, 1 question, 2 answer), what it belongs to and its text. */
    private static Map<String, Object> feed(int dataType, String tid, Object title, Object summary, Object time) {
        Map<String, Object> feed = new LinkedHashMap<>();
        feed.put("dataType", dataType);
        feed.put("bizType", 2);
        feed.put("tid", Integer.valueOf(tid));
        feed.put("title", title);
        feed.put("summary", summary);
        feed.put("time", time);
        return feed;
    }

    /** The member's token a call brings ("" for none). */
    private static String token(StandInServer.Call call) {
        String token = call.header("X-Access-Token") != null ? call.header("X-Access-Token") : call.header("accessToken");
        return token == null ? "" : token;
    }

    /** The name of the member whose token the call brings: their community page's, else their account's on the user server. */
    @SuppressWarnings("unchecked")
    private static String author(StandInServer server, StandInServer.Call call) {
        Map<String, Object> member = ((Map<String, Map<String, Object>>) server.store.get(MEMBERS)).get(token(call));
        if (member != null) {
            return String.valueOf(member.get("nickName"));
        }
        for (com.google.gson.JsonObject user : ((Map<String, com.google.gson.JsonObject>) server.store.get(LoginEndpoints.USERS)).values()) {
            if (user.has("token") && user.get("token").getAsString().equals(token(call))) {
                return user.get("nickName").getAsString();
            }
        }
        return null;
    }

    private static int repliesTo(StandInServer server, String tid) {
        int count = 0;
        for (Map<String, String> reply : replies(server)) {
            count += tid.equals(reply.get("tid")) ? 1 : 0;
        }
        return count;
    }

    private static Object kept(StandInServer server, String key, Object none) {
        Object kept = server.store.get(key);
        return kept == null ? none : kept;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> answerReplies(StandInServer server) {
        return (List<Map<String, Object>>) server.store.get(ANSWER_REPLIES);
    }

    /** The comments to one answer, oldest first. */
    static List<Map<String, Object>> answerReplies(StandInServer server, Object answerId) {
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> reply : answerReplies(server)) {
            if (String.valueOf(reply.get("answerId")).equals(String.valueOf(answerId))) {
                comments.add(reply);
            }
        }
        return comments;
    }

    @SuppressWarnings("unchecked")
    static Map<String, byte[]> avatars(StandInServer server) {
        return (Map<String, byte[]>) server.store.get(AVATARS);
    }

    @SuppressWarnings("unchecked")
    static Map<String, List<Map<String, Object>>> allAnswers(StandInServer server) {
        return (Map<String, List<Map<String, Object>>>) server.store.get(ANSWERS);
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
