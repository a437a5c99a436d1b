/*
 * Stand-in endpoints of the e-bank login backend (the e-bank module's MessagePack API, its
 * BAABankRemoteClient at https://ebank.example): the bank list, the RSA public key that passwords
 * are encrypted with (a key pair this stand-in makes), the login of a bank account (the password is
 * decrypted and checked; a bank that asks for an SMS code waits for it; an entry whose password the
 * server keeps logs in again without one; a login at a bank whose system is down waits for it), its status, the entries that logins make and their
 * import (each progress query reports its next step: a first one, then one a bill the account holds; it cannot be followed while the bank's system is down), and, at https://money.example, the history of logins that got through,
 * the choose-bind page's banners and their pictures and whether the user's phone is bound; and, in JSON at
 * https://api.stock.example, the brokers offered, whether the user agreed to the binding
 * agreement, the entry list, deleting an entry and closing its auto-sync.
 * The banks, their accounts (with their bills), the brokers, the banners and the users' bound phones are the server's own: a test puts them in the store
 * (BANKS, ACCOUNTS, BROKERS, BANNERS, BANNER_PICTURES, PHONES). MessagePack bodies are the module's request and result classes, as its client writes
 * and reads them.
 */
package standin;

import com.google.gson.Gson;
import com.lanrovan.lib.extension.remote.protocol.msgpack.ResponseStatus;
import com.lanrovan.lib.extension.util.MsgPackStorageUtils;
import com.lanrovan.sdk.bindcommon.protocol.request.BACUserLogonTraceRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkImportProgress;
import com.lanrovan.sdk.bindcommon.protocol.result.BACOperationConfigResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserLogonTraceResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACUserPhoneBindStateResult;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACBannerInfo;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkBank;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkDetailedEntry;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACUserLogonRecord;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAAImportProgressRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginByEntryRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginStatusRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginSubmitCaptchaRequest;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAABankListResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAEntryListResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAImportProgressResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAALoginStatusResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAPublicKeyResult;
import com.lanrovan.sdk.ebanklogin.protocol.vo.BAALoginVerification;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;

public class EbankEndpoints implements StandInServer.Endpoints {
    /** Store keys: the banks offered (a List of BACNbkBank), the banks' accounts by account(), the entries by id, the tasks by id. */
    public static final String BANKS = "ebank:banks";
    public static final String ACCOUNTS = "ebank:accounts";
    /** The ids of banks whose systems are down now (a Set of Long): a login waiting on one is told to try again later, an import query fails. */
    public static final String BANKS_DOWN = "ebank:banksDown";
    /** The brokers offered (a List of BAABroker). */
    public static final String BROKERS = "ebank:brokers";
    public static final String ENTRIES = "ebank:entries";
    public static final String TASKS = "ebank:tasks";
    /** The passwords the server keeps, by entry id, for entries whose login asked it to (hasPwd). */
    public static final String PASSWORDS = "ebank:passwords";
    /** The user's logins that got through, oldest first (a List of BACUserLogonRecord). */
    public static final String LOGONS = "ebank:logons";
    /** Set once a login with the agreement ticked got through. */
    public static final String AGREED = "ebank:agreed";
    /** The banners of the choose-bind page (a List of BACBannerInfo). */
    public static final String BANNERS = "ebank:banners";
    /** The phone bound to each user, by access token (a Map of String to String). */
    public static final String PHONES = "ebank:phones";
    /** The banners' pictures, by their path at https://money.example (a Map of String to byte[]). */
    public static final String BANNER_PICTURES = "ebank:bannerPictures";

    /** An account as its bank knows it: the password, whether a login must give an SMS code, and its bills. */
    public static class Account {
        public final String password;
        public final boolean asksSmsCode;
        public final List<String> bills;

        public Account(String password, boolean asksSmsCode, String... bills) {
            this.password = password;
            this.asksSmsCode = asksSmsCode;
            this.bills = Arrays.asList(bills);
        }
    }

    /** One login: its entry once the password is right, the SMS code sent (null when none is due), and import queries so far. */
    public static class Task {
        public final String id;
        public final BACNbkEntry entry;
        final String password;
        public String smsCode;
        public boolean checked;
        int imports;

        Task(String id, BACNbkEntry entry, String password) {
            this.id = id;
            this.entry = entry;
            this.password = password;
        }
    }

    public static String account(long bankId, String name) {
        return bankId + "/" + name;
    }

