/*
 * Drives bank-account login and bill import as RxJava 1 pipelines built around one shared list of
 * login actuators. A login call creates an actuator and stores it through updateActuator. It then
 * sends an encrypted login request and maps the reply to a status in handleLoginStatus. While that
 * status is LoginProgress, pollLoginStatus asks the server again every five seconds. Each store
 * goes through updateActuator or updateImport, which call startNoticeLoop. That keeps two loops
 * running while actuators or brief entries remain: a five-second import loop that moves logged-in
 * actuators into ImportProgress and queries the server, and a one-second progress loop that
 * advances progress, removes finished or abandoned actuators and notifies observers. Observers
 * register per entry id, per actuator id or for the whole list; reset stops everything by setting
 * isEnd.
 */
package com.lanrovan.sdk.ebanklogin.loader;

import android.support.v4.util.LongSparseArray;

import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.loader.ILoader;
import com.lanrovan.lib.extension.remote.SimpleThrowable;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkImportProgress;
import com.lanrovan.sdk.bindcommon.protocol.vo.BACNbkEntry;
import com.lanrovan.sdk.bindcommon.utils.BACIdentificationUtil;
import com.lanrovan.sdk.bindcommon.utils.BACSimpleSubscriber;
import com.lanrovan.sdk.bindcommon.vo.BACExecutorStatus;
import com.lanrovan.sdk.bindcommon.vo.BACImportExecutorResult;
import com.lanrovan.sdk.bindcommon.vo.BACLoginVerification;
import com.lanrovan.sdk.bindcommon.vo.BACLoginVerificationImg;
import com.lanrovan.sdk.bindcommon.vo.BACLoginVerificationText;
import com.lanrovan.sdk.bindcommon.vo.BACNbkBriefEntryInfo;
import com.lanrovan.sdk.bindcommon.vo.BACNbkLoginActuator;
import com.lanrovan.sdk.bindcommon.vo.BACNbkStatus;
import com.lanrovan.sdk.bindcommon.vo.BACNormalExecutorResult;
import com.lanrovan.sdk.ebanklogin.BAASDK;
import com.lanrovan.sdk.ebanklogin.helper.BAACacheHelper;
import com.lanrovan.sdk.ebanklogin.helper.BAANbkEntryCheckHelper;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAAImportProgressRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginByEntryRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginStatusRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAALoginSubmitCaptchaRequest;
import com.lanrovan.sdk.ebanklogin.protocol.request.bank.BAAPublicKeyRequest;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAImportProgressResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAALoginStatusResult;
import com.lanrovan.sdk.ebanklogin.protocol.result.bank.BAAPublicKeyResult;
import com.lanrovan.sdk.ebanklogin.protocol.vo.bank.BAABankEncryptInfo;
import com.lanrovan.sdk.ebanklogin.utils.BAAACache;
import com.lanrovan.sdk.ebanklogin.utils.BAAACacheKey;
import com.lanrovan.sdk.ebanklogin.utils.BAALoginError;
import com.lanrovan.sdk.ebanklogin.utils.BAANbkInputTypeInfoHelper;
import com.lanrovan.sdk.ebanklogin.utils.CipherUtil;
import com.lanrovan.sdk.ebanklogin.utils.load.BAALoadUtils;
import com.lanrovan.sdk.ebanklogin.warehouse.BAAStatusWarehouse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * State lives in instance fields except resumeState, which is static and so shared by every loader
 * instance; resumeInterrupted reads it and handleLoginStatus and queryImportProgress set it.
 */
public class BAABindLoader implements ILoader {
    //异常中断后的恢复阶段  1=登录  2=导入 0=未中断
    private static int resumeState = 0;
    /**
     * The one list both loops scan. updateActuator replaces an equal member by removing it and
     * appending the new one, so the order follows the last update. The progress loop deletes
     * abandoned members, members without status and ImportSuccessful ones.
     */
    private final List<BACNbkLoginActuator> actuators = new ArrayList<>();
    /**
     * A loop is started only while its handle is null. The loop's subscriber in startNoticeLoop
     * sets the handle back to null when the loop errors or completes, so a later call can start a
     * fresh loop instead of a second one beside it.
     */
    private Subscription importLoopSubscription;
    private Subscription progressLoopSubscription;
    /**
     * Set when an update empties a non-empty actuator list. It makes the progress loop send one
     * final, possibly empty, list to whole-list observers before it stops.
     */
    private boolean finished = false;

    /**
     * Clears the stop flag that reset sets, so polling, the loops and hasPendingWork work again.
     * Nothing is restarted here; the next update, subscription or startNoticeLoop call does that.
     */
    public void restart() {
        isEnd = false;
        BAAStatusWarehouse.getInstance();
    }


    /**
     * Brief entries whose import progress is queried alongside the actuators; package-visible so
     * AddEntriesAction can append to it. After a successful progress reply, updateImport drops the
     * queried snapshot of these, whether or not they became actuators.
     */
    final List<BACNbkBriefEntryInfo> entries = new ArrayList<>();

    /**
     * Observers keyed by entry id, filled and emptied by observeEntryProgress; an id's list is
     * removed once its last observer leaves.
     */
    private final LongSparseArray<List<Subscriber<? super BACNbkLoginActuator>>> entryIdSubscribers = new LongSparseArray<>();
    /**
     * Observers keyed by actuator UUID, filled and emptied by observeActuatorProgress in the same
     * way as the entry-id registry.
     */
    private final HashMap<UUID, List<Subscriber<? super BACNbkLoginActuator>>> actuatorIdSubscribers = new HashMap<>();
    /**
     * Whole-list observers registered by observeTotalProgress. The progress loop keeps ticking
     * only while this list is non-empty and something was listed.
     */
    private final ArrayList<Subscriber<? super List<BACNbkLoginActuator>>> totalSubscribers = new ArrayList<>();

    /**
     * Holds one subscription per entry id for callers. Only the three accessors below read or
     * change it.
     */
    private HashMap<Long, Subscription> entrySubscriptions = new HashMap<>();

    private Subscription statusPollSubscription = null;
    private Subscription importPollSubscription = null;
    /**
     * Set by reset and cleared by restart. While it is true, pollLoginStatus returns at once, the
     * login poll and the import loop stop at their next check, and hasPendingWork reports nothing
     * to do.
     */
    private boolean isEnd = false;

    /**
     * A null subscription is ignored. A later put for the same id replaces the earlier one without
     * unsubscribing it, and the map is recreated if it is null.
     */
    public void putSubscription(long entryId, Subscription sub) {
        if (sub != null) {
            if (entrySubscriptions == null) {
                entrySubscriptions = new HashMap<>();
            }
            entrySubscriptions.put(entryId, sub);
        }
    }

    /**
     * Returns null when nothing is stored for the id.
     */
    public Subscription getSubscription(long entryId) {
        return entrySubscriptions == null ? null : entrySubscriptions.get(entryId);
    }

    /**
     * Removes and returns the stored subscription; HashMap.remove does not unsubscribe it.
     */
    public Subscription removeSubscription(long entryId) {
        return entrySubscriptions == null ? null : entrySubscriptions.remove(entryId);
    }

