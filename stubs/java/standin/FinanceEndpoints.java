/*
 * Stand-in endpoints of the finance shelf backend (com.finance.shelf.data.net.ApiImp): whether the
 * signed-in user is new, the product list, banners, announcements, function entrances and their
 * red dots; and of the asset backend (com.finance.asset.data.net.ApiImp): the user's positions,
 * level, WeChat binding, position details, fixed plans and trades, the ads (whose showings are
 * kept) and the explanation of the asset figures. Each answers from what is kept in the store (set there by the start command or a
 * test) and refuses a call without a user token, as the backend does.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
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
    /** asset store keys, by user token (Map of String to JsonObject): position lists, levels,
     * WeChat-bind states, fixed plan counts, trade groups (JsonArray); by token + "/" + position id:
     * position details. Shared (JsonObject): the ad, the assets info, the welfare and fund ads.
     * Kept: the reported ad showings (List of String). */
    public static final String POSITIONS = "finance_positions";
    public static final String USER_LEVELS = "finance_user_levels";
    public static final String WECHAT_BINDS = "finance_wechat_binds";
    public static final String MIP_NUMS = "finance_mip_nums";
    public static final String TRADES = "finance_trades";
    public static final String POSITION_DETAILS = "finance_position_details";
    public static final String AD = "finance_ad";
    public static final String ASSETS_INFO = "finance_assets_info";
    public static final String WELFARE = "finance_welfare";
    public static final String FUND_AD = "finance_fund_ad";
    public static final String AD_REPORTS = "finance_ad_reports";
    private static final int TRADE_PAGE_SIZE = 20;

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
        server.on("GET", "/finance/app/position/list.do", call -> signedIn(call, () -> {
            JsonObject positions = userData(server, POSITIONS, call);
            if (positions == null) {
                positions = new JsonObject();
                positions.add("areas", new JsonArray());
            }
            return positions;
        }));
        server.on("GET", "/finance/app/user/level.do", call -> signedIn(call, () -> orEmpty(userData(server, USER_LEVELS, call))));
        server.on("GET", "/finance/app/wechat/bindStatus.do", call -> signedIn(call, () -> orEmpty(userData(server, WECHAT_BINDS, call))));
        server.on("GET", "/finance/app/position/mipNum.do", call -> signedIn(call, () -> orEmpty(userData(server, MIP_NUMS, call))));
        server.on("GET", "/finance/app/position/detail.do", call -> signedIn(call, () -> {
            Map<?, ?> details = (Map<?, ?>) server.store.get(POSITION_DETAILS);
            JsonObject detail = details == null ? null
                    : (JsonObject) details.get(call.header("X-Access-Token") + "/" + call.params.get("id"));
            return orEmpty(detail);
        }));
        server.on("GET", "/finance/app/position/trades.do", call -> signedIn(call, () -> {
            Map<?, ?> all = (Map<?, ?>) server.store.get(TRADES);
            JsonArray trades = all == null ? null : (JsonArray) all.get(call.header("X-Access-Token"));
            trades = orEmpty(trades);
            int page = Math.max(1, Integer.parseInt(call.params.getOrDefault("page", "1")));
            JsonArray pageTrades = new JsonArray();
            for (int i = (page - 1) * TRADE_PAGE_SIZE; i < Math.min(trades.size(), page * TRADE_PAGE_SIZE); i++) {
                pageTrades.add(trades.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("positionTrades", pageTrades);
            data.addProperty("hasNextPage", trades.size() > page * TRADE_PAGE_SIZE);
            return data;
        }));
        server.on("GET", "/finance/app/position/ad.do", call -> signedIn(call, () -> orEmpty((JsonObject) server.store.get(AD))));
        server.on("GET", "/finance/app/position/ad/report.do", call -> signedIn(call, () -> {
            keep(server, AD_REPORTS, call.params.get("adPromote"));
            return new JsonObject();
        }));
        server.on("GET", "/finance/app/position/assetsInfo.do", call -> signedIn(call, () -> orEmpty((JsonObject) server.store.get(ASSETS_INFO))));
        server.on("GET", "/finance/app/position/welfare.do", call -> signedIn(call, () -> orEmpty((JsonObject) server.store.get(WELFARE))));
        server.on("GET", "/finance/app/position/fundAd.do", call -> signedIn(call, () -> orEmpty((JsonObject) server.store.get(FUND_AD))));
    }

    private static JsonObject userData(StandInServer server, String key, StandInServer.Call call) {
        Map<?, ?> byUser = (Map<?, ?>) server.store.get(key);
        return byUser == null ? null : (JsonObject) byUser.get(call.header("X-Access-Token"));
    }

    @SuppressWarnings("unchecked")
    private static synchronized void keep(StandInServer server, String key, String value) {
        List<String> kept = (List<String>) server.store.get(key);
        if (kept == null) {
            kept = new ArrayList<>();
            server.store.put(key, kept);
        }
        kept.add(value);
    }

    private static JsonObject orEmpty(JsonObject object) {
        return object == null ? new JsonObject() : object;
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
