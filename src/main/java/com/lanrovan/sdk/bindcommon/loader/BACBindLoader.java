/*
 * Tracks bank login actuators through login and then asset import, polling the remote client and
 * pushing actuator copies to subscribers keyed by entry id, by actuator id, or to a shared
 * total-progress list. startLoginPolling queries login status every 5 s until checkLoginLoop stops
 * it, and a successful login calls noticeImportLoop. While anyone listens, that call runs
 * doImportLoop, which queries import progress every 5 s and merges results through
 * applyImportData, and doProgressUpdate, a 1 s pass that sends notices and drops finished
 * actuators. updateActuator and applyImportData are the two places where new states enter the
 * shared actuators list. encryptPassword prepares passwords for the login requests.
 */
package com.lanrovan.sdk.bindcommon.loader;

import android.support.v4.util.LongSparseArray;

import com.lanrovan.lib.common.assist.Base64;
import com.lanrovan.lib.common.assist.Check;
import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.FileUtil;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.app.AppContextStatic;
import com.lanrovan.lib.extension.loader.ILoader;
import com.lanrovan.lib.extension.loader.LoadManager;
import com.lanrovan.lib.extension.remote.SimpleThrowable;
import com.lanrovan.lib.extension.rx.subjects.SubscriberHelper;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.bindcommon.BACSDK;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkImportProgressRequest;
import com.lanrovan.sdk.bindcommon.protocol.request.BACNbkLoginStatusRequest;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkImportProgress;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkImportProgressResult;
import com.lanrovan.sdk.bindcommon.protocol.result.BACNbkLoginStatusResult;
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

import java.io.File;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * 进度管理，负责所有渠道的登录和导入进度刷新，及登录验证码提交
 */
public class BACBindLoader implements ILoader {

  /**
   * Optional callback, told the entry id when checkLoginLoop sees LoginSuccessful; while it is
   * null the callback is skipped.
   */
  private LoginSucListener loginSucListener;

  /**
   * Latest known state of each actuator. updateActuator and applyImportData replace an element
   * that equals the new one by removing it and appending the new instance, and doProgressUpdate
   * drops actuators that were marked removed, have no status, or reached a final state.
   */
  final List<BACNbkLoginActuator> actuators = new ArrayList<>();

  /**
   * Set when a merge or progress pass empties a list that held actuators. It lets doProgressUpdate
   * send total-progress subscribers one more list, which is empty if nothing else is left to show.
   */
  private boolean allDone = false;

  /**
   * Entries that have no actuator yet. Their ids are added to every import-progress query, and
   * applyImportData removes the ones a query covered.
   */
  final List<BACNbkBriefEntryInfo> pendingEntries = new ArrayList<>();

  /**
   * Per-entry-id subscriber lists, filled by EntryLoginSubscribe. Any key present counts as
   * progress work in hasProgressWork.
   */
  final LongSparseArray<List<Subscriber<? super BACNbkLoginActuator>>> entryIdSubscribers = new LongSparseArray<>();

  /**
   * Per-actuator-id subscriber lists, filled by ActuatorLoginSubscribe. Any key present counts as
   * progress work in hasProgressWork.
   */
  final HashMap<UUID, List<Subscriber<? super BACNbkLoginActuator>>> actuatorIdSubscribers = new HashMap<>();

  /**
   * Subscribers that receive a list with a copy of every live actuator on each progress pass. They
   * are added by TotalProgressSubscribe, and only they keep doProgressUpdate running beyond a
   * single pass.
   */
  final ArrayList<Subscriber<? super List<BACNbkLoginActuator>>> totalProgressSubscribers = new ArrayList<>();

  private HashMap<Long, Subscription> entrySubscriptions = new HashMap<>();
  private Subscription pendingSubscription = null;
  private Subscription runningSubscription = null;

  /**
   * Handles of the running doImportLoop and doProgressUpdate streams. A null handle means the
   * stream is not running, which is how noticeImportLoop avoids starting a second copy. Each
   * handle is set back to null when its stream completes or errors.
   */
  private Subscription importSubscription;
  private Subscription progressSubscription;

  /**
   * Mutable holder, so the anonymous classes in startLoginPolling can swap in the latest actuator.
   * A final local variable alone could not be reassigned from inside them.
   */
  private static class WrappedData<T> {
    public T value;

    public WrappedData(T t) {
      value = t;
    }
  }

