/*
 * Fetches the server's message list since the last stored request time, saves every returned
 * message to the local database, and derives from it a single promotion message for display.
 * requestMessageList chains the remote call through ResultHelper.wrapResult so a bad status
 * becomes an error, then updates the stored request time and writes the rows in one transaction
 * before passing the result on. loadPromotionMessage subscribes to that chain, sorts the messages
 * newest id first and emits the first one whose JSON attachment has flag "1", or completes with no
 * item. Work runs on the io scheduler and results are delivered on the Android main thread.
 */
package com.lanrovan.android.messagecentersdk.loader;

import com.activeandroid.ActiveAndroid;
import com.lanrovan.android.messagecentersdk.model.DaoMessage;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.message.protocol.request.MessageListRequest;
import com.lanrovan.message.protocol.result.MessageListResult;
import com.lanrovan.message.protocol.vo.MsgVO;

import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MCMessageListLoader {

    private static Observable<MessageListResult> requestMessageList() {
        return Observable.create(new Observable.OnSubscribe<MessageListResult>() {
            @Override
            public void call(final Subscriber<? super MessageListResult> subscriber) {
                MessageListRequest messageListRequest = new MessageListRequest();
                // Settings key 1 holds the time of the previous request; 0 on the first run asks
                // for the full list.
                messageListRequest.lastReqTime = MessageGlobal.getSettings().getLong(1, 0L);
                MessageGlobal.getRemote().fetchMessageList(messageListRequest).flatMap(new Func1<MessageListResult, Observable<MessageListResult>>() {
                    @Override
                    public Observable<MessageListResult> call(MessageListResult messageListResult) {
                        // Turns a non-200 or null status into onError before any saving happens.
                        return ResultHelper.wrapResult(messageListResult.status, messageListResult);
                    }
                }).subscribe(new Subscriber<MessageListResult>() {
                    // Completion of the inner call is ignored; the outer subscriber is completed
                    // from handleResult instead.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(MessageListResult messageListResult) {
                        handleResult(messageListResult);
                    }

                    private void handleResult(MessageListResult messageListResult){
                        if (messageListResult != null) {
                            // Stores the server's new request time before saving, so the next call
                            // asks only for messages after this batch.
                            MessageGlobal.getSettings().putLong(1, messageListResult.lastReqTime);
                            // The boolean from saveMessages is not used; an empty list still
                            // reaches onNext.
                            saveMessages(messageListResult);
                            subscriber.onNext(messageListResult);
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        });
    }

    /**
     * Emits at most one MsgInfo: the highest-id message marked as a promotion.
     */
    public static Observable<MsgInfo> loadPromotionMessage() {
        return Observable.create(new Observable.OnSubscribe<MsgInfo>() {
            @Override
            public void call(final Subscriber<? super MsgInfo> subscriber) {
                requestMessageList().subscribe(new Subscriber<MessageListResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(MessageListResult messageListResult) {
                        emitPromotion(messageListResult);
                    }

                    public void emitPromotion(MessageListResult messageListResult) {
                        // Nothing to search, so the stream ends without an item.
                        if (messageListResult == null
                                || StrongUtils.isNullOrEmpty(messageListResult.messages)) {
                            subscriber.onCompleted();
                            return;
                        }
                        // newest message first
                        Collections.sort(messageListResult.messages, new Comparator<MsgVO>() {
                            @Override
                            public int compare(MsgVO lhs, MsgVO rhs) {
                                // Explicit comparisons avoid the overflow that subtracting two
                                // long ids and casting to int could cause.
                                return lhs.id > rhs.id ? -1 : (lhs.id < rhs.id ? 1 : 0);
                            }
                        });

                        for (MsgVO msg : messageListResult.messages) {
                            try {
                                // An attachment that cannot be parsed is logged and skipped, and
                                // the loop moves on to the next message.
                                JSONObject jsonObject = new JSONObject(msg.attachment);
                                String flag = jsonObject.optString("flag");
                                // flag "1" is the same promotion rule saveMessage uses for
                                // isPromotion; the image, link and icon come from the same
                                // attachment.
                                if (!StrUtils.isEmpty(flag) && flag.equals("1")) {
                                    String image = jsonObject.optString("img");
                                    String url = jsonObject.optString("url");
                                    String icon = jsonObject.optString("icon");

                                    MsgInfo msgInfo = new MsgInfo();
                                    msgInfo.nid = msg.id;
                                    msgInfo.title = msg.title;
                                    msgInfo.summary = msg.summary;
                                    msgInfo.createTime = msg.createTime;
                                    msgInfo.isRead = false;
                                    msgInfo.url = url;
                                    msgInfo.image = image;
                                    msgInfo.icon = icon;

                                    subscriber.onNext(msgInfo);
                                    // Returning right after completing stops the loop, so only the
                                    // first match is emitted.
                                    subscriber.onCompleted();

                                    return;
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached when no message carries flag "1"; the subscriber gets completion
                        // and no item.
                        subscriber.onCompleted();

                    }
                });

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes all messages in one transaction; endTransaction in finally rolls back unless
     * setTransactionSuccessful was reached, so an exception mid-loop saves none of them. Returns
     * false for a null result or empty list.
     */
    private static boolean saveMessages(MessageListResult messageListResult) {
        if (messageListResult == null || StrongUtils.isNullOrEmpty(messageListResult.messages)) {
            return false;
        }
        try {
            ActiveAndroid.beginTransaction();
            for (MsgVO msgVO : messageListResult.messages) {
                saveMessage(msgVO);
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
        return true;
    }

    /**
     * Null entries are skipped. Each call saves a new DaoMessage row marked unread, with nid set
     * from the server id.
     */
    private static void saveMessage(MsgVO msgVO) {
        if (msgVO == null) {
            return;
        }
        DaoMessage daoMessage = new DaoMessage();
        daoMessage.title = msgVO.title;
        daoMessage.summary = msgVO.summary;
        daoMessage.createTime = msgVO.createTime;
        daoMessage.expireTime = msgVO.expireTime;
        daoMessage.srcId = msgVO.srcId;
        daoMessage.type = msgVO.type;
        daoMessage.attachment = msgVO.attachment;
        daoMessage.isRead = false;
        daoMessage.nid = msgVO.id;

        // A missing or unparseable attachment leaves the message as not a promotion.
        try {
            JSONObject jsonObject = new JSONObject(msgVO.attachment);
            String flag = jsonObject.optString("flag");
            daoMessage.isPromotion = !StrUtils.isEmpty(flag) && flag.equals("1");
        } catch (JSONException e) {
            e.printStackTrace();
            daoMessage.isPromotion = false;
        }

        daoMessage.save();
    }
}
