/*
 * Registers the fully qualified names of this package's response model classes with the WaxDim
 * base, all under one WaxInfo built from a fixed module name and version string. Everything
 * happens in the no-argument constructor: init runs first, then each registerWaxDim call adds one
 * class name.
 */
package com.lanrovan.android.bbs.lib.profession.remote.vo;

import android.support.annotation.Keep;

import com.lanrovan.android.configsdk.vo.WaxInfo;
import com.lanrovan.android.configsdk.waxdim.WaxDim;

@Keep
public class SdkBbs2_ComLanrovanAndroidBbsLibProfessionRemoteVo_GeneratedWaxDim extends WaxDim {
  public SdkBbs2_ComLanrovanAndroidBbsLibProfessionRemoteVo_GeneratedWaxDim() {
    super.init(29);
    // This single WaxInfo instance is shared by every registration below.
    WaxInfo info = new WaxInfo("sdk-bbs2", "8.0.19");
    // Keys come from Class.getName(), so moving or renaming a model class changes its registered
    // name automatically. A model class is registered only if it has its own line here.
    registerWaxDim(ButtonTypeData.class.getName(), info);
    registerWaxDim(BBSProtocolStatus.class.getName(), info);
    registerWaxDim(BBSTipsTabDarenData.class.getName(), info);
    registerWaxDim(BBSDidSurveyData.class.getName(), info);
    registerWaxDim(BBSAnswerDetail.class.getName(), info);
    registerWaxDim(BBSHomeTabFeedsData.class.getName(), info);
    registerWaxDim(BBSHomeTabFeedsTipsData.class.getName(), info);
    registerWaxDim(BBSNewAnswer.class.getName(), info);
    registerWaxDim(BBSPiaoDaiData.class.getName(), info);
    registerWaxDim(BBSTopic.class.getName(), info);
    registerWaxDim(BBSSDKModeHomeTabStatus.class.getName(), info);
    registerWaxDim(BBSPostLabelList.class.getName(), info);
    registerWaxDim(BBSHomeTabTagData.class.getName(), info);
    registerWaxDim(BBSDetailLikeState.class.getName(), info);
    registerWaxDim(BBSLastedQuestionListData.class.getName(), info);
    registerWaxDim(AnswerCommentList.class.getName(), info);
    registerWaxDim(BBSUserHomePageData.class.getName(), info);
    registerWaxDim(BBSReplyThread.class.getName(), info);
    registerWaxDim(BBSSignStatus.class.getName(), info);
    registerWaxDim(PostAnswerCommentData.class.getName(), info);
    registerWaxDim(BBSQuestionDetail.class.getName(), info);
    registerWaxDim(BBSTipsTabFeedsData.class.getName(), info);
    registerWaxDim(BBSNewQuestion.class.getName(), info);
    registerWaxDim(BBSRewardList.class.getName(), info);
    registerWaxDim(BBSQuestionType.class.getName(), info);
    registerWaxDim(BBSMessageUnreadCount.class.getName(), info);
    registerWaxDim(BBSPostThread.class.getName(), info);
    registerWaxDim(BBSQuestionDetailContent.class.getName(), info);
    registerWaxDim(BBSBannerData.class.getName(), info);
  }
}
