/*
 * Wraps the remote message calls and one local database query as RxJava Observables that start
 * work only when subscribed. Each remote method hands the remote layer a JsonResponseHandle that
 * says how to parse the JSON, either by raw class or by a generic Type, and turns the callback
 * into onNext plus onCompleted on success or onError carrying the server's error text. loadMsgList
 * delegates to requestMsgList, which also caches the first page of each message type. loadMsgInfos
 * reads stored messages of one type and maps them to MsgInfo.
 */
package com.lanrovan.android.messagecentersdk.loader;

import com.activeandroid.query.Select;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.messagecentersdk.McManager;
import com.lanrovan.android.messagecentersdk.mapper.MsgInfoMapper;
import com.lanrovan.android.messagecentersdk.model.BaseResult;
import com.lanrovan.android.messagecentersdk.model.DaoLocalMessage;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.model.MsgListResult;
import com.lanrovan.android.messagecentersdk.model.UnreadMsgResult;
import com.lanrovan.android.messagecentersdk.remote.JsonResponseHandle;
import com.lanrovan.android.messagecentersdk.utils.McCacheUtils;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class DataLoader {

    /**
     * Despite its name, this sends a delete request for msgId and emits the BaseResult the server
     * returns for it.
     */
    public static Observable<BaseResult> loadResult(final long msgId) {
        return Observable.create(new Observable.OnSubscribe<BaseResult>() {
            @Override
            public void call(final Subscriber<? super BaseResult> subscriber) {
                MessageGlobal.getRemote().deleteMessage(new JsonResponseHandle<BaseResult>() {
                    @Override
                    public Class getResponseClass() {
                        return BaseResult.class;
                    }

                    @Override
                    public Type getResponseType() {
                        // This handle parses by plain class; the other handles below do the
                        // reverse, giving a TypeToken Type and no class.
                        return null;
                    }

                    @Override
                    public void onResult(boolean isCancel, boolean isSucceed, BaseResult result, String errMsg) {
                        // Only isSucceed decides the outcome; on failure errMsg becomes the
                        // message of a plain Throwable.
                        if (isSucceed) {
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Throwable(errMsg));
                        }
                    }
                }, msgId);
            }
        });
    }

    /**
     * Asks the server for new messages of msgType since lastReqTime and emits the unwrapped
     * UnreadMsgResult.
     */
    public static Observable<UnreadMsgResult> loadUnreadMsgResult(final long lastReqTime, final String msgType) {
        return Observable.create(new Observable.OnSubscribe<UnreadMsgResult>() {
            @Override
            public void call(final Subscriber<? super UnreadMsgResult> subscriber) {
                MessageGlobal.getRemote().checkNewMessages(new JsonResponseHandle<BaseResult<UnreadMsgResult>>() {
                    @Override
                    public Class getResponseClass() {
                        return null;
                    }

                    @Override
                    public Type getResponseType() {
                        // The anonymous TypeToken subclass keeps the nested generic argument, so
                        // Gson can build the inner UnreadMsgResult instead of an untyped map.
                        return new TypeToken<BaseResult<UnreadMsgResult>>(){}.getType();
                    }

                    @Override
                    public void onResult(boolean isCancel, boolean isSucceed, BaseResult<UnreadMsgResult> result, String errMsg) {
                        if (isSucceed) {
                            // Emits the payload inside the BaseResult wrapper, not the wrapper
                            // itself.
                            subscriber.onNext(result.getData());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new Throwable(errMsg));
                        }
                    }
                }, lastReqTime, msgType);
            }
        });
    }

    /**
     * Creation is lazy; the request is sent once per subscription, through requestMsgList.
     */
    public static Observable<MsgListResult> loadMsgList(final long lastMsgTime, final int pageSize, final String msgType) {
        return Observable.create(new Observable.OnSubscribe<MsgListResult>() {
            @Override
            public void call(Subscriber<? super MsgListResult> subscriber) {
                requestMsgList(subscriber, lastMsgTime, pageSize, msgType);
            }
        });
    }

    /**
     * Runs the database query on whatever thread subscribes, since no scheduler is set here. The
     * list is split into single rows by flatMap, each row is converted by MsgInfoMapper, and
     * toList gathers them back, so the subscriber gets one list; no stored rows of that type gives
     * one empty list.
     */
    public static Observable<List<MsgInfo>> loadMsgInfos(final String msgType) {
        return Observable.create(new Observable.OnSubscribe<List<DaoLocalMessage>>() {
            @Override
            public void call(Subscriber<? super List<DaoLocalMessage>> subscriber) {
                // The ? placeholder binds msgType as a query argument rather than pasting it into
                // the SQL text.
                List<DaoLocalMessage> daoLocalMessagesList = new Select()
                        .from(DaoLocalMessage.class)
                        .where("type = ?", msgType)
                        .execute();
                subscriber.onNext(daoLocalMessagesList);
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<List<DaoLocalMessage>, Observable<DaoLocalMessage>>() {
            @Override
            public Observable<DaoLocalMessage> call(List<DaoLocalMessage> daoLocalMessages) {
                return Observable.from(daoLocalMessages.toArray(new DaoLocalMessage[daoLocalMessages.size()]));
            }
        }).map(new Func1<DaoLocalMessage, MsgInfo>() {
            @Override
            public MsgInfo call(DaoLocalMessage daoLocalMessage) {
                return MsgInfoMapper.toMsgInfo(daoLocalMessage);
            }
        }).toList();
    }

    /**
     * Public so a caller that already holds a Subscriber can issue the page request directly.
     * lastMsgTime marks where the page starts, with 0 meaning the first page.
     */
    public static void requestMsgList(final Subscriber<? super MsgListResult> subscriber,
                                      final long lastMsgTime, final int pageSize, final String msgType) {
        MessageGlobal.getRemote().requestPage(new JsonResponseHandle<BaseResult<MsgListResult>>() {
            @Override
            public Class getResponseClass() {
                return null;
            }

            @Override
            public Type getResponseType() {
                return new TypeToken<BaseResult<MsgListResult>>(){}.getType();
            }

            @Override
            public void onResult(boolean isCancel, boolean isSucceed, BaseResult<MsgListResult> result, String errMsg) {
                if (isSucceed) {
                    // only the first page is cached
                    if (lastMsgTime == 0) {
                        // Only when lastMsgTime is 0: for example a first load of type news stores
                        // the data under McManager.getMsgListCacheKey("news"), replacing any
                        // earlier entry, while a later page with a nonzero time leaves the cache
                        // alone.
                        McCacheUtils.saveCache(result.getData(), McManager.getMsgListCacheKey(msgType));
                    }
                    subscriber.onNext(result.getData());
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Throwable(errMsg));
                }
            }
        }, lastMsgTime, pageSize, msgType);}
}
