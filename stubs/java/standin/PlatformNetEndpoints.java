/*
 * Stand-in endpoints of the platform's backends: the router config that NeutronManage downloads
 * and the server clock.
 */
package standin;

public class PlatformNetEndpoints implements StandInServer.Endpoints {
    /** store key of the router config; a POST replaces it and a GET answers it. */
    public static final String ROUTER_CONFIG = "router_and_rewrite";

    @Override
    public void register(final StandInServer server) {
        server.pointHost("https://config.example");
        server.pointHost("http://time.example");
        server.on("POST", "/client/tongtiao/api/router_and_rewrite", call -> {
            server.store.put(ROUTER_CONFIG, call.text());
            return StandInServer.Reply.json("{\"code\":0}");
        });
        server.on("GET", "/client/tongtiao/api/router_and_rewrite", call -> {
            Object config = server.store.get(ROUTER_CONFIG);
            return StandInServer.Reply.json(config == null ? "{}" : (String) config);
        });
        server.on("GET", "/hibrid/now.jsp", call -> StandInServer.Reply.text(String.valueOf(System.currentTimeMillis())));
    }
}
