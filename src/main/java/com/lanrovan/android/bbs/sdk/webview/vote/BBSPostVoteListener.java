package com.lanrovan.android.bbs.sdk.webview.vote;

/**
 * How the vote page reaches the editor that opened it: it reads the editor's vote and hands back
 * the changed one.
 */
public interface BBSPostVoteListener {

    void onVoteChanged(BBSVoteVo voteVo);

    BBSVoteVo getVote();
}
