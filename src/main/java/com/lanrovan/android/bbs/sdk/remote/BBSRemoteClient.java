/*
 * Wraps the forum's HTTP endpoints as static methods for the SDK's screens. Most public methods
 * build a parameter map, send it through queryString or requestString inherited from
 * BBSBaseRemoteClient, and map the returned JSON string through a matching parse method. That
 * parse method calls checkRemoteCode and then deserializes with the shared Gson into a value
 * object. Callers get RxJava Observables, some carrying a BBSRemoteResult that pairs the parsed
 * object with the raw JSON, while sendFeedback and likePost subscribe themselves and return
 * nothing. Endpoint URLs are static strings built from the configured API host, and image upload
 * instead queues a multipart Volley request whose response is parsed here into the stored
 * filename.
 */
package com.lanrovan.android.bbs.sdk.remote;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lanrovan.android.bbs.sdk.config.BBSConfig;
import com.lanrovan.android.bbs.sdk.remote.vo.AnswerCommentList;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSAnswerDetail;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSDetailLikeState;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSDidSurveyData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSHomeTabTagData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSLastedQuestionListData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSMessageUnreadCount;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSNewAnswer;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSNewQuestion;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSPostLabelList;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSPostThread;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSProtocolStatus;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSQuestionDetail;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSQuestionDetailContent;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSReplyThread;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSSDKModeHomeTabStatus;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSSignStatus;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.sdk.remote.vo.BBSUserHomePageData;
import com.lanrovan.android.bbs.sdk.remote.vo.PostAnswerCommentData;
import com.lanrovan.android.bbs.sdk.webview.vote.BBSVoteVo;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.MultiPartRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 远程网络操作的主要入口
 */
public class BBSRemoteClient extends BBSBaseRemoteClient {
    @SuppressWarnings("UnusedDeclaration")
    private static final String TAG = BBSRemoteClient.class.getSimpleName();

    //是否已签到
    private static String isSignUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/sign/is_sign";
    //添加我喜欢的标签
    private static final String addMyLikeTagsUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/tag/add_mylike_tags";
    //加载圈子分类
    private static String topicListUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/topic/get_list";
    //加载推荐标签
    private static String recommendTagUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/tag/get_recommend_tag_with_mc";
    //修改我喜欢的爱好
    private static String updateMyLikeTagsUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/tag/add_mylike_tags";
    //推荐帖子流
    private static String recommendFeedsUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/recommend/get_recommend_feeds";
    //发送反馈
    private static String recommendFeedbackUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/recommend/feedback";
    //获取推荐问题
    private static String recommendQuestionUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/qa/get_recommend_question";
    //获取首页banner图片
    private static String bannerUrl = BBSConfig.BBSHostConfig.getBannerUrl();
    //获取推荐的回答接口
    private static String recommendAnswersUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/qa/recommend_answers";
    //获取达人列表数据
    private static String darenListUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/daren/get_list";
    //获取个人主页信息接口
    private static String userHomeUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/member/more";
    //获取提问列表
    private static String questionListUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/qa/get_question_list";
    //获取是否参与调查
    private static String didSurveyUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/qa/did_survey";
    //获取飘带活动
    private static String piaoDaiUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/piaodai/get_active";
    //获取图标状态
    private static String iconStatusUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/recommend/icon_status";
    //获取、设置同意用户协议
    private static String agreementStatusUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/member/agreement_status";
    //回复回答的评论
    private static String addAnswerReplyUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/qa/add_answer_reply";
    //回答评论列表
    private static String answerReplyListUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/qa/answer_reply_list";
    //选择标签
    private static String chooseLabelUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/label/choose_label";
    public static String defaultAvatarUrl = "https://s1.cdn.example/wis/122/61776bd6e20cd59d_120x120.png";

