/*
 * Registers URL handlers with UrlDistributor that open SDK screens through BBSLaunchUtils. Home
 * links open the home tab. Reply links have their thread id, quoted reply id and nickname read
 * from the query, then open the reply screen. Both handlers cast the given Context to Activity and
 * return null as their ResultData.
 */
package com.lanrovan.android.bbs.sdk.config;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.lanrovan.android.bbs.sdk.utils.BBSLaunchUtils;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.result.ResultData;

/**
 * 该类主要用来配置router中的路由
 */

public class BBSLinkConfig {

    BBSLinkConfig() {
    }

    /**
     * Home opens for host "bbs.home" under the "lanrovan" scheme. Reply links are registered on three
     * hosts, for both http and https.
     */
    static void registerLinks() {
        // The lambdas adapt the static jump methods to the Processor interface.
        Processor jumpHomeProcessor = (currentActivity, url, extras) -> jumpToHome(currentActivity, url, extras);
        UrlDistributor.register(jumpHomeProcessor, "bbs.home", "lanrovan");

        Processor jumpReplyProcessor = (currentActivity, url, extras) -> jumpToReply(currentActivity, url, extras);

        // One processor instance is shared across the three hosts, so reply links behave the same
        // on each.
        UrlDistributor.register(jumpReplyProcessor, "bbs.forum-cloud.example/m/threadreply", "http", "https");
        UrlDistributor.register(jumpReplyProcessor, "bbs.forum.example/m/threadreply", "http", "https");
        UrlDistributor.register(jumpReplyProcessor, "bbs.staging.forum.example/m/threadreply", "http", "https");
    }

    static ResultData jumpToHome(Context currentActivity, String url, Object extras) {
        // Throws ClassCastException if the distributor passes a Context that is not an Activity.
        BBSLaunchUtils.openHomeTab(((Activity) currentActivity), null);

        return null;
    }

    static ResultData jumpToReply(Context currentActivity, String url, Object extras) {

        // Query parameters missing from the url reach openPostReplyTo as null.
        String threadId = Uri.parse(url).getQueryParameter("tid");
        // For example, a url ending in ?tid=12&repquote=34&nickName=abc gives threadId "12",
        // replyId "34" and replyUserName "abc".
        String replyId = Uri.parse(url).getQueryParameter("repquote");
        String replyUserName = Uri.parse(url).getQueryParameter("nickName");
        BBSLaunchUtils.openPostReplyTo(((Activity) currentActivity), threadId, replyId, replyUserName);

        return null;
    }

    private static class SchemeInfo {
    }
}
