/*
 * Gives the app a count of new messages and reports it to every listener waiting for it. The count
 * is the server's figure plus locally stored messages newer than the last fetch for each type. The
 * server is asked only when the stored request time is old enough. Otherwise, and after every
 * server reply, an AsyncTask counts in the database and notifies the listeners. Listeners queue in
 * a shared list and are cleared once notified.
 */
package com.lanrovan.android.messagecentersdk.remote;

import android.os.AsyncTask;

import com.activeandroid.query.Select;
import com.lanrovan.android.messagecentersdk.McManager;
import com.lanrovan.android.messagecentersdk.model.DaoLocalMessage;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;
import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.message.protocol.request.MessageCountRequest;
import com.lanrovan.message.protocol.result.MessageCountResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MessageCountTask {
    private static MessageCountTask instance;
    /**
     * Callers that arrive while a server request is in flight are queued here and served by the
     * same result.
     */
    private final List<OnMessageCountListener> listeners = new ArrayList();
    MessagePackRequest request;

    public static MessageCountTask getInstance() {
        if (instance == null) {
            instance = new MessageCountTask();
        }
        return instance;
    }

    private MessageCountTask() {

    }

    public void requestCount(OnMessageCountListener listener) {
        this.listeners.add(listener);

        // A pending server request means the listener is already queued for that request's result,
        // so no second request starts.
        if (request != null) return;

        // Preference key 5 holds the time of the last successful server count.
        MessageGlobal.init();
        // The server count is refreshed at most every 20 minutes; otherwise the local count is used.
        long lastRequestTime = MessageGlobal.getPreferences().get(5, 0L);
        if (System.currentTimeMillis() - lastRequestTime > 20 * 60 * 1000) {
            MessageCountRequest requestBody = new MessageCountRequest();
            // The server receives the later of the two sync times.
            requestBody.lastReqTime = getLastSyncTime();
            request = MessageGlobal.getRemote().requestNewCount(requestBody, new MessageCountResponse());
        } else {
            new GetMessageCountTask().execute();
        }
    }

    private long getLastSyncTime() {
        // Each value is divided by 1000 with integer division, for example 125999 becomes 125, and
        // the larger of the two is sent.
        long newsLastSync = McManager.getInstance().getLastRequestTime("news") / 1000;
        long systemLastSync = McManager.getInstance().getLastRequestTime("system") / 1000;
        return Math.max(newsLastSync, systemLastSync);
    }

    public interface OnMessageCountListener {
        void onCountChanged(int newsCount, int systemCount);
    }

    private class GetMessageCountTask extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected Integer doInBackground(Integer... params) {
            return countNewMessages(params);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            notifyListeners(integer);
        }

        protected Integer countNewMessages(Integer... params) {
            // The base is the server count saved under preference key 2. It defaults to 0 when no
            // server reply has been stored.
            int newCount = MessageGlobal.getPreferences().get(2, 0);
            newCount += countMessages(McManager.getInstance().getLastRequestTime("news"), "news");
            newCount += countMessages(McManager.getInstance().getLastRequestTime("system"), "system");
            return newCount;
        }

        protected void notifyListeners(Integer integer) {
            if (StrongUtils.isNullOrEmpty(listeners)) return;
            for (OnMessageCountListener listener : listeners) {
                // The same total is passed for both arguments.
                listener.onCountChanged(integer, integer);
            }
            // Clearing here means each queued listener is called once per count, and a later
            // requestCount must add it again.
            listeners.clear();
        }

        private int countMessages(long lastRequestTime, String type) {
            // Counts rows of the given type whose createTime is strictly later than the given
            // time.
            return new Select().from(DaoLocalMessage.class)
                    .where("type = ?", type)
                    .where("createTime > ?", lastRequestTime)
                    .count();
        }

    }

    private class MessageCountResponse extends ResponseHandle<MessageCountResult> {

        @Override
        public Class<MessageCountResult> getResponseClass() {
            return MessageCountResult.class;
        }

        @Override
        public Type getResponseType() {
            return null;
        }

        @Override
        public void onResult(boolean cancelled, boolean success, MessageCountResult result, String errMsg) {
            // Clearing the request first lets the next requestCount start a new fetch even when
            // this reply failed or was cancelled.
            request = null;

            if(cancelled) return;

            // Only a success with status code 200 updates the stored count and timestamp. Any
            // other outcome falls through to a local recount using the older stored figure.
            if (success && result != null && result.status.code == 200) {
                MessageGlobal.getPreferences().put(2, result.count);
                MessageGlobal.getPreferences().put(5, System.currentTimeMillis());
            }
            new GetMessageCountTask().execute();
        }
    }


}