    /**
     * 订阅账单的进度
     */
    public Observable<BACNbkLoginActuator> observeEntryProgress(final long entryId) {
        // Nothing is registered until the subscriber requests items. The producer's request
        // callback does the registration and ignores the requested count, so items are pushed
        // regardless of backpressure.
        return Observable.create(new Observable.OnSubscribe<BACNbkLoginActuator>() {
            @Override
            public void call(final Subscriber<? super BACNbkLoginActuator> subscriber) {
                subscriber.setProducer(new Producer() {
                    @Override
                    public void request(long n) {
                        Log.d("BAABindLoaderentryId", "asProgress entryId  add");
                        // request can be called more than once. The contains check means a
                        // subscriber is replayed and registered only on its first request.
                        List<Subscriber<? super BACNbkLoginActuator>> asList = entryIdSubscribers.get(entryId);
                        if (asList == null) {
                            asList = new ArrayList<>();
                            entryIdSubscribers.put(entryId, asList);
                        }
                        if (!asList.contains(subscriber)) {
                            // Replays each current actuator for this entry before registering, so
                            // a subscriber that arrives after the login started still sees its
                            // latest state. The replayed items are the stored actuators
                            // themselves, not copies.
                            for (BACNbkLoginActuator item : actuators) {
                                if (item != null && item.getEntryId() != null && item.getEntryId().longValue() == entryId) {
                                    Log.info("BAABindLoaderentryId", "======asProgress send entryId" + item);
                                    subscriber.onNext(item);
                                }
                            }
                            asList.add(subscriber);
                            // startNoticeLoop schedules its check as soon as it is called, so the
                            // empty observable it returns need not be subscribed.
                            startNoticeLoop();
                        }
                    }
                });
                // On unsubscribe the subscriber leaves the registry. When the last one for this
                // entry leaves, the key is dropped, and the loops are checked again.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        Log.d("BAABindLoaderentryId", "asProgress entryId  remove");
                        List<Subscriber<? super BACNbkLoginActuator>> asList = entryIdSubscribers.get(entryId);
                        if (asList != null) {
                            asList.remove(subscriber);
                            if (asList.size() <= 0) {
                                entryIdSubscribers.remove(entryId);
                            }
                            startNoticeLoop();
                        }
                    }
                }));
            }
        });
    }

    /**
     * 订阅指令的进度
     */
    public Observable<BACNbkLoginActuator> observeActuatorProgress(final UUID actuatorId) {
        // Same registration and replay scheme as observeEntryProgress, but keyed by the actuator's
        // UUID. The login methods return this observable for the actuator they create, so a caller
        // follows one login attempt. actuatorId must be non-null because equals is called on it.
        return Observable.create(new Observable.OnSubscribe<BACNbkLoginActuator>() {
            @Override
            public void call(final Subscriber<? super BACNbkLoginActuator> subscriber) {
                subscriber.setProducer(new Producer() {
                    @Override
                    public void request(long n) {
                        Log.d("BAABindLoaderentryId", "asProgress actuatorId  add");
                        List<Subscriber<? super BACNbkLoginActuator>> asList = actuatorIdSubscribers.get(actuatorId);
                        if (asList == null) {
                            asList = new ArrayList<>();
                            actuatorIdSubscribers.put(actuatorId, asList);
                        }
                        if (!asList.contains(subscriber)) {
                            for (BACNbkLoginActuator item : actuators) {
                                if (item != null && actuatorId.equals(item.getId())) {
                                    Log.info("BAABindLoaderentryId", "======asProgress send actuatorId" + item);
                                    subscriber.onNext(item);
                                }
                            }
                            asList.add(subscriber);
                            startNoticeLoop();
                        }
                    }
                });
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        Log.d("BAABindLoaderentryId", "asProgress actuatorId  remove");
                        List<Subscriber<? super BACNbkLoginActuator>> asList = actuatorIdSubscribers.get(actuatorId);
                        if (asList != null) {
                            asList.remove(subscriber);
                            if (asList.size() <= 0) {
                                actuatorIdSubscribers.remove(actuatorId);
                            }
                            startNoticeLoop();
                        }
                    }
                }));
            }
        });
    }

    public Observable<List<BACNbkLoginActuator>> observeTotalProgress() {
        // Registers a whole-list observer on its first request. Unlike the per-entry and
        // per-actuator variants it replays nothing, so the first list arrives on the next
        // progress-loop tick. Each registration and each removal re-checks the loops.
        return Observable.create(new Observable.OnSubscribe<List<BACNbkLoginActuator>>() {
            @Override
            public void call(final Subscriber<? super List<BACNbkLoginActuator>> subscriber) {
                subscriber.setProducer(new Producer() {
                    @Override
                    public void request(long n) {
                        if (!totalSubscribers.contains(subscriber)) {
                            totalSubscribers.add(subscriber);
                            startNoticeLoop().subscribe(new BACSimpleSubscriber());
                        }
                    }
                });
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        totalSubscribers.remove(subscriber);
                        startNoticeLoop().subscribe(new BACSimpleSubscriber());
                    }
                }));
            }
        });
    }

    /**
     * 创建账号
     */
    public Observable<BACNbkLoginActuator> loginWithAccount(
            final int accType,
            final String accessTypeName,
            final String accountName,
            final String password,
            final boolean isSavePwd,
            final long bankId,
            final String bankName,
            final boolean isCreditCard,
            final String select,
            final String requestKey,
            final long simpleCardId,
            final String loanProductCode) {
        // The actuator starts in Login status. The work below starts at this call through the
        // inner subscribe, not when the caller subscribes to the returned observable, which only
        // observes progress by actuator id.
        final BACNbkLoginActuator actuator = new BACNbkLoginActuator(requestKey);
        actuator.setAccountName(accountName);
        actuator.setBank(bankId, bankName);
        actuator.setLastExecutorStatus(new BACExecutorStatus(BACNbkStatus.Login,
                new BACNormalExecutorResult("正在建立安全连接...")));

        final BAALoginRequest request = new BAALoginRequest();
        request.accType = accType;
        request.bankId = bankId;
        request.entryName = accountName;
        // The password field is filled only after encryption below, so the plain password is not
        // put into the request.
        request.password = null;
        request.isSavePwd = isSavePwd;
        request.identification = BACIdentificationUtil.getIdentificationInfo();
        request.isCreditCard = isCreditCard;
        request.simpleAccountId = simpleCardId;
        request.loanProductCode = loanProductCode;

        // accessName keeps the request's default unless a non-empty name is given.
        if (!StrUtils.isEmpty(accessTypeName)) {
            request.accessName = accessTypeName;
        }

        request.select = select;
        // The initial actuator is stored and published first, and encryption and the login request
        // run only after that, so observers see the connecting state before any network work.
        updateActuator(actuator)
                .flatMap(new Func1<Void, Observable<BACNbkLoginActuator>>() {
                    @Override
                    public Observable<BACNbkLoginActuator> call(Void aVoid) {
                        // handleLoginStatus gets a copy, so the stored actuator does not change
                        // until updateActuator swaps the result in. A failure in key fetch,
                        // encryption or the request reaches handleLoginStatus's error branch. With
                        // status Login that falls to the default case and yields LoginFailure
                        // carrying the error message.
                        return handleLoginStatus(
                                actuator.copy(),
                                encryptPassword(true, password)
                                        .flatMap(new Func1<BAABankEncryptInfo, Observable<BAALoginStatusResult>>() {
                                            @Override
                                            public Observable<BAALoginStatusResult> call(BAABankEncryptInfo encryptInfo) {
                                                // An empty password makes encryptPassword emit a
                                                // null encrypted value, which is sent here as an
                                                // empty string.
                                                request.password = StrUtils.nullToEmpty(encryptInfo.encryptPsw);
                                                request.publicKeyId = encryptInfo.publicId;
                                                if (Log.enabled) {
                                                    Log.d("BAABindLoader", "month.encryptFinish  agr=" + actuator.toString());
                                                }
                                                return BAASDK.getRemote()
                                                        .login(request);
                                            }
                                        }));
                    }
                })
                .flatMap(new Func1<BACNbkLoginActuator, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(final BACNbkLoginActuator actuator) {
                        return updateActuator(actuator).map(new Func1<Void, Void>() {
                            @Override
                            public Void call(Void aVoid) {
                                pollLoginStatus(actuator.copy());
                                return null;
                            }
                        });
                    }
                })
                .subscribe(new BACSimpleSubscriber());
        return observeActuatorProgress(actuator.getId());

    }

    /**
     * 绑定已保存账单
     */
    public Observable<Void> bindSavedEntry(final long entryId,
                                           final Subscriber<BACNbkLoginActuator> progressSubscriber,
                                           final String requestKey) {
        // The checks run, and a login may start, on each subscription. On success this emits one
        // null without calling onCompleted. Login progress goes to progressSubscriber when one is
        // given.
        return Observable.create(new Observable.OnSubscribe<Void>() {
            public void call(final Subscriber<? super Void> subscriber) {
                // Either a non-abandoned actuator for the entry or an active warehouse status
                // blocks a second bind.
                if (isEntryBusy(entryId)) {
                    subscriber.onError(new BAALoginError(BAALoginError.TYPE.IS_BIND_DOING, "该卡已经在导入网银了"));
                    return;
                }

                // removeEntryCache records an entry after a successful import, so a freshly
                // imported entry is refused here.
                boolean isAvoidRefresh = BAACacheHelper.isEntryRecorded(entryId);
                if (isAvoidRefresh) {
                    subscriber.onError(new BAALoginError(BAALoginError.TYPE.IS_AVOID_REFRESH, "账单已更新"));
                    return;
                }
                BAAStatusWarehouse.getInstance().setStatus(String.valueOf(entryId), 881);
                // Loads the stored entry. A load error is reported as IS_NO_ENTRY with bank id 0.
                BAALoadUtils.getEntry(entryId, false).subscribe(new Subscriber<BACNbkEntry>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = "您之前使用的登录方式已不被支持，请重新登录网银";
                        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(entryId), 885);
                        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(entryId), msg);
                        subscriber.onError(new BAALoginError(BAALoginError.TYPE.IS_NO_ENTRY, msg, 0, entryId));
                    }

                    @Override
                    public void onNext(BACNbkEntry nbkEntry) {
                        if (BAANbkEntryCheckHelper.isEntryAvailable(nbkEntry)) {
                            // Only entries for which needsPassword is true go on; the others fail
                            // with IS_NO_PSW and the entry's bank id, or 0 without a bank.
                            if (!BAANbkEntryCheckHelper.needsPassword(nbkEntry)) {
                                String msg = "您之前使用登录网银没有勾选自动登录,请重新登录网银";
                                BAAStatusWarehouse.getInstance().setStatus(String.valueOf(entryId), 889);
                                BAAStatusWarehouse.getInstance().setMessage(String.valueOf(entryId), msg);
                                subscriber.onError(new BAALoginError(BAALoginError.TYPE.IS_NO_PSW, msg, nbkEntry.nbkBank == null ? 0 : nbkEntry.nbkBank.bankId, entryId));
                                return;
                            }

                            // Logs in with a null password and isSavePwd true. encryptPassword
                            // then takes its empty-password path, so the request carries an empty
                            // password. The bank fields and select value come from the stored
                            // entry.
                            Observable<BACNbkLoginActuator> observable = loginByEntry(nbkEntry.mId,
                                    nbkEntry.entryName,
                                    null,
                                    true,
                                    nbkEntry.nbkBank.bankId,
                                    nbkEntry.nbkBank.bankName,
                                    BAANbkInputTypeInfoHelper.getBankAccess(nbkEntry).supportCreditCard,
                                    BAANbkInputTypeInfoHelper.getSelectValue(nbkEntry), requestKey);
                            if (progressSubscriber != null) {
                                observable.subscribe(progressSubscriber);
                            }
                            subscriber.onNext(null);
                        } else {
                            String msg = "您之前使用的登录方式银行已不支持,请重新登录网银";
                            BAAStatusWarehouse.getInstance().setStatus(String.valueOf(entryId), 885);
                            BAAStatusWarehouse.getInstance().setMessage(String.valueOf(entryId), msg);
                            subscriber.onError(new BAALoginError(BAALoginError.TYPE.IS_NO_ACCESS_SUPPORT, msg, nbkEntry.nbkBank == null ? 0 : nbkEntry.nbkBank.bankId, entryId));
                        }
                    }
                });
            }
        });
    }

    public Observable<BACNbkLoginActuator> loginByEntry(
            final long entryId,
            final String accountName,
            final String password,
            final boolean isSavePwd,
            final long bankId,
            final String bankName,
            final boolean isCreditCard,
            final String select,
            final String requestKey) {
        // Warehouse status, start time and message are set at call time, before any request is
        // made.
        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(entryId), 882);
        BAAStatusWarehouse.getInstance().setLoginQueryStartTime(String.valueOf(entryId), System.currentTimeMillis());
        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(entryId), "开始登录");
        // Mirrors loginWithAccount but sends the entry id instead of the account fields. Because
        // the actuator carries the entry id from the start, entry-id observers are reached by the
        // first updateActuator.
        final BACNbkLoginActuator actuator = new BACNbkLoginActuator(requestKey);
        actuator.setEntryId(entryId);
        actuator.setAccountName(accountName);
        actuator.setBank(bankId, bankName);
        actuator.setLastExecutorStatus(new BACExecutorStatus(BACNbkStatus.Login,
                new BACNormalExecutorResult("正在建立安全连接...")));

        final BAALoginByEntryRequest request = new BAALoginByEntryRequest();
        request.entryId = entryId;
        request.password = null;
        request.isSavePwd = isSavePwd;
        request.identification = BACIdentificationUtil.getIdentificationInfo();
        request.isCreditCard = isCreditCard;
        request.select = select;
        updateActuator(actuator)
                .flatMap(new Func1<Void, Observable<BACNbkLoginActuator>>() {
                    @Override
                    public Observable<BACNbkLoginActuator> call(Void aVoid) {
                        return handleLoginStatus(
                                actuator.copy(),
                                encryptPassword(true, password)
                                        .flatMap(new Func1<BAABankEncryptInfo, Observable<BAALoginStatusResult>>() {
                                            @Override
                                            public Observable<BAALoginStatusResult> call(BAABankEncryptInfo encryptInfo) {
                                                request.password = StrUtils.nullToEmpty(encryptInfo.encryptPsw);
                                                request.publicKeyId = encryptInfo.publicId;
                                                if (Log.enabled) {
                                                    Log.d("BAABindLoader", "month.encryptFinish  agr=" + actuator.toString());
                                                }
                                                return BAASDK.getRemote()
                                                        .loginByEntry(request);
                                            }
                                        }));
                    }
                })
                .flatMap(new Func1<BACNbkLoginActuator, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(final BACNbkLoginActuator actuator) {
                        return updateActuator(actuator).map(new Func1<Void, Void>() {
                            @Override
                            public Void call(Void aVoid) {
                                pollLoginStatus(actuator.copy());
                                return null;
                            }
                        });
                    }
                })
                .subscribe(new BACSimpleSubscriber());
        // Returns only the progress stream; the login chain above has already been subscribed.
        return observeActuatorProgress(actuator.getId());
    }

    public Observable<BACNbkLoginActuator> submitCaptchaByEntry(long entryId, String captcha) {
        // Uses the first actuator for the entry. With none, submitCaptcha returns an empty
        // observable and nothing is sent.
        BACNbkLoginActuator actuator = findActuator(entryId);
        return submitCaptcha(actuator, captcha);
    }

    /**
     * 提交验证码.
     */
    public Observable<BACNbkLoginActuator> submitCaptcha(BACNbkLoginActuator actuator, String captcha) {
        if (actuator == null) {
            return Observable.empty();
        }
        // Works on a copy marked EstablishingInteractions. If the submission fails and the copy
        // handed on still carries a verification, handleLoginStatus turns it into WaitInteractions
        // so the code can be entered again; otherwise the login fails.
        final BACNbkLoginActuator newActuator = actuator.copy();
        newActuator.setLastExecutorStatus(new BACExecutorStatus(BACNbkStatus.EstablishingInteractions,
                new BACNormalExecutorResult("正在提交验证答案...")));
        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 882);
        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()), "提交验证码");

        final BAALoginSubmitCaptchaRequest request = new BAALoginSubmitCaptchaRequest();
        // The task id comes from the last reply that handleLoginStatus stored on this actuator.
        request.tId = actuator.getTaskId();
        // The captcha goes into the mobile or the picture field according to the last verification
        // type. With no verification or another type, neither field is set.
        if (actuator.getLastLoginVerification() != null) {
            if (actuator.getLastLoginVerification() instanceof BACLoginVerificationText) {
                request.mobileCaptcha = captcha;
            } else if (actuator.getLastLoginVerification() instanceof BACLoginVerificationImg) {
                request.pictureCaptcha = captcha;
            }
        }
        updateActuator(newActuator)
                .flatMap(new Func1<Void, Observable<BACNbkLoginActuator>>() {
                    @Override
                    public Observable<BACNbkLoginActuator> call(Void aVoid) {
                        return handleLoginStatus(
                                newActuator.copy(),
                                BAASDK.getRemote()
                                        .submitCaptcha(request));
                    }
                })
                .flatMap(new Func1<BACNbkLoginActuator, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(final BACNbkLoginActuator actuator) {
                        return updateActuator(actuator).map(new Func1<Void, Void>() {
                            @Override
                            public Void call(Void aVoid) {
                                pollLoginStatus(actuator.copy());
                                return null;
                            }
                        });
                    }
                })
                .subscribe(new BACSimpleSubscriber());
        return observeActuatorProgress(newActuator.getId());
    }

    /**
     * resumeState is set to 1 when a login is suspended and to 2 when an import is suspended.
     * After one resume attempt it returns to 0, whichever branch ran. The observables returned by
     * recoverEntry and resumeImports are not subscribed here, but both start their work
     * internally.
     */
    public void resumeInterrupted(long entryId) {
        if (resumeState == 1) {
            recoverEntry(entryId);
        } else if (resumeState == 2) {
            resumeImports();
        }
        resumeState = 0;
    }

    /**
     * 恢复登录流程.
     */
    private Observable<BACNbkLoginActuator> recoverEntry(long entryId) {
        // Resumes the first actuator found for the entry; with none, nothing happens.
        BACNbkLoginActuator actuator = findActuator(entryId);
        if (actuator == null) {
            return Observable.empty();
        } else {
            return recoverLogin(actuator);
        }
    }

    /**
     * 恢复登录流程.
     */
    public Observable<BACNbkLoginActuator> recoverLogin(BACNbkLoginActuator actuator) {
        if (actuator == null) {
            return Observable.empty();
        }
        // Moves a copy back to LoginProgress and restarts polling with the stored task id. The
        // first pending check can still end it as LoginFailure through the two-minute timeout in
        // isLoginPending.
        final BACNbkLoginActuator newActuator = actuator.copy();
        newActuator.setLastExecutorStatus(new BACExecutorStatus(BACNbkStatus.LoginProgress,
                new BACNormalExecutorResult("正在恢复...")));
        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 882);
        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()), "恢复登录");

        updateActuator(newActuator)
                .map(new Func1<Void, Void>() {
                    @Override
                    public Void call(Void aVoid) {
                        pollLoginStatus(newActuator.copy());
                        return null;
                    }
                }).subscribe(new BACSimpleSubscriber());
        return observeActuatorProgress(newActuator.getId());
    }

    /**
     * 恢复导入流程
     */
    public Observable<List<BACNbkLoginActuator>> resumeImports() {
        // Copies every SuspendedImportProgress actuator into ImportProgress. Listing the copies as
        // both actuators and changedActuators makes updateImport remove list members equal to them
        // and append the copies, and the import loop then queries them.
        final List<BACNbkLoginActuator> newActuators = new ArrayList<>();
        Observable.create(new Observable.OnSubscribe<ImportData>() {
            @Override
            public void call(Subscriber<? super ImportData> subscriber) {
                for (BACNbkLoginActuator item : actuators) {
                    if (item.getLastExecutorStatus() != null && item.getLastExecutorStatus().status == BACNbkStatus.SuspendedImportProgress) {
                        BACNbkLoginActuator newActuator = item.copy();
                        newActuator.setLastExecutorStatus(new BACExecutorStatus(BACNbkStatus.ImportProgress,
                                new BACNormalExecutorResult("正在恢复...")));
                        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(newActuator.getEntryId()), 886);
                        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(newActuator.getEntryId()), "恢复导入");
                        newActuators.add(newActuator);
                    }
                }
                // With nothing suspended, the stream completes empty and neither the update nor
                // the loop check runs.
                if (newActuators.size() > 0) {
                    ImportData data = new ImportData();
                    data.actuators = newActuators;
                    data.changedActuators = newActuators;
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } else {
                    subscriber.onCompleted();
                }
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ImportData, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(ImportData importData) {
                        if (importData == null) {
                            return Observable.empty();
                        } else {
                            return updateImport(importData);
                        }
                    }
                })
                .flatMap(new Func1<Void, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Void aVoid) {
                        return startNoticeLoop();
                    }
                })
                .subscribe(new BACSimpleSubscriber());
        // Callers follow the resumed imports through the whole-list stream.
        return observeTotalProgress();
    }

    /**
     * 轮询登录状态.
     */
    private void pollLoginStatus(BACNbkLoginActuator actuator) {
        // After reset no polling starts; restart must clear isEnd first.
        if (isEnd) {
            return;
        }
        // Only a pending status starts the interval. A LoginSuccessful actuator wakes the notice
        // loop inside this check and is not polled.
        if (!isLoginPending(actuator.copy())) {
            return;
        }
        // isDoing skips ticks while a query is in flight, so a slow server does not cause
        // overlapping requests. It is cleared only when the new status is still pending.
        final AtomicBoolean isDoing = new AtomicBoolean(false);
        // lastActuator carries the newest actuator between ticks, so each query uses the latest
        // task id and status.
        final WrappedData<BACNbkLoginActuator> lastActuator = new WrappedData<>(actuator);
        // First query after 400 ms, then one every 5 s, scheduled on the main thread.
        Observable.interval(400L, 5000L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Long, Observable<BACNbkLoginActuator>>() {
                    @Override
                    public Observable<BACNbkLoginActuator> call(Long aLong) {
                        if (isDoing.get()) {
                            return Observable.empty();
                        } else {
                            isDoing.set(true);
                        }
                        BAALoginStatusRequest request = new BAALoginStatusRequest();
                        request.tId = lastActuator.value.getTaskId();
                        return handleLoginStatus(
                                lastActuator.value.copy(),
                                BAASDK.getRemote()
                                        .queryLoginStatus(request)
                        );
                    }
                })
                .flatMap(new Func1<BACNbkLoginActuator, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(BACNbkLoginActuator actuator) {
                        // Each reply is stored and published before the pending check, so
                        // observers see the final status too.
                        lastActuator.value = actuator;
                        return BAABindLoader.this.updateActuator(lastActuator.value)
                                .flatMap(new Func1<Void, Observable<Void>>() {
                                    @Override
                                    public Observable<Void> call(Void aVoid) {
                                        return Observable.create(new Observable.OnSubscribe<Void>() {
                                            public void call(Subscriber<? super Void> subscriber) {
                                                // Erroring with 中断 ends the interval once the status
                                                // leaves LoginProgress, times out or reset has run.
                                                // The error goes to BACSimpleSubscriber instead of
                                                // the callers.
                                                if (isLoginPending(lastActuator.value.copy()) && !isEnd) {
                                                    isDoing.set(false);
                                                    subscriber.onNext(null);
                                                } else {
                                                    subscriber.onError(new SimpleThrowable("中断"));
                                                }
                                                subscriber.onCompleted();
                                            }
                                        });
                                    }
                                });
                    }
                })
                .subscribe(new BACSimpleSubscriber());
    }

    /**
     * 导入进度
     */
    private Observable<Void> handleImportProgress(List<BACNbkLoginActuator> queryList, List<BACNbkBriefEntryInfo> entries) {
        // One request covers the entry ids of both the queried actuators and the brief entries,
        // without duplicates. For example, actuators for entries 5 and 7 plus brief entries 7 and
        // 9 give [5, 7, 9].
        final BAAImportProgressRequest request = new BAAImportProgressRequest();
        request.entryIds = new ArrayList<>();
        if (!Check.isEmpty(queryList)) {
            for (BACNbkLoginActuator item : queryList) {
                if (!request.entryIds.contains(item.getEntryId())) {
                    request.entryIds.add(item.getEntryId());
                }
            }
        }
        if (!Check.isEmpty(entries)) {
            for (BACNbkBriefEntryInfo item : entries) {
                if (!request.entryIds.contains(item.entryId)) {
                    request.entryIds.add(item.entryId);
                }
            }
        }

        Log.d("BAABindLoader", "month.importQueryState  remote=" + queryList);
        // queryImportProgress turns the reply into ImportData, and updateImport applies it to the
        // shared list and registries.
        return queryImportProgress(queryList, entries, BAASDK.getRemote()
                .queryImportProgress(request))
                .flatMap(new Func1<ImportData, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(ImportData data) {
                        return updateImport(data);
                    }
                });
    }

    /**
     * 登录的轮询是否符合条件.
     * 返回值=true继续轮询  =false终止轮询
     */
    private boolean isLoginPending(BACNbkLoginActuator actuator) {
        // Decides by the last status alone. LoginFailure, and any status other than LoginProgress
        // or LoginSuccessful, stop polling. LoginSuccessful also wakes the notice loop so the
        // import loop can take over. A null status is not handled here.
        if (Log.enabled) {
            Log.d("BAABindLoader", "month.loginQueryLoopCheck  agr=" + actuator.toString());
        }
        if (actuator.getLastExecutorStatus().status == BACNbkStatus.LoginFailure) {
            if (Log.enabled) {
                Log.d("BAABindLoader", "month.loginQueryLoopCheckEmpty  agr= LoginFailure");
            }
            return false;
        } else if (actuator.getLastExecutorStatus().status == BACNbkStatus.LoginProgress) {
            // 登录持续了两分钟以上，要报超时
            if (isLoginTimedOut(actuator)) {
                // The timed-out state is published through updateActuator on a copy, so observers
                // receive LoginFailure; the actuator being checked is left unchanged.
                BACNbkLoginActuator copy = actuator.copy();
                copy.setLastExecutorStatus(new BACExecutorStatus(BACNbkStatus.LoginFailure,
                        new BACNormalExecutorResult("连接超时，请稍后重试！")));
                BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 885);
                BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()), "登录超时，请重试！");
                updateActuator(copy)
                        .subscribe(new BACSimpleSubscriber());
                return false;
            }
            return true;
        } else if (actuator.getLastExecutorStatus().status == BACNbkStatus.LoginSuccessful) {
            startNoticeLoop();
            return false;
        } else {
            if (Log.enabled) {
                Log.d("BAABindLoader", "month.loginQueryLoopCheckEmpty  agr=UnknownState");
            }
            return false;
        }
    }

    /**
     * Returns an empty observable at once. The real check is scheduled on the main thread when
     * this method runs, so subscribing to the result only yields completion and is not needed to
     * trigger it. StartNoticeLoopFunc relies on this package-private access.
     */
    final Observable<Void> startNoticeLoop() {
        Log.d("BAABindLoader", "noticeImportLoop");
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                Log.d("BAABindLoader", "checkImportLoop");
                if (hasPendingWork()) {
                    Log.d("BAABindLoader", "month.isNeedDoLoop");
                    // Each loop is started only when its handle is null. The handle is cleared
                    // when the loop errors or completes, so the next call can start a fresh one.
                    if (importLoopSubscription == null) {
                        importLoopSubscription = startImportLoop().subscribe(new BACSimpleSubscriber<Void>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                importLoopSubscription = null;
                            }

                            @Override
                            public void onCompleted() {
                                importLoopSubscription = null;
                            }
                        });
                    }
                    if (progressLoopSubscription == null) {
                        progressLoopSubscription = startProgressLoop().subscribe(new BACSimpleSubscriber<Void>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                progressLoopSubscription = null;
                            }

                            @Override
                            public void onCompleted() {
                                progressLoopSubscription = null;
                            }
                        });
                    }
                } else {
                    // With no actuators and no brief entries left, or after reset, both loops are
                    // unsubscribed and their handles cleared.
                    if (Log.enabled) {
                        Log.d("BAABindLoader", "month.noticeImportLoopEmpty");
                    }
                    SubscriberHelper.unsubscribe(importLoopSubscription);
                    SubscriberHelper.unsubscribe(progressLoopSubscription);
                    importLoopSubscription = null;
                    progressLoopSubscription = null;
                }
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new BACSimpleSubscriber());
        return Observable.empty();
    }

    /**
     * 开始在导入流程中轮询
     */
    private Observable<Void> startImportLoop() {
        Log.d("BAABindLoader", "month.doImportLoop");
        // canLoop is constant true, so only isEnd keeps the import loop from starting.
        if (!canLoop() || isEnd) {
            Log.d("BAABindLoader", "month.doImportLoopEmpty  agr=HasNoAsProgress");
            return Observable.empty();
        }
        final AtomicBoolean isDoing = new AtomicBoolean(false);
        // Ticks at once and then every 5 s on the main thread. isDoing drops ticks while a round
        // is still running.
        return Observable.interval(0L, 5000L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Long, Observable<List<BACNbkLoginActuator>>>() {
                    @Override
                    public Observable<List<BACNbkLoginActuator>> call(Long aLong) {
                        if (isDoing.get()) {
                            return Observable.empty();
                        } else {
                            isDoing.set(true);
                        }
                        return Observable.create(new Observable.OnSubscribe<List<BACNbkLoginActuator>>() {
                            @Override
                            public void call(Subscriber<? super List<BACNbkLoginActuator>> subscriber) {
                                List<BACNbkLoginActuator> queryList = null;
                                Log.d("BAABindLoader", "doImportLoop  mActuators" + String.valueOf(actuators));
                                // Abandoned actuators and those without status are skipped. A
                                // LoginSuccessful actuator is switched in place to ImportProgress,
                                // with its warehouse record and import infos reset, before it is
                                // queried. ImportProgress actuators are queried as they are.
                                // Copies are queried, so handling the reply does not change the
                                // stored objects.
                                for (BACNbkLoginActuator item : actuators) {
                                    if (item.isAbandoned() || item.getLastExecutorStatus() == null) {
                                        continue;
                                    }
                                    if (item.getLastExecutorStatus().status == BACNbkStatus.LoginSuccessful) {
                                        item.setLastExecutorStatus(new BACExecutorStatus(BACNbkStatus.ImportProgress,
                                                new BACImportExecutorResult("正在查询导入进度...")));
                                        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(item.getEntryId()), 886);
                                        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(item.getEntryId()), "开始导入");
                                        BAAStatusWarehouse.getInstance().clearImportInfos(String.valueOf(item.getEntryId()));
                                        queryList = orEmpty(queryList);
                                        queryList.add(item.copy());
                                    } else if (item.getLastExecutorStatus().status == BACNbkStatus.ImportProgress) {
                                        queryList = orEmpty(queryList);
                                        queryList.add(item.copy());
                                    }
                                }
                                // queryList stays null when no actuator qualifies.
                                subscriber.onNext(queryList);
                                subscriber.onCompleted();
                            }
                        });
                    }
                })
                .flatMap(new Func1<List<BACNbkLoginActuator>, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(final List<BACNbkLoginActuator> queryList) {
                        // The loop ends by erroring with 中断 when there is nothing to query,
                        // neither actuators nor brief entries, or after reset. startNoticeLoop's
                        // subscriber then clears the handle.
                        if ((Check.isEmpty(queryList) && Check.isEmpty(entries)) ||
                                !canLoop() || isEnd) {
                            Log.d("BAABindLoader", "mEntries" + String.valueOf(entries) + "  queryList" + queryList);
                            return Observable.create(new Observable.OnSubscribe<Void>() {
                                @Override
                                public void call(Subscriber<? super Void> subscriber) {
                                    Log.d("BAABindLoader", "month.doImportLoopEmpty  agr=HasNoQueryData");
                                    subscriber.onError(new SimpleThrowable("中断"));
                                    subscriber.onCompleted();
                                }
                            });
                        } else {
                            Log.d("BAABindLoader", "doImportQueryState queryList  " + queryList);
                            // entries is passed as a snapshot, so entries AddEntriesAction adds
                            // during the request are not in removedEntries and survive for the
                            // next round.
                            return handleImportProgress(queryList, new ArrayList<>(entries))
                                    .map(new Func1<Void, Void>() {
                                        @Override
                                        public Void call(Void aVoid) {
                                            // isDoing is released only after updateImport has
                                            // applied the reply, so query rounds do not overlap.
                                            isDoing.set(false);
                                            return null;
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * 开始在更新进度的流程中轮询
     */
    private Observable<Void> startProgressLoop() {
        if (Log.enabled) {
            Log.d("BAABindLoader", "month.doProgressUpdate");
        }
        // As in the import loop, only isEnd can keep the progress loop from starting.
        if (!canLoop() || isEnd) {
            if (Log.enabled) {
                Log.d("BAABindLoader", "month.doProgressUpdateEmpty  agr=HasNoAsProgress");
            }
            return Observable.empty();
        }

        final AtomicBoolean isDoing = new AtomicBoolean(false);
        // Ticks after 50 ms and then every second, observed on the main thread.
        return Observable.interval(50L,
                1000L,
                TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<Long, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Long aLong) {
                        if (isDoing.get()) {
                            return Observable.empty();
                        } else {
                            isDoing.set(true);
                        }
                        return Observable.create(new Observable.OnSubscribe<Boolean>() {
                            @Override
                            public void call(Subscriber<? super Boolean> subscriber) {
                                // Whether anyone wants the whole list is read once per tick,
                                // before the scan.
                                boolean hasTotalProgress = totalSubscribers.size() > 0;
                                List<BACNbkLoginActuator> noticeList = null;
                                List<BACNbkLoginActuator> singleNoticeList = null;
                                List<BACNbkLoginActuator> delList = null;
                                // Abandoned and status-less actuators are collected for deletion.
                                // ImportProgress actuators with an import result are queued for
                                // per-entry and per-actuator observers. Every live actuator is
                                // also queued for whole-list observers when any exist.
                                for (BACNbkLoginActuator item : actuators) {
                                    if (item.isAbandoned() || item.getLastExecutorStatus() == null) {
                                        delList = orEmpty(delList);
                                        delList.add(item);
                                    } else {
                                        // advanceProgress is called on the stored result object
                                        // itself between server replies; the queued copy is taken
                                        // after it.
                                        if (item.getLastExecutorStatus().status == BACNbkStatus.ImportProgress && item.getLastExecutorStatus().result != null
                                                && item.getLastExecutorStatus().result instanceof BACImportExecutorResult) {
                                            ((BACImportExecutorResult) item.getLastExecutorStatus().result).advanceProgress();
                                            singleNoticeList = orEmpty(singleNoticeList);
                                            singleNoticeList.add(item.copy());
                                        }

                                        if (hasTotalProgress) {
                                            noticeList = orEmpty(noticeList);
                                            noticeList.add(item.copy());
                                        }

                                        // A successful import is abandoned before its copy is
                                        // queued, so per-entry and per-actuator observers receive
                                        // null for it. It is then deleted, but its earlier copy is
                                        // still in noticeList.
                                        if (item.getLastExecutorStatus().status == BACNbkStatus.ImportSuccessful) {
                                            item.abandon();
                                            delList = orEmpty(delList);
                                            delList.add(item);
                                            singleNoticeList = orEmpty(singleNoticeList);
                                            singleNoticeList.add(item.copy());
                                        }
                                    }

                                }

                                Log.d("BAABindLoader", "month.doProgress  entryIdProgress=" + entryIdSubscribers.size());
                                Log.d("BAABindLoader", "month.doProgress  actuatorIdProgress=" + actuatorIdSubscribers.size());
                                Log.d("BAABindLoader", "month.doProgress  totalProgress=" + totalSubscribers.size());
                                Log.d("BAABindLoader", "month.doProgress  noticeList=" + noticeList);
                                Log.d("BAABindLoader", "month.doProgress  singleNoticeList=" + singleNoticeList);
                                Log.d("BAABindLoader", "month.doProgress  delList=" + delList);
                                Log.d("BAABindLoader", "month.doProgress  mActuators=" + String.valueOf(actuators));


                                Log.d("BAABindLoaderentryId", "doProgressUpdate entryIdProgress" + entryIdSubscribers.size());
                                Log.d("BAABindLoaderentryId", "doProgressUpdate singleNoticeList" + singleNoticeList);
                                Log.d("BAABindLoaderentryId", "doProgressUpdate mActuators" + String.valueOf(actuators));
                                Log.d("BAABindLoaderentryId", "doProgressUpdate actuatorIdProgress" + actuatorIdSubscribers.size());
                                // Observers keyed by actuator id get a copy, or null for an
                                // abandoned actuator.
                                if (!Check.isEmpty(singleNoticeList) && actuatorIdSubscribers.size() > 0) {
                                    for (BACNbkLoginActuator item : singleNoticeList) {
                                        List<Subscriber<? super BACNbkLoginActuator>> asList = actuatorIdSubscribers.get(item.getId());
                                        if (!Check.isEmpty(asList)) {
                                            for (Subscriber<? super BACNbkLoginActuator> as : asList) {
                                                as.onNext(item.isAbandoned() ? null : item.copy());
                                                Log.info("BAABindLoaderentryId", "======doProgressUpdate send actuatorId" + item);
                                            }
                                        }
                                    }
                                }

                                if (!Check.isEmpty(singleNoticeList) && entryIdSubscribers.size() > 0) {
                                    for (BACNbkLoginActuator item : singleNoticeList) {
                                        // Entries without an id are skipped; the others reach
                                        // their entry-id observers with a copy or null.
                                        if (item.getEntryId() != null && entryIdSubscribers.size() > 0) {
                                            List<Subscriber<? super BACNbkLoginActuator>> asList = entryIdSubscribers.get(item.getEntryId());
                                            if (!Check.isEmpty(asList)) {
                                                for (Subscriber<? super BACNbkLoginActuator> as : asList) {
                                                    as.onNext(item.isAbandoned() ? null : item.copy());
                                                    Log.info("BAABindLoaderentryId", "======doProgressUpdate send entry" + item);
                                                }
                                            }
                                        }
                                    }
                                }

                                // finished is set when this tick empties a list that had members.
                                int initCount = actuators.size();
                                if (delList != null) {
                                    actuators.removeAll(delList);
                                }
                                if (initCount > 0 && actuators.size() == 0) {
                                    finished = true;
                                }

                                // Each whole-list observer gets its own new list. A finished tick
                                // with no items sends them an empty list.
                                if (totalSubscribers.size() > 0 && (finished || !Check.isEmpty(noticeList))) {
                                    for (Subscriber<? super List<BACNbkLoginActuator>> item : totalSubscribers) {
                                        noticeList = orEmpty(noticeList);
                                        item.onNext(new ArrayList<>(noticeList));
                                    }
                                }
                                // finished stays true only if this tick still had items and
                                // emptied the list. Example with one ImportSuccessful actuator and
                                // one whole-list observer: tick 1 sends a one-item list, empties
                                // the list and keeps finished true. Tick 2 finds nothing, sends an
                                // empty list because finished is true, resets finished to false
                                // and, with noticeList empty, ends the loop.
                                finished = (!Check.isEmpty(noticeList) && actuators.size() == 0);
                                // The loop continues only while whole-list observers exist and
                                // something was listed. With no whole-list observer it runs one
                                // tick, which still notifies per-entry and per-actuator observers,
                                // then ends until startNoticeLoop starts it again.
                                subscriber.onNext(totalSubscribers.size() > 0 && !Check.isEmpty(noticeList));
                                subscriber.onCompleted();
                            }
                        })
                                .subscribeOn(AndroidSchedulers.mainThread());
                    }
                })
                .flatMap(new Func1<Boolean, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(final Boolean hasNext) {
                        return Observable.create(new Observable.OnSubscribe<Void>() {
                            @Override
                            public void call(Subscriber<? super Void> subscriber) {
                                // false ends the loop by erroring with 中断; true releases isDoing
                                // for the next tick.
                                if (hasNext) {
                                    isDoing.set(false);
                                    subscriber.onNext(null);
                                } else {
                                    if (Log.enabled) {
                                        Log.d("BAABindLoader", "month.doProgressUpdateEmpty  agr=loopEnd");
                                    }
                                    subscriber.onError(new SimpleThrowable("中断"));
                                }
                                subscriber.onCompleted();
                            }
                        });
                    }
                });
    }

    /**
     * Lists are created lazily, so the scans allocate only when something matches.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 是否有需要监测和刷新的工作.
     */
    private boolean hasPendingWork() {
        // Brief entries alone keep the loops alive, even with no actuators, until a reply drops
        // them.
        boolean isNeedDoLoop = (actuators.size() > 0 || entries.size() > 0) && !isEnd;
        Log.d("BAABindLoader", "mActuators " + actuators + "  mEntries" + entries + "  isEnd" + isEnd);
        return isNeedDoLoop;
    }

    /**
     * Always true, so the loops' guards depend on isEnd alone.
     */
    private boolean canLoop() {
        return true;
    }

    /**
     * 中断任务.
     */
    public void cancelEntry(long entryId) {
        // Without an actuator the entry is still set idle and the cancel callback still fires.
        BACNbkLoginActuator ac = findActuator(entryId);
        if (ac == null) {
            BAAStatusWarehouse.getInstance().setStatusIdle(String.valueOf(entryId));
            BAASDK.getBindListener()
                    .onTaskCancelled(String.valueOf(entryId));
        } else {
            cancelActuator(ac);
        }
    }

    /**
     * 中断任务.
     */
    public void cancelActuator(BACNbkLoginActuator action) {
        // The warehouse status and the callback are updated even when the actuator has no status.
        if (action != null) {
            BAAStatusWarehouse.getInstance().setStatusIdle(String.valueOf(action.getEntryId()));
            BAASDK.getBindListener()
                    .onTaskCancelled(String.valueOf(action.getEntryId()));
            // Only an actuator with a status is abandoned in place and stored again through
            // updateActuator. Observers then receive null, and the progress loop deletes it on its
            // next tick.
            if (action.getLastExecutorStatus() != null) {
                action.abandon();
                if (Log.enabled) {
                    Log.d("BAABindLoader", "month.cancelWaitAction");
                }
                updateActuator(action).subscribe(new BACSimpleSubscriber());
            }
        }
    }

    /**
     * 检查账单是否在登录或者导入，所以不能再次绑定.
     * true=是
     */
    public boolean isEntryBusy(long entryId) {
        // An abandoned actuator does not count as busy, but an active warehouse status does even
        // without any actuator.
        boolean isDoingTask = false;
        BACNbkLoginActuator ac = findActuator(entryId);
        isDoingTask = isDoingTask || (ac != null && !ac.isAbandoned());
        return isDoingTask || BAAStatusWarehouse.getInstance().isActive(String.valueOf(entryId));
    }

    public BACNbkLoginActuator findActuator(long entryId) {
        // Returns the first actuator with this entry id, abandoned or not, or null. Actuators
        // without an entry id never match; a new-account login gets its id only from a success
        // reply.
        for (BACNbkLoginActuator actuator : actuators) {
            if (actuator != null && actuator.getEntryId() != null && actuator.getEntryId().longValue() == entryId) {
                return actuator;
            }
        }
        return null;
    }

    private Observable<Void> updateActuator(final BACNbkLoginActuator actuator) {
        // Runs on the main thread when subscribed. It replaces any equal list member, pushes a
        // copy (or null if abandoned) to entry-id and actuator-id observers, re-checks the loops,
        // then emits one null. Whole-list observers are not told here; the progress loop covers
        // them.
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                if (actuators.contains(actuator)) {
                    actuators.remove(actuator);
                }
                actuators.add(actuator);
                Log.d("BAABindLoaderentryId", "updateLogin entryIdProgress" + entryIdSubscribers.size());
                Log.d("BAABindLoaderentryId", "updateLogin actuator" + String.valueOf(actuator));


                // Actuators without an entry id reach only actuator-id observers.
                if (actuator.getEntryId() != null) {
                    List<Subscriber<? super BACNbkLoginActuator>> asList = entryIdSubscribers.get(actuator.getEntryId());
                    if (!Check.isEmpty(asList)) {
                        for (Subscriber<? super BACNbkLoginActuator> item : asList) {
                            item.onNext(actuator.isAbandoned() ? null : actuator.copy());
                            Log.info("BAABindLoaderentryId", "======updateLogin send entry" + String.valueOf(actuator));
                        }
                    }
                }
                Log.d("BAABindLoaderentryId", "updateLogin actuatorIdProgress" + actuatorIdSubscribers.size());
                List<Subscriber<? super BACNbkLoginActuator>> asList = actuatorIdSubscribers.get(actuator.getId());
                if (!Check.isEmpty(asList)) {
                    for (Subscriber<? super BACNbkLoginActuator> item : asList) {
                        item.onNext(actuator.isAbandoned() ? null : actuator.copy());
                        Log.info("BAABindLoaderentryId", "======updateLogin send actuatorId" + String.valueOf(actuator));
                    }
                }
                startNoticeLoop().subscribe(new BACSimpleSubscriber());
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Void> updateImport(final ImportData importData) {
        // Applies one import-progress result on the main thread. It drops the listed brief
        // entries, removes the queried actuators, appends the changed ones, then pushes each
        // affected actuator once to its entry-id and actuator-id observers and re-checks the
        // loops. A null importData only re-checks the loops.
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                if (importData != null && importData.removedEntries != null) {
                    entries.removeAll(importData.removedEntries);
                }
                if (importData != null) {
                    if (!Check.isEmpty(importData.removedEntries)) {
                        entries.removeAll(importData.removedEntries);
                    }
                    if (!Check.isEmpty(importData.actuators) || !Check.isEmpty(importData.changedActuators)) {
                        // Two maps, by entry id and by actuator id, collect what to publish.
                        // changedActuators are put last, so a changed actuator replaces a queried
                        // one under the same key.
                        LongSparseArray<BACNbkLoginActuator> theRealNewDataByEntryID = new LongSparseArray<>();
                        if (!Check.isEmpty(importData.actuators)) {
                            for (BACNbkLoginActuator item : importData.actuators) {
                                if (item != null && item.getEntryId() != null) {
                                    theRealNewDataByEntryID.put(item.getEntryId(), item);
                                }
                            }
                        }
                        if (!Check.isEmpty(importData.changedActuators)) {
                            for (BACNbkLoginActuator item : importData.changedActuators) {
                                if (item != null && item.getEntryId() != null) {
                                    theRealNewDataByEntryID.put(item.getEntryId(), item);
                                }
                            }
                        }


                        HashMap<UUID, BACNbkLoginActuator> theRealNewDataByActuatorID = new HashMap<>();
                        if (!Check.isEmpty(importData.actuators)) {
                            for (BACNbkLoginActuator item : importData.actuators) {
                                if (item != null) {
                                    theRealNewDataByActuatorID.put(item.getId(), item);
                                }
                            }
                        }
                        if (!Check.isEmpty(importData.changedActuators)) {
                            for (BACNbkLoginActuator item : importData.changedActuators) {
                                if (item != null) {
                                    theRealNewDataByActuatorID.put(item.getId(), item);
                                }
                            }
                        }

                        // Queried actuators are removed and changed ones appended. A queried
                        // actuator without a changed counterpart therefore leaves the list, as
                        // every queried actuator does when the server returns no progress items.
                        int initCount = BAABindLoader.this.actuators.size();
                        if (!Check.isEmpty(importData.actuators)) {
                            actuators.removeAll(importData.actuators);
                        }
                        if (!Check.isEmpty(importData.changedActuators)) {
                            for (BACNbkLoginActuator item : importData.changedActuators) {
                                if (item != null) {
                                    if (actuators.contains(item)) {
                                        actuators.remove(item);
                                    }
                                    actuators.add(item);
                                }
                            }
                        }
                        if (initCount > 0 && actuators.size() == 0) {
                            finished = true;
                        }

                        Log.d("BAABindLoaderentryId", "updateImport entryIdProgress" + entryIdSubscribers.size());
                        Log.d("BAABindLoaderentryId", "updateImport theRealNewDataByEntryID" + theRealNewDataByEntryID);
                        // Each entry id and each actuator id gets at most one push per update,
                        // carrying the newest data.
                        for (int i = 0; i < theRealNewDataByEntryID.size(); i++) {
                            BACNbkLoginActuator item = theRealNewDataByEntryID.valueAt(i);
                            List<Subscriber<? super BACNbkLoginActuator>> asList = entryIdSubscribers.get(item.getEntryId());
                            if (!Check.isEmpty(asList)) {
                                for (Subscriber<? super BACNbkLoginActuator> as : asList) {
                                    as.onNext(item.isAbandoned() ? null : item.copy());
                                    Log.info("BAABindLoaderentryId", "======updateImport send entry" + item);
                                }
                            }
                        }

                        for (BACNbkLoginActuator item : theRealNewDataByActuatorID.values()) {
                            List<Subscriber<? super BACNbkLoginActuator>> asList = actuatorIdSubscribers.get(item.getId());
                            if (!Check.isEmpty(asList)) {
                                for (Subscriber<? super BACNbkLoginActuator> as : asList) {
                                    as.onNext(item.isAbandoned() ? null : item.copy());
                                    Log.info("BAABindLoaderentryId", "======updateImport send actuatorId" + item);
                                }
                            }
                        }
                    }
                }
                if (Log.enabled) {
                    Log.d("BAABindLoader", "month.update");
                }
                // The loop check runs even when nothing changed, so an emptied list lets
                // startNoticeLoop stop both loops.
                startNoticeLoop().subscribe(new BACSimpleSubscriber());
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 处理登录状态.
     */
    private static Observable<BACNbkLoginActuator> handleLoginStatus(final BACNbkLoginActuator actuator, final Observable<BAALoginStatusResult> request) {
        // Subscribes to the request when subscribed itself. Each reply or error becomes the given
        // actuator, updated in place, followed by completion. Request errors become statuses
        // rather than errors, so the calling chains go on to updateActuator and polling.
        // Unsubscribing also unsubscribes the request.
        return Observable.create(new Observable.OnSubscribe<BACNbkLoginActuator>() {
            @Override
            public void call(final Subscriber<? super BACNbkLoginActuator> subscriber) {
                if (Log.enabled) {
                    Log.d("BAABindLoader", "month.handleLoginStatus");
                }

                final Subscription sub = request.subscribe(new Subscriber<BAALoginStatusResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = e == null ? "请求异常" : e.getMessage();
                        if (StrUtils.isEmpty(msg)) {
                            msg = "请求异常";
                        }
                        // 在多验证信息的时候，这里的verification需要保留上次的值，来供下次判断交互类型
                        BACLoginVerification verification = null;
                        BACExecutorStatus newStatus;
                        // A failed request maps the last status: LoginProgress is suspended for
                        // resumption, and EstablishingInteractions returns to WaitInteractions
                        // when a verification is kept. Anything else, including a missing status,
                        // becomes LoginFailure with the error message or 请求异常.
                        if (actuator.getLastExecutorStatus() != null) {
                            switch (actuator.getLastExecutorStatus().status) {
                                case LoginProgress:
                                    newStatus = new BACExecutorStatus(BACNbkStatus.SuspendedLoginProgress,
                                            new BACNormalExecutorResult(msg));
                                    BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 883);
                                    BAAStatusWarehouse.getInstance().setPauseTime(String.valueOf(actuator.getEntryId()), System.currentTimeMillis());
                                    // resumeState 1 lets resumeInterrupted restart polling for
                                    // this login.
                                    resumeState = 1;
                                    BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()), "登录中断，请求异常，需要用户重试");
                                    break;
                                // With a verification kept, it becomes WaitInteractions and keeps
                                // the verification. Without one, there is no break, so it falls
                                // through to default and fails.
                                case EstablishingInteractions:
                                    verification = actuator.getLastLoginVerification();
                                    if (verification != null) {
                                        newStatus = new BACExecutorStatus(BACNbkStatus.WaitInteractions,
                                                new BACNormalExecutorResult(msg));
                                        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 884);
                                        BAAStatusWarehouse.getInstance().setPauseTime(String.valueOf(actuator.getEntryId()), System.currentTimeMillis());
                                        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()), "请求异常，请再次输入验证码");
                                        BAAACache.getInstance(AppContextStatic.getContext())
                                                .putBooleanWithTime(BAAACacheKey.verifiedKey(String.valueOf(actuator.getEntryId())),
                                                        true, 120);
                                        break;
                                    }
                                default:
                                    newStatus = new BACExecutorStatus(BACNbkStatus.LoginFailure,
                                            new BACNormalExecutorResult(msg));
                                    BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 885);
                                    BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()), "请求异常，登录失败，请重试");
                                    break;
                            }
                        } else {
                            newStatus = new BACExecutorStatus(BACNbkStatus.LoginFailure,
                                    new BACNormalExecutorResult(msg));
                            BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 885);
                            BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()), "status为空，请求异常，登录失败，请重试");
                        }
                        actuator.setLastLoginVerification(verification);
                        actuator.setLastExecutorStatus(newStatus);
                        subscriber.onNext(actuator);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onNext(BAALoginStatusResult result) {
                        BACLoginVerification verification = null;
                        BACExecutorStatus newStatus;
                        // The task id from every reply is kept for later status queries and
                        // captcha submissions.
                        actuator.setTaskId(result.taskId);
                        // Replies are checked in this order: 200 success; 410 or 411 failure; a
                        // MOBILE verification, or a PICTURE one with an image; 201 in progress;
                        // anything else suspended. A 201 reply carrying such a verification
                        // therefore becomes WaitInteractions.
                        if (result.status.responseCode == 200) {
                            newStatus = new BACExecutorStatus(BACNbkStatus.LoginSuccessful,
                                    new BACNormalExecutorResult(result.status.responseInfo));
                            // The entry id comes from the reply, so a new-account login gets its
                            // id here. It is set before the warehouse calls, which therefore use
                            // the new id.
                            actuator.setEntryId(result.entryId);
                            BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 890);
                            BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()), "登录成功");
                            // The entry list is reloaded in the background; its result is not used
                            // here.
                            BAALoadUtils.getEntryList(true)
                                    .subscribe(new BACSimpleSubscriber());
                            BAASDK.getBindListener()
                                    .onLoginSuccess(result.entryId);
                        } else if (result.status.responseCode == 410
                                || result.status.responseCode == 411) {
                            // A 411 reply also deletes a file of that name under the app's root
                            // directory.
                            if (result.status.responseCode == 411) {
                                FileUtil.deleteFile(new File(FileUtil.getRootDir(AppContextStatic.getContext()),
                                        "jalvotra.der"));
                            }
                            newStatus = new BACExecutorStatus(BACNbkStatus.LoginFailure,
                                    new BACNormalExecutorResult(result.status.responseInfo));
                            if (!StrUtils.isEmpty(result.bankCustomerPhone)) {
                                // A bank customer phone from the reply replaces the stored one
                                // only when it is non-empty.
                                actuator.setBankCustomerPhone(result.bankCustomerPhone);
                            }
                            BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 885);
                            BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()), result.status.responseInfo + "(" + result.status.responseCode + ")");
                        } else if (result.verification != null
                                && ("MOBILE".equalsIgnoreCase(result.verification.verifyType)
                                || ("PICTURE".equalsIgnoreCase(result.verification.verifyType)
                                && StrUtils.isNotEmpty(result.verification.verificationByImg)))) {
                            // The verification records the current time together with the reply's
                            // valid time, refresh flag and hint. A MOBILE one is built from
                            // verificationByText and a PICTURE one from verificationByImg.
                            if ("MOBILE".equalsIgnoreCase(result.verification.verifyType)) {
                                verification = new BACLoginVerificationText(result.verification.verificationByText,
                                        System.currentTimeMillis(),
                                        result.verification.verificationValidTime,
                                        result.verification.canRefresh,
                                        result.verification.hintInfo);
                            } else {
                                verification = new BACLoginVerificationImg(result.verification.verificationByImg,
                                        System.currentTimeMillis(),
                                        result.verification.verificationValidTime,
                                        result.verification.canRefresh,
                                        result.verification.hintInfo);
                            }
                            newStatus = new BACExecutorStatus(BACNbkStatus.WaitInteractions,
                                    new BACNormalExecutorResult(result.status.responseInfo));
                            BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 884);
                            BAAStatusWarehouse.getInstance().setPauseTime(String.valueOf(actuator.getEntryId()), System.currentTimeMillis());
                            BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()), result.status.responseInfo);
                            // Sets a flag keyed by this entry with a time argument of 120, the
                            // same as in the error branch above.
                            BAAACache.getInstance(AppContextStatic.getContext())
                                    .putBooleanWithTime(BAAACacheKey.verifiedKey(String.valueOf(actuator.getEntryId())),
                                            true,
                                            120);
                        } else if (result.status.responseCode == 201) {
                            newStatus = new BACExecutorStatus(BACNbkStatus.LoginProgress,
                                    new BACNormalExecutorResult(result.status.responseInfo));
                            BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 882);
                            BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()), "登录中");
                        } else {
                            newStatus = new BACExecutorStatus(BACNbkStatus.SuspendedLoginProgress,
                                    new BACNormalExecutorResult(result.status.responseInfo));
                            BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 883);
                            BAAStatusWarehouse.getInstance().setPauseTime(String.valueOf(actuator.getEntryId()), System.currentTimeMillis());
                            // Any other code suspends the login and marks it for
                            // resumeInterrupted.
                            resumeState = 1;
                            BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()), "登录中断，网络异常，需要用户重试");
                        }
                        // Any branch without a verification clears the previous one.
                        actuator.setLastLoginVerification(verification);
                        actuator.setLastExecutorStatus(newStatus);
                        subscriber.onNext(actuator);
                        subscriber.onCompleted();
                    }
                });
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        sub.unsubscribe();
                    }
                }));
            }
        });
    }

    /**
     * 处理导入进度.
     */
    private static Observable<ImportData> queryImportProgress(final List<BACNbkLoginActuator> queryList,
                                                              final List<BACNbkBriefEntryInfo> entries,
                                                              final Observable<BAAImportProgressResult> request) {
        // Turns one import-progress reply, or its failure, into ImportData for updateImport. It
        // emits data on both paths and never errors, so the import loop keeps running.
        return Observable.create(new Observable.OnSubscribe<ImportData>() {
            @Override
            public void call(final Subscriber<? super ImportData> subscriber) {
                final Subscription sub = request.subscribe(new Subscriber<BAAImportProgressResult>() {
                    @Override
                    public void onNext(BAAImportProgressResult result) {
                        ImportData data = new ImportData();
                        if (!StrongUtils.isNullOrEmpty(result.progresses)) {
                            // Each progress item uses the first queried actuator for its entry.
                            // All queried actuators for that entry go into actuators, so
                            // updateImport removes them. Without a queried actuator, a brief entry
                            // with status 2 yields a fresh actuator built from its fields.
                            for (BACNbkImportProgress item : result.progresses) {
                                BACNbkLoginActuator theActuator = null;
                                List<BACNbkLoginActuator> oldActuators = findOldActuators(queryList, item.entryId);
                                if (!StrongUtils.isNullOrEmpty(oldActuators)) {
                                    theActuator = oldActuators.get(0);
                                    if (data.actuators == null) {
                                        data.actuators = new ArrayList<>();
                                    }
                                    data.actuators.addAll(oldActuators);
                                } else if (item.status == 2) {
                                    BACNbkBriefEntryInfo info = findBriefEntry(entries, item.entryId);
                                    if (info != null) {
                                        BACNbkLoginActuator theNew = new BACNbkLoginActuator();
                                        theNew.setAccountName(info.accountName);
                                        theNew.setBank(info.bankId, info.bankName);
                                        theNew.setEntryId(info.entryId);
                                        theActuator = theNew;

                                        Log.info("BAABindLoader", "@@@@@@@@@@@@@queryList" + String.valueOf(queryList));
                                        Log.info("BAABindLoader", "@@@@@@@@@@@@@entryId" + item.entryId);
                                    }
                                }

                                if (theActuator != null) {
                                    BACExecutorStatus executorStatus;
                                    // The seven-minute import timeout is checked before the server
                                    // status, so an overdue actuator fails even when the server
                                    // reports status 1. For example, a last interaction 430 s ago
                                    // gives 430000 ≥ 420000.
                                    if (isImportTimedOut(theActuator)) {
                                        executorStatus = new BACExecutorStatus(BACNbkStatus.ImportFailure,
                                                new BACNormalExecutorResult(item.message));
                                        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(theActuator.getEntryId()), 887);
                                        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(theActuator.getEntryId()), "导入超时, 请重试");
                                    } else if (item.status == 2) {
                                        BACImportExecutorResult importExecutorResult = new BACImportExecutorResult(item.message);
                                        importExecutorResult.updateProgress(
                                                theActuator.getLastExecutorStatus() != null ? theActuator.getLastExecutorStatus().result : null,
                                                item.processPercent);
                                        executorStatus = new BACExecutorStatus(BACNbkStatus.ImportProgress,
                                                importExecutorResult);
                                        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(theActuator.getEntryId()), 886);
                                        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(theActuator.getEntryId()), "导入中");
                                    } else if (item.status == 1) {
                                        executorStatus = new BACExecutorStatus(BACNbkStatus.ImportSuccessful,
                                                new BACNormalExecutorResult(item.message));
                                        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(theActuator.getEntryId()), 888);
                                        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(theActuator.getEntryId()), "导入完成");
                                        removeEntryCache(theActuator.getEntryId());
                                    } else {
                                        executorStatus = new BACExecutorStatus(BACNbkStatus.ImportFailure,
                                                new BACNormalExecutorResult(item.message));
                                        BAAStatusWarehouse.getInstance().setStatus(String.valueOf(theActuator.getEntryId()), 887);
                                        BAAStatusWarehouse.getInstance().setMessage(String.valueOf(theActuator.getEntryId()), item.message + "，导入失败，请重试");
                                    }
                                    // The parse page lists each message the import gives.
                                    BAAStatusWarehouse.getInstance().addImportInfo(String.valueOf(theActuator.getEntryId()), item.message);
                                    // The status is set on the copy or the fresh actuator, and the
                                    // stored list changes only through updateImport.
                                    theActuator.setLastExecutorStatus(executorStatus);
                                    if (data.changedActuators == null) {
                                        data.changedActuators = new ArrayList<>();
                                    }
                                    data.changedActuators.add(theActuator);
                                }
                            }
                        } else {
                            // With no progress items, every queried actuator is listed for removal
                            // and nothing is changed.
                            data.actuators = queryList;
                        }

                        // The queried brief entries are marked removed on every reply, so each one
                        // is queried once unless it is added again.
                        data.removedEntries = entries;
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    // Returns every queried actuator for the entry, or null when there is none,
                    // including when queryList is null or empty.
                    private List<BACNbkLoginActuator> findOldActuators(List<BACNbkLoginActuator> queryList, long entryId) {
                        if (StrongUtils.isNullOrEmpty(queryList)) {
                            return null;
                        }
                        List<BACNbkLoginActuator> oldList = null;
                        for (BACNbkLoginActuator item : queryList) {
                            if (item != null && item.getEntryId() != null && item.getEntryId().longValue() == entryId) {
                                if (oldList == null) {
                                    oldList = new ArrayList<>();
                                }
                                oldList.add(item);
                            }
                        }
                        return oldList;
                    }

                    // Returns the first brief entry with this id, or null.
                    private BACNbkBriefEntryInfo findBriefEntry(List<BACNbkBriefEntryInfo> entries, long entryId) {
                        if (!StrongUtils.isNullOrEmpty(entries)) {
                            for (BACNbkBriefEntryInfo info : entries) {
                                if (info != null && info.entryId == entryId) {
                                    return info;
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query suspends every queried ImportProgress actuator, keeping
                        // its progress, and sets resumeState to 2. removedEntries is null, so
                        // brief entries are retried next round. Suspended actuators are not
                        // queried again until resumeImports runs.
                        ImportData data = new ImportData();
                        if (queryList != null) {
                            for (BACNbkLoginActuator actuator : queryList) {
                                if (actuator.getLastExecutorStatus() != null && actuator.getLastExecutorStatus().status == BACNbkStatus.ImportProgress) {
                                    BACImportExecutorResult importExecutorResult = new BACImportExecutorResult(e.getMessage());
                                    importExecutorResult.updateProgress(
                                            actuator.getLastExecutorStatus() != null ? actuator.getLastExecutorStatus().result : null, null);
                                    resumeState = 2;
                                    actuator.setLastExecutorStatus(new BACExecutorStatus(BACNbkStatus.SuspendedImportProgress,
                                            importExecutorResult));
                                    BAAStatusWarehouse.getInstance().setStatus(String.valueOf(actuator.getEntryId()), 883);
                                    BAAStatusWarehouse.getInstance().setPauseTime(String.valueOf(actuator.getEntryId()), System.currentTimeMillis());
                                    BAAStatusWarehouse.getInstance().setMessage(String.valueOf(actuator.getEntryId()), "导入中断，网络异常，需要用户重试");
                                }
                            }
                        }
                        data.actuators = queryList;
                        data.changedActuators = queryList;
                        data.removedEntries = null;
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }
                });
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        sub.unsubscribe();
                    }
                }));
            }
        });
    }

    /**
     * Uses two minutes, measured as the absolute gap between now and the last interaction time, so
     * a clock moved backwards also counts. For example, 119 s gives 119000 < 120000, which is not
     * timed out. A null actuator is never timed out.
     */
    private static boolean isLoginTimedOut(BACNbkLoginActuator actuator) {
        Log.d("BAABindLoaderallStatusB", "entry checkLoginTimeOut" + (actuator == null ? "0" : actuator.getEntryId()));
        return actuator != null && Math.abs(System.currentTimeMillis() - actuator.getLastInteractionsTime()) >= 120000L;
    }

    /**
     * Same rule with seven minutes: 420000 ms. For example, 400 s gives 400000, which is not timed
     * out, and 421 s gives 421000, which is.
     */
    private static boolean isImportTimedOut(BACNbkLoginActuator actuator) {
        Log.d("BAABindLoaderallStatusB", "entry checkImportTimeOut" + (actuator == null ? "0" : actuator.getEntryId()));
        return actuator != null && Math.abs(System.currentTimeMillis() - actuator.getLastInteractionsTime()) >= 420000L;
    }

    /**
     * actuators are the queried actuators to take out of the list, changedActuators the ones to
     * append in their place, and removedEntries the brief entries to drop.
     */
    private static class ImportData {
        List<BACNbkLoginActuator> actuators;
        List<BACNbkLoginActuator> changedActuators;
        List<BACNbkBriefEntryInfo> removedEntries;
    }

    /**
     * A mutable holder, so the anonymous functions in pollLoginStatus can replace the actuator
     * they share across ticks.
     */
    private static class WrappedData<T> {
        public T value;

        public WrappedData(T t) {
            value = t;
        }
    }

    /**
     * Emits one encrypted password together with the key id to send with it. An empty password
     * emits a null password with a fixed key id, without encrypting. With isNetType false, the
     * embedded public key is used. Otherwise a DER public key is fetched first and its id is
     * returned. Encryption failures become a SimpleThrowable with a fixed message.
     */
    public static Observable<BAABankEncryptInfo> encryptPassword(final boolean isNetType, final String password) {
        if (StrUtils.isEmpty(password)) {
            return Observable.create(new Observable.OnSubscribe<BAABankEncryptInfo>() {
                @Override
                public void call(Subscriber<? super BAABankEncryptInfo> subscriber) {
                    subscriber.onNext(new BAABankEncryptInfo(null, "7df1f5706e4479970758b6abb5448793"));
                    subscriber.onCompleted();
                }
            });
        } else if (!isNetType) {
            return Observable.create(new Observable.OnSubscribe<BAABankEncryptInfo>() {
                @Override
                public void call(Subscriber<? super BAABankEncryptInfo> subscriber) {
                    try {
                        String psw = CipherUtil.encryptPassword(password, "-----BEGIN PUBLIC KEY-----\nMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAr5Swl1tchIxBjT6098nn\nIJ2Y+QW0xwuWR8hvs1OC08n4VVJ6IwHGRY7puM64fKl4zykpSp2RhzjfyuDzio54\nVICrphyXkw6fHUHzEh5Bt1hFGLKNXxJnGyUtVKZTa86PutFZnGIiyal+DQM8Ivc/\n5sw4I6jZHpqMD0Jp4G2GlwSdkhftZQj1YZz3c5KFrB3pt6e8rHFmtfOH2sFn4lDe\nJd4CMI2d0/tESJk64GmgVMd0dUnOg3NYx39liBN5J8x9fHVm/SHNebbKdMFSZim4\nSVNS8hGhuHHmBtFWpwugaAV3t8tzbCpAjC7YPkPuQx1kWrP+tHQMl3XIv8SiOMNd\nSwIDAQAB\n-----END PUBLIC KEY-----\n");
                        subscriber.onNext(new BAABankEncryptInfo(psw, "7df1f5706e4479970758b6abb5448793"));
                    } catch (Throwable e) {
                        subscriber.onError(new SimpleThrowable("操作失败，加载安全模块失败！"));
                    }
                    subscriber.onCompleted();
                }
            });

        } else {
            BAAPublicKeyRequest request = new BAAPublicKeyRequest();
            request.type = "der";
            return BAASDK.getRemote()
                    .getPublicKey(request)
                    .flatMap(new Func1<BAAPublicKeyResult, Observable<BAABankEncryptInfo>>() {
                        @Override
                        public Observable<BAABankEncryptInfo> call(final BAAPublicKeyResult baaPublicKeyResult) {
                            return Observable.create(new Observable.OnSubscribe<BAABankEncryptInfo>() {
                                @Override
                                public void call(Subscriber<? super BAABankEncryptInfo> subscriber) {
                                    try {
                                        String psw = CipherUtil.encryptPassword(password, baaPublicKeyResult.publicKey);
                                        subscriber.onNext(new BAABankEncryptInfo(psw, baaPublicKeyResult.publicKeyId));
                                    } catch (Exception e) {
                                        subscriber.onError(new SimpleThrowable("操作失败，加载安全模块失败！"));
                                    }
                                    subscriber.onCompleted();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Records the entry in BAACacheHelper, which makes bindSavedEntry refuse it, and reports the
     * import success to the listener.
     */
    private static void removeEntryCache(Long entryId) {
        BAACacheHelper.recordEntry(entryId);
        BAASDK.getBindListener()
                .onImportSuccess(entryId);
    }

    /**
     * Clears all shared state and sets isEnd, so pending polls and loops stop at their next check
     * and hasPendingWork reports nothing. Registered observers are dropped without being
     * completed, and the static resumeState is left as is. Until restart clears isEnd, login
     * replies are still stored, but no polling or loop runs.
     */
    public void reset() {
        actuators.clear();
        finished = false;
        isEnd = true;
        Log.d("BAABindLoader", "reset isEnd");
        entries.clear();
        entryIdSubscribers.clear();
        actuatorIdSubscribers.clear();
        totalSubscribers.clear();
        BAAStatusWarehouse.getInstance().clear();
    }
}