    /**
     * Loads the labels a user can choose from; no parameters are sent, so the result depends only
     * on the request context supplied by the base client.
     */
    public static Observable<BBSPostLabelList> fetchLabelList() {
        return queryString(chooseLabelUrl, null, null).map(o -> parseLabelList(o));
    }

    /**
     * Parsers like this one run inside Observable.map, so anything checkRemoteCode or Gson throws
     * surfaces as an onError to the subscriber rather than at the call site.
     */
    static BBSPostLabelList parseLabelList(String json) {
        checkRemoteCode(json);
        return getGson().fromJson(json, BBSPostLabelList.class);
    }

    /**
     * Pages through comments on an answer 15 at a time; the first page is requested by passing
     * empty or null cursor values, and later pages pass the pid and post time of the last comment
     * already shown.
     */
    public static Observable<AnswerCommentList> fetchAnswerComments(String answerPid, String lastCommentPid, String lastPostTimeMillis) {
        Map<String, String> params = new HashMap<>();
        params.put("answerId", answerPid);
        params.put("pageSize", "15");
        // Each cursor field is sent only when non-empty, so a caller can supply one without the
        // other and the server receives no blank keys.
        if (!TextUtils.isEmpty(lastCommentPid)) params.put("lastPid", lastCommentPid);
        if (!TextUtils.isEmpty(lastPostTimeMillis)) params.put("lastPostTime", lastPostTimeMillis);
        return queryString(answerReplyListUrl, null, params).map(o -> parseAnswerComments(o));
    }


    static AnswerCommentList parseAnswerComments(String json) {
        checkRemoteCode(json);
        return getGson().fromJson(json, AnswerCommentList.class);
    }

    /**
     * Posts a comment on an answer through requestString, the same path the other write operations
     * in this class use, rather than queryString, which the fetch methods use.
     */
    public static Observable<PostAnswerCommentData> postAnswerComment(String tid, String replyId, String message) {
        Map<String, String> params = new HashMap<>();
        params.put("aid", tid);
        params.put("message", message);
        // quotePid is sent only when replyId is non-empty; null or "" posts a top-level comment
        // with no quoted reply.
        if (!TextUtils.isEmpty(replyId)) params.put("quotePid", replyId);
        return requestString(addAnswerReplyUrl, null, params).map(o -> parsePostAnswerComment(o));
    }

    static PostAnswerCommentData parsePostAnswerComment(String json) {
        checkRemoteCode(json);
        return getGson().fromJson(json, PostAnswerCommentData.class);
    }

    /**
     * Reads the current agreement status with no parameters; setAgreementStatus hits the same URL
     * and differs only by sending a status value.
     */
    public static Observable<BBSProtocolStatus> fetchProtocolStatus() {
        return queryString(agreementStatusUrl, null, null).map(o -> parseProtocolStatus(o));
    }

    static BBSProtocolStatus parseProtocolStatus(String json) {
        checkRemoteCode(json);
        return getGson().fromJson(json, BBSProtocolStatus.class);
    }

    public static Observable<BBSProtocolStatus> setAgreementStatus(boolean status) {
        Map<String, String> params = new HashMap<>();
        // The boolean is encoded as "1" for agreed and "0" otherwise, the only two values this
        // method ever sends.
        params.put("status", status ? "1" : "0");
        return queryString(agreementStatusUrl, null, params).map(o -> parseAgreementStatus(o));
    }

    static BBSProtocolStatus parseAgreementStatus(String json) {
        checkRemoteCode(json);
        return getGson().fromJson(json, BBSProtocolStatus.class);
    }

    /**
     * Both timestamps are sent as decimal strings exactly as given, so 0 is transmitted as "0"
     * rather than being omitted, unlike the lastTime handling in fetchHomeFeeds.
     */
    public static Observable<BBSSDKModeHomeTabStatus> fetchModeHomeTabStatus(long qaLastClick, long lessonLastClick) {
        Map<String, String> params = new HashMap<>();
        params.put("qaLastClick", String.valueOf(qaLastClick));
        params.put("lessonLastClick", String.valueOf(lessonLastClick));
        return queryString(iconStatusUrl, null, params).map(o -> parseModeHomeTabStatus(o));
    }

