/*
 * Stand-in endpoints of the web view library's backend: the credit-card-manager service that
 * CmwRemoteClinet uploads the page's location to and DsABUploadAppList the installed apps to (the
 * same hosts as sdkemaillogin's ErRemoteClient).
 */
package standin;

public class PlatformWebEndpoints implements StandInServer.Endpoints {
    /** store key of the last location uploaded, as its JSON body. */
    public static final String LOCATION = "cmw_location";
    /** store key of the last app list uploaded, as its JSON body. */
    public static final String APP_LIST = "cmw_app_list";

    @Override
    public void register(final StandInServer server) {
        server.pointHost("https://credit.finance.example");
        server.pointHost("http://web.credit-manager.k2.financecloud.example");
        server.on("POST", "/api/location/upload", call -> {
            server.store.put(LOCATION, call.text());
            return StandInServer.Reply.json("{\"code\":0,\"data\":\"true\"}");
        });
        server.on("POST", "/api/applist/upload", call -> {
            server.store.put(APP_LIST, call.text());
            return StandInServer.Reply.json("{\"code\":0}");
        });
    }
}
