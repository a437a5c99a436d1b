/*
 * Holds one announcement or guide popup: an id, a title, a link, the page it belongs to and
 * whether it may be closed. The showType field takes one of the int constants declared here.
 * Objects are filled through the setters, the empty constructor or the five-argument constructor.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

/**
 * 主页 引导弹窗信息 以及其他自定义公告
 *
 */
public class AnnounceBean extends BaseBean {

    /**
     * The showType values run from 1 to 7, one per page; a showType outside that range matches
     * none of these constants.
     */
    public static final int MAIN_PAGE = 1;     //app首页 优惠券 红包 体验金等
    public static final int FUND_MAIN_PAGE = 2;   //基金首页
    public static final int FUND_ASSETS_PAGE = 3; //资产首页
    public static final int MY_ASSETS_PAGE = 4; //理财-我的持仓页面
    public static final int SXB_PAGE = 5; //首页顶部私下班banner公告
    public static final int SDK_RECOMMOND_PAGE = 6;//门户站基金推荐页
    public static final int WEB_MAIN_PAGE = 7;//门户站首页弹窗
    /**
     * 公告id
     */
    private int annonceId;
    /**
     * 标题
     */
    private String annonceTitle;
    /**
     * 链接
     */
    private String annonceLinkUrl;
    /**
     * 展示类型：@see AnnounceBean.MAIN_PAGE 等
     */
    private int showType;
    /**
     * 是否可关闭
     */
    private int canClose;

    public int getAnnonceId() {
        return annonceId;
    }

    public void setAnnonceId(int annonceId) {
        this.annonceId = annonceId;
    }

    public String getAnnonceTitle() {
        return annonceTitle;
    }

    public void setAnnonceTitle(String annonceTitle) {
        this.annonceTitle = annonceTitle;
    }

    public String getAnnonceLinkUrl() {
        return annonceLinkUrl;
    }

    public void setAnnonceLinkUrl(String annonceLinkUrl) {
        this.annonceLinkUrl = annonceLinkUrl;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * Returns the closable flag as a raw int rather than a boolean, so each caller decides how to
     * read its values.
     */
    public int getCanClose() {
        return canClose;
    }

    public void setCanClose(int canClose) {
        this.canClose = canClose;
    }


    public AnnounceBean() {
    }

    /**
     * Sets all five fields in one call, in the same order as they are declared.
     */
    public AnnounceBean(int annonceId, String annonceTitle, String annonceLinkUrl, int showType, int canClose) {
        this.annonceId = annonceId;
        this.annonceTitle = annonceTitle;
        this.annonceLinkUrl = annonceLinkUrl;
        this.showType = showType;
        this.canClose = canClose;

    }

}