    static BBSSDKModeHomeTabStatus parseModeHomeTabStatus(String json) {
        checkRemoteCode(json);
        return getGson().fromJson(json, BBSSDKModeHomeTabStatus.class);
    }

    /**
     * Requests the active ribbon campaign for this platform; type is fixed at "0" and platform
     * comes from the SDKManager singleton, converted to a string.
     */
    public static Observable<BBSPiaoDaiData> fetchPiaoDai() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        params.put("platform", String.valueOf(SDKManager.getInstance().getPlatform()));
        return queryString(piaoDaiUrl, null, params).map(o -> parsePiaoDai(o));
    }

    static BBSPiaoDaiData parsePiaoDai(String json) {
        checkRemoteCode(json);
        return getGson().fromJson(json, BBSPiaoDaiData.class);
    }

    /**
     * Asks whether a survey was completed for the tag configured in BBSConfig; the tag id is read
     * at call time, not cached in a field.
     */
    public static Observable<BBSDidSurveyData> fetchDidSurvey() {
        Map<String, String> params = new HashMap<>();
        params.put("tagId", BBSConfig.BBSHostConfig.getTagId());
        return queryString(didSurveyUrl, null, params).map(o -> parseDidSurvey(o));
    }

    static BBSDidSurveyData parseDidSurvey(String json) {
        checkRemoteCode(json);
        return getGson().fromJson(json, BBSDidSurveyData.class);
    }

    /**
     * Fetches one page of 20 latest questions; with an empty or null pageNumIndex the key is left
     * out, which this method uses to request the first page.
     */
    public static Observable<BBSRemoteResult<BBSLastedQuestionListData>> fetchLastedQuestions(String pageNumIndex) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(pageNumIndex)) params.put("pageNumIndex", pageNumIndex);
        params.put("pageSize", "20");
        return queryString(questionListUrl, null, params).map(o -> parseLastedQuestions(o));
    }


    /**
     * The parsed object is wrapped together with the original JSON string so callers can keep or
     * re-read the raw response.
     */
    static BBSRemoteResult<BBSLastedQuestionListData> parseLastedQuestions(String json) {
        checkRemoteCode(json);
        return new BBSRemoteResult<>(getGson().fromJson(json, BBSLastedQuestionListData.class), json);
    }

    public static Observable<BBSRemoteResult<BBSUserHomePageData>> fetchUserHome() {
        return queryString(userHomeUrl, null, null).map(o -> parseUserHome(o));
    }

    static BBSRemoteResult<BBSUserHomePageData> parseUserHome(String json) {
        checkRemoteCode(json);
        return new BBSRemoteResult<>(getGson().fromJson(json, BBSUserHomePageData.class), json);
    }

    /**
     * Page numbers are clamped to at least 1: page 0 or -3 both send "1", while page 4 sends "4".
     */
    public static Observable<BBSTipsTabDarenData> fetchDarenList(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(Math.max(1, page)));
        return queryString(darenListUrl, null, params).map(o -> parseDarenList(o));
    }

    static BBSTipsTabDarenData parseDarenList(String json) {
        checkRemoteCode(json);
        return getGson().fromJson(json, BBSTipsTabDarenData.class);
    }

    /**
     * Recommended answers for the tips tab, paged like fetchLastedQuestions: 20 per page, with
     * pageNumIndex sent only when non-empty.
     */
    public static Observable<BBSRemoteResult<BBSTipsTabFeedsData>> fetchTipsFeeds(String pageNumIndex) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(pageNumIndex)) params.put("pageNumIndex", pageNumIndex);
        params.put("pageSize", "20");
        return queryString(recommendAnswersUrl, null, params).map(o -> parseTipsFeeds(o));
    }

    static BBSRemoteResult<BBSTipsTabFeedsData> parseTipsFeeds(String json) {
        checkRemoteCode(json);
        return new BBSRemoteResult<>(getGson().fromJson(json, BBSTipsTabFeedsData.class), json);
    }

    /**
     * The banner URL comes from its own config getter rather than the API host, and the response
     * skips checkRemoteCode in parseBanner.
     */
    public static Observable<BBSRemoteResult<BBSBannerData>> fetchBanners() {
        return queryString(bannerUrl, null, null).map(o -> parseBanner(o));
    }

    /**
     * With no remote code check, a null result from Gson is the only failure this parser detects
     * itself, raised as BBSRemoteCodeError so subscribers see the same error type as other
     * parsers.
     */
    static BBSRemoteResult<BBSBannerData> parseBanner(String json) {
        BBSBannerData data = getGson().fromJson(json, BBSBannerData.class);
        if (data == null) throw new BBSBaseRemoteClient.BBSRemoteCodeError("data不能为null");
        return new BBSRemoteResult<>(data, json);
    }

    /**
     * Sends the thread and post ids to the answer-option endpoint; the emitted true only means
     * checkRemoteCode returned normally.
     */
    public static Observable<Boolean> answerOpt(String tid, String pid) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        params.put("pid", pid);
        return queryString(answerOptUrl, null, params).map(o -> parseAnswerOptResult(o));
    }

    static Boolean parseAnswerOptResult(String json) {
        checkRemoteCode(json);
        return true;
    }

    /**
     * Fire-and-forget: the request is subscribed immediately with BBSSimpleSubscriber and nothing
     * is returned, so the caller cannot observe success or failure.
     */
    public static void sendFeedback(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        queryString(recommendFeedbackUrl, null, params).map(o -> parseRawString(o)).subscribe(new BBSSimpleSubscriber());
    }

    /**
     * Returns the JSON unchanged after the code check, which gives sendFeedback a mapping step
     * that still runs checkRemoteCode.
     */
    static String parseRawString(String json) {
        checkRemoteCode(json);
        return json;
    }

    /**
     * Feed paging is by time: a time of 0 or below leaves lastTime out to request the newest 20,
     * and a positive value such as 1700000000000 is sent as that decimal string.
     */
    public static Observable<BBSRemoteResult<BBSHomeTabFeedsData>> fetchHomeFeeds(long time) {
        Map<String, String> params = new HashMap<>();
        // The mc value from SDKManager accompanies the request; fetchHomeTags sends the same key.
        params.put("mc", SDKManager.getInstance().getMc());
        if (time > 0) params.put("lastTime", String.valueOf(time));
        params.put("pageSize", "20");
        return queryString(recommendFeedsUrl, null, params).map(o -> parseHomeFeeds(o));
    }

    static BBSRemoteResult<BBSHomeTabFeedsData> parseHomeFeeds(String json) {
        checkRemoteCode(json);
        return new BBSRemoteResult<>(getGson().fromJson(json, BBSHomeTabFeedsData.class), json);
    }

    /**
     * Always asks for the first page of six recommended questions at position "1"; this method
     * takes no paging arguments.
     */
    public static Observable<BBSRemoteResult<BBSHomeTabFeedsTipsData>> fetchHomeTipsFeeds() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("pageSize", String.valueOf(6));
        params.put("position", "1");
        return queryString(recommendQuestionUrl, null, params).map(o -> parseHomeTipsFeeds(o));
    }

    static BBSRemoteResult<BBSHomeTabFeedsTipsData> parseHomeTipsFeeds(String json) {
        checkRemoteCode(json);
        return new BBSRemoteResult<>(getGson().fromJson(json, BBSHomeTabFeedsTipsData.class), json);
    }

    public static Observable<BBSRemoteResult<BBSHomeTabTagData>> fetchHomeTags() {
        Map<String, String> params = new HashMap<>();
        params.put("mc", SDKManager.getInstance().getMc());
        return queryString(recommendTagUrl, null, params).map(o -> parseHomeTags(o));
    }

    static BBSRemoteResult<BBSHomeTabTagData> parseHomeTags(String json) {
        checkRemoteCode(json);
        return new BBSRemoteResult<>(getGson().fromJson(json, BBSHomeTabTagData.class), json);
    }

    /**
     * Loads at most six topic categories from page 1 for the current platform.
     */
    public static Observable<BBSRemoteResult<BBSTopic>> fetchTopics() {
        Map<String, String> params = new HashMap<>();
        params.put("platform", String.valueOf(SDKManager.getInstance().getPlatform()));
        params.put("page", "1");
        params.put("pageSize", "6");
        return queryString(topicListUrl, null, params).map(o -> parseTopics(o));
    }

    static BBSRemoteResult<BBSTopic> parseTopics(String json) {
        checkRemoteCode(json);
        return new BBSRemoteResult<>(getGson().fromJson(json, BBSTopic.class), json);
    }

    /**
     * Unfollows tags by sending their ids as one comma-separated string under canel_tags to the
     * same URL followTags uses with fids; the key name decides which operation the server applies.
     */
    public static Observable<Boolean> cancelLikeTags(String[] tagIds) {
        //join the tag ids with commas
        StringBuilder tagIdsBuilder = new StringBuilder();
        // Builds "a,b,c," for ids {a,b,c}; the trailing comma is then removed below.
        for (String id : tagIds) {
            tagIdsBuilder.append(id).append(",");
        }
        // Deletes the last character, the comma after the final id, so {"3","7"} becomes "3,7".
        tagIdsBuilder.delete(tagIdsBuilder.length() - 1, tagIdsBuilder.length());
        Map<String, String> params = new HashMap<>();
        params.put("canel_tags", tagIdsBuilder.toString());
        return queryString(updateMyLikeTagsUrl, null, params).map(o -> parseCancelLikeTagsResult(o));
    }

    /**
     * Reads the top-level data field as a boolean; optBoolean yields false when data is missing or
     * not a boolean, and a body that is not a JSON object also ends in false via the catch.
     */
    static Boolean parseCancelLikeTagsResult(String json) {
        checkRemoteCode(json);
        try {
            return new JSONObject(json).optBoolean("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Follows tags by sending the same comma-joined id string as cancelLikeTags, but under the
     * fids key.
     */
    public static Observable<Boolean> followTags(String[] tagIds) {
        //join the tag ids with commas
        StringBuilder tagIdsBuilder = new StringBuilder();
        for (String id : tagIds) {
            tagIdsBuilder.append(id).append(",");
        }
        tagIdsBuilder.delete(tagIdsBuilder.length() - 1, tagIdsBuilder.length());
        Map<String, String> params = new HashMap<>();
        params.put("fids", tagIdsBuilder.toString());
        return queryString(updateMyLikeTagsUrl, null, params).map(o -> parseFollowTagsResult(o));
    }

    static Boolean parseFollowTagsResult(String json) {
        checkRemoteCode(json);
        try {
            return new JSONObject(json).optBoolean("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Observable<Boolean> fetchSignStatus() {
        return queryString(isSignUrl, null, null).map(o -> parseSignStatus(o));
    }

    /**
     * Returns the data field of BBSSignStatus directly, so the emitted value is whatever Gson set
     * on that field.
     */
    static Boolean parseSignStatus(String json) {
        checkRemoteCode(json);
        BBSSignStatus status = getGson().fromJson(json, BBSSignStatus.class);
        return status.data;
    }

    private static String parseRawText(String json) {
        checkRemoteCode(json);
        return json;
    }

    private static BBSRemoteResult<BBSMessageUnreadCount> parseUnreadCount(String json) {
        checkRemoteCode(json);
        return new BBSRemoteResult<>(getGson().fromJson(json, BBSMessageUnreadCount.class), json);
    }

    /**
     * Follows the user with the given forum uid; the Observable emits true once checkRemoteCode
     * returns for the response.
     */
    public static Observable<Boolean> followUser(String bbsUid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", bbsUid);
        return queryString(followAddUrl, null, params).map(o -> parseFollowResult(o));
    }

    static Boolean parseFollowResult(String json) {
        checkRemoteCode(json);
        return true;
    }

    /**
     * Entry point for opening an answer: delegates with previous=false, which only matters when
     * pageNumIndex is non-empty.
     */
    public static Observable<BBSAnswerDetail> fetchAnswerDetail(String tid, String pid, String pageNumIndex) {
        return fetchAnswerDetailPage(tid, pid, pageNumIndex, false);
    }

    /**
     * Either pages relative to a cursor or jumps to a specific answer, never both.
     */
    public static Observable<BBSAnswerDetail> fetchAnswerDetailPage(String tid, String pid, String pageNumIndex, boolean previous) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        // With a cursor, prev selects direction ("1" earlier, "0" later) and pid is not sent;
        // without a cursor, pid identifies the answer to open and prev is not sent.
        if (!TextUtils.isEmpty(pageNumIndex)) {
            params.put("pageNumIndex", pageNumIndex);
            params.put("prev", previous ? "1" : "0");
        } else {
            params.put("pid", pid);
        }
        return queryString(answerDetailUrl, null, params).map(o -> parseAnswerDetail(o));
    }


    static BBSAnswerDetail parseAnswerDetail(String json) {
        checkRemoteCode(json);
        return getGson().fromJson(json, BBSAnswerDetail.class);
    }


    /**
     * 获取回答详情
     */
    private static String answerDetailUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/qa/answer_detail";

    /**
     * 关注者地址
     */
    private static String followAddUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/follow/add";
    /**
     * Like every URL field here, this string is built once during class initialization from the
     * API host at that moment; initialization completes before any static method runs, so URL
     * fields declared below their users are already set when called.
     */
    private static String answerOptUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/qa/answer_opt";
    private static String notifyNumUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/notify/get_all_notify_num";


    /*------- 问答 -------*/

    public static Observable<BBSQuestionDetailContent> fetchQuestionDetailContent(String tid, String pageNumIndex, int length) {
        // Lists answers for a question: length is sent as pageSize as given, and pageNumIndex is
        // added only when non-empty, so the first page is requested by leaving it empty.
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        params.put("pageSize", String.valueOf(length));
        if (!TextUtils.isEmpty(pageNumIndex)) {
            params.put("pageNumIndex", pageNumIndex);
        }
        return queryString(answerListUrl, null, params).map(o -> parseQuestionDetailContent(o));
    }

    private static String answerListUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/qa/answer_list";

    static BBSQuestionDetailContent parseQuestionDetailContent(String json) {
        checkRemoteCode(json);
        return getGson().fromJson(json, BBSQuestionDetailContent.class);
    }

    /**
     * Loads the question itself by tid; its answers come separately from
     * fetchQuestionDetailContent.
     */
    public static Observable<BBSQuestionDetail> fetchQuestionDetail(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        return queryString(questionDetailUrl, null, params).map(o -> parseQuestionDetail(o));
    }

    private static String questionDetailUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/qa/question_detail";

    static BBSQuestionDetail parseQuestionDetail(String json) {
        checkRemoteCode(json);
        return getGson().fromJson(json, BBSQuestionDetail.class);
    }

    /**
     * Posts an answer to thread tid through requestString and emits the parsed BBSNewAnswer.
     */
    public static Observable<BBSNewAnswer> postAnswer(String tid, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        params.put("message", content);
        return requestString(addAnswerUrl, null, params).map(o -> parseNewAnswer(o));
    }

    static BBSNewAnswer parseNewAnswer(String json) {
        checkRemoteCode(json);
        return getGson().fromJson(json, BBSNewAnswer.class);
    }

    private static String addAnswerUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/qa/verified_add_answer";

    /**
     * userStatus encodes anonymity: "0" posts anonymously, "1" posts under the user's identity.
     */
    public static Observable<BBSNewQuestion> postQuestion(String title, String content, boolean isAnonymous) {
        Map<String, String> params = new HashMap<>();
        if (isAnonymous) {
            params.put("userStatus", "0");
        } else {
            params.put("userStatus", "1");
        }
        params.put("subject", title);
        params.put("message", content);
        // Questions are always filed under the tag id from BBSConfig; the caller cannot choose a
        // tag here, unlike postThread.
        params.put("tagId", BBSConfig.BBSHostConfig.getTagId());
        return requestString(addQuestionUrl, null, params).map(o -> parseNewQuestion(o));
    }

    static BBSNewQuestion parseNewQuestion(String json) {
        checkRemoteCode(json);
        return getGson().fromJson(json, BBSNewQuestion.class);
    }

    private static String addQuestionUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/qa/verified_add_question";


    /**
     * Creates a thread with subject, message and tag; vote and label fields are added only when
     * present, so a plain post sends just three keys.
     */
    public static Observable<BBSPostThread> postThread(String title, String content, String tagId, BBSVoteVo vote, ArrayList<Integer> labelList) {
        Map<String, String> params = new HashMap<>();
        params.put("subject", title);
        params.put("message", content);
        params.put("tagIds", tagId);
        // A vote is attached only when it exists, has at least one option and has a non-empty
        // title; otherwise no vote keys are sent at all.
        if (vote != null && !vote.options.isEmpty() && !TextUtils.isEmpty(vote.title)) {
            params.put("voteTitle", vote.title);
            params.put("voteType", String.valueOf(vote.type));
            // Options go as one JSON array string, so options "Yes" and "No" become ["Yes","No"]
            // under voteOptionList.
            JSONArray voteOptionList = new JSONArray();
            for (String option : vote.options) {
                voteOptionList.put(option);
            }
            params.put("voteOptionList", voteOptionList.toString());
        }
        // A null or empty label list sends no labelList key; ids 3 and 7 are sent as the string
        // [3,7].
        if (labelList != null && labelList.size() > 0) {
            JSONArray array = new JSONArray();
            for (int id : labelList) {
                array.put(id);
            }
            params.put("labelList", array.toString());
        }
        return requestString(addPostUrl, null, params).map(o -> parsePostThread(o));
    }

    static BBSPostThread parsePostThread(String json) {
        checkRemoteCode(json);
        return getGson().fromJson(json, BBSPostThread.class);
    }

    /**
     * Replies to thread tid; quotePid is added only when non-empty, so null or "" posts an
     * unquoted reply.
     */
    public static Observable<BBSReplyThread> postReply(String tid, String message, String quotePid) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        params.put("message", message);
        if (!TextUtils.isEmpty(quotePid)) params.put("quotePid", quotePid);
        return requestString(insertReplyUrl, null, params).map(o -> parseReplyThread(o));
    }

    static BBSReplyThread parseReplyThread(String json) {
        checkRemoteCode(json);
        return getGson().fromJson(json, BBSReplyThread.class);
    }

    /**
     * Emits a single Boolean by mapping twice: the JSON is parsed into BBSDetailLikeState, then
     * reduced by isLiked.
     */
    public static Observable<Boolean> fetchLikeState(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        return queryString(postIsLikeUrl, null, params).map(o -> parseLikeState(o)).map(BBSRemoteClient::isLiked);
    }

    static BBSDetailLikeState parseLikeState(String json) {
        checkRemoteCode(json);
        return getGson().fromJson(json, BBSDetailLikeState.class);
    }

    /**
     * True only when the state object exists, its code is 0 and data.like is true; a null state or
     * any non-zero code gives false.
     */
    private static Boolean isLiked(BBSDetailLikeState likeState) {
        return likeState != null && likeState.code == 0 && likeState.data.like;
    }

    /**
     * Sends the like request and subscribes immediately; the response string is neither parsed nor
     * checked here and the caller receives nothing back.
     */
    public static void likePost(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        queryString(likeOptUrl, null, params).subscribe(new BBSSimpleSubscriber());
    }

    private static String postIsLikeUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/like/post_is_like";

    //////////////////////////////////////发贴模块：上传图片////////////////////////////////////////

    public static void uploadPicture(final File file, final Response.Listener<String> successListener, final WacErrorListener errorListener) {
        // File name whose last dot-separated part becomes the MIME subtype below.
        String filename = file.getName();
        // Takes the text after the last dot: "photo.JPG" gives "JPG", so the part is typed
        // image/JPG; a name without a dot, such as "photo", yields the whole name.
        String fileType = filename.split("\\.")[filename.split("\\.").length - 1];

        MultiPartRequestBuilder<String> builder = new MultiPartRequestBuilder<>();
        // Headers come from BBSConfig because this request is built directly with Volley rather
        // than through the base client's query helpers.
        builder.setHeaders(BBSConfig.getHeaders());
        // The file is sent in a multipart part named files, with its content type built from the
        // extension.
        builder.addFile("files", file, "image/" + fileType);
        builder.setListener(successListener);
        builder.setErrorListener(errorListener);
        builder.setUrl(uploadPictureUrl);
        builder.setMethod(Request.Method.POST);
        // parseUploadResponse turns the raw response into the filename string that successListener
        // receives, or into an error that reaches errorListener.
        builder.setParser(BBSRemoteClient::parseUploadResponse);
        // Queued on the shared Volley queue; the method returns at once and results arrive only
        // through the two listeners.
        VolleyTools.getRequestQueue().add(builder.build());
    }


    private static String uploadPictureUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/picture/upload";

    /**
     * Accepts only a response whose code is 0 and whose data array holds exactly one entry with a
     * non-empty filename; every other shape becomes an error response.
     */
    private static Response parseUploadResponse(NetworkResponse response) {
        Response result = null;
        try {
            // Decodes the body with the charset from the response headers, falling back to utf-8
            // when none is declared.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));

            JSONObject json = new JSONObject(jsonString);
            // A missing code reads as -1, so it falls to the server-error branch along with any
            // non-zero code.
            if (json.optInt("code", -1) == 0) {
                JSONArray jsonArray = json.optJSONArray("data");
                // Example: {"code":0,"data":[{"filename":"a.jpg"}]} succeeds with "a.jpg", while a
                // missing data field, zero entries or two entries all take the Empty Data branch.
                if (jsonArray != null && jsonArray.length() == 1 && !TextUtils.isEmpty(jsonArray.optJSONObject(0).optString("filename"))) {
                    String filename = jsonArray.optJSONObject(0).optString("filename");
                    // Cache headers are derived from the response so Volley can treat the result
                    // like any other parsed response.
                    result = Response.success(filename, HttpHeaderParser.parseCacheHeaders(response));
                } else {
                    result = Response.error(new VolleyError("Empty Data"));
                }
            } else {
                // The server's error text becomes the VolleyError message, or "" when no error
                // field is present.
                result = Response.error(new VolleyError(json.optString("error", "")));
            }
        } catch (UnsupportedEncodingException e) {
            // Decoding or JSON failures are wrapped as ParseError, which lets error listeners tell
            // them apart from server-reported failures.
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }

        return result;
    }

    //////////////////////////////////////喜欢与取消点赞////////////////////////////////////////

    private static String likeOptUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/like/opt";
    /**
     * Write endpoints for new posts and replies, used by postThread and postReply through
     * requestString.
     */
    private static String addPostUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/post/verified_add_new_post";
    private static String insertReplyUrl = BBSConfig.BBSHostConfig.getApiHost() + "/api2/reply/verified_new_insert_reply";
}
