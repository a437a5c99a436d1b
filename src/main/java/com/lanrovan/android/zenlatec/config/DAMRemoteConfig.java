/*
 * Supplies, through static getters, the web addresses the app opens. Three getters return one
 * fixed constant each. The credit base and card manager getters read the SDK configuration's debug
 * flag on every call. They return the debug address when the flag is set and the release address
 * otherwise, so the choice follows the flag at call time, not at class load.
 */
package com.lanrovan.android.zenlatec.config;

import com.lanrovan.lib.common.sdk.SDKManager;

public class DAMRemoteConfig {

    private static final String RELEASE_REPAYMENT_CALCULATOR = "https://page.cdn.example/credit/repayment-calculator/index.html";

    public static String getRepaymentCalculatorUrl() {
        return RELEASE_REPAYMENT_CALCULATOR;
    }

    private static final String HYBRID_NOW = "http://www.company.example/hibrid/now.jsp";

    public static String getHybridNowUrl() {
        return HYBRID_NOW;
    }

    private static final String DEBUG_CREDIT_BASE_URL = "http://web.credit-manager.k2.cloud.example";
    private static final String RELEASE_CREDIT_BASE_URL = "https://credit.company.example";

    public static String getCreditBaseUrl() {
        // The flag is read on each call, so a debug configuration yields the debug base and
        // anything else yields the release base.
        return SDKManager.getInstance().getConfig().isDebugMode() ? DEBUG_CREDIT_BASE_URL : RELEASE_CREDIT_BASE_URL;
    }

    /**
     * Both card manager constants end with a question mark, so callers can append query parameters
     * directly after them.
     */
    private static final String RELEASE_CARD_MANAGER = "https://basic.company.example/basic-biz/repayment/cardmanager?";
    private static final String DEBUG_CARD_MANAGER = "http://repayment-web.repayment.k2.cloud.example/basic-biz/repayment/cardmanager?";

    public static String getCardManagerUrl() {
        return SDKManager.getInstance().getConfig().isDebugMode() ? DEBUG_CARD_MANAGER : RELEASE_CARD_MANAGER;
    }

    private static final String IMPORT_CARD_BANNER_URL = "https://credit.company.example/activity/banner/importcard";

    public static String getImportCardBannerUrl() {
        return IMPORT_CARD_BANNER_URL;
    }

}
