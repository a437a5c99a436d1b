/*
 * Stand-in endpoints of the finance shelf backend (com.finance.shelf.data.net.ApiImp): whether the
 * signed-in user is new, the product list, banners, announcements, function entrances and their
 * red dots. Each answers from what is kept in the store (set there by the start command or a
 * test) and refuses a call without a user token, as the backend does.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;

public class FinanceEndpoints implements StandInServer.Endpoints {
    /** store keys: tokens of users who have bought (Set of String; they are not new), the product
     * classifies (JsonArray), banners by scenario (Map of String to JsonArray), announcements by
     * area (Map of String to JsonObject), function entrances (JsonArray), red dots (JsonObject). */
    public static final String INVESTORS = "finance_investors";
    public static final String CLASSIFIES = "finance_classifies";
    public static final String BANNERS = "finance_banners";
    public static final String ANNOUNCES = "finance_announces";
    public static final String FUNCS = "finance_funcs";
    public static final String RED_DOTS = "finance_red_dots";

    @Override
    public void register(final StandInServer server) {
        server.pointHost("https://8.lanrovan.com");
        server.pointHost("http://8.wacaiyun.com");
        server.on("GET", "/finance/app/isNewer.do", call -> signedIn(call, () -> {
            Set<?> investors = (Set<?>) server.store.get(INVESTORS);
            JsonObject data = new JsonObject();
            data.addProperty("isNewer", investors != null && investors.contains(call.header("X-Access-Token")) ? 0 : 1);
            return data;
        }));
        server.on("GET", "/finance/app/sdkProductList.do", call -> signedIn(call, () -> {
            JsonObject data = new JsonObject();
            data.add("classifies", orEmpty((JsonArray) server.store.get(CLASSIFIES)));
            return data;
        }));
        server.on("GET", "/finance/app/banner/banner.do", call -> signedIn(call, () -> {
            Map<?, ?> banners = (Map<?, ?>) server.store.get(BANNERS);
            JsonObject data = new JsonObject();
            data.add("banners", orEmpty(banners == null ? null : (JsonArray) banners.get(call.params.get("scenario"))));
            return data;
        }));
        server.on("GET", "/finance/app/areaannonce.do", call -> signedIn(call, () -> {
            Map<?, ?> announces = (Map<?, ?>) server.store.get(ANNOUNCES);
            JsonObject announce = announces == null ? null : (JsonObject) announces.get(call.params.get("areaId"));
            return announce == null ? new JsonObject() : announce;
        }));
        server.on("GET", "/finance/app/func-entrance.do", call -> signedIn(call, () -> {
            JsonObject data = new JsonObject();
            data.add("funcs", orEmpty((JsonArray) server.store.get(FUNCS)));
            return data;
        }));
        server.on("GET", "/finance/app/reddot/func.do", call -> signedIn(call, () -> {
            JsonObject dots = (JsonObject) server.store.get(RED_DOTS);
            JsonObject data = new JsonObject();
            data.add("status", dots == null ? new JsonObject() : dots);
            return data;
        }));
    }

    private interface Data {
        JsonObject get();
    }

    private static StandInServer.Reply signedIn(StandInServer.Call call, Data data) {
        String token = call.header("X-Access-Token");
        if (token == null || token.isEmpty()) {
            return StandInServer.Reply.json("{\"code\":401,\"error\":\"not signed in\"}");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.add("data", data.get());
        return StandInServer.Reply.json(reply.toString());
    }

    private static JsonArray orEmpty(JsonArray array) {
        return array == null ? new JsonArray() : array;
    }
}
