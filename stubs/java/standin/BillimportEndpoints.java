/*
 * Stand-in endpoints of the bill-import, manual card and manual loan parts (the credit manager's
 * backend): the bank list, the import page's e-bank list, lead-in tags and bill-type banners, the import result's success banners, the user's manual cards (add, modify, delete, count), the loan and
 * life product list and the user's manual loan bills (add, detail, edit, delete). Lists the server owns (banks, products) are answered from the store, where a
 * test puts them; cards are kept as posted. Answers use the {code, data} envelope; a card without a
 * number or bank, or an unknown card id, is refused.
 */
package standin;

import com.lanrovan.android.sdkloanlogin.LoanLoginSDK;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class BillimportEndpoints implements StandInServer.Endpoints {
    /**
     * Store keys: a JSON array of banks (each may list the card-number prefixes of its cards,
     * cardPrefixes, which ZenlatecEndpoints' bank lookup reads), a JSON array of (loan) products,
     * and the kept cards by id.
     */
    public static final String BANKS = "billimport:banks";
    public static final String PRODUCTS = "billimport:products";
    /** Store key: a JSON array of the life products (the list's type "life"); PRODUCTS + ":" + type for any type. */
    public static final String LIFE_PRODUCTS = PRODUCTS + ":life";
    public static final String CARDS = "billimport:cards";
    public static final String LOANS = "billimport:loans";
    /** Store keys of the import page's lists: e-bank banks (array), lead-in tags (object), bill types (array). */
    public static final String NET_BANKS = "billimport:netbanks";
    public static final String BILL_TAGS = "billimport:billtags";
    public static final String BILL_TYPES = "billimport:billtypes";
    /** Store key prefix of the import result's success banners (a JSON array), followed by "card" or "noCard". */
    public static final String SUCCESS_BANNERS = "billimport:successBanners:";

    @Override
    public void register(final StandInServer server) {
        for (String host : new String[]{"http://web.credit-manager.k2.example", "https://credit.example",
                "http://test-host.example", "https://api-host.example", "https://www.loanapp.example",
                "http://web.test.loanapp.example", "http://dev.example"}) {
            server.pointHost(host);
        }
        // The loan client keeps its own queue: its host setting points it here.
        LoanLoginSDK.setHost(server.url());
        final AtomicLong nextId = new AtomicLong(1);
        server.store.put(CARDS, new ConcurrentHashMap<Long, JSONObject>());
        server.store.put(LOANS, new ConcurrentHashMap<Long, JSONObject>());

        server.on("GET", "/cd/bank/bankinfo/list", call -> ok(listOf(server, BANKS)));
        server.on("GET", "/cd/institution/loan/list", call -> ok(listOf(server,
                call.params.containsKey("type") ? PRODUCTS + ":" + call.params.get("type") : PRODUCTS)));
        server.on("GET", "/cd/banner/netbanklist", call -> ok(listOf(server, NET_BANKS)));
        server.on("GET", "/cd/banner/import/billTypeList", call -> ok(listOf(server, BILL_TYPES)));
        server.on("GET", "/cd/banner/import/success/*", call -> ok(listOf(server,
                SUCCESS_BANNERS + call.path.substring("/cd/banner/import/success/".length()))));
        server.on("GET", "/cd/banner/billStr", call -> {
            Object tags = server.store.get(BILL_TAGS);
            return ok(tags == null ? "{}" : tags.toString());
        });
        server.on("POST", "/cd/mb/add", call -> {
            JSONObject card = new JSONObject(call.text());
            if (card.optString("fullCardNo").isEmpty() || card.optLong("bankId") <= 0) {
                return refuse(400, "card number and bank are needed");
            }
            long id = nextId.getAndIncrement();
            card.put("id", id);
            cards(server).put(id, card);
            return ok("true");
        });
        server.on("POST", "/cd/mb/modify", call -> {
            JSONObject change = new JSONObject(call.text());
            JSONObject card = cards(server).get(change.optLong("id"));
            if (card == null) {
                return refuse(404, "no such card");
            }
            for (java.util.Iterator<String> keys = change.keys(); keys.hasNext(); ) {
                String key = keys.next();
                card.put(key, change.get(key));
            }
            return ok("true");
        });
        server.on("GET", "/cd/mb/*", call -> {
            String[] parts = call.path.split("/");
            if (parts.length != 5 || !"delete".equals(parts[4])) {
                return refuse(404, "no such path");
            }
            JSONObject removed = cards(server).remove(Long.parseLong(parts[3]));
            return removed == null ? refuse(404, "no such card") : ok("true");
        });
        registerLoans(server, nextId);
    }

    /** Manual loan bills: a bill needs a name, a holder and an amount; the id is in the path or body. */
    private static void registerLoans(final StandInServer server, final AtomicLong nextId) {
        server.on("POST", "/cd/card/account/add", call -> {
            JSONObject loan = new JSONObject(call.text());
            if (loan.optString("productName").isEmpty() || loan.optString("holder").isEmpty()
                    || loan.optString("payment").isEmpty()) {
                return refuse(400, "name, holder and amount are needed");
            }
            long id = nextId.getAndIncrement();
            loan.put("id", id);
            loans(server).put(id, loan);
            return ok("true");
        });
        server.on("POST", "/cd/card/account/detail/*", call -> {
            JSONObject loan = loans(server).get(lastId(call.path));
            return loan == null ? refuse(404, "no such bill")
                    : ok(new JSONObject().put("loanAccount", loan).put("loanBillList", new JSONArray()).toString());
        });
        server.on("POST", "/cd/card//account/editor", call -> {
            JSONObject change = new JSONObject(call.text());
            JSONObject loan = loans(server).get(change.optLong("id"));
            if (loan == null) {
                return refuse(404, "no such bill");
            }
            for (java.util.Iterator<String> keys = change.keys(); keys.hasNext(); ) {
                String key = keys.next();
                loan.put(key, change.get(key));
            }
            return ok(new JSONObject().put("accountId", loan.getLong("id")).toString());
        });
        server.on("POST", "/cd/card/account/delete/*", call ->
                loans(server).remove(lastId(call.path)) == null ? refuse(404, "no such bill") : ok("true"));
    }

    private static long lastId(String path) {
        try {
            return Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @SuppressWarnings("unchecked")
    static Map<Long, JSONObject> loans(StandInServer server) {
        return (Map<Long, JSONObject>) server.store.get(LOANS);
    }

    @SuppressWarnings("unchecked")
    static Map<Long, JSONObject> cards(StandInServer server) {
        return (Map<Long, JSONObject>) server.store.get(CARDS);
    }

    private static String listOf(StandInServer server, String key) {
        Object list = server.store.get(key);
        return list == null ? new JSONArray().toString() : list.toString();
    }

    private static StandInServer.Reply ok(String data) {
        return StandInServer.Reply.json("{\"code\":0,\"data\":" + data + "}");
    }

    private static StandInServer.Reply refuse(int code, String error) {
        return StandInServer.Reply.json("{\"code\":" + code + ",\"error\":\"" + error + "\"}");
    }
}
