/*
 * Stand-in endpoints of the debt and asset manager's backend (the credit manager, /cd/...): the
 * user's credit cards for repayment, manual repayment marks, and manual loans (add, modify, detail).
 * Cards are the server's own data: a test puts them in the store as a JSON array. Loans are kept as
 * posted. Answers use the {code, error, data} envelope; a loan without a product name, amount or
 * first repay date, or an unknown id, is refused.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ZenlatecEndpoints implements StandInServer.Endpoints {
    /** Store keys: the user's credit cards (a JSON array) and the kept loans by account id. */
    public static final String CARDS = "zenlatec:cards";
    public static final String LOANS = "zenlatec:loans";

    @Override
    public void register(final StandInServer server) {
        server.pointHost("http://web.credit-manager.k2.cloud.example");
        server.pointHost("https://credit.company.example");
        final AtomicLong nextId = new AtomicLong(1);
        server.store.put(LOANS, new ConcurrentHashMap<Long, JSONObject>());

        server.on("GET", "/cd/payment/list", call -> ok(cards(server).toString()));
        server.on("POST", "/cd/manualRepay/toggle/*", call -> {
            long id = Long.parseLong(call.path.substring(call.path.lastIndexOf('/') + 1));
            JSONObject posted = new JSONObject(call.text());
            JSONArray cards = cards(server);
            for (int i = 0; i < cards.length(); i++) {
                JSONObject card = cards.getJSONObject(i);
                if (card.optLong("id") == id) {
                    JSONObject repay = card.optJSONObject("cardRepayModel");
                    if (repay == null) {
                        repay = new JSONObject();
                        card.put("cardRepayModel", repay);
                    }
                    repay.put("payOffStatus", posted.optBoolean("isRepaid") ? 1 : 2);
                    return ok(new JSONObject().put("isSuccess", true).toString());
                }
            }
            return refuse(404, "no such card");
        });
        server.on("POST", "/cd/loan/manual/add", call -> {
            JSONObject loan = new JSONObject(call.text());
            if (loan.optString("productName").isEmpty() || loan.optString("payment").isEmpty()
                    || loan.optString("repayDate").isEmpty()) {
                return refuse(400, "product, amount and first repay date are needed");
            }
            long id = nextId.getAndIncrement();
            loan.put("id", id);
            loans(server).put(id, loan);
            return ok(new JSONObject().put("accountId", id).toString());
        });
        server.on("POST", "/cd/loan/manual/modify", call -> {
            JSONObject change = new JSONObject(call.text());
            JSONObject loan = loans(server).get(change.optLong("id"));
            if (loan == null) {
                return refuse(404, "no such loan");
            }
            for (Iterator<String> keys = change.keys(); keys.hasNext(); ) {
                String key = keys.next();
                loan.put(key, change.get(key));
            }
            return ok(new JSONObject().put("accountId", loan.getLong("id")).toString());
        });
        server.on("POST", "/cd/loan/detail", call -> {
            JSONObject loan = loans(server).get(new JSONObject(call.text()).optLong("accountId"));
            return loan == null ? refuse(404, "no such loan")
                    : ok(new JSONObject().put("loanAccount", loan).toString());
        });
        // zen4: one card of the user's, and a change to it (card editor)
        server.on("GET", "/cd/card/*", call -> {
            String id = call.path.substring("/cd/card/".length());
            JSONObject card = id.matches("[0-9]+") ? card(server, Long.parseLong(id)) : null;
            return card == null ? refuse(404, "no such card") : ok(card.toString());
        });
        server.on("POST", "/cd/card/modify", call -> {
            JSONObject change = new JSONObject(call.text());
            JSONObject card = card(server, change.optLong("accountId"));
            if (card == null) {
                return refuse(404, "no such card");
            }
            JSONObject repay = card.optJSONObject("cardRepayModel");
            if (repay == null) {
                repay = new JSONObject();
                card.put("cardRepayModel", repay);
            }
            if (change.has("cardNo")) {
                String number = change.getString("cardNo");
                card.put("fullCardNo", number).put("cardNo", number.substring(Math.max(0, number.length() - 4)));
            }
            if (change.has("cardHolder")) {
                card.put("manualCardHolder", change.getString("cardHolder"));
            }
            if (change.has("bankId")) {
                card.put("bankId", change.getInt("bankId"));
            }
            if (change.has("billday")) {
                repay.put("billday", change.getInt("billday"));
            }
            if (change.has("repayday")) {
                repay.put("repayday", String.valueOf(change.getInt("repayday")));
            }
            if (change.has("cardLimit")) {
                repay.put("limit", String.valueOf(change.getLong("cardLimit")));
            }
            return ok("true");
        });
        // zen4: the banks of the user's cards, each once (bank directory)
        server.on("GET", "/cd/bank/list", call -> {
            JSONArray cards = cards(server);
            JSONArray banks = new JSONArray();
            java.util.Set<Integer> seen = new java.util.HashSet<>();
            for (int i = 0; i < cards.length(); i++) {
                JSONObject card = cards.optJSONObject(i);
                if (seen.add(card.optInt("bankId"))) {
                    banks.put(new JSONObject().put("bankId", card.optInt("bankId")).put("bankName", card.optString("bankName")));
                }
            }
            return ok(banks.toString());
        });
    }

    static JSONArray cards(StandInServer server) {
        Object cards = server.store.get(CARDS);
        if (cards == null) {
            cards = new JSONArray();
            server.store.put(CARDS, cards);
        }
        return (JSONArray) cards;
    }

    @SuppressWarnings("unchecked")
    public static Map<Long, JSONObject> loans(StandInServer server) {
        return (Map<Long, JSONObject>) server.store.get(LOANS);
    }

    private static StandInServer.Reply ok(String data) {
        return StandInServer.Reply.json("{\"code\":0,\"data\":" + data + "}");
    }

    private static StandInServer.Reply refuse(int code, String error) {
        return StandInServer.Reply.json("{\"code\":" + code + ",\"error\":" + JSONObject.quote(error) + "}");
    }
    // zen4
    public static JSONObject card(StandInServer server, long id) {
        JSONArray cards = cards(server);
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.optJSONObject(i);
            if (card.optLong("id") == id) {
                return card;
            }
        }
        return null;
    }
}
