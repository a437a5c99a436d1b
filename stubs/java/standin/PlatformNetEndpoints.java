/*
 * Stand-in endpoints of the platform's backends: the router config that NeutronManage downloads
 * (at first the routes the server delivers for pages with no native target, each to a web page
 * served here) and the server clock.
 */
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class PlatformNetEndpoints implements StandInServer.Endpoints {
    /** store key of the router config; a POST replaces it and a GET answers it. */
    public static final String ROUTER_CONFIG = "router_and_rewrite";
    /** The server-delivered routes the app opens, by route, with the title of the page each opens. */
    private static final String[][] WEB_ROUTES = {
            {"nt://sdk-finance-asset/member-info", "我的会员"}, {"nt://sdk-finance-asset/member-shop", "金币商城"}};

    @Override
    public void register(final StandInServer server) {
        server.pointHost("https://config.example");
        server.pointHost("http://time.example");
        JsonObject routes = new JsonObject();
        for (String[] route : WEB_ROUTES) {
            String page = "/h5/" + route[0].substring(route[0].lastIndexOf('/') + 1);
            JsonObject target = new JsonObject();
            target.addProperty("target", server.url() + page);
            target.addProperty("type", "h5");
            routes.add(route[0], target);
            server.on("GET", page, call -> new StandInServer.Reply(200, "text/html; charset=utf-8",
                    ("<html><head><title>" + route[1] + "</title></head><body><h3>" + route[1] + "</h3></body></html>")
                            .getBytes(StandardCharsets.UTF_8)));
        }
        server.store.put(ROUTER_CONFIG, "{\"router\":{\"routes\":" + routes + "}}");
        server.on("POST", "/client/tongtiao/api/router_and_rewrite", call -> {
            server.store.put(ROUTER_CONFIG, call.text());
            return StandInServer.Reply.json("{\"code\":0}");
        });
        server.on("GET", "/client/tongtiao/api/router_and_rewrite", call ->
                StandInServer.Reply.json((String) server.store.get(ROUTER_CONFIG)));
        server.on("GET", "/hibrid/now.jsp", call -> StandInServer.Reply.text(String.valueOf(System.currentTimeMillis())));
    }
}