  /**
   * Polls the login status of one actuator. After 400 ms, and then every 5 s, it queries
   * queryLoginStatus with the latest task id, publishes the answer through updateActuator, and
   * asks checkLoginLoop again. The loop ends with the "中断" error, which goes to the
   * BACSimpleSubscriber, once the check returns false.
   */
  void startLoginPolling(final BACNbkLoginActuator actuator) {
    // The check runs once before any timer is created, so an actuator that is already finished,
    // failed, or timed out never starts a poll.
    if (!checkLoginLoop(actuator.copy())) {
      return;
    }

    // Ticks are skipped while a query is outstanding, so a reply slower than 5 s does not stack
    // requests. The flag is cleared only after a round whose check says to keep looping.
    final AtomicBoolean isDoing = new AtomicBoolean(false);
    // The holder starts with the caller's actuator and is replaced by each response's actuator, so
    // every query and check works on the newest state.
    final WrappedData<BACNbkLoginActuator> lastActuator = new WrappedData<BACNbkLoginActuator>(actuator);

    Observable.interval(400, 5000, TimeUnit.MILLISECONDS)
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap(new Func1<Long, Observable<BACNbkLoginActuator>>() {
        @Override
        public Observable<BACNbkLoginActuator> call(Long aLong) {
          if (isDoing.get()) {
            return Observable.empty();
          } else {
            isDoing.set(true);
            BACNbkLoginStatusRequest request = new BACNbkLoginStatusRequest();
            // handleLoginStatus overwrites the task id from each response, so the next query uses
            // the id the server returned most recently.
            request.tId = lastActuator.value.getTaskId();
            // A copy is passed because handleLoginStatus mutates the actuator it is given, and the
            // held state must stay unchanged until the response arrives.
            return handleLoginStatus(lastActuator.value.copy(),
              BACSDK.getMsgPackRemoteClient().queryLoginStatus(request));
          }
        }
      })
      .flatMap(new Func1<BACNbkLoginActuator, Observable<Void>>() {
        @Override
        public Observable<Void> call(BACNbkLoginActuator a) {
          lastActuator.value = a;
          return updateActuator(lastActuator.value)
            .flatMap(new Func1<Void, Observable<Void>>() {
              @Override
              public Observable<Void> call(Void aVoid) {
                return Observable.create(new Observable.OnSubscribe<Void>() {
                  @Override
                  public void call(Subscriber<? super Void> subscriber) {
                    // When the check fails, the error ends the whole interval, so isDoing stays
                    // true and no further query is sent.
                    if (checkLoginLoop(lastActuator.value.copy())) {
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
   * Builds one import-progress request from the entry ids of the queried actuators, followed by
   * those of the given pending entries. It then converts the response into ImportData through
   * requestImportProgress and merges it with applyImportData. doImportLoop calls this method only
   * when at least one of the two lists has items.
   */
  private Observable<Void> queryImportState(List<BACNbkLoginActuator> queryList, List<BACNbkBriefEntryInfo> entries) {
    BACNbkImportProgressRequest request = new BACNbkImportProgressRequest();
    request.entryIds = new ArrayList<>();
    if (!Check.isEmpty(queryList)) {
      for (BACNbkLoginActuator s : queryList) {
        request.entryIds.add(s.getEntryId());
      }
    }
    if (!Check.isEmpty(entries)) {
      for (BACNbkBriefEntryInfo e : entries) {
        request.entryIds.add(e.entryId);
      }
    }

    if (Log.enabled) Log.d("BindAssetCommon", "month.importQueryState  agr=" + queryList);

    return requestImportProgress(queryList, entries, BACSDK.getMsgPackRemoteClient().queryImportProgress(request))
      .flatMap(new Func1<ImportData, Observable<Void>>() {
        @Override
        public Observable<Void> call(ImportData importData) {
          return applyImportData(importData);
        }
      });
  }

  /**
   * Decides from the last status whether login polling continues, and expects that status to be
   * non-null. Only LoginProgress that is younger than the 120 s timeout keeps the loop going.
   * LoginSuccessful notifies the listener and starts import tracking. LoginFailure, the
   * waiting-for-captcha states and every other status stop the loop.
   */
  private boolean checkLoginLoop(BACNbkLoginActuator actuator) {
    boolean needLoop = false;
    if (Log.enabled) Log.d("BindAssetCommon", "month.loginQueryLoopCheck  agr=" + actuator.toString());
    if (actuator.getLastExecutorStatus().status == BACNbkStatus.LoginFailure) {
      if (Log.enabled) Log.d("BindAssetCommon", "month.loginQueryLoopCheckEmpty  agr= LoginFailure");
      // 停止登录
      needLoop = false;
    } else if (actuator.getLastExecutorStatus().status == BACNbkStatus.LoginProgress) {
      if (isLoginTimeout(actuator)) {
        // The timeout failure is published on a copy carrying the message "连接超时，请稍后重试！", so
        // subscribers see LoginFailure while the caller's actuator keeps its state.
        BACNbkLoginActuator tmp = actuator.copy();
        tmp.setLastExecutorStatus(new BACExecutorStatus(BACNbkStatus.LoginFailure,
          new BACNormalExecutorResult("连接超时，请稍后重试！")));
        updateActuator(tmp).subscribe(new BACSimpleSubscriber());
        needLoop = false;
      } else {
        // 持续登录
        needLoop = true;
      }
    } else if (actuator.getLastExecutorStatus().status == BACNbkStatus.LoginSuccessful) {
      if (loginSucListener != null) {
        loginSucListener.onLoginSuccess(actuator.getEntryId());
      }
      // 登录成功，检查可导入的资产
      // 停止当前登录查询
      needLoop = false;
      // On the polling path, updateActuator has already put this actuator into actuators, so
      // doImportLoop finds it and moves it on to ImportProgress.
      noticeImportLoop();
    } else {
      if (Log.enabled) Log.d("BindAssetCommon", "month.loginQueryLoopCheckEmpty  agr=UnknownState");
      // 验证中等状态，停止轮询
      needLoop = false;
    }
    return needLoop;
  }

  /**
   * Brings the two import streams in line with current demand. If there are actuators or pending
   * entries and at least one subscriber, it subscribes whichever of doImportLoop and
   * doProgressUpdate is not running; otherwise it unsubscribes both. This work starts on the main
   * thread as soon as the method is called. The returned Observable is always empty and only lets
   * callers chain the call in flatMap, so callers that ignore it still trigger the check.
   */
  final Observable<Void> noticeImportLoop() {
    Observable.create(new Observable.OnSubscribe<Void>() {
      @Override
      public void call(Subscriber<? super Void> subscriber) {
        if (Log.enabled) Log.d("BindAssetCommon", "month.noticeImportLoop");
        if (hasImportWork()) {
          if (Log.enabled) Log.d("BindAssetCommon", "month.noticeImportLoopDone");
          if (importSubscription == null) {
            importSubscription = doImportLoop().subscribe(new BACSimpleSubscriber<Void>() {
              @Override
              public void onCompleted() {
                // Clearing the handle lets a later notice start the loop again. doImportLoop
                // completes at once when it returned Observable.empty(), so the handle is cleared
                // immediately in that case.
                importSubscription = null;
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                importSubscription = null;
              }
            });
          }
          if (progressSubscription == null) {
            progressSubscription = doProgressUpdate().subscribe(new BACSimpleSubscriber<Void>() {
              @Override
              public void onCompleted() {
                progressSubscription = null;
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                progressSubscription = null;
              }
            });
          }
        } else {
          if (Log.enabled) Log.d("BindAssetCommon", "month.noticeImportLoopEmpty");
          // 无任务，停止查询
          SubscriberHelper.unsubscribe(importSubscription);
          SubscriberHelper.unsubscribe(progressSubscription);
          importSubscription = null;
          progressSubscription = null;
        }
      }
    }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new BACSimpleSubscriber());
    return Observable.empty();
  }

  /**
   * Starting at once and then every 5 s, collects copies of actuators that are LoginSuccessful or
   * already in ImportProgress and queries their import progress together with the pending entries.
   * It ends with the "中断" error once there is nothing to query or nobody listens. The first
   * hasProgressWork test happens when this method is called, not when the stream is subscribed.
   */
  private Observable<Void> doImportLoop() {
    if (Log.enabled) Log.d("BindAssetCommon", "month.doImportLoop");
    if (!hasProgressWork()) {
      if (Log.enabled) Log.d("BindAssetCommon", "month.doImportLoopEmpty  agr=HasNoAsProgress");
      return Observable.empty();
    }
    // Same guard as in login polling. It is cleared only after a query's result has been applied,
    // so at most one import query is in flight at a time.
    final AtomicBoolean isDoing = new AtomicBoolean(false);
    return Observable.interval(0, 5000, TimeUnit.MILLISECONDS)
      .subscribeOn(AndroidSchedulers.mainThread())
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap(new Func1<Long, Observable<List<BACNbkLoginActuator>>>() {
        @Override
        public Observable<List<BACNbkLoginActuator>> call(Long aLong) {
          if (isDoing.get()) {
            return Observable.empty();
          } else {
            isDoing.set(true);
            return Observable.create(new Observable.OnSubscribe<List<BACNbkLoginActuator>>() {
              @Override
              public void call(
                Subscriber<? super List<BACNbkLoginActuator>> subscriber) {
                List<BACNbkLoginActuator> result = null;
                for (BACNbkLoginActuator actuator : actuators) {
                  // 过滤被移除了的执行器
                  if (actuator.isRemoved()) continue;
                  // 过滤没有执行器状态的实例，这种数据时没用的
                  if (actuator.getLastExecutorStatus() == null) continue;
                  if (actuator.getLastExecutorStatus().status == BACNbkStatus.LoginSuccessful) {
                    // The state is changed on the stored actuator itself, not on the copy, so the
                    // next tick and doProgressUpdate already see ImportProgress and the actuator
                    // is switched only once.
                    actuator.setLastExecutorStatus(new BACExecutorStatus(BACNbkStatus.ImportProgress,
                      new BACImportExecutorResult("正在查询导入进度...")));
                    result = ensureList(result);
                    result.add(actuator.copy());
                  } else if (actuator.getLastExecutorStatus().status == BACNbkStatus.ImportProgress) {
                    result = ensureList(result);
                    result.add(actuator.copy());
                  }
                }
                // result stays null when no actuator qualifies, because lists are allocated only
                // through ensureList.
                subscriber.onNext(result);
                subscriber.onCompleted();
              }
            });
          }
        }
      }).flatMap(new Func1<List<BACNbkLoginActuator>, Observable<Void>>() {
        @Override
        public Observable<Void> call(List<BACNbkLoginActuator> queryList) {
          if ((Check.isEmpty(queryList) && Check.isEmpty(pendingEntries)) || !hasProgressWork()) {
            return Observable.create(new Observable.OnSubscribe<Void>() {
              @Override
              public void call(Subscriber<? super Void> subscriber) {
                if (Log.enabled)
                  Log.d("BindAssetCommon", "month.doImportLoopEmpty  agr=HasNoQueryData");
                subscriber.onError(new SimpleThrowable("中断"));
                subscriber.onCompleted();
              }
            });
          } else {
            if (Log.enabled) Log.d("BindAssetCommon", "month.doImportLoop  agr=State");
            // pendingEntries is copied so the request works on a fixed snapshot while
            // applyImportData removes items from the live list.
            return queryImportState(queryList, new ArrayList(pendingEntries))
              .map(new Func1<Void, Void>() {
                @Override
                public Void call(Void aVoid) {
                  // isDoing is released only after a successful apply; an error ends the stream
                  // before this point is reached.
                  isDoing.set(false);
                  return null;
                }
              });
          }
        }
      });
  }

  /**
   * Runs a first pass after 50 ms and then one every second. Each pass calls advanceProgress on
   * every ImportProgress actuator, sends per-item and total-progress notices, reports
   * ImportSuccessful entries to onEntryBound, and drops actuators that are removed, have no
   * status, or are final. The stream continues only while there are total-progress subscribers and
   * they received a non-empty list, so with only entry-id or actuator-id subscribers it ends after
   * one pass.
   */
  private Observable<Void> doProgressUpdate() {
    if (Log.enabled) Log.d("BindAssetCommon", "month.doProgressUpdate");
    if (!hasProgressWork()) {
      if (Log.enabled) Log.d("BindAssetCommon", "month.doProgressUpdateEmpty  agr=HasNoAsProgress");
      return Observable.empty();
    }
    final AtomicBoolean isDoing = new AtomicBoolean(false);
    // The interval emits on its default scheduler, and observeOn moves each tick onto the main
    // thread before the shared lists are touched.
    return Observable.interval(50, 1000, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap(new Func1<Long, Observable<Boolean>>() {
        @Override
        public Observable<Boolean> call(Long aLong) {
          if (isDoing.get()) {
            return Observable.empty();
          } else {
            isDoing.set(true);
            return Observable
              .create(new Observable.OnSubscribe<Boolean>() {
                @Override
                public void call(Subscriber<? super Boolean> subscriber) {
                  // Read once at the start of the pass, so copies for the full list are made only
                  // when someone is listening.
                  boolean needTotalProgress = totalProgressSubscribers.size() > 0;

                  List<BACNbkLoginActuator> noticeList = null;
                  List<BACNbkLoginActuator> singleNoticeList = null;
                  List<BACNbkLoginActuator> delList = null;
                  for (BACNbkLoginActuator actuator : actuators) {
                    // Actuators that were marked removed earlier, and ones without a status, are
                    // dropped without sending any notice.
                    if (actuator.isRemoved()) {
                      delList = ensureList(delList);
                      delList.add(actuator);
                      continue;
                    }
                    if (actuator.getLastExecutorStatus() == null) {
                      delList = ensureList(delList);
                      delList.add(actuator);
                      continue;
                    }

                    // advanceProgress is called on the stored result once per second, between the
                    // server reports that arrive every 5 s, and the copy that follows carries the
                    // updated result.
                    if (actuator.getLastExecutorStatus().status == BACNbkStatus.ImportProgress
                      && actuator.getLastExecutorStatus().result != null
                      && actuator.getLastExecutorStatus().result instanceof BACImportExecutorResult) {
                      ((BACImportExecutorResult) actuator.getLastExecutorStatus().result).advanceProgress();
                      singleNoticeList = ensureList(singleNoticeList);
                      singleNoticeList.add(actuator.copy());
                    }
                    if (needTotalProgress) {
                      noticeList = ensureList(noticeList);
                      noticeList.add(actuator.copy());
                    }

                    // The hook runs in the same pass that marks and removes this actuator.
                    if (actuator.getLastExecutorStatus().status == BACNbkStatus.ImportSuccessful) {
                      onEntryBound(actuator.getEntryId());
                    }

                    // Example: an actuator that reaches ImportFailure is marked removed, added to
                    // delList, and given one final per-item notice from a copy made after the
                    // mark.
                    if (actuator.getLastExecutorStatus().status == BACNbkStatus.LoginFailure ||
                      actuator.getLastExecutorStatus().status == BACNbkStatus.ImportFailure ||
                      actuator.getLastExecutorStatus().status == BACNbkStatus.ImportSuccessful) {
                      actuator.markRemoved();
                      delList = ensureList(delList);
                      delList.add(actuator);
                      singleNoticeList = ensureList(singleNoticeList);
                      singleNoticeList.add(actuator.copy());
                    }
                  }
                  if (Log.enabled)
                    Log.d("BindAssetCommon", "month.doProgress  entryIdProgress=" + entryIdSubscribers.size());
                  if (Log.enabled)
                    Log.d("BindAssetCommon", "month.doProgress  actuatorIdProgress=" + actuatorIdSubscribers.size());
                  if (Log.enabled)
                    Log.d("BindAssetCommon", "month.doProgress  totalProgress=" + totalProgressSubscribers.size());
                  if (Log.enabled) Log.d("BindAssetCommon", "month.doProgress  noticeList=" + noticeList);
                  if (Log.enabled) Log.d("BindAssetCommon", "month.doProgress  singleNoticeList=" + singleNoticeList);
                  if (Log.enabled) Log.d("BindAssetCommon", "month.doProgress  delList=" + delList);

                  if (!Check.isEmpty(singleNoticeList)) {
                    // Per-item notices here go out when either the entry-id or the actuator-id
                    // map has subscribers.
                    if (entryIdSubscribers.size() > 0 || actuatorIdSubscribers.size() > 0) {
                      for (BACNbkLoginActuator actuator : singleNoticeList) {
                        // Actuator-id subscribers are served first, then entry-id ones. An
                        // actuator without an entry id reaches only the actuator-id subscribers.
                        List<Subscriber<? super BACNbkLoginActuator>> subscribers = actuatorIdSubscribers.get(actuator.getId());
                        if (!Check.isEmpty(subscribers)) {
                          for (Subscriber<? super BACNbkLoginActuator> s : subscribers) {
                            s.onNext(actuator.isRemoved() ? null : actuator.copy());
                          }
                        }
                        if (actuator.getEntryId() != null && entryIdSubscribers.size() > 0) {
                          List<Subscriber<? super BACNbkLoginActuator>> subscribers1 = entryIdSubscribers.get(actuator.getEntryId());
                          if (!Check.isEmpty(subscribers1)) {
                            for (Subscriber<? super BACNbkLoginActuator> s : subscribers1) {
                              s.onNext(actuator.isRemoved() ? null : actuator.copy());
                            }
                          }
                        }
                      }
                    }
                  }

                  // The count is taken before removal so allDone is set only when this pass
                  // empties a list that was non-empty. Example: two ImportSuccessful actuators
                  // with one total subscriber give a noticeList of 2 and a delList of 2; the list
                  // goes from 2 to 0, allDone becomes true, and the subscriber receives both
                  // copies.
                  int initCount = actuators.size();
                  if (delList != null) {
                    actuators.removeAll(delList);
                  }
                  if (initCount > 0 && actuators.size() == 0) {
                    allDone = true;
                  }
                  if (totalProgressSubscribers.size() > 0 && (allDone || !Check.isEmpty(noticeList))) {
                    for (Subscriber<? super List<BACNbkLoginActuator>> s : totalProgressSubscribers) {
                      // ensureList turns a null noticeList into an empty list, so an allDone pass
                      // with nothing to show still sends [] to each subscriber.
                      noticeList = ensureList(noticeList);
                      s.onNext(new ArrayList<>(noticeList));
                    }
                  }
                  // Recomputed after the notices are sent. It stays true only if this pass sent
                  // actuators and left none; otherwise it is reset to false, so the next pass does
                  // not send again on its account.
                  allDone = !Check.isEmpty(noticeList) && actuators.size() == 0;
                  // This value becomes hasNext for the next stage: true keeps the loop running,
                  // and false ends it.
                  subscriber.onNext(totalProgressSubscribers.size() > 0 && !Check.isEmpty(noticeList));
                  subscriber.onCompleted();
                }
              })
              .subscribeOn(AndroidSchedulers.mainThread());
          }
        }
      })
      .flatMap(new Func1<Boolean, Observable<Void>>() {
        @Override
        public Observable<Void> call(final Boolean hasNext) {
          return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
              // On true, isDoing is released for the next tick. On false, the error ends the
              // interval, and the subscriber in noticeImportLoop clears progressSubscription so
              // the loop can be started again later.
              if (hasNext) {
                isDoing.set(false);
                subscriber.onNext(null);
              } else {
                if (Log.enabled)
                  Log.d("BindAssetCommon", "month.doProgressUpdateEmpty  agr=loopEnd");
                subscriber.onError(new SimpleThrowable("中断"));
              }
              subscriber.onCompleted();
            }
          });
        }
      });
  }

  /**
   * Allocates a list on demand, which lets the passes above keep their lists null until something
   * qualifies. Callers must use the returned list, because the argument itself is never changed.
   */
  private static <T> List<T> ensureList(List<T> list) {
    if (list == null) {
      list = new ArrayList<>();
    }
    return list;
  }

  /**
   * True only when there is something to track and at least one listener. noticeImportLoop uses
   * this test to start both loops or to stop them.
   */
  private boolean hasImportWork() {
    return (actuators.size() > 0 || pendingEntries.size() > 0) && hasProgressWork();
  }

  /**
   * Any registered key or subscriber counts. The subscribe classes remove a key once its list is
   * empty, so these sizes fall to zero when every listener has left.
   */
  private boolean hasProgressWork() {
    return entryIdSubscribers.size() > 0
      || actuatorIdSubscribers.size() > 0
      || totalProgressSubscribers.size() > 0;
  }

  /**
   * Hook called by doProgressUpdate with the entry id of each actuator that reaches
   * ImportSuccessful. It does nothing here, and a subclass may override it.
   */
  protected void onEntryBound(Long entryId) {

  }

  /**
   * Publishes one actuator state when subscribed, on the main thread. It sends a copy, or null if
   * the actuator is marked removed, to its entry-id subscribers and then to its actuator-id
   * subscribers. It then puts the instance into actuators, calls noticeImportLoop, and emits a
   * single null.
   */
  final Observable<Void> updateActuator(final BACNbkLoginActuator actuator) {
    return Observable.create(new Observable.OnSubscribe<Void>() {
      @Override
      public void call(Subscriber<? super Void> subscriber) {
        if (actuator.getEntryId() != null) {
          List<Subscriber<? super BACNbkLoginActuator>> subscribers1 = entryIdSubscribers.get(actuator.getEntryId());
          if (!Check.isEmpty(subscribers1)) {
            for (Subscriber<? super BACNbkLoginActuator> s : subscribers1) {
              s.onNext(actuator.isRemoved() ? null : actuator.copy());
            }
          }
        }
        List<Subscriber<? super BACNbkLoginActuator>> subscribers = actuatorIdSubscribers.get(actuator.getId());
        if (!Check.isEmpty(subscribers)) {
          for (Subscriber<? super BACNbkLoginActuator> s : subscribers) {
            s.onNext(actuator.isRemoved() ? null : actuator.copy());
          }
        }
        // Removing and then adding replaces an element that is equal to this one with this exact
        // instance, and moves it to the end of the list.
        if (actuators.contains(actuator)) actuators.remove(actuator);
        actuators.add(actuator);
        if (Log.enabled) Log.d("BindAssetCommon", "month.update");
        noticeImportLoop().subscribe(new BACSimpleSubscriber());
        subscriber.onNext(null);
        subscriber.onCompleted();
      }
    }).subscribeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Merges one import result into shared state, on the main thread. It drops the covered entries
   * from pendingEntries and notifies subscribers once per entry id and once per actuator id; where
   * old and new share a key, the new actuator wins. It then removes oldActuators from actuators,
   * adds newActuators, and calls noticeImportLoop.
   */
  Observable<Void> applyImportData(final ImportData importData) {
    return Observable.create(new Observable.OnSubscribe<Void>() {
      @Override
      public void call(Subscriber<? super Void> subscriber) {
        if (importData != null && importData.entries != null) {
          pendingEntries.removeAll(importData.entries);
        }

        if (importData != null) {
          if (!Check.isEmpty(importData.entries)) {
            pendingEntries.removeAll(importData.entries);
          }

          if (!Check.isEmpty(importData.oldActuators)
            || !Check.isEmpty(importData.newActuators)) {
            // Example: old A and new A2 both have entry 7, so the map keeps A2 and entry-7
            // subscribers receive only the new state. Actuators without an entry id are left out
            // of this map and are notified only by actuator id.
            LongSparseArray<BACNbkLoginActuator> theRealNewDataByEntryID = new LongSparseArray<>();
            if (!Check.isEmpty(importData.oldActuators)) {
              for (BACNbkLoginActuator a : importData.oldActuators) {
                if (a != null && a.getEntryId() != null) {
                  theRealNewDataByEntryID.put(a.getEntryId(), a);
                }
              }
            }
            if (!Check.isEmpty(importData.newActuators)) {
              for (BACNbkLoginActuator a : importData.newActuators) {
                if (a != null && a.getEntryId() != null) {
                  theRealNewDataByEntryID.put(a.getEntryId(), a);
                }
              }
            }

            HashMap<UUID, BACNbkLoginActuator> theRealNewDataByActuatorID = new HashMap<>();
            if (!Check.isEmpty(importData.oldActuators)) {
              for (BACNbkLoginActuator a : importData.oldActuators) {
                if (a != null) {
                  theRealNewDataByActuatorID.put(a.getId(), a);
                }
              }
            }
            if (!Check.isEmpty(importData.newActuators)) {
              for (BACNbkLoginActuator a : importData.newActuators) {
                if (a != null) {
                  theRealNewDataByActuatorID.put(a.getId(), a);
                }
              }
            }

            for (int i = 0; i < theRealNewDataByEntryID.size(); i++) {
              BACNbkLoginActuator actuator = theRealNewDataByEntryID.valueAt(i);
              List<Subscriber<? super BACNbkLoginActuator>> subscribers = entryIdSubscribers.get(actuator.getEntryId());
              if (!Check.isEmpty(subscribers)) {
                for (Subscriber<? super BACNbkLoginActuator> s : subscribers) {
                  s.onNext(actuator.isRemoved() ? null : actuator.copy());
                }
              }
            }
            for (BACNbkLoginActuator actuator : theRealNewDataByActuatorID.values()) {
              List<Subscriber<? super BACNbkLoginActuator>> subscribers1 = actuatorIdSubscribers.get(actuator.getId());
              if (!Check.isEmpty(subscribers1)) {
                for (Subscriber<? super BACNbkLoginActuator> s : subscribers1) {
                  s.onNext(actuator.isRemoved() ? null : actuator.copy());
                }
              }
            }
            // Same allDone rule as in doProgressUpdate. Example: the only stored actuator is
            // listed as old and no new actuators are given, so the size goes from 1 to 0 and
            // allDone becomes true.
            int initCount = actuators.size();
            if (!Check.isEmpty(importData.oldActuators)) {
              // removeAll matches by equals. When old and new are the same list, as in the
              // recovery and error paths, each element is removed here and added back just below.
              actuators.removeAll(importData.oldActuators);
            }
            if (!Check.isEmpty(importData.newActuators)) {
              for (BACNbkLoginActuator a : importData.newActuators) {
                if (a != null) {
                  // This is the same replace-by-equals step as in updateActuator, so the newest
                  // instance is the one kept.
                  if (actuators.contains(a)) actuators.remove(a);
                  actuators.add(a);
                }
              }
            }

            if (initCount > 0 && actuators.size() == 0) {
              allDone = true;
            }
          }
        }

        if (Log.enabled) Log.d("BindAssetCommon", "month.update");
        // Called after the merge so the loops are re-evaluated against the new actuators and the
        // reduced pendingEntries.
        noticeImportLoop().subscribe(new BACSimpleSubscriber());
        subscriber.onNext(null);
        subscriber.onCompleted();
      }
    }).subscribeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Turns one login-response stream into one updated actuator. When subscribed, it subscribes to
   * request, maps the first result or the error to a new status and verification on the given
   * actuator, emits that actuator and completes. The actuator passed in is mutated, which is why
   * every caller passes copy(). Unsubscribing downstream also unsubscribes request.
   */
  static Observable<BACNbkLoginActuator> handleLoginStatus(BACNbkLoginActuator actuator, Observable<BACNbkLoginStatusResult> request) {
    return Observable.create(new Observable.OnSubscribe<BACNbkLoginActuator>() {
      @Override
      public void call(final Subscriber<? super BACNbkLoginActuator> subscriber) {
        if (Log.enabled) Log.d("BindAssetCommon", "month.handleLoginStatus");

        final Subscription sub = request.subscribe(new Subscriber<BACNbkLoginStatusResult>() {

          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            // On an error, the new status depends on the previous one. LoginProgress becomes
            // SuspendedLoginProgress. EstablishingInteractions with a stored verification becomes
            // WaitInteractions and keeps that verification. Every other case, including a missing
            // status, becomes LoginFailure with the error message.
            BACExecutorStatus executorStatus;
            BACLoginVerification verification = null;
            if (actuator.getLastExecutorStatus() != null) {
              switch (actuator.getLastExecutorStatus().status) {
                case LoginProgress:
                  executorStatus = new BACExecutorStatus(BACNbkStatus.SuspendedLoginProgress,
                    new BACNormalExecutorResult(e.getMessage()));
                  break;
                case EstablishingInteractions:
                  verification = actuator.getLastLoginVerification();
                  if (verification != null) {
                    executorStatus = new BACExecutorStatus(BACNbkStatus.WaitInteractions,
                      new BACNormalExecutorResult(e.getMessage()));
                    break;
                  }
                // This branch is also reached by fall-through from EstablishingInteractions when
                // no verification is stored.
                default:
                  executorStatus = new BACExecutorStatus(BACNbkStatus.LoginFailure,
                    new BACNormalExecutorResult(e.getMessage()));
                  break;
              }
            } else {
              executorStatus = new BACExecutorStatus(BACNbkStatus.LoginFailure,
                new BACNormalExecutorResult(e.getMessage()));
            }
            // verification is null in every case except WaitInteractions, so all other outcomes
            // clear any captcha that was stored before.
            actuator.setLastLoginVerification(verification);
            actuator.setLastExecutorStatus(executorStatus);
            subscriber.onNext(actuator);
            subscriber.onCompleted();
          }

          @Override
          public void onNext(BACNbkLoginStatusResult s) {
            handleResult(s);
          }

          public void handleResult(BACNbkLoginStatusResult result) {
            BACExecutorStatus executorStatus;
            BACLoginVerification verification = null;
            // The task id is taken from every result before the status is chosen;
            // startLoginPolling reads it for its next query.
            actuator.setTaskId(result.taskId);
            // 200 means success and sets the entry id. 410 and 411 mean failure, and only 411
            // deletes jalvotra.der. A non-empty image or text verification means WaitInteractions,
            // with the image preferred. 201 means still logging in; any other code means
            // suspended.
            if (result.status.responseCode == 200) {
              executorStatus = new BACExecutorStatus(BACNbkStatus.LoginSuccessful,
                new BACNormalExecutorResult(result.status.responseInfo));
              actuator.setEntryId(result.entryId);
            } else if (result.status.responseCode == 410
              || result.status.responseCode == 411) {
              if (result.status.responseCode == 411) {
                FileUtil.deleteFile(new File(FileUtil.getAppDir(AppContextStatic.getContext()), "jalvotra.der"));
              }
              executorStatus = new BACExecutorStatus(BACNbkStatus.LoginFailure,
                new BACNormalExecutorResult(result.status.responseInfo));
            } else if (result.verification != null
              && (StrUtils.isNotEmpty(result.verification.verificationByImg)
              || StrUtils.isNotEmpty(result.verification.verificationByText))) {
              if (StrUtils.isNotEmpty(result.verification.verificationByImg)) {
                // The current time is recorded as the moment the captcha was received, alongside
                // the server's validity time, refresh flag and hint.
                verification = new BACLoginVerificationImg(
                  result.verification.verificationByImg,
                  System.currentTimeMillis(),
                  result.verification.verificationValidTime,
                  result.verification.canRefresh,
                  result.verification.hintInfo);
              } else {
                verification = new BACLoginVerificationText(
                  result.verification.verificationByText,
                  System.currentTimeMillis(),
                  result.verification.verificationValidTime,
                  result.verification.canRefresh,
                  result.verification.hintInfo);
              }
              executorStatus = new BACExecutorStatus(BACNbkStatus.WaitInteractions,
                new BACNormalExecutorResult(result.status.responseInfo));
            } else {
              if (result.status.responseCode == 201) {
                executorStatus = new BACExecutorStatus(BACNbkStatus.LoginProgress,
                  new BACNormalExecutorResult(result.status.responseInfo));
              } else {
                executorStatus = new BACExecutorStatus(BACNbkStatus.SuspendedLoginProgress,
                  new BACNormalExecutorResult(result.status.responseInfo));
              }
            }
            actuator.setLastLoginVerification(verification);
            actuator.setLastExecutorStatus(executorStatus);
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
   * One import-progress outcome for applyImportData. oldActuators are stored states to replace,
   * newActuators are states to add, and entries are the pending entries the query covered. Any of
   * the three fields may be null.
   */
  static class ImportData {
    List<BACNbkLoginActuator> oldActuators;
    List<BACNbkLoginActuator> newActuators;
    List<BACNbkBriefEntryInfo> entries;
  }

  /**
   * Turns an import-progress response into ImportData. On an error, each ImportProgress actuator
   * in queryList becomes SuspendedImportProgress and carries its previous result. The same list is
   * then used as both old and new, so applyImportData rewrites those actuators in place, and
   * entries stays null so the pending entries stay queued.
   */
  private static Observable<ImportData> requestImportProgress(final List<BACNbkLoginActuator> queryList, final List<BACNbkBriefEntryInfo> entries, final Observable<BACNbkImportProgressResult> request) {
    return Observable.create(new Observable.OnSubscribe<ImportData>() {
      @Override
      public void call(final Subscriber<? super ImportData> subscriber) {
        final Subscription sub = request.subscribe(new Subscriber<BACNbkImportProgressResult>() {

          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            ImportData result = new ImportData();
            if (queryList != null) {
              for (BACNbkLoginActuator actuator : queryList) {
                if (actuator.getLastExecutorStatus() != null
                  && actuator.getLastExecutorStatus().status == BACNbkStatus.ImportProgress) {
                  BACImportExecutorResult executorResult = new BACImportExecutorResult(e.getMessage());
                  // The previous result and a null percent are passed to updateProgress.
                  executorResult.updateProgress(actuator.getLastExecutorStatus() != null
                    ? actuator.getLastExecutorStatus().result : null, null);
                  actuator.setLastExecutorStatus(new BACExecutorStatus(
                    BACNbkStatus.SuspendedImportProgress, executorResult));
                }
              }
            }
            result.oldActuators = queryList;
            result.newActuators = queryList;
            result.entries = null;
            subscriber.onNext(result);
            subscriber.onCompleted();
          }

          @Override
          public void onNext(BACNbkImportProgressResult s) {
            handleResult(s);
          }

          public void handleResult(BACNbkImportProgressResult result) {
            ImportData importData = new ImportData();
            // Each progress item is matched to queried actuators by entry id. Status 2 maps to
            // ImportProgress, 1 to ImportSuccessful, and any other value to ImportFailure. An item
            // that matches nothing and is not status 2 is ignored.
            if (!StrongUtils.isNullOrEmpty(result.progresses)) {
              for (BACNbkImportProgress p : result.progresses) {
                BACNbkLoginActuator actuator = null;
                List<BACNbkLoginActuator> oldActuators = findActuatorsByEntryId(queryList, p.entryId);
                if (StrongUtils.isNullOrEmpty(oldActuators)) {
                  // Example: pending entry 9 reported with status 2 gets a new actuator filled
                  // with that entry's account, bank and entry id, and applyImportData then adds it
                  // to actuators.
                  if (p.status == 2) {
                    BACNbkBriefEntryInfo entry = findBriefEntry(entries, p.entryId);
                    if (entry != null) {
                      BACNbkLoginActuator newActuator = new BACNbkLoginActuator();
                      newActuator.setAccountName(entry.accountName);
                      newActuator.setBank(entry.bankId, entry.bankName);
                      newActuator.setEntryId(entry.entryId);
                      actuator = newActuator;
                    }
                  }
                } else {
                  // Every match is listed as old, but only the first one is updated and added as
                  // new, so several actuators with the same entry id collapse into one.
                  actuator = oldActuators.get(0);
                  if (importData.oldActuators == null) {
                    importData.oldActuators = new ArrayList<>();
                  }
                  importData.oldActuators.addAll(oldActuators);
                }

                if (actuator != null) {
                  BACExecutorStatus executorStatus;
                  if (p.status == 2) {
                    BACImportExecutorResult executorResult = new BACImportExecutorResult(p.message);
                    // The new result is built from the previous result and the reported
                    // processPercent.
                    executorResult.updateProgress(actuator.getLastExecutorStatus() != null
                        ? actuator.getLastExecutorStatus().result : null,
                      p.processPercent);
                    executorStatus = new BACExecutorStatus(BACNbkStatus.ImportProgress,
                      executorResult);
                  } else if (p.status == 1) {
                    executorStatus = new BACExecutorStatus(BACNbkStatus.ImportSuccessful,
                      new BACNormalExecutorResult(p.message));
                  } else {
                    executorStatus = new BACExecutorStatus(BACNbkStatus.ImportFailure,
                      new BACNormalExecutorResult(p.message));
                  }
                  // The queried actuators are copies made by doImportLoop, so setting the status
                  // here changes nothing in actuators until applyImportData merges the result.
                  actuator.setLastExecutorStatus(executorStatus);
                  if (importData.newActuators == null) {
                    importData.newActuators = new ArrayList<>();
                  }
                  importData.newActuators.add(actuator);
                }
              }
            } else {
              // With no progress items, every queried actuator is listed as old and none as new,
              // so applyImportData removes all of them from actuators.
              importData.oldActuators = queryList;
            }
            // entries is set in both branches, so every pending entry sent with this query leaves
            // pendingEntries, even one the response did not mention.
            importData.entries = entries;
            subscriber.onNext(importData);
            subscriber.onCompleted();
          }

          private List<BACNbkLoginActuator> findActuatorsByEntryId(List<BACNbkLoginActuator> queryList, long entryId) {
            List<BACNbkLoginActuator> oldActuators = null;
            if (!StrongUtils.isNullOrEmpty(queryList)) {
              for (BACNbkLoginActuator a : queryList) {
                // getEntryId returns a Long, and comparing it with the long parameter unboxes it,
                // so the null check must come first.
                if (a != null
                  && a.getEntryId() != null
                  && a.getEntryId() == entryId) {
                  if (oldActuators == null) oldActuators = new ArrayList<>();
                  oldActuators.add(a);
                }
              }
            }
            return oldActuators;
          }

          private BACNbkBriefEntryInfo findBriefEntry(List<BACNbkBriefEntryInfo> entries, long entryId) {
            if (!StrongUtils.isNullOrEmpty(entries)) {
              for (BACNbkBriefEntryInfo e : entries) {
                if (e != null
                  && e.entryId == entryId) {
                  return e;
                }
              }
            }
            return null;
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
   * True when 120000 ms or more separate now from the last interaction time, in either direction
   * because of Math.abs. Example: a last interaction at t with now at t+119999 gives false, and
   * now at t+120000 gives true. A null actuator never counts as timed out.
   */
  private static boolean isLoginTimeout(BACNbkLoginActuator actuator) {
    return actuator != null
      && Math.abs(System.currentTimeMillis() - actuator.getLastInteractionsTime()) >= 120 * 1000;
  }

  /**
   * Produces the string that is sent as the password. An empty or null password emits null.
   * Otherwise the password is encrypted with RSA/ECB/PKCS1Padding and Base64-encoded. When
   * isNetType is false, the embedded key is used and the Base64 text alone is emitted. When it is
   * true, the key comes from BACEncryptDataLoader and encryptInfo.keyMd5, lowercased, is put in
   * front. Every failure becomes the same "操作失败，加载安全模块失败！" error.
   */
  public static Observable<String> encryptPassword(final boolean isNetType,
                                                   final String password) {
    if (StrUtils.isEmpty(password)) {
      return Observable.create(new Observable.OnSubscribe<String>() {
        @Override
        public void call(Subscriber<? super String> subscriber) {
          subscriber.onNext(null);
          subscriber.onCompleted();
        }
      });
    } else if (!isNetType) {
      return Observable.create(new Observable.OnSubscribe<String>() {
        @Override
        public void call(Subscriber<? super String> subscriber) {
          try {
            byte[] keyBytes = Base64
              .decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCq7lvgqU7TBE6Xrok2VvxkZ0P+\r"
                  + "f7WnGaQSH2CKKUz4T7yl0o2XXqbWvYovzJ6K+RQOkfLkhLOnEB8kVDPpoL7I7P66\r"
                  + "+9nj0PKvhVyoM3JFW/5ot0RS/4mIRmZiuPYufwNNJa6THQT/+wZzF7Ax2KtrHFb4\r"
                  + "eXLQvTvI5VI+p1FIywIDAQAB",
                0);
            // The decoded bytes are parsed as an X.509 SubjectPublicKeyInfo public key on every
            // subscription.
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            RSAPublicKey key = (RSAPublicKey) keyFactory.generatePublic(keySpec);


            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.ENCRYPT_MODE, key);
            // getBytes uses the platform default charset, which is UTF-8 on Android. Input longer
            // than the key length minus 11 bytes makes doFinal throw, and that exception becomes
            // the error below.
            byte[] data = password.getBytes();
            data = c.doFinal(data);
            subscriber.onNext(new String(Base64.encode(data, 0)));
          } catch (Throwable e) {
            subscriber.onError(new SimpleThrowable("操作失败，加载安全模块失败！"));
          }
          subscriber.onCompleted();
        }
      });
    }
    return LoadManager.getInstance()
      .getLoader(BACEncryptDataLoader.class)
      .loadEncryptInfo()
      .flatMap(new Func1<BACEncryptDataLoader.EncryptInfo, Observable<String>>() {
        @Override
        public Observable<String> call(final BACEncryptDataLoader.EncryptInfo encryptInfo) {
          return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
              if (encryptInfo == null) {
                subscriber.onError(new SimpleThrowable("操作失败，加载安全模块失败！"));
              } else {
                try {
                  Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                  c.init(Cipher.ENCRYPT_MODE, encryptInfo.publicKey);
                  byte[] data = password.getBytes();
                  data = c.doFinal(data);
                  String base64Data = com.lanrovan.lib.extension.util.Base64.encodeToString(data);

                  // Example: a keyMd5 of "AB12" and a Base64 ciphertext of "xyz=" give "ab12xyz=".
                  subscriber.onNext(encryptInfo.keyMd5.toLowerCase() + base64Data);
                } catch (Throwable e) {
                  subscriber.onError(new SimpleThrowable("操作失败，加载安全模块失败！"));
                }
              }
              subscriber.onCompleted();
            }
          });
        }
      });
  }

  /**
   * Callback for a successful login. It receives the entry id that handleLoginStatus stored from
   * the 200 response.
   */
  public interface LoginSucListener {
    void onLoginSuccess(long entryId);
  }
}
