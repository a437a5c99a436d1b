package com.lanrovan.android.bbs.sdk.webview.vote;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.jsbridge.handler.JsCallerHandlerManager;
import com.android.wacai.webview.middleware.IOnWebViewCreate;
import com.android.wacai.webview.middleware.Next;
import com.android.wacai.webview.middleware.Stop;
import com.google.gson.Gson;

/**
 * Joins the vote page (nt://sdk-bbs2/vote-new) to the post editor that opened it: the page's
 * "BBSPostVote" call hands a changed vote to the editor's listener and is answered with the vote
 * the editor holds.
 */
public class BBSPostVoteMiddleWare implements IOnWebViewCreate {

    private static BBSPostVoteListener voteListener;

    public static void setVoteListener(BBSPostVoteListener listener) {
        voteListener = listener;
    }

    @Override
    public void onWebViewCreate(WacWebViewContext context, Stop stop, Next next) {
        JsCallerHandlerManager.registerHandler("BBSPostVote", (ctx, actionData, callback) -> {
            if (voteListener == null) {
                callback.respond("{}");
                return;
            }
            if (actionData != null && actionData.has("options")) {
                voteListener.onVoteChanged(new Gson().fromJson(actionData.toString(), BBSVoteVo.class));
            }
            callback.respond(new Gson().toJson(voteListener.getVote()));
        });
        next.next();
    }
}
