/*
 * Public setup entry point for the host. init sets the main site first and then starts, in order,
 * the cache manager, JalvotraFundEnv, the SDK caches, the link manager and the Router. Last it
 * registers the event ids for tracking points. The remaining methods only forward settings and
 * host callbacks to JalvotraFundEnv.
 */
package com.jalvotra.financessdk;

import android.app.Application;
import android.content.Context;

import com.lanrovan.android.financelib.tools.CacheManager;
import com.jalvotra.financessdk.manager.FinanceLinkManager;
import com.jalvotra.financessdk.open.ActionRecord;
import com.jalvotra.financessdk.open.AppInfoExtract;
import com.jalvotra.financessdk.open.FinanceCallback;
import com.jalvotra.financessdk.open.UserToast;
import com.finance.asset.utils.router.Router;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.point.PointRouter;

/**
 * <p>
 * 名称：SDK初始化<br>
 * 描述：sdk初始化<br>
 * <p/>
 */
public class JalvotraFundInitializer {

    public static void init(Context context, String mainSite) {
        // 主域名
        setMainSite(mainSite);
        
        // The cast requires the application context to be an Application.
        CacheManager.init((Application) context.getApplicationContext());
        // After this call, JalvotraFundEnv.getContext() stops failing its check.
        JalvotraFundEnv.initialize(context);
        JalvotraSdkCaches.init(context);

        FinanceLinkManager.init();

        
        // 注册router
        Router.init(context);

        // 注册埋点
        registerPoints();
    }

    /**
     * Each id is paired with one event name. Every init call registers them all again.
     */
    private static void registerPoints() {
        //推荐tab
        PointRouter.register(50402, "client_recommend_headline_click");
        PointRouter.register(50401, "client_recommend_member_click");
        PointRouter.register(50400, "client_recommend_tab_enter");
        PointRouter.register(5930, "PositionEntry");
        PointRouter.register(5931, "PositionTransactionRecordClick");
        PointRouter.register(5957, "PositionEarningsYesterdayClick");
        PointRouter.register(5958, "PositionAccumulatedIncomeClick");
        PointRouter.register(5934, "PositionNoticeClick");
        // 微信绑定按钮点击
        PointRouter.register(50501, "PositionWeChatBindClick");
        // 微信绑定关闭按钮点击
        PointRouter.register(50502, "PositionWeChatBindCloseClick");
        //定期
        PointRouter.register(5946, "FixedPositionEntry");
        PointRouter.register(5947, "FixedPositionReservationRecordClick");
        PointRouter.register(5948, "FixedPositionProductClick");
        // 黄金
        PointRouter.register(5955, "FinancialGoldPositionFinancialGoldClick");
    }

    /**
     * 通过接口设置主站点，理财相关的链接都是这个站点的
     */
    public static void setMainSite(String domainUrl) {
        JalvotraFundEnv.setMainSite(domainUrl);
    }

    /**
     * Sets the SDK debug flag and the SDK log switch together, so the two stay in step.
     */
    public static void setDebug(boolean enable) {
        JalvotraFundEnv.setDebug(enable);
        SDKLog.setEnabled(enable);
    }

    public static void setHasOpenGesturePassword(boolean isOpen) {
        JalvotraFundEnv.setHasOpenGesturePassword(isOpen);
    }

    /**
     * These registration methods only forward to JalvotraFundEnv, where they are synchronized and
     * replace the current target.
     */
    public static void registerActionRecord(ActionRecord actionRecord) {
        JalvotraFundEnv.registerActionRecord(actionRecord);
    }
    
    public static void registerUserToast(UserToast userToast) {
        JalvotraFundEnv.registerUserToast(userToast);
    }
    
    public static void registerAppInfoExtract(AppInfoExtract appInfoExtract) {
        JalvotraFundEnv.registerAppInfoExtract(appInfoExtract);
    }
    
    public static void registerFinanceCallback(FinanceCallback financeCallback) {
        JalvotraFundEnv.registerFinanceCallback(financeCallback);
    }
    
}
