/*
 * Stand-in endpoints of the e-mail bill import's backends (the mail-login API at
 * EmailRefreshSDK's host, one url with an OPERATION-TYPE header, where the debt manager's
 * hidden-card count is ZenlatecEndpoints' to answer, and the mail crawler): it keeps
 * the user's bound mailboxes and an import task per login, and answers from them. A password
 * comes RSA-encrypted (ErRSA) and is decrypted with this server's key; a login without an address
 * or password, or with a password that does not decrypt, is refused. A mailbox's bills are what a
 * test puts under MAILBOX + address (a JSON array of cards); each status query of a task imports
 * one more card until all are in, then the task is finished. It also hands out the credit
 * black-list page (/bodyguard/showBlackListURL on the host app's base url) and the import result
 * pages' banners. The Huabei import: the bill the user's Huabei account holds is what a test puts
 * under HUABEI_BILL (or what a manual entry kept); an uploaded screenshot starts a task that reads
 * it, a task without a bill to read fails. The card OCR (/cd/bank/ocr): the card in front of the
 * camera is what a test puts under OCR_CARD; a picture uploaded with it is read as that card's
 * number, an upload with no picture or with no card to read is refused.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;

public class EmailloginEndpoints implements StandInServer.Endpoints {
    /** Store keys: bound mailboxes by address, import tasks by tid, a mailbox's cards (a test's). */
    public static final String ACCOUNTS = "emaillogin:accounts";
    public static final String TASKS = "emaillogin:tasks";
    public static final String MAILBOX = "emaillogin:mailbox:";
    /** The providers' web-login config and the supported providers (JSON arrays), as a test sets. */
    public static final String WEB_EMAILS = "emaillogin:webEmails";
    public static final String SUPPORT_EMAILS = "emaillogin:supportEmails";
    /** The credit black-list page the server hands out (a test sets it). */
    public static final String BLACK_LIST_URL = "emaillogin:blackListUrl";
    /** The banners of a result page, by its path's last part (a JSON array a test sets; none else). */
    public static final String BANNERS = "emaillogin:banners:";

    /** The user's Huabei bill (repayAmount, limitAmount, repayDay), as a test or a manual entry sets it. */
    public static final String HUABEI_BILL = "emaillogin:huabeiBill";
    /** Set by a test: the server takes a screenshot but starts no task, answering with an empty tid. */
    public static final String HUABEI_NO_TASK = "emaillogin:huabeiNoTask";

    /** The card number in front of the camera, as a test sets it. */
    public static final String OCR_CARD = "emaillogin:ocrCard";

    /** This server's private key; its public half is ErRSA's. */
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAJfyza3KuP8PAX6PXj7xTt3G3W5IyuNnOcFw766cdd0TD61fO8m+8RL1OoArrkF2o/mdaUtxnqm7KQCKEV4sfgu4BhdJfS0UcRwgoRF47+W/uf5sdfCnNRnN0ebBXIHaFAZmOhRTzczCbxXsPT+zQpYrKv0manP0Z16oI2R60aNJAgMBAAECgYEAl7zKlLELCPpNPbuiHC0R2vsKiWV75pdg38IOOErakMjGMRYXOKLLT2lA4Fm+jHUTzuPZEJQII+tZSMaYDXlU7Ij76Ne2Wuv0DxiJKLcUr+v/6WXtYp6B8JQMDtpVdga3QO6ksgDWW92ao79rvpIsDB1Lq4ZaeiZblNm/aw0SnxkCQQDJSys0RfhDP7eA1EF8jz/HiK4pGEreIquZTUrwpXGEPSV8IUy1ROUkS85dGqs0U36UQ30i067mPFC5tXXBPSpbAkEAwT58gl5h9MDqCBs6TYPFUIaI02mBaGPhwSdqJt0JUzKriW8rWA/EU8Sg7n6c2/UtcT55xV7k6IgXbnCq4z1yKwJAKwATyqbn0fXajXrKQoGXbliUW9MEq09cuPL5/05YYZduWoYCjPaavJY1D06TJCpx79o68SWnRye7VvCcpxsZ4QJAUjmyZQ6gA7LqYhSj1EPTe5YjNkHYbIDDmJqa0nqO8zXGQ65n9QqQcUxjZde+CuHiOiNpURA1urPdtIKAVDzbDQJAFSMTFHt6/ToUo9uKCSNaS+UDsNA92ZT3se+NvMt74ruAAnBGnDYZQiXz3nfOhomzJkQnhEs5vIoicvYD3mXGjQ==";

    @Override
    public void register(final StandInServer server) {
        for (String host : new String[]{"https://credit.lanrovan.com", "https://credit.finance.example",
                "http://crawler.credit-manager.k2.financecloud.example", "http://web.credit-manager.k2.financecloud.example"}) {
            server.pointHost(host);
        }
        server.store.put(ACCOUNTS, new ConcurrentHashMap<String, JSONObject>());
        server.store.put(TASKS, new ConcurrentHashMap<String, JSONObject>());
        final AtomicLong nextId = new AtomicLong(1);

        server.on("POST", "/service", call -> {
            JSONObject body = new JSONObject(call.text().isEmpty() ? "{}" : call.text());
            String email = body.optString("email");
            switch (String.valueOf(call.header("OPERATION-TYPE"))) {
                case "mailLogin":
                case "mailLoginByClient": {
                    String pwd = decrypt(body.optString("pwd"));
                    if (!email.contains("@") || pwd == null || pwd.isEmpty()) {
                        return StandInServer.Reply.json(api(-4, "邮箱或密码错误").toString());
                    }
                    JSONObject account = accounts(server).get(email);
                    if (account == null) {
                        account = new JSONObject().put("id", nextId.getAndIncrement()).put("email", email);
                        accounts(server).put(email, account);
                    }
                    account.put("refreshTime", System.currentTimeMillis()).put("autoRefresh", body.optBoolean("autoRefresh"));
                    String tid = "t" + nextId.getAndIncrement();
                    tasks(server).put(tid, new JSONObject().put("mail", email).put("imported", 0));
                    return StandInServer.Reply.json(api(1, "").put("tid", tid).toString());
                }
                case "queryBindedMailList":
                    return StandInServer.Reply.json(api(1, "").put("emails", new JSONArray(accounts(server).values())).toString());
                case "unbindMail":
                    return StandInServer.Reply.json((accounts(server).remove(email) == null ? api(-1, "未绑定该邮箱") : api(1, "")).toString());
                case "queryParseStatus": {
                    JSONObject task = taskOf(server, email);
                    if (task == null) {
                        return StandInServer.Reply.json(api(-1, "没有导入任务").toString());
                    }
                    int total = cards(server, email).length();
                    int imported = advance(server, task);
                    return StandInServer.Reply.json(api(1, "").put("stage", imported >= total ? 30 : 10)
                            .put("succNum", imported).put("tolNum", total).put("cardNum", imported).toString());
                }
                default:
                    if (String.valueOf(call.header("OPERATION-TYPE")).endsWith("queryMyHideCreditCardCount")) {
                        return ZenlatecEndpoints.hiddenCardCount(server);
                    }
                    return StandInServer.Reply.json(api(-1, "unknown operation").toString());
            }
        });
        server.on("POST", "/crawler/mail/config/1.0", call -> ccm(String.valueOf(server.store.getOrDefault(WEB_EMAILS, "[]"))));
        server.on("GET", "/crawler/mail/config/supportList", call -> ccm(String.valueOf(server.store.getOrDefault(SUPPORT_EMAILS, "[]"))));
        server.on("GET", "/cd/banner/path/*", call -> ccm(new JSONObject().put("bannerlist",
                new JSONArray(String.valueOf(server.store.getOrDefault(BANNERS + call.path.substring("/cd/banner/path/".length()), "[]")))).toString()));
        server.on("*", "/bodyguard/showBlackListURL", call -> {
            Object url = server.store.get(BLACK_LIST_URL);
            return url == null ? StandInServer.Reply.json(new JSONObject().put("code", 404).put("error", "no black-list page").toString())
                    : ccm(new JSONObject().put("url", url).toString());
        });
        for (String host : new String[]{"http://crawler.test.example", "http://web.test.example", "https://service.example"}) {
            server.pointHost(host);
        }
        final Map<String, String> huabeiTasks = new ConcurrentHashMap<>();
        server.on("POST", "/crawler/assets/huabei/start/1.0", call -> {
            String image = new JSONObject(call.text().isEmpty() ? "{}" : call.text()).optString("ocrImage");
            if (image.isEmpty()) {
                return StandInServer.Reply.json(new JSONObject().put("code", 400).put("error", "请上传花呗账单截图").toString());
            }
            if (server.store.containsKey(HUABEI_NO_TASK)) {
                return ccm("");
            }
            String tid = "hb" + nextId.getAndIncrement();
            huabeiTasks.put(tid, image);
            return ccm(tid);
        });
        server.on("GET", "/crawler/assets/huabei/status/1.0", call -> {
            Object bill = server.store.get(HUABEI_BILL);
            if (!huabeiTasks.containsKey(String.valueOf(call.params.get("tid"))) || bill == null) {
                return StandInServer.Reply.json(new JSONObject().put("code", 404).put("error", "未识别到花呗账单").toString());
            }
            return ccm(new JSONObject(String.valueOf(bill)).put("success", true).toString());
        });
        server.on("POST", "/cd/account/huabei/manual", call -> {
            JSONObject body = new JSONObject(call.text().isEmpty() ? "{}" : call.text());
            if (!body.has("repayDay") || !body.has("needRepayAmount")) {
                return StandInServer.Reply.json(new JSONObject().put("code", 400).put("error", "参数错误").toString());
            }
            server.store.put(HUABEI_BILL, new JSONObject().put("repayDay", body.getInt("repayDay"))
                    .put("repayAmount", String.valueOf(body.getLong("needRepayAmount"))).toString());
            return ccm("");
        });
        server.on("POST", "/cd/bank/ocr", call -> {
            String body = new String(call.body, "ISO-8859-1");
            int part = body.indexOf("name=\"image\"");
            int picture = part < 0 ? -1 : body.indexOf("\r\n\r\n", part) + 4;
            Object card = server.store.get(OCR_CARD);
            if (picture < 4 || body.indexOf("\r\n--", picture) <= picture || card == null) {
                return StandInServer.Reply.json(new JSONObject().put("code", 400).put("error", "未识别到银行卡").toString());
            }
            return ccm(new JSONObject().put("cardNo", card).toString());
        });
        server.on("GET", "/crawler/mail/status/1.0", call -> {
            JSONObject task = tasks(server).get(String.valueOf(call.params.get("tid")));
            if (task == null) {
                return StandInServer.Reply.json(new JSONObject().put("code", 404).put("error", "no such task").toString());
            }
            String email = task.getString("mail");
            JSONArray cards = cards(server, email);
            int imported = advance(server, task);
            JSONArray stored = new JSONArray();
            JSONArray bills = new JSONArray();
            for (int i = 0; i < imported; i++) {
                stored.put(cards.get(i));
                bills.put(cards.getJSONObject(i).optString("bank") + " " + cards.getJSONObject(i).optString("cardNo"));
            }
            JSONObject status = new JSONObject().put("mail", email).put("importMonths", 1)
                    .put("forceProgress", new JSONObject().put("finish", imported >= cards.length()))
                    .put("billImportInfo", bills).put("creditCardParseInfos", stored).put("creditCardStoreInfos", stored)
                    .put("simpleAccounts", new JSONArray());
            return ccm(status.toString());
        });
    }

    /** One more of the mailbox's cards is imported; gives how many are in. */
    private static int advance(StandInServer server, JSONObject task) throws Exception {
        int imported = Math.min(task.optInt("imported") + 1, cards(server, task.optString("mail")).length());
        task.put("imported", imported);
        return imported;
    }

    private static JSONObject taskOf(StandInServer server, String email) {
        JSONObject found = null;
        for (JSONObject task : tasks(server).values()) {
            if (email.equals(task.optString("mail"))) {
                found = task;
            }
        }
        return found;
    }

    private static JSONArray cards(StandInServer server, String email) throws Exception {
        Object cards = server.store.get(MAILBOX + email);
        return cards == null ? new JSONArray() : new JSONArray(String.valueOf(cards));
    }

    private static String decrypt(String pwd) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
            return new String(cipher.doFinal(Base64.getDecoder().decode(URLDecoder.decode(pwd, "UTF-8"))), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static JSONObject api(int statusCode, String desc) throws Exception {
        return new JSONObject().put("statusCode", statusCode).put("desc", desc);
    }

    private static StandInServer.Reply ccm(String data) throws Exception {
        return StandInServer.Reply.json(new JSONObject().put("code", 0).put("data", data).toString());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JSONObject> accounts(StandInServer server) {
        return (Map<String, JSONObject>) server.store.get(ACCOUNTS);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JSONObject> tasks(StandInServer server) {
        return (Map<String, JSONObject>) server.store.get(TASKS);
    }
}
