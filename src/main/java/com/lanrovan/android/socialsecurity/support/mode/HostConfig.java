/*
 * Holds paired debug and release base addresses for each backend and chooses between them with one
 * static DEBUG flag, which starts false and is switched by setDevMode. Each host getter except
 * getFeedBackUrl returns the debug value when DEBUG is true and the release value otherwise. Each
 * host setter overwrites whichever slot of its pair is active at that moment, so a host set before
 * a setDevMode change lands in the other slot. All state lives in unsynchronized static fields
 * shared across the process.
 */
package com.lanrovan.android.socialsecurity.support.mode;

public class HostConfig {
    /**
     * Until setDevMode runs, every host getter answers with the release address.
     */
    private static boolean DEBUG = false;

    private static String DEV_TYPE = "dev";
    private static String DEBUG_TYPE = "debug";
    private static String RELEASE_TYPE = "release";

    private static String RELEASE_FINANCE_HOST = "https://finance.example";
    private static String DEBUG_FINANCE_HOST = "http://finance-test.example";

    private static String RELEASE_CENTER_HOST = "https://usercenter.example";
    private static String DEBUG_CENTER_HOST = "http://usercenter-test.example";

    private static String RELEASE_LANROVAN_HOME = "https://www.home.example";
    private static String DEBUG_LANROVAN_HOME = "http://www.home-test.example";
    private static String RELEASE_MESSAGE_CENTER_HOST = "https://msgcenter.example";
    private static String DEBUG_MESSAGE_CENTER_HOST = "http://172.16.49.14:8080";

    private static String RELEASE_TESLA_HOST = "https://credit.example/social";
    private static String DEBUG_TESLA_HOST = "http://tesla-web.test.example/social";
    private static String RELEASE_DJ_HOST = "http://credit.example";
    private static String DEBUG_DJ_HOST = "http://tesla-web.test.example";
    private static String RELEASE_EASY_LOAN_HOST = "https://credit.example/social";
    private static String DEBUG_EASY_LOAN_HOST = "http://tesla-loan-web.test.example/social";

    private static String RELEASE_INFORMATION = "https://activity.example";
    private static String DEBUG_INFORMATION = "http://ss-node.test.example";

    private static String RELEASE_INSURANCE_SDK = "https://credit.example/socialsdk-v2";
    private static String DEBUG_INSURANCE_SDK = "http://ss-query-sdk.test.example/socialsdk-v2";

    /**
     * These start with the same values as the easy-loan pair, but they are separate fields, so
     * setting one pair leaves the other unchanged.
     */
    private static String RELEASE_TESLA_LOAN_DOMAIN = "https://credit.example/social";

    private static String DEBUG_TESLA_LOAN_DOMAIN = "http://tesla-loan-web.test.example/social";

    private static String RELEASE_SHANDIANYIDAI_DOMAIN = "https://www.loan.example";
    private static String DEBUG_SHANDIANYIDAI_DOMAIN = "http://test.loan.example";

    private static String FEED_BACK_URL = "https://care3.live800.com/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=YOUR_CONFIG_ID&skillId=YOUR_SKILL_ID&enterurl=shebao";

    /**
     * Consulted only when DEBUG is true; otherwise getEnvironmentType ignores it.
     */
    private static String BUILD_TYPE = DEBUG_TYPE;

    /**
     * SocialSecuritySupportSDKManager.init calls this with the host's debug mode; it changes every
     * later getter result and which slot each setter writes.
     */
    public static void setDevMode(boolean dev) {
        DEBUG = dev;
    }

    /**
     * The value is stored unchecked and later returned as is, so nothing limits it to the three
     * type constants.
     */
    public static void setBuildType(String type) {
        BUILD_TYPE = type;
    }

