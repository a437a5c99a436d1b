/*
 * Stand-in endpoints of the debt and asset manager's backend (the credit manager, /cd/...): the
 * user's credit cards for repayment, manual repayment marks (of cards and kept loans), manual loans
 * (add, modify, detail with the loan's bills, one a stage) and
 * the SMS codes that confirm a loan's reminder mobile (a loan whose code does not match is answered
 * with retry), deleting a card, a loan's repay channels, the bank of a card number (from the held
 * banks' card-number prefixes), and the count of hidden cards, which re-importing their mailbox
 * brings back.
 * Cards are the server's own data: a test puts them in the store as a JSON array. Loans are kept as
 * posted. Answers use the {code, error, data} envelope; a loan without a product name, amount or
 * first repay date, or an unknown id, is refused.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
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
            JSONObject mark = new JSONObject(call.text());
            JSONObject loan = loans(server).get(id);
            if (loan != null && mark.optInt("importType") == 4) {
                // a kept loan's mark: repayment status 6 when repaid, 1 when not, as the debt home reads them
                loan.put("repaymentStatus", mark.optBoolean("isRepaid") ? 6 : 1);
                return ok(new JSONObject().put("isSuccess", true).toString());
            }
            JSONObject card = card(server, id);
            if (card == null) {
                return refuse(404, "no such card");
            }
            JSONObject repay = card.optJSONObject("cardRepayModel");
            if (repay == null) {
                repay = new JSONObject();
                card.put("cardRepayModel", repay);
            }
            repay.put("payOffStatus", mark.optBoolean("isRepaid") ? 2 : 1);
            return ok(new JSONObject().put("isSuccess", true).toString());
        });
        server.on("POST", "/cd/loan/manual/add", call -> {
            JSONObject loan = new JSONObject(call.text());
            if (loan.optString("productName").isEmpty() || loan.optString("payment").isEmpty()
                    || loan.optString("repayDate").isEmpty()) {
                return refuse(400, "product, amount and first repay date are needed");
            }
            if (!loan.optString("remindMobile").isEmpty()
                    && !loan.optString("smsCode").equals(smsCodes(server).get(loan.optString("remindMobile")))) {
                return ok(new JSONObject().put("retry", true).toString());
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
                    : ok(new JSONObject().put("loanAccount", loan).put("loanBillList", loanBills(loan)).toString());
        });
        // zen1
        server.on("GET", "/cd/card/home", call -> ok(cardHome(server).toString()));
        server.on("POST", "/cd/card/modify", call -> {
            JSONObject posted = new JSONObject(call.text());
            JSONObject card = card(server, posted.optLong("id", posted.optLong("accountId")));
            if (card == null) {
                return refuse(404, "no such card");
            }
            for (Iterator<String> keys = posted.keys(); keys.hasNext(); ) {
                String key = keys.next();
                card.put(key, posted.get(key));
            }
            return ok("true");
        });
        for (String banner : new String[]{"home/top", "home/topRibbon", "home/mixribbon", "home/advertise"}) {
            server.on("GET", "/cd/banner/" + banner, call -> banner(server, banner));
        }
        server.on("GET", "/cd/banner/creditInstallment/*", call -> banner(server, "creditInstallment"));
        // zen2: the code that a loan's reminder mobile must bring; a new one for each request
        server.store.put(SMS_CODES, new ConcurrentHashMap<String, String>());
        server.on("POST", "/cd/loan/manual/getSmsCode", call -> {
            String mobile = new JSONObject(call.text()).optString("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return refuse(400, "a mobile number is needed");
            }
            smsCodes(server).put(mobile, String.format("%06d", new java.util.Random().nextInt(1000000)));
            return ok("true");
        });
        // zen3: a card's detail, its month bills, its unposted bill and a bill's cash flow, and the
        // card package. Card ids start with 1-9, so the other /cd/card/ paths stay free.
        for (int digit = 1; digit <= 9; digit++) {
            server.on("GET", "/cd/card/" + digit + "*", call -> cardDetail(server, call.path));
            server.on("GET", "/cd/mb/" + digit + "*", call -> call.path.endsWith("/delete")
                    ? deleteCard(server, call.path.substring(0, call.path.length() - "/delete".length())) : cardDetail(server, call.path));
        }
        server.on("GET", "/cd/bill/listMultiAutoFill/*", call -> bills(server, BILLS, call.path));
        server.on("GET", "/cd/bill/multiNotOut/*", call -> bills(server, NOT_OUT_BILLS, call.path));
        server.on("GET", "/cd/cashflow/list/*", call -> bills(server, CASH_FLOWS, call.path));
        server.on("GET", "/cd/card/myCards/*", call -> ok(cards(server).toString()));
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
        // zrest: a card's manual repayment records, listed and deleted by id
        server.store.put(MANUAL_REPAYS, new ConcurrentHashMap<Long, JSONArray>());
        server.on("GET", "/cd/manualRepay/*", call -> {
            String[] parts = call.path.split("/");
            JSONArray records = manualRepays(server).get(Long.parseLong(parts[parts.length - 2]));
            return ok(records == null ? "[]" : records.toString());
        });
        server.on("POST", "/cd/manualRepay/delete/*", call -> {
            long id = Long.parseLong(call.path.substring(call.path.lastIndexOf('/') + 1));
            for (JSONArray records : manualRepays(server).values()) {
                for (int i = 0; i < records.length(); i++) {
                    if (records.getJSONObject(i).optLong("id") == id) {
                        records.remove(i);
                        return ok("true");
                    }
                }
            }
            return refuse(404, "no such record");
        });
        // the user's cards: those kept here and the manual cards bill import keeps
        server.on("GET", "/cd/card/count", call -> ok(String.valueOf(cards(server).length()
                + BillimportEndpoints.cards(server).size())));
        server.on("GET", "/cd/card/delete/*", call -> deleteCard(server, call.path));
        // znew: an account's delete reaches the kept loans too (the loan editors' delete); an id
        // that is none of them goes on to the bill-import loans, whose delete this path is as well
        for (char digit = '1'; digit <= '9'; digit++) {
            server.on("POST", "/cd/card/account/delete/" + digit + "*", call -> deleteAccount(server, call.path));
        }
        // zen34: a loan product's repay channels, held as the banner "loan/repay/entrance/{code}"
        server.on("GET", "/cd/banner/loan/repay/entrance/*", call -> banner(server, call.path.substring("/cd/banner/".length())));
        // the bank of a card number: the held bank (bill import's bank list) one of whose cardPrefixes starts it
        server.on("GET", "/cd/bank/search", call -> {
            String cardNo = String.valueOf(call.params.get("cardNo"));
            JSONArray banks = new JSONArray(String.valueOf(server.store.getOrDefault(BillimportEndpoints.BANKS, "[]")));
            for (int i = 0; i < banks.length(); i++) {
                JSONArray prefixes = banks.getJSONObject(i).optJSONArray("cardPrefixes");
                for (int j = 0; prefixes != null && j < prefixes.length(); j++) {
                    if (cardNo.startsWith(prefixes.getString(j))) {
                        return ok(new JSONObject().put("bankId", banks.getJSONObject(i).optLong("bankId"))
                                .put("bankName", banks.getJSONObject(i).optString("bankName")).toString());
                    }
                }
            }
            return refuse(404, "no bank for the card number");
        });
        // the card package asks the service gateway for the hidden-card count (see hiddenCardCount)
        server.pointHost("http://debug-service.example");
        server.pointHost("https://service.example");
        // re-importing a mailbox brings its hidden cards back among the user's cards
        server.on("GET", "/cd/card/recover", call -> {
            JSONArray hidden = hiddenCards(server);
            for (int i = hidden.length() - 1; i >= 0; i--) {
                if (hidden.getJSONObject(i).optString("mail").equals(call.params.get("mail"))) {
                    cards(server).put(hidden.remove(i));
                }
            }
            return ok("true");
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

    // zen1
    /**
     * Store key prefix of a banner the server shows: home/top, home/topRibbon, home/mixribbon, home/advertise,
     * creditInstallment, and loan/repay/entrance/{product code}, a loan's repay channels (title, imgUrl, linkUrl).
     */
    public static final String BANNER = "zenlatec:banner:";

    /** The home: the user's cards, the manual cards bill import keeps (import type 2) and kept loans, with the sum still to pay. */
    static JSONObject cardHome(StandInServer server) throws JSONException {
        JSONArray list = new JSONArray();
        double unpaid = 0;
        JSONArray cards = cards(server);
        for (int i = 0; i < cards.length(); i++) {
            list.put(cards.getJSONObject(i));
        }
        for (JSONObject manual : BillimportEndpoints.cards(server).values()) {
            String cardNo = manual.optString("fullCardNo");
            list.put(new JSONObject().put("id", manual.getLong("id")).put("bankId", manual.optLong("bankId"))
                    .put("bankAlias", manual.optString("bankName")).put("holder", manual.optString("cardHolder"))
                    .put("cardNo", cardNo.substring(Math.max(0, cardNo.length() - 4))).put("importType", 2)
                    .put("unpaidAmount", Math.max(0, manual.optDouble("payment", 0))));
        }
        for (JSONObject loan : loans(server).values()) {
            list.put(loan);
        }
        for (int i = 0; i < list.length(); i++) {
            unpaid += list.getJSONObject(i).optDouble("unpaidAmount", 0);
        }
        return new JSONObject().put("cardList", list).put("sumUnpaidAmount", String.format(java.util.Locale.US, "%.2f", unpaid));
    }

    /** A kept loan's bills, one a stage: its amount, due on its first repay date and every repay cycle's months after. */
    static JSONArray loanBills(JSONObject loan) throws JSONException {
        JSONArray bills = new JSONArray();
        java.time.LocalDate first = java.time.LocalDate.parse(loan.getString("repayDate"));
        for (int stage = 1; stage <= Math.max(1, loan.optInt("stageNum")); stage++) {
            bills.put(new JSONObject().put("currentNum", stage).put("stageNum", loan.optInt("stageNum"))
                    .put("payment", loan.optString("payment")).put("importType", loan.optInt("importType"))
                    .put("repayDate", first.plusMonths((long) (stage - 1) * loan.optInt("repayCycle")).toString())
                    .put("billStatus", 4));
        }
        return bills;
    }

    /** The user's card with the id, or null. */
    static JSONObject card(StandInServer server, long id) throws JSONException {
        JSONArray cards = cards(server);
        for (int i = 0; i < cards.length(); i++) {
            if (cards.getJSONObject(i).optLong("id") == id) {
                return cards.getJSONObject(i);
            }
        }
        return null;
    }

    private static StandInServer.Reply banner(StandInServer server, String name) {
        Object banner = server.store.get(BANNER + name);
        return banner == null ? refuse(404, "no banner") : ok(banner.toString());
    }

    // zen2
    /** Store key: the last SMS code sent to each mobile. */
    public static final String SMS_CODES = "zenlatec:smsCodes";

    @SuppressWarnings("unchecked")
    public static Map<String, String> smsCodes(StandInServer server) {
        return (Map<String, String>) server.store.get(SMS_CODES);
    }

    // zen3
    /** Store keys: month bills and unposted bills by card id, cash flow by bill id. */
    public static final String BILLS = "zenlatec:bills";
    public static final String NOT_OUT_BILLS = "zenlatec:notOutBills";
    public static final String CASH_FLOWS = "zenlatec:cashFlows";

    /** The card whose id ends the path. */
    private static StandInServer.Reply cardDetail(StandInServer server, String path) throws JSONException {
        JSONObject card = card(server, Long.parseLong(path.substring(path.lastIndexOf('/') + 1)));
        return card == null ? refuse(404, "no such card") : ok(card.toString());
    }

    /** What the store keeps under key for the id that ends the path: the server's own data. */
    @SuppressWarnings("unchecked")
    private static StandInServer.Reply bills(StandInServer server, String key, String path) {
        long id = Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
        Map<Long, Object> kept = (Map<Long, Object>) server.store.get(key);
        Object data = kept == null ? null : kept.get(id);
        return data == null ? refuse(404, "no bill") : ok(data.toString());
    }

    // zrest
    /** Store key: the manual repayment records (a JSON array) by card account id. */
    public static final String MANUAL_REPAYS = "zenlatec:manualRepays";

    @SuppressWarnings("unchecked")
    public static Map<Long, JSONArray> manualRepays(StandInServer server) {
        return (Map<Long, JSONArray>) server.store.get(MANUAL_REPAYS);
    }

    /**
     * Removes the card whose id ends the path, an imported card (/cd/card/delete/{id}) or a manual
     * one (/cd/mb/{id}/delete); an id that is none of the cards kept here goes on to the manual
     * cards of the bill-import part, whose delete this path is as well.
     */
    private static StandInServer.Reply deleteCard(StandInServer server, String path) throws JSONException {
        long id = Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
        JSONArray cards = cards(server);
        for (int i = 0; i < cards.length(); i++) {
            if (cards.getJSONObject(i).optLong("id") == id) {
                cards.remove(i);
                return ok("true");
            }
        }
        Map<Long, JSONObject> manualCards = BillimportEndpoints.cards(server);
        return manualCards != null && manualCards.remove(id) != null ? ok("true") : refuse(404, "no such card");
    }

    // znew
    private static StandInServer.Reply deleteAccount(StandInServer server, String path) {
        long id = Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
        Map<Long, JSONObject> billLoans = BillimportEndpoints.loans(server);
        return loans(server).remove(id) != null || (billLoans != null && billLoans.remove(id) != null)
                ? ok("true") : refuse(404, "no such bill");
    }

    // zen34
    /**
     * Store key: the user's hidden cards (a JSON array), hidden on the card manager's web page, which
     * is not served here; "mail" is the mailbox a card's bills came from.
     */
    public static final String HIDDEN_CARDS = "zenlatec:hiddenCards";

    static JSONArray hiddenCards(StandInServer server) {
        Object cards = server.store.get(HIDDEN_CARDS);
        if (cards == null) {
            cards = new JSONArray();
            server.store.put(HIDDEN_CARDS, cards);
        }
        return (JSONArray) cards;
    }

    /**
     * The service gateway's operation "{credit base url}queryMyHideCreditCardCount" (the e-mail
     * part's /service hands it here): the number of hidden cards, in the gateway's envelope.
     */
    static StandInServer.Reply hiddenCardCount(StandInServer server) throws JSONException {
        return StandInServer.Reply.json(new JSONObject().put("statusCode", 1).put("number", hiddenCards(server).length()).toString());
    }
}