    @Override
    public void register(final StandInServer server) {
        server.pointHost("https://ebank.example");
        final KeyPair keys;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        final String keyId = "standin-" + Long.toHexString(new Random().nextLong());
        final AtomicLong nextId = new AtomicLong(1);
        server.store.put(ACCOUNTS, new ConcurrentHashMap<String, Account>());
        server.store.put(ENTRIES, new ConcurrentHashMap<Long, BACNbkEntry>());
        server.store.put(TASKS, new ConcurrentHashMap<String, Task>());
        server.store.put(PASSWORDS, new ConcurrentHashMap<Long, String>());
        server.store.put(BANKS_DOWN, ConcurrentHashMap.newKeySet());
        server.store.put(LOGONS, new CopyOnWriteArrayList<BACUserLogonRecord>());

        server.on("POST", "/pubkey", call -> {
            BAAPublicKeyResult result = new BAAPublicKeyResult();
            result.status = status(200, "");
            result.publicKeyId = keyId;
            result.publicKey = "-----BEGIN PUBLIC KEY-----\n"
                    + Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()) + "\n-----END PUBLIC KEY-----\n";
            return reply(result);
        });
        server.on("POST", "/bankList", call -> {
            BAABankListResult result = new BAABankListResult();
            result.status = status(200, "");
            @SuppressWarnings("unchecked")
            List<BACNbkBank> banks = (List<BACNbkBank>) server.store.get(BANKS);
            result.nbkBanks = banks == null ? new ArrayList<BACNbkBank>() : banks;
            result.lastUptTime = System.currentTimeMillis();
            return reply(result);
        });
        server.on("POST", "/entryList", call -> {
            BAAEntryListResult result = new BAAEntryListResult();
            result.status = status(200, "");
            result.entries = detailedEntries(server);
            result.lastUptTime = System.currentTimeMillis();
            return reply(result);
        });
        // The accounts page's JSON calls, on the same entries: the list, deleting one, closing its auto-sync.
        server.pointHost("https://api.stock.example");
        server.on("POST", "/api/entryList", call -> entryList(server));
        server.on("POST", "/api/list_brokers", call -> {
            Object brokers = server.store.get(BROKERS);
            JSONObject data = new JSONObject().put("lastModTime", System.currentTimeMillis())
                    .put("brokers", new JSONArray(new Gson().toJson(brokers == null ? new ArrayList<>() : brokers)));
            return StandInServer.Reply.json(new JSONObject().put("code", 0).put("data", data).toString());
        });
        // A login is sent only with the agreement ticked, so once one got through the user has agreed.
        server.on("POST", "/api/isAgreeAla", call -> StandInServer.Reply.json("{\"code\":0,\"data\":" + server.store.containsKey(AGREED) + "}"));
        server.on("POST", "/api/disableEntry", call ->
                entries(server).remove(new JSONObject(call.text()).optLong("entryId")) == null ? noSuchEntry() : entryList(server));
        server.on("POST", "/api/closeAutoCraw", call -> {
            BACNbkEntry entry = entries(server).get(new JSONObject(call.text()).optLong("entryId"));
            if (entry == null) {
                return noSuchEntry();
            }
            // Without the kept password the server can no longer log in on its own.
            entry.hasPwd = false;
            passwords(server).remove(entry.mId);
            return StandInServer.Reply.json("{\"code\":0}");
        });
        server.on("POST", "/login", call -> {
            BAALoginRequest request = read(call, BAALoginRequest.class);
            if (!keyId.equals(request.publicKeyId)) {
                return reply(loginStatus(null, 411, "密钥已过期，请重试"));
            }
            BACNbkBank bank = null;
            @SuppressWarnings("unchecked")
            List<BACNbkBank> banks = (List<BACNbkBank>) server.store.get(BANKS);
            for (BACNbkBank item : banks == null ? new ArrayList<BACNbkBank>() : banks) {
                bank = item.bankId == request.bankId ? item : bank;
            }
            BACNbkEntry entry = new BACNbkEntry();
            entry.entryName = request.entryName;
            entry.nbkBank = bank;
            entry.accessName = request.accessName;
            entry.nbkInputType = request.accType;
            entry.hasPwd = request.isSavePwd;
            return reply(startLogin(server, bank == null ? null : account(bank.bankId, request.entryName), decrypt(keys, request.password), entry, nextId));
        });
        server.on("POST", "/loginByEntry", call -> {
            BAALoginByEntryRequest request = read(call, BAALoginByEntryRequest.class);
            BACNbkEntry entry = entries(server).get(request.entryId);
            if (entry == null) {
                return reply(loginStatus(null, 410, "账户不存在"));
            }
            // No password sent: the server logs in with the one it keeps for the entry.
            String password = decrypt(keys, request.password);
            if ((password == null || password.isEmpty()) && entry.hasPwd) {
                password = passwords(server).get(entry.mId);
            }
            return reply(startLogin(server, account(entry.nbkBank.bankId, entry.entryName), password, entry, nextId));
        });
        server.on("POST", "/loginStatus", call -> {
            Task task = tasks(server).get(read(call, BAALoginStatusRequest.class).tId);
            if (task == null) {
                return reply(loginStatus(null, 410, "任务不存在"));
            }
            if (task.entry.nbkBank != null && ((Set<?>) server.store.get(BANKS_DOWN)).contains(task.entry.nbkBank.bankId)) {
                return reply(loginStatus(task, 503, "银行系统繁忙，请稍后再试"));
            }
            return reply(task.smsCode != null ? askSmsCode(task) : loginDone(server, task));
        });
        server.on("POST", "/commitCaptcha", call -> {
            BAALoginSubmitCaptchaRequest request = read(call, BAALoginSubmitCaptchaRequest.class);
            Task task = tasks(server).get(request.tId);
            if (task == null || task.smsCode == null) {
                return reply(loginStatus(task, 410, "没有待验证的登录"));
            }
            if (!task.smsCode.equals(request.mobileCaptcha)) {
                tasks(server).remove(task.id);
                return reply(loginStatus(task, 410, "验证码错误"));
            }
            task.smsCode = null;
            return reply(loginStatus(task, 201, "正在登录"));
        });
        // The login history, on the bind module's host: the newest logins after lastUpdateTime.
        server.pointHost("https://money.example");
        server.on("POST", "/dashboard/history", call -> {
            BACUserLogonTraceRequest request = read(call, BACUserLogonTraceRequest.class);
            BACUserLogonTraceResult result = new BACUserLogonTraceResult();
            result.status = status(200, "");
            result.records = new ArrayList<>();
            List<BACUserLogonRecord> logons = logons(server);
            for (int i = logons.size() - 1; i >= 0 && result.records.size() < request.count; i--) {
                if (logons.get(i).logonTime > request.lastUpdateTime) {
                    result.records.add(logons.get(i));
                }
            }
            return reply(result);
        });
        server.on("POST", "/stock/OperationConfig", call -> {
            BACOperationConfigResult result = new BACOperationConfigResult();
            result.status = status(200, "");
            @SuppressWarnings("unchecked")
            List<BACBannerInfo> banners = (List<BACBannerInfo>) server.store.get(BANNERS);
            result.bannerInfos = banners == null ? new ArrayList<BACBannerInfo>() : banners;
            result.lastUpdateTime = System.currentTimeMillis();
            return reply(result);
        });
        server.on("GET", "/banner/*", call -> {
            Map<?, ?> pictures = (Map<?, ?>) server.store.get(BANNER_PICTURES);
            byte[] picture = pictures == null ? null : (byte[]) pictures.get(call.path);
            return picture == null ? StandInServer.Reply.status(404, "no such picture") : new StandInServer.Reply(200, "image/png", picture);
        });
        server.on("POST", "/mob/checkuserbind", call -> {
            Map<?, ?> phones = (Map<?, ?>) server.store.get(PHONES);
            BACUserPhoneBindStateResult result = new BACUserPhoneBindStateResult();
            result.status = status(200, "");
            result.associatedPhone = phones == null ? null : (String) phones.get(call.header("X-ACCESS-TOKEN"));
            result.isBind = result.associatedPhone != null;
            return reply(result);
        });
        server.on("POST", "/importProgress", call -> {
            BAAImportProgressResult result = new BAAImportProgressResult();
            result.status = status(200, "");
            result.progresses = new ArrayList<>();
            for (Long entryId : read(call, BAAImportProgressRequest.class).entryIds) {
                for (Task task : tasks(server).values()) {
                    // The bank's system is down: the import cannot be followed now.
                    if (task.entry.mId == entryId && task.entry.nbkBank != null
                            && ((Set<?>) server.store.get(BANKS_DOWN)).contains(task.entry.nbkBank.bankId)) {
                        return StandInServer.Reply.status(503, "银行系统繁忙，请稍后再试");
                    }
                    if (task.checked && task.entry.mId == entryId) {
                        // Each query reports the import's next step: a first one, then one a bill of the account; the last one ends it.
                        @SuppressWarnings("unchecked")
                        Account account = ((Map<String, Account>) server.store.get(ACCOUNTS)).get(account(task.entry.nbkBank.bankId, task.entry.entryName));
                        List<String> steps = new ArrayList<>();
                        steps.add("已登录" + task.entry.nbkBank.bankName + "，开始导入账单");
                        for (String bill : account.bills) {
                            steps.add("已导入账单：" + bill);
                        }
                        int step = Math.min(++task.imports, steps.size());
                        BACNbkImportProgress progress = new BACNbkImportProgress();
                        progress.entryId = entryId;
                        progress.status = step < steps.size() ? 2 : 1;
                        progress.processPercent = 100.0 * step / steps.size();
                        progress.message = steps.get(step - 1);
                        if (progress.status == 1) {
                            task.entry.importedTime = System.currentTimeMillis() / 1000;
                        }
                        result.progresses.add(progress);
                    }
                }
            }
            return reply(result);
        });
    }

    /** Checks the password against the bank's account; a right one starts a task, which asks an SMS code first where the bank wants one. */
    private static BAALoginStatusResult startLogin(StandInServer server, String accountKey, String password,
                                                   BACNbkEntry entry, AtomicLong nextId) {
        @SuppressWarnings("unchecked")
        Account account = accountKey == null ? null : ((Map<String, Account>) server.store.get(ACCOUNTS)).get(accountKey);
        if (account == null || !account.password.equals(password)) {
            return loginStatus(null, 410, "用户名或密码错误");
        }
        server.store.put(AGREED, true);
        Task task = new Task("task-" + nextId.getAndIncrement(), entry, password);
        tasks(server).put(task.id, task);
        if (account.asksSmsCode) {
            task.smsCode = String.format("%06d", new Random().nextInt(1000000));
            return askSmsCode(task);
        }
        return loginStatus(task, 201, "正在登录");
    }

    private static BAALoginStatusResult askSmsCode(Task task) {
        BAALoginStatusResult result = loginStatus(task, 201, "请输入短信验证码");
        result.verification = new BAALoginVerification();
        result.verification.verifyType = "MOBILE";
        result.verification.verificationByText = "短信验证码已发送";
        result.verification.verificationValidTime = 120L;
        return result;
    }

    /** The login is through: the entry is kept (new ones get an id) and its import begins. */
    private static BAALoginStatusResult loginDone(StandInServer server, Task task) {
        if (task.entry.mId == 0) {
            task.entry.mId = 1000 + entries(server).size();
        }
        entries(server).put(task.entry.mId, task.entry);
        BACUserLogonRecord logon = new BACUserLogonRecord();
        logon.bankName = task.entry.nbkBank == null ? null : task.entry.nbkBank.bankName;
        logon.name = task.entry.entryName;
        logon.logonTime = System.currentTimeMillis() / 1000;
        logons(server).add(logon);
        if (task.entry.hasPwd) {
            passwords(server).put(task.entry.mId, task.password);
        } else {
            passwords(server).remove(task.entry.mId);
        }
        task.checked = true;
        BAALoginStatusResult result = loginStatus(task, 200, "登录成功");
        result.entryId = task.entry.mId;
        return result;
    }

    private static List<BACNbkDetailedEntry> detailedEntries(StandInServer server) {
        List<BACNbkDetailedEntry> list = new ArrayList<>();
        for (BACNbkEntry entry : entries(server).values()) {
            BACNbkDetailedEntry detailed = new BACNbkDetailedEntry();
            detailed.entry = entry;
            detailed.briefAccounts = new ArrayList<>();
            list.add(detailed);
        }
        return list;
    }

    private static StandInServer.Reply entryList(StandInServer server) throws Exception {
        JSONObject data = new JSONObject().put("entries", new JSONArray(new Gson().toJson(detailedEntries(server))))
                .put("brokerDetailedEntries", new JSONArray());
        return StandInServer.Reply.json(new JSONObject().put("code", 0).put("data", data).toString());
    }

    private static StandInServer.Reply noSuchEntry() {
        return StandInServer.Reply.json("{\"code\":1,\"error\":\"账户不存在\"}");
    }

    private static BAALoginStatusResult loginStatus(Task task, int code, String info) {
        BAALoginStatusResult result = new BAALoginStatusResult();
        result.status = status(code, info);
        result.taskId = task == null ? null : task.id;
        return result;
    }

    private static String decrypt(KeyPair keys, String password) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(password)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static ResponseStatus status(int code, String info) {
        ResponseStatus status = new ResponseStatus();
        status.responseCode = code;
        status.responseInfo = info;
        return status;
    }

    @SuppressWarnings("unchecked")
    static Map<Long, BACNbkEntry> entries(StandInServer server) {
        return (Map<Long, BACNbkEntry>) server.store.get(ENTRIES);
    }

    @SuppressWarnings("unchecked")
    static List<BACUserLogonRecord> logons(StandInServer server) {
        return (List<BACUserLogonRecord>) server.store.get(LOGONS);
    }

    @SuppressWarnings("unchecked")
    public static Map<Long, String> passwords(StandInServer server) {
        return (Map<Long, String>) server.store.get(PASSWORDS);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Task> tasks(StandInServer server) {
        return (Map<String, Task>) server.store.get(TASKS);
    }

    private static <T> T read(StandInServer.Call call, Class<T> type) throws Exception {
        return MsgPackStorageUtils.getMessagePack().read(call.body, type);
    }

    private static StandInServer.Reply reply(Object result) throws Exception {
        return new StandInServer.Reply(200, "application/x-msgpack", MsgPackStorageUtils.getMessagePack().write(result));
    }
}
