/*
 * Stand-in endpoints of the point (analytics) SDK's servers: the BI action upload (MessagePack),
 * the unique-visitor upload and the event log. Each keeps what is posted.
 */
package standin;

import org.msgpack.MessagePack;
import org.msgpack.type.Value;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JalvotraEndpoints implements StandInServer.Endpoints {
    /** store keys: the uploaded BI action logs (MessagePack values), visits and event logs (JSON text). */
    public static final String USER_ACTIONS = "point_user_actions";
    public static final String UNIQUE_VISITORS = "point_unique_visitors";
    public static final String EVENT_LOGS = "point_event_logs";

    @Override
    public void register(final StandInServer server) {
        server.pointHost("https://money.example");
        server.pointHost("https://blackhole.example");
        server.pointHost("http://client.example");
        final MessagePack messagePack = new MessagePack();
        server.on("POST", "/upload/useraction", call -> {
            if (call.header("X-UID") == null) {
                return StandInServer.Reply.status(401, "no user");
            }
            // The body is a UserActionRequest: an array whose first element is the list of logs.
            Value request = messagePack.read(call.body);
            keep(server, USER_ACTIONS, request.asArrayValue().get(0).asArrayValue());
            byte[] reply = messagePack.write(Arrays.asList(Arrays.asList(200, "")));
            return new StandInServer.Reply(200, "application/x-msgpack", reply);
        });
        server.on("POST", "/trackUV", call -> {
            keep(server, UNIQUE_VISITORS, call.text());
            return StandInServer.Reply.json("{\"code\":0,\"data\":\"ok\"}");
        });
        server.on("POST", "/sakura/api/logs", call -> {
            keep(server, EVENT_LOGS, call.text());
            return StandInServer.Reply.json("{\"code\":0}");
        });
        // jal1: the finance SDK's feature switches (SwitchManager), as kept in the store
        server.on("GET", "/finance/app/switch.do", call -> {
            Object switches = server.store.get(SWITCHES);
            return StandInServer.Reply.json("{\"code\":0,\"data\":" + (switches == null ? "{}" : switches) + "}");
        });
    }

    @SuppressWarnings("unchecked")
    private static synchronized void keep(StandInServer server, String key, Object value) {
        List<Object> kept = (List<Object>) server.store.get(key);
        if (kept == null) {
            kept = new ArrayList<>();
            server.store.put(key, kept);
        }
        kept.add(value);
    }

    // jal1
    /** store key: the finance SDK's switches, JSON text such as {"stockIndex":true,"reservation":false} */
    public static final String SWITCHES = "jalvotra_switches";
}
