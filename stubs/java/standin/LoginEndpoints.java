/*
 * Stand-in endpoints of the user server (sign-in is an outside service that is not rebuilt): it
 * keeps the users registered (phone number, password, tokens, nickname, avatar) and signs in
 * against them; the SMS codes it "sends" are kept in the store (LoginEndpoints.CODES) instead.
 * Answers are {"code": 0 or why it refused, "message": ..., and the fields of each call}; a call
 * with an unknown or old token is refused with 5004, third-party sign-in always.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LoginEndpoints implements StandInServer.Endpoints {
    /** store key: the users by phone number, each a JsonObject (its password under "password"). */
    public static final String USERS = "login_users";
    /** store key: the SMS codes sent, by "register:", "login:" or "bind:" and the phone number. */
    public static final String CODES = "login_codes";

    private static final int LOGIN_EXPIRED = 5004;
    private static final Gson GSON = new Gson();
    private final Random random = new Random();

    @Override
    public void register(final StandInServer server) {
        server.pointHost("https://user.example");
        server.pointHost("http://user-test.example");
        final Map<String, JsonObject> users = new ConcurrentHashMap<>();
        final Map<String, String> codes = new ConcurrentHashMap<>();
        final Map<String, byte[]> avatars = new ConcurrentHashMap<>();
        server.store.put(USERS, users);
        server.store.put(CODES, codes);

        server.on("POST", "/api/user/register/vercode", call -> {
            String mobNum = body(call).get("mobNum");
            if (users.containsKey(mobNum)) {
                return reply(1002, "该手机号已注册", null);
            }
            return sendCode(codes, "register:" + mobNum);
        });
        server.on("POST", "/api/user/register", call -> {
            Map<String, String> p = body(call);
            String mobNum = p.get("mobNum");
            if (mobNum == null || mobNum.isEmpty() || p.get("password") == null || p.get("password").isEmpty()) {
                return reply(1000, "请输入手机号和密码", null);
            }
            if (users.containsKey(mobNum)) {
                return reply(1002, "该手机号已注册", null);
            }
            if (!checkCode(codes, "register:" + mobNum, p.get("vercode"))) {
                return reply(1003, "验证码错误", null);
            }
            JsonObject user = new JsonObject();
            user.addProperty("userId", String.valueOf(100000 + users.size() + 1));
            user.addProperty("uid", UUID.randomUUID().toString());
            user.addProperty("mobNum", mobNum);
            user.addProperty("nickName", "用户" + mobNum.substring(Math.max(0, mobNum.length() - 4)));
            user.addProperty("email", "");
            user.addProperty("activateEmail", false);
            user.addProperty("activateSMS", true);
            user.addProperty("password", p.get("password"));
            users.put(mobNum, user);
            return signIn(user);
        });
        server.on("POST", "/api/user/login", call -> {
            Map<String, String> p = body(call);
            JsonObject user = users.get(String.valueOf(p.get("account")));
            if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
                return reply(1001, "账号或密码错误", null);
            }
            return signIn(user);
        });
        server.on("POST", "/api/user/sms/vercode", call -> {
            String mobNum = body(call).get("mobNum");
            if (!users.containsKey(mobNum)) {
                return reply(1004, "该手机号未注册", null);
            }
            return sendCode(codes, "login:" + mobNum);
        });
        server.on("POST", "/api/user/sms/login", call -> {
            Map<String, String> p = body(call);
            JsonObject user = users.get(String.valueOf(p.get("mobNum")));
            if (user == null || !checkCode(codes, "login:" + p.get("mobNum"), p.get("vercode"))) {
                return reply(1003, "验证码错误", null);
            }
            return signIn(user);
        });
        server.on("POST", "/api/user/loginWithToken", call -> {
            Map<String, String> p = body(call);
            JsonObject user = byField(users, "token", p.get("token"));
            if (user == null || !user.get("userId").getAsString().equals(p.get("userId"))) {
                return reply(LOGIN_EXPIRED, "登录已过期，请重新登录", null);
            }
            return signIn(user);
        });
        server.on("POST", "/api/user/refreshToken", call -> {
            JsonObject user = byField(users, "refreshToken", body(call).get("refreshToken"));
            if (user == null) {
                return reply(LOGIN_EXPIRED, "登录已过期，请重新登录", null);
            }
            newTokens(user);
            JsonObject answer = new JsonObject();
            answer.addProperty("token", user.get("token").getAsString());
            answer.addProperty("refreshToken", user.get("refreshToken").getAsString());
            return reply(0, null, answer);
        });
        server.on("POST", "/api/user/thirdLogin", call -> reply(1005, "第三方登录不可用", null));
        server.on("*", "/api/user/agreement*", call -> {
            JsonObject agreement = new JsonObject();
            agreement.addProperty("title", "用户服务协议");
            agreement.addProperty("url", "https://user.example/agreement_h5");
            JsonObject answer = new JsonObject();
            if (call.path.endsWith("agreements")) {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                list.add(agreement);
                answer.add("agreements", list);
                return reply(0, null, answer);
            }
            return reply(0, null, agreement);
        });
        server.on("*", "/api/user/imageVerifyCode", call -> {
            String key = UUID.randomUUID().toString();
            String code = String.valueOf(1000 + random.nextInt(9000));
            codes.put("image:" + key, code);
            JsonObject answer = new JsonObject();
            answer.addProperty("key", key);
            answer.addProperty("image", "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"80\" height=\"30\"><text x=\"10\" y=\"22\">" + code + "</text></svg>");
            return reply(0, null, answer);
        });
        // The calls below are for the signed-in user, named by the accessToken header.
        server.on("*", "/api/user/*", call -> {
            JsonObject user = byField(users, "token", call.header("accessToken"));
            if (user == null) {
                return reply(LOGIN_EXPIRED, "登录已过期，请重新登录", null);
            }
            Map<String, String> p = body(call);
            JsonObject answer = new JsonObject();
            switch (call.path) {
                case "/api/user/info":
                    answer.add("user", publicFields(user));
                    return reply(0, null, answer);
                case "/api/user/headUrl":
                    String url = user.has("headUrl") ? user.get("headUrl").getAsString() : "";
                    answer.addProperty("headUrl", url);
                    answer.addProperty("originHeadUrl", url);
                    answer.addProperty("auditing", false);
                    return reply(0, null, answer);
                case "/api/user/headPic":
                    String userId = user.get("userId").getAsString();
                    avatars.put(userId, Base64.getDecoder().decode(String.valueOf(p.get("image"))));
                    user.addProperty("headUrl", server.url() + "/avatar/" + userId + ".jpg");
                    answer.addProperty("headUrl", user.get("headUrl").getAsString());
                    return reply(0, null, answer);
                case "/api/user/nickname":
                    String nickName = p.get("nickName");
                    if (nickName == null || nickName.trim().isEmpty()) {
                        return reply(1000, "昵称不能为空", null);
                    }
                    user.addProperty("nickName", nickName);
                    answer.addProperty("nickName", nickName);
                    return reply(0, null, answer);
                case "/api/user/bindMobile/vercode":
                    return sendCode(codes, "bind:" + p.get("mobNum"));
                case "/api/user/bindMobile":
                    if (!checkCode(codes, "bind:" + p.get("mobNum"), p.get("vercode"))) {
                        return reply(1003, "验证码错误", null);
                    }
                    users.remove(user.get("mobNum").getAsString());
                    user.addProperty("mobNum", p.get("mobNum"));
                    user.addProperty("activateSMS", true);
                    users.put(p.get("mobNum"), user);
                    return reply(0, null, null);
                case "/api/user/activeR360":
                    user.addProperty("r360Active", true);
                    return reply(0, null, null);
                default:
                    return StandInServer.Reply.status(404, "no stand-in endpoint for " + call.path);
            }
        });
        server.on("GET", "/avatar/*", call -> {
            String userId = call.path.substring("/avatar/".length()).replace(".jpg", "");
            byte[] jpeg = avatars.get(userId);
            return jpeg == null ? StandInServer.Reply.status(404, "no avatar")
                    : new StandInServer.Reply(200, "image/jpeg", jpeg);
        });
        // The user server's web pages, which the login SDK opens in its web view.
        for (String page : new String[]{"/change_pwd_h5", "/bind_mobile_h5", "/forget_pwd_h5", "/agreement_h5"}) {
            server.on("GET", page, call -> new StandInServer.Reply(200, "text/html; charset=utf-8",
                    ("<html><body><h3>" + call.path.substring(1) + "</h3></body></html>").getBytes(StandardCharsets.UTF_8)));
        }
    }

    private StandInServer.Reply sendCode(Map<String, String> codes, String key) {
        codes.put(key, String.valueOf(100000 + random.nextInt(900000)));
        return reply(0, null, null);
    }

    /** A code is good once. */
    private static boolean checkCode(Map<String, String> codes, String key, String code) {
        return code != null && codes.remove(key, code);
    }

    private StandInServer.Reply signIn(JsonObject user) {
        newTokens(user);
        JsonObject account = publicFields(user);
        account.addProperty("token", user.get("token").getAsString());
        account.addProperty("refreshToken", user.get("refreshToken").getAsString());
        com.google.gson.JsonArray data = new com.google.gson.JsonArray();
        data.add(account);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return reply(0, null, answer);
    }

    private static void newTokens(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("refreshToken", UUID.randomUUID().toString());
    }

    private static JsonObject publicFields(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("token");
        copy.remove("refreshToken");
        return copy;
    }

    private static JsonObject byField(Map<String, JsonObject> users, String field, String value) {
        for (JsonObject user : users.values()) {
            if (value != null && user.has(field) && value.equals(user.get(field).getAsString())) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, String> body(StandInServer.Call call) {
        Map<String, String> params = new java.util.HashMap<>(call.params);
        if (call.body.length > 0 && call.text().trim().startsWith("{")) {
            JsonObject json = new JsonParser().parse(call.text()).getAsJsonObject();
            for (String key : json.keySet()) {
                params.put(key, json.get(key).isJsonNull() ? null : json.get(key).getAsString());
            }
        }
        return params;
    }

    private static StandInServer.Reply reply(int code, String message, JsonObject fields) {
        JsonObject answer = fields == null ? new JsonObject() : fields;
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return StandInServer.Reply.json(GSON.toJson(answer));
    }
}
