/*
 * Stand-in endpoints of the home tab's content (the "cube"): operation slots by location (icons,
 * banners, adverts), the loan list, the ad feeds and the headlines, and the user's accounts. What is
 * posted to a path (and location) is what a GET of it answers, in the {code, data} envelope; the
 * accounts answer only a signed-in request.
 */
package standin;

public class DjcubeEndpoints implements StandInServer.Endpoints {

    @Override
    public void register(final StandInServer server) {
        server.pointHost("https://www.online.example");
        for (String path : new String[]{"/dj/operation/v1/single", "/dj/loan/v2/loan-list",
                "/dj/ad-feeds/v1/ad-list", "/dj/account/all", "/api/community/topnews"}) {
            server.on("*", path, call -> {
                String location = call.params.get("location");
                String key = "djcube:" + call.path + (location == null ? "" : "?location=" + location);
                if ("POST".equals(call.method)) {
                    server.store.put(key, call.text());
                    return StandInServer.Reply.json("{\"code\":0}");
                }
                if ("/dj/account/all".equals(call.path) && call.header("accessToken") == null) {
                    return StandInServer.Reply.json("{\"code\":401,\"error\":\"not signed in\"}");
                }
                Object data = server.store.get(key);
                return StandInServer.Reply.json("{\"code\":0,\"data\":" + (data == null ? "null" : data) + "}");
            });
        }
    }
}