    /**
     * Example: DEBUG true with BUILD_TYPE "dev" gives "dev", while DEBUG false gives "release"
     * whatever BUILD_TYPE holds.
     */
    public static String getEnvironmentType() {

        if (DEBUG) {
            return BUILD_TYPE;
        }

        return RELEASE_TYPE;

    }

    /**
     * Example: with DEBUG false, setHostTesla(x) replaces the release host, and after switching to
     * debug, getHostTesla returns the untouched debug host, not x.
     */
    public static void setHostTesla(String host) {
        if (DEBUG) {
            DEBUG_TESLA_HOST = host;
        } else {
            RELEASE_TESLA_HOST = host;
        }
    }

    public static String getHostTesla() {
        return DEBUG ? DEBUG_TESLA_HOST : RELEASE_TESLA_HOST;
    }

    public static String getHostDJ() {
        return DEBUG ? DEBUG_DJ_HOST : RELEASE_DJ_HOST;
    }

    public static void setHostDJ(String host) {
        if (DEBUG) {
            DEBUG_DJ_HOST = host;
        } else {
            RELEASE_DJ_HOST = host;
        }
    }

    public static void setHostEasyLoan(String host) {
        if (DEBUG) {
            DEBUG_EASY_LOAN_HOST = host;
        } else {
            RELEASE_EASY_LOAN_HOST = host;
        }
    }

    public static String getHostEasyLoan() {
        return DEBUG ? DEBUG_EASY_LOAN_HOST : RELEASE_EASY_LOAN_HOST;
    }

    public static void setHostInformation(String host) {
        if (DEBUG) {
            DEBUG_INFORMATION = host;
        } else {
            RELEASE_INFORMATION = host;
        }
    }

    public static String getHostInformation() {
        return DEBUG ? DEBUG_INFORMATION : RELEASE_INFORMATION;
    }

    public static void setHostInsuranceSDK(String host) {
        if (DEBUG) {
            DEBUG_INSURANCE_SDK = host;
        } else {
            RELEASE_INSURANCE_SDK = host;
        }
    }

    public static String getHostInsuranceSDK() {
        return DEBUG ? DEBUG_INSURANCE_SDK : RELEASE_INSURANCE_SDK;
    }

    public static void setShandianyidaiDomain(String host) {
        if (DEBUG) {
            DEBUG_SHANDIANYIDAI_DOMAIN = host;
        } else {
            RELEASE_SHANDIANYIDAI_DOMAIN = host;
        }
    }

    public static String getShandianyidaiDomain() {
        return DEBUG ? DEBUG_SHANDIANYIDAI_DOMAIN : RELEASE_SHANDIANYIDAI_DOMAIN;
    }

    public static void setTeslaLoanDomain(String host) {
        if (DEBUG) {
            DEBUG_TESLA_LOAN_DOMAIN = host;
        } else {
            RELEASE_TESLA_LOAN_DOMAIN = host;
        }
    }

    public static String getTeslaLoanDomain() {
        return DEBUG ? DEBUG_TESLA_LOAN_DOMAIN : RELEASE_TESLA_LOAN_DOMAIN;
    }

    /**
     * This getter and the three below have no setters, so their pairs change only through the
     * field initializers.
     */
    public static String getHostUserCenter() {
        return DEBUG ? DEBUG_CENTER_HOST : RELEASE_CENTER_HOST;
    }

    public static String getHostLanrovan() {
        return DEBUG ? DEBUG_LANROVAN_HOME : RELEASE_LANROVAN_HOME;
    }

    public static String getHostFinance() {
        return DEBUG ? DEBUG_FINANCE_HOST : RELEASE_FINANCE_HOST;
    }

    public static String getHostMessageCenter() {
        return DEBUG ? DEBUG_MESSAGE_CENTER_HOST : RELEASE_MESSAGE_CENTER_HOST;
    }

    /**
     * Not split by mode; DEBUG has no effect on this value.
     */
    public static String getFeedBackUrl() {
        return FEED_BACK_URL;
    }

}
