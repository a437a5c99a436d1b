/*
 * Stand-in endpoints of the social-security feedback server (tesla): comments are kept in the
 * store with the biz-type header they came with; one without content is refused. The app sets
 * the feedback host to Api.HOST, so the comment path is served there too.
 * And the fund API's city and fund-organisation lists (Api.HOST): answered from the rows in the
 * store, each list with its version; a client that already has that version gets no rows.
 * And the fund API's calls for the signed-in user (the user the accessToken header names among
 * LoginEndpoints' users): the user's id as its wjfUserId, once with a bound mobile, and the fund
 * accounts kept for that id; a call without a signed-in user is refused.
 * And the fund API's location: the city row named by the call's cityName, or with none, by the
 * city the store places the caller's address in, with that city's fund organisations.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DijinEndpoints implements StandInServer.Endpoints {
    /** store key: the comments, a list of {"bizType", "content"} maps. */
    public static final String COMMENTS = "dijin_comments";
    /** store keys: the city rows (maps with the City fields; hotSpot marks a hot city) and their version. */
    public static final String CITIES = "dijin_cities";
    public static final String CITY_VERSION = "dijin_city_version";
    /** store keys: the fund-organisation rows (maps with the FundOrganization fields) and their version. */
    public static final String ORGS = "dijin_orgs";
    public static final String ORG_VERSION = "dijin_org_version";
    /** store key: the name of the city the caller's address lies in, for a location call that names none. */
    public static final String ADDRESS_CITY = "dijin_address_city";
    /** store key: the fund accounts by the user's id, each list of maps with the Account fields. */
    public static final String FUND_ACCOUNTS = "dijin_fund_accounts";

    private static final int NOT_SIGNED_IN = 401;

    private static final Gson GSON = new Gson();

    @Override
    public void register(final StandInServer server) {
        server.pointHost("https://credit.example");
        server.pointHost("http://tesla-web.test.example");
        server.store.put(COMMENTS, new ArrayList<Map<String, Object>>());
        server.pointHost("https://www.host.example");
        server.store.put(CITIES, new ArrayList<Map<String, Object>>());
        server.store.put(CITY_VERSION, 0);
        server.store.put(ORGS, new ArrayList<Map<String, Object>>());
        server.store.put(ORG_VERSION, 0);
        server.store.put(FUND_ACCOUNTS, new java.util.concurrent.ConcurrentHashMap<String, List<Map<String, Object>>>());
        server.on("GET", "/api/city/hot/list/", call -> {
            List<Map<String, Object>> hot = new ArrayList<>();
            for (Map<String, Object> city : rows(server, CITIES)) {
                if (Boolean.TRUE.equals(city.get("hotSpot"))) {
                    hot.add(city);
                }
            }
            return reply(0, null, hot);
        });
        server.on("GET", "/api/city/list/*", call -> {
            String known = call.path.substring("/api/city/list/".length());
            return reply(0, null, versioned(server, CITIES, CITY_VERSION, "cities", known));
        });
        server.on("GET", "/api/housingfund/v2/orgListWithVersion", call ->
                reply(0, null, versioned(server, ORGS, ORG_VERSION, "organizationStatusVoList", call.params.get("version"))));
        // bizCode "1": the city was found, "4": it was not
        server.on("GET", "/api/housingfund/v2/location", call -> {
            Object name = call.params.containsKey("cityName") ? call.params.get("cityName") : server.store.get(ADDRESS_CITY);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bizCode", "4");
            for (Map<String, Object> city : rows(server, CITIES)) {
                if (Objects.equals(city.get("areaName"), name)) {
                    List<Map<String, Object>> orgs = new ArrayList<>();
                    for (Map<String, Object> org : rows(server, ORGS)) {
                        if (Objects.equals(org.get("cityCode"), city.get("cityCode"))) {
                            orgs.add(org);
                        }
                    }
                    data.put("bizCode", "1");
                    data.put("cityId", city.get("id"));
                    data.put("cityCode", city.get("cityCode"));
                    data.put("cityName", name);
                    data.put("locationOrg", orgs.isEmpty() ? null : orgs.get(0));
                    data.put("relationOrg", orgs.subList(Math.min(1, orgs.size()), orgs.size()));
                }
            }
            return reply(0, null, data);
        });
        StandInServer.Handler keepComment = call -> {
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
        };
        server.on("POST", "/social/tesla/api/v1/comment", keepComment);
        server.on("POST", "/tesla/api/v1/comment", keepComment);
        server.on("POST", "/api/openim/getWjfUserId", call -> {
            String userId = signedInUserId(server, call);
            return userId == null ? reply(NOT_SIGNED_IN, "请先登录", null) : reply(0, null, wjfUser(userId));
        });
        server.on("GET", "/api/mobile/band", call -> {
            JsonObject user = user(server, call);
            if (user == null) {
                return reply(NOT_SIGNED_IN, "请先登录", null);
            }
            JsonElement mobile = user.get("mobNum");
            if (mobile == null || mobile.isJsonNull() || mobile.getAsString().isEmpty()) {
                return reply(1, "未绑定手机号", null);
            }
            return reply(0, null, wjfUser(user.get("userId").getAsString()));
        });
        server.on("GET", "/api/housingfund/accounts/*", call -> {
            String id = call.path.substring("/api/housingfund/accounts/".length());
            if (!id.equals(signedInUserId(server, call))) {
                return reply(NOT_SIGNED_IN, "请先登录", null);
            }
            @SuppressWarnings("unchecked")
            Map<String, List<Map<String, Object>>> accounts = (Map<String, List<Map<String, Object>>>) server.store.get(FUND_ACCOUNTS);
            List<Map<String, Object>> own = accounts.get(id);
            return reply(0, null, own == null ? new ArrayList<>() : own);
        });
    }

    /** The signed-in user, named by the accessToken header among LoginEndpoints' users; null if none. */
    private static JsonObject user(StandInServer server, StandInServer.Call call) {
        @SuppressWarnings("unchecked")
        Map<String, JsonObject> users = (Map<String, JsonObject>) server.store.get(LoginEndpoints.USERS);
        String token = call.header("accessToken");
        for (JsonObject user : users.values()) {
            if (token != null && user.has("token") && token.equals(user.get("token").getAsString())) {
                return user;
            }
        }
        return null;
    }

    private static String signedInUserId(StandInServer server, StandInServer.Call call) {
        JsonObject user = user(server, call);
        return user == null ? null : user.get("userId").getAsString();
    }

    private static Map<String, Object> wjfUser(String userId) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("wjfUserId", userId);
        return data;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rows(StandInServer server, String key) {
        return (List<Map<String, Object>>) server.store.get(key);
    }

    /** {"version": v, listName: rows}, with no rows when the client's version is already v. */
    private static Map<String, Object> versioned(StandInServer server, String key, String versionKey,
                                                 String listName, String known) {
        int version = (Integer) server.store.get(versionKey);
        int clientVersion = known == null || known.isEmpty() ? 0 : Integer.parseInt(known);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("version", version);
        data.put(listName, clientVersion >= version ? new ArrayList<>() : rows(server, key));
        return data;
    }

    private static StandInServer.Reply reply(int code, String error, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("error", error);
        reply.put("data", data);
        return StandInServer.Reply.json(GSON.toJson(reply));
    }
}
