/*
 * Turns string route keys into calls on feature-module service classes, through a table of small
 * proxy objects built once in the constructor. A caller takes a proxy from the public proxyMap by
 * its exact key and calls invoke with an IBundle. Each invoke reads the bundle's activity, params
 * and callback, creates a new service object, and passes those three values in that order to one
 * service method. Twenty-eight proxies hand that method's result back to the caller, and all the
 * others discard it and return null. Apart from the map, nothing is kept between calls, and no
 * exception thrown by a service is caught here.
 */
package com.lanrovan.android.neutron;

import android.app.Activity;

import com.alvovik.gjj.city.service.CityNeutronService;
import com.jalvotra.financessdk.FinanceNeutronService;
import com.lanrovan.android.BillImportNeutronService;
import com.lanrovan.android.CNeutronService;
import com.lanrovan.android.FinanceAssetNeutronService;
import com.lanrovan.android.FinanceShelfNeutronService;
import com.lanrovan.android.FinanceWaxNeutronService;
import com.lanrovan.android.FinancialNeutronService;
import com.lanrovan.android.FundWaxNeutronService;
import com.lanrovan.android.LoanNeutronService;
import com.lanrovan.android.LoginNeutronService;
import com.lanrovan.android.MineNeutronService;
import com.lanrovan.android.QueryNeutronService;
import com.lanrovan.android.ServerNeutronService;
import com.lanrovan.android.SettingNeutronService;
import com.lanrovan.android.bbs.lib.BBSLibNeutronService;
import com.lanrovan.android.bbs.nano.tips.BBSTipsNeutronService;
import com.lanrovan.android.bbs.sdk.BBSNeutronService;
import com.lanrovan.android.creditblacklist.CBLNeutronService;
import com.lanrovan.android.customcentersdk.CustomCenterService;
import com.lanrovan.android.djcube.DJCubeSDKService;
import com.lanrovan.android.evaluate.SocialSecurityEvaluateNeutronService;
import com.lanrovan.android.loginregistersdk.LoginRegisterNeutronService;
import com.lanrovan.android.messagecentersdk.MessageCenterNeutronService;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.Params;
import com.lanrovan.android.providentfundandroidapp.AppNeutronService;
import com.lanrovan.android.sdkcreditocr.ScoNeutronService;
import com.lanrovan.android.sdkemaillogin.EmailRefreshNeutronService;
import com.lanrovan.android.sdkhuabeiimport.ShbNeutronService;
import com.lanrovan.android.sdkmanuallogin.SdkManualLoginNeutronService;
import com.lanrovan.android.sfpp.SFPPNeutronService;
import com.lanrovan.android.socialsecurity.gesturepassword.GesturePasswordSdkNeutronService;
import com.lanrovan.android.socialsecurity.support.SocialSecuritySupportNeutronService;
import com.lanrovan.android.warehouse.NeutronService;
import com.lanrovan.android.zenlatec.DAMNeutronService;
import com.lanrovan.sdk.ebanklogin.BAANeutron;
import com.soltabex.share.ShareSdkNeutronService;

import java.util.HashMap;

/**
 * Callers reach the routes only through the public proxyMap field, because the class has nothing
 * else but its constructor and the nested proxy classes. Those classes are static, so any of them
 * can be created without a NeutronManages instance.
 */
public class NeutronManages {

    /**
     * Holds route String keys and INeutronProxy values, but it is declared as a raw HashMap.
     * Because of that, get returns Object, and a caller must cast the value before it can call
     * invoke. A key that is not registered, or is spelled differently, makes get return null, so
     * the caller must check for null first. The field is public and not final, so any code that
     * holds a manager can replace the whole map or change its entries.
     */
    public HashMap proxyMap = new HashMap();

    /**
     * Registers every route once, 206 entries in all. A key matches only as the whole string:
     * module prefix, name, number and trailing version. Callers must use it exactly. Putting an
     * existing key again would silently keep only the later proxy. Every key here is distinct,
     * including pairs that share a name and differ only in number and version. The map is fully
     * filled before the constructor returns. HashMap does no locking, so any later writes from
     * other threads need outside coordination. The proxies hold no fields, so one instance can
     * serve any number of lookups.
     */
    public NeutronManages() {
        // First of the four provident-fund-androidapp keys, all served by AppNeutronService. Only
        // this OfaFragment route hands back the service value, from fetchOFAFragment. The other
        // three routes return null.
        proxyMap.put("provident-fund-androidapp_OfaFragment_1548663712556_1", new NeutronServicefetchOFAFragmentProxy());
        proxyMap.put("provident-fund-androidapp_tab-select_1524902428137_1", new NeutronServicetabSelectProxy());
        proxyMap.put("provident-fund-androidapp_getLatestServiceUrl_1542253761573_1", new NeutronServicegetLatestServiceUrlProxy());
        // The key says jumToServiceUrl, while the proxy and the method it calls say jumpToService.
        // HashMap matches the whole string, so a caller that sends jumpToServiceUrl with the same
        // number gets null and no proxy.
        proxyMap.put("provident-fund-androidapp_jumToServiceUrl_1542247866259_1", new NeutronServicejumpToServiceProxy());
        // Starts the nine sdk-billimport keys. openBillImport is registered twice:
        // _1505701056359_1 reaches openBillImportActivity and _1510543588863_2 reaches goToLoan.
        // The full key string, not the name alone, decides which one runs.
        proxyMap.put("sdk-billimport_openBillImport_1505701056359_1", new NeutronServiceopenBillImportActivityProxy());
        proxyMap.put("sdk-billimport_openBillImport_1510543588863_2", new NeutronServicegoToLoanProxy());
        proxyMap.put("sdk-billimport_isBindCard_1505701096771_1", new NeutronServiceisBindCardProxy());
        proxyMap.put("sdk-billimport_removePreccess_1515401250456_1", new NeutronServiceremovePreccessProxy());
        // The name startHuabeiImportPage is also registered under sdk-huabei-login. The prefix
        // decides the handler: this key goes to
        // BillImportNeutronService.startBillHuabeiImportPage, and the other goes to
        // ShbNeutronService.startHuabeiImportPage.
        proxyMap.put("sdk-billimport_startHuabeiImportPage_1551150001769_1", new NeutronServicestartBillHuabeiImportPageProxy());
        // The name openManualImport also appears under sdk-manual-login, where it maps to
        // openManualCardImport on a different service. The two entries can't collide because their
        // prefixes and numbers differ.
        proxyMap.put("sdk-billimport_openManualImport_1512985038208_1", new NeutronServiceopenManualImportProxy());
        proxyMap.put("sdk-billimport_startOneAccount_1515399510244_1", new NeutronServicestartOneAccountProxy());
        proxyMap.put("sdk-billimport_getAllStatus_1515401268160_1", new NeutronServicegetAllStatusProxy());
        proxyMap.put("sdk-billimport_getCardCount_1505701083067_1", new NeutronServicegetCardCountProxy());
        // Both sdk-manual-login keys use SdkManualLoginNeutronService. getChooseBankPage maps to
        // getChooseJustBankFragment, whose result is returned to the caller. openManualImport maps
        // to openManualCardImport and gives back null.
        proxyMap.put("sdk-manual-login_getChooseBankPage_1523872626564_1", new NeutronServicegetChooseJustBankFragmentProxy());
        proxyMap.put("sdk-manual-login_openManualImport_1523850426508_1", new NeutronServiceopenManualCardImportProxy());
        // Starts the sdk-user block. All 29 keys from here through updateNickName go to
        // LoginRegisterNeutronService. Only register and login, through openRegisterAct and
        // openLoginAct, pass a value back; the other 27 return null.
        proxyMap.put("sdk-user_getHistoryAccounts_1500274906187_1", new NeutronServicegetHistoryAccountsProxy());
        proxyMap.put("sdk-user_getUserAvatarURL_1506395100633_1", new NeutronServicegetUserAvatarURLProxy());
        proxyMap.put("sdk-user_getAgreement_1498808158398_1", new NeutronServicegetAgreementProxy());
        // The key segment is register, but the method called is openRegisterAct. This is one of
        // only two sdk-user routes whose invoke returns the service result.
        proxyMap.put("sdk-user_register_1477044343714_1", new NeutronServiceopenRegisterActProxy());
        proxyMap.put("sdk-user_loginWithThirdMethod_1498808128186_1", new NeutronServiceloginWithThirdMethodProxy());
        proxyMap.put("sdk-user_chooseUser_1500281099103_1", new NeutronServicechooseUserProxy());
        proxyMap.put("sdk-user_changepassword_1492065996223_1", new NeutronServicechangePasswordProxy());
        proxyMap.put("sdk-user_getCurrentUserModel_1498807289185_1", new NeutronServicegetCurrentUserModelProxy());
        proxyMap.put("sdk-user_loginWithSMSVercode_1498808218166_1", new NeutronServiceloginWithSMSVercodeProxy());
        proxyMap.put("sdk-user_chooseAvatar_1498808452985_1", new NeutronServicechooseAvatarProxy());
        proxyMap.put("sdk-user_getuserinfo_1486974195119_1", new NeutronServicegetUserInfoProxy());
        // The key segment is only mobile, and it reaches bindMobile. That is a separate route from
        // bindMobileNumberWithVercode further down, which has its own key and its own proxy class.
        proxyMap.put("sdk-user_mobile_1492157308554_1", new NeutronServicebindMobileProxy());
        // getAgreements carries version 2, while getAgreement above carries version 1. These are
        // two unrelated keys that call two different methods, so neither replaces the other.
        proxyMap.put("sdk-user_getAgreements_1517197235463_2", new NeutronServicegetAgreementsProxy());
        proxyMap.put("sdk-user_getSupportThirdMethods_1498808178459_1", new NeutronServicegetSupportThirdMethodsProxy());
        proxyMap.put("sdk-user_fetchUserAvatarURL_1506409274586_1", new NeutronServicefetchUserAvatarUrlProxy());
        proxyMap.put("sdk-user_activeR360_1498808387367_1", new NeutronServiceactiveR360Proxy());
        proxyMap.put("sdk-user_getSMSVercodeForBindMobileNumber_1502866136919_1", new NeutronServicegetSMSVercodeForBindMobileNumberProxy());
        proxyMap.put("sdk-user_bindMobileNumberWithVercode_1502866293762_1", new NeutronServicebindMobileNumberWithVercodeProxy());
        proxyMap.put("sdk-user_getLastUserModel_1498807785358_1", new NeutronServicegetLastUserModelProxy());
        proxyMap.put("sdk-user_fetchCurrentUserModel_1506406456015_1", new NeutronServicefetchCurrentUserModelProxy());
        // This key ends in version 2. The same name and number with _1 is not registered, so that
        // lookup would return null.
        proxyMap.put("sdk-user_getImageVerifyCode_1525413811580_2", new NeutronServicegetImageVerifyCodeProxy());
        proxyMap.put("sdk-user_getLoginSMSVercode_1498808196971_1", new NeutronServicegetLoginSMSVercodeProxy());
        // sdk-user_logout and provident-fund-login_logout are separate keys. This one calls
        // LoginRegisterNeutronService.logout, and the other calls LoginNeutronService.gjjLogout,
        // so the caller must choose by prefix.
        proxyMap.put("sdk-user_logout_1487159210160_1", new NeutronServicelogoutProxy());
        proxyMap.put("sdk-user_forgetPassword_1500281049434_1", new NeutronServiceforgetPasswordProxy());
        // Three keys use the name login. Under sdk-user it reaches openLoginAct and returns the
        // result. Under provident-fund-login it reaches openLogin and also returns. Under
        // sdk-share it reaches auth and returns null.
        proxyMap.put("sdk-user_login_1477040750144_1", new NeutronServiceopenLoginActProxy());
        proxyMap.put("sdk-user_refreshtoken_1482565434248_1", new NeutronServicerefreshTokenProxy());
        proxyMap.put("sdk-user_loginWithUsernameAndPassword_1498808018510_1", new NeutronServiceloginWithUsernameAndPasswordProxy());
        // updateCurrentUserModel is registered only with version 2. As with every key here, the _2
        // suffix must be sent exactly.
        proxyMap.put("sdk-user_updateCurrentUserModel_1500284386632_2", new NeutronServiceupdateCurrentUserModelProxy());
        proxyMap.put("sdk-user_updateNickName_1498808605059_1", new NeutronServiceupdateNickNameProxy());
        // Starts the seven provident-fund-query keys, all served by QueryNeutronService. Only
        // TabHome, through fragmentQueryHome, returns the service value.
        proxyMap.put("provident-fund-query_FundSearchPage_1523848509536_1", new NeutronServicesearchPageProxy());
        proxyMap.put("provident-fund-query_accout-list_1523848378043_1", new NeutronServiceaccoutListProxy());
        proxyMap.put("provident-fund-query_FundHouseInfoContainer_1539673479671_1", new NeutronServicefundHouseInfoContainerProxy());
        // TabHome is also registered under provident-fund-server, provident-fund-financial and
        // provident-fund-mine. Each prefix picks a different service method: fragmentQueryHome,
        // fragmentServerHome, fragmentFinancialHome or fragmentMineHome. All four return their
        // result.
        proxyMap.put("provident-fund-query_TabHome_1523239639346_1", new NeutronServicefragmentQueryHomeProxy());
        proxyMap.put("provident-fund-query_fund-custom-query_1538041392993_1", new NeutronServicecustomQueryFundProxy());
        proxyMap.put("provident-fund-query_FundHousePage_1539673548671_1", new NeutronServicefundHousePageProxy());
        proxyMap.put("provident-fund-query_FundDetailPage_1523848481142_1", new NeutronServicefundDetailProxy());
        // This is the only key served from the city service package. Its proxy returns the value
        // of jumpTocities.
        proxyMap.put("provident-fund-city_cities_1539938567795_1", new NeutronServicejumpTocitiesProxy());
        // The two provident-fund-login keys both use LoginNeutronService. The logout key returns
        // null, and the login key returns whatever openLogin gives.
        proxyMap.put("provident-fund-login_logout_1533964884110_1", new NeutronServicegjjLogoutProxy());
        proxyMap.put("provident-fund-login_login_1523413673990_1", new NeutronServiceopenLoginProxy());
        // The key name ends in page, but its proxy returns null. Whatever getCenterPage produces,
        // if anything, is not passed back through invoke.
        proxyMap.put("custom-center_custom-center-page_1526553443780_1", new NeutronServicegetCenterPageProxy());
        // The two sdk-huabei-login keys both use ShbNeutronService, and neither returns a value.
        proxyMap.put("sdk-huabei-login_gotoHuabeiPage_1550815942466_1", new NeutronServicegotoHuabeiPageProxy());
        proxyMap.put("sdk-huabei-login_startHuabeiImportPage_1550735487155_1", new NeutronServicestartHuabeiImportPageProxy());
        // The key segment is setting, and it reaches CNeutronService.DeBugSettings. A different
        // route, provident-fund-mine_rn-setting, reaches MineNeutronService.setting.
        proxyMap.put("provident-fund-config_setting_1527148742213_1", new NeutronServiceDeBugSettingsProxy());
        // Three gesture-password keys share GesturePasswordSdkNeutronService. Only
        // gesturePasswordPage passes a value back. getStatus and setStatus return null.
        proxyMap.put("social-security-gesture-password_getStatus_1532664151092_1", new NeutronServicegetGesturePasswordStatusProxy());
        proxyMap.put("social-security-gesture-password_setStatus_1532675151943_1", new NeutronServicesetGesturePasswordStatusProxy());
        proxyMap.put("social-security-gesture-password_gesturePasswordPage_1532662454278_1", new NeutronServicegesturePasswordActivityProxy());
        // Starts the six provident-fund-server keys, all using ServerNeutronService.
        // ButlerMainPageContainer maps to serverHeadline, and only TabHome returns a value.
        proxyMap.put("provident-fund-server_ButlerMainPageContainer_1534905174797_1", new NeutronServiceserverHeadlineProxy());
        proxyMap.put("provident-fund-server_TabHome_1523190461965_1", new NeutronServicefragmentServerHomeProxy());
        // server-tab-select is distinct from the androidapp tab-select, provident-fund-loan
        // select-loan-tab and provident-fund-mine select-mine-tab keys. Each one goes to a
        // different service.
        proxyMap.put("provident-fund-server_server-tab-select_1524894347723_1", new NeutronServiceserverTabSelectProxy());
        proxyMap.put("provident-fund-server_pediasPage_1523784731285_1", new NeutronServicepediasPageProxy());
        proxyMap.put("provident-fund-server_all-services_1531724905341_1", new NeutronServiceallServicesPageProxy());
        proxyMap.put("provident-fund-server_service_1524049600444_1", new NeutronServicecustomServerProxy());
        // Starts the eight sdk-email-login keys, all served by EmailRefreshNeutronService. None of
        // their proxies returns the service value.
        proxyMap.put("sdk-email-login_setShowEmailBanner_1503388312782_1", new NeutronServicesetShowEmailBannerProxy());
        // The key getEntrancePage calls startEmailList, and getEmailLoginPage, three entries down,
        // calls startRefreshEmail. The key and method names do not match, so find the handler
        // through the proxy class, not the key text.
        proxyMap.put("sdk-email-login_getEntrancePage_1503388259147_1", new NeutronServicestartEmailListProxy());
        proxyMap.put("sdk-email-login_startParse_1503388326142_1", new NeutronServicestartParseProxy());
        proxyMap.put("sdk-email-login_getEmailLoginStatus_1515492290122_1", new NeutronServicegetEmailLoginStatusProxy());
        proxyMap.put("sdk-email-login_getEmailLoginPage_1503388239334_1", new NeutronServicestartRefreshEmailProxy());
        proxyMap.put("sdk-email-login_cancelLogin_1515492258634_1", new NeutronServicecancelEmailLoginProxy());
        proxyMap.put("sdk-email-login_startEmailLoginAuto_1515492124345_1", new NeutronServicestartEmailLoginAutoProxy());
        proxyMap.put("sdk-email-login_removeAllLogin_1515492383166_1", new NeutronServiceremoveAllLoginProxy());
        // The three provident-fund-financial keys share FinancialNeutronService. Only TabHome
        // returns the service value. activity and assets return null.
        proxyMap.put("provident-fund-financial_activity_1533699078136_1", new NeutronServiceopenFinanceActivityProxy());
        proxyMap.put("provident-fund-financial_TabHome_1533699032343_1", new NeutronServicefragmentFinancialHomeProxy());
        proxyMap.put("provident-fund-financial_assets_1533699130133_1", new NeutronServiceopenFinanceAssetsProxy());
        // The ss-feedback-sdk key reaches SocialSecurityEvaluateNeutronService.jumpToEvaluate, so
        // the key and service names share no words.
        proxyMap.put("ss-feedback-sdk_feed-back_1534390152434_1", new NeutronServicejumpToEvaluateProxy());
        // Starts the nine sdk-warehouse keys, all handled by the class named NeutronService that
        // is imported from the warehouse package. is-indicator-showing is version 2, and no
        // warehouse route returns a value, including is-indicator-showing and get-tab-bar-info.
        proxyMap.put("sdk-warehouse_is-indicator-showing_1504700449871_2", new NeutronServiceisIndicatorShowingProxy());
        proxyMap.put("sdk-warehouse_register-selected-callback_1504699979177_1", new NeutronServiceregisterSelectedCallbackProxy());
        proxyMap.put("sdk-warehouse_select-tab_1504699915645_1", new NeutronServiceselectTabProxy());
        proxyMap.put("sdk-warehouse_show-indicator_1504699842405_1", new NeutronServiceshowIndicatorProxy());
        proxyMap.put("sdk-warehouse_hide-indicator_1504699755001_1", new NeutronServicehideIndicatorProxy());
        proxyMap.put("sdk-warehouse_hide_1504699687015_1", new NeutronServicehideProxy());
        proxyMap.put("sdk-warehouse_register-double-tapped-callback_1504700077382_1", new NeutronServiceregisterDoubleTappedCallbackProxy());
        proxyMap.put("sdk-warehouse_show_1504699704474_1", new NeutronServiceshowProxy());
        proxyMap.put("sdk-warehouse_get-tab-bar-info_1507723569308_1", new NeutronServicegetTabBarInfoProxy());
        // Starts the seven sdk-finance-asset keys, all for FinanceAssetNeutronService, and only
        // get-asset returns a value. open-settings and open-licaijin exist under sdk-finance too,
        // where they reach FinanceNeutronService.
        proxyMap.put("sdk-finance-asset_open-trade-record_1511679330232_1", new NeutronServicegotoTradeRecordProxy());
        proxyMap.put("sdk-finance-asset_member_1524133258910_1", new NeutronServicegotoAssetMemberProxy());
        proxyMap.put("sdk-finance-asset_open-licaijin_1512009054484_1", new NeutronServicegotoLicaijinProxy());
        proxyMap.put("sdk-finance-asset_open-settings_1511683885530_1", new NeutronServicegotoSettingsProxy());
        proxyMap.put("sdk-finance-asset_open-asset_1511679274805_1", new NeutronServicegotoAssetProxy());
        proxyMap.put("sdk-finance-asset_open-asset-detail_1511953604092_1", new NeutronServicegotoAssetDetailProxy());
        proxyMap.put("sdk-finance-asset_get-asset_1511679292703_1", new NeutronServicegetAssetFragmentProxy());
        // Starts the six sdk-finance-shelf keys for FinanceShelfNeutronService. Both
        // request-product-list-data and request-banner-data carry version 2. request-entrance-data
        // carries version 1.
        proxyMap.put("sdk-finance-shelf_request-product-list-data_1511442097490_2", new NeutronServicerequestProductsDataProxy());
        proxyMap.put("sdk-finance-shelf_request-banner-data_1511438503940_2", new NeutronServicerequestBannerDataProxy());
        proxyMap.put("sdk-finance-shelf_get-shelf_1511165324516_1", new NeutronServicegetShelfFragmentProxy());
        proxyMap.put("sdk-finance-shelf_request-entrance-data_1511440563319_1", new NeutronServicerequestEntranceDataProxy());
        proxyMap.put("sdk-finance-shelf_open-shelf_1511165270084_1", new NeutronServicegotoShelfProxy());
        proxyMap.put("sdk-finance-shelf_identify-account_1511253220353_1", new NeutronServiceidentifyAccountProxy());
        // The two sdk-finance-wax keys share FinanceWaxNeutronService. get-finance returns the
        // service value, and open-finance returns null.
        proxyMap.put("sdk-finance-wax_get-finance_1511854024629_1", new NeutronServicegetFinanceWaxFragmentProxy());
        proxyMap.put("sdk-finance-wax_open-finance_1511854037277_1", new NeutronServicegotoFinanceWaxProxy());
        // The sdk-face-plusplus key reaches SFPPNeutronService.startAuthActivity. It is the only
        // route into that service.
        proxyMap.put("sdk-face-plusplus_openAuth_1512629892293_1", new NeutronServicestartAuthActivityProxy());
        // Starts the 16 sdk-bbs2 keys, which go to three services. Six reach
        // BBSTipsNeutronService, nine reach BBSNeutronService, and share reaches
        // BBSLibNeutronService.
        proxyMap.put("sdk-bbs2_answerQuestion_1490257694878_1", new NeutronServicecreateAnswerProxy());
        proxyMap.put("sdk-bbs2_askQuestion_1490257599780_1", new NeutronServicecreateQuestionProxy());
        // answer_detail has an underscore inside the name. Code that splits a key on underscores
        // into prefix, name, number and version would cut this key into the wrong parts.
        proxyMap.put("sdk-bbs2_answer_detail_1490161202213_1", new NeutronServiceanswerDetailProxy());
        proxyMap.put("sdk-bbs2_recentQuestion_1505104762752_1", new NeutronServiceopenLastQuestionProxy());
        proxyMap.put("sdk-bbs2_answer-comment_1508753244198_1", new NeutronServiceanswerCommentProxy());
        proxyMap.put("sdk-bbs2_question-detail_1489557072817_1", new NeutronServicequestionDetailProxy());
        proxyMap.put("sdk-bbs2_selfInfo_1505104939702_1", new NeutronServiceopenIndependentUserHomeTabPageProxy());
        // get-home-page is registered twice. _1527664217228_1 reaches getHomeTabPage and
        // _1527664799597_2 reaches getGreyHomePage, and both return their result.
        proxyMap.put("sdk-bbs2_get-home-page_1527664217228_1", new NeutronServicegetHomeTabPageProxy());
        proxyMap.put("sdk-bbs2_visit-history_1512562593628_1", new NeutronServiceopenVisitHistoryProxy());
        proxyMap.put("sdk-bbs2_tips_1505095417444_1", new NeutronServiceopenIndependentTipsTabPageProxy());
        proxyMap.put("sdk-bbs2_get-home-page_1527664799597_2", new NeutronServicegetGreyHomePageProxy());
        proxyMap.put("sdk-bbs2_post_1487593353662_1", new NeutronServicepostProxy());
        // homepage is registered twice. The version 2 key, number 1525244274940, reaches
        // openGreyIndependentHomeTabPage. The version 1 key, number 1505094125289, reaches
        // openIndependentHomeTabPage. Neither returns a value.
        proxyMap.put("sdk-bbs2_homepage_1525244274940_2", new NeutronServiceopenGreyIndependentHomeTabPageProxy());
        proxyMap.put("sdk-bbs2_post-reply_1487596744367_1", new NeutronServicereplyProxy());
        proxyMap.put("sdk-bbs2_homepage_1505094125289_1", new NeutronServiceopenIndependentHomeTabPageProxy());
        proxyMap.put("sdk-bbs2_share_1486204824757_1", new NeutronServicebbsCustomShareProxy());
        // The three sdk-fund-wax keys use FundWaxNeutronService. get-fund and android-fund-shelf
        // return their result, and open-fund returns null.
        proxyMap.put("sdk-fund-wax_open-fund_1517564447909_1", new NeutronServiceopenFundWaxProxy());
        proxyMap.put("sdk-fund-wax_get-fund_1517564498220_1", new NeutronServicegetFundWaxProxy());
        proxyMap.put("sdk-fund-wax_android-fund-shelf_1523265511521_1", new NeutronServicegetFundShelfProxy());
        // This is the only route into ScoNeutronService. It returns null.
        proxyMap.put("sdk-credit-ocr_startScoTakePicture_1540974287319_1", new NeutronServicestartScoTakePictureProxy());
        // fetch_home_tab has two underscores inside the name, so this key is another one that
        // cannot be split on underscores into its parts. Its proxy returns the fragment value from
        // DJCubeSDKService.
        proxyMap.put("dj-cube_fetch_home_tab_1539931763324_1", new NeutronServicefetchDJCubeHomeFragmentProxy());
        // Starts the nine provident-fund-loan keys, all for LoanNeutronService. Only LoanTab,
        // through fragmentLoan, returns a value.
        proxyMap.put("provident-fund-loan_LoanTab_1523275576302_1", new NeutronServicefragmentLoanProxy());
        proxyMap.put("provident-fund-loan_LoanNormalPage_1523362704843_1", new NeutronServiceloanNormalPageProxy());
        proxyMap.put("provident-fund-loan_LoanApplicationList_1523331038310_1", new NeutronServiceLoanApplicationListProxy());
        proxyMap.put("provident-fund-loan_LoanInfo_1523357910950_1", new NeutronServiceloanInfoProxy());
        proxyMap.put("provident-fund-loan_CertificationNormalPage_1523280588228_1", new NeutronServiceCertificationNormalPageProxy());
        proxyMap.put("provident-fund-loan_CreditEvaluate_1523331128761_1", new NeutronServicecreditEvaluateProxy());
        proxyMap.put("provident-fund-loan_amountConfirm_1528710567849_1", new NeutronServiceamountConfirmProxy());
        proxyMap.put("provident-fund-loan_select-loan-tab_1524887137991_1", new NeutronServiceloanTabSelectProxy());
        proxyMap.put("provident-fund-loan_order-page_1523430468269_1", new NeutronServiceorderPageProxy());
        // The key name callback reaches clickTabViewCalBack on
        // SocialSecuritySupportNeutronService, the only route into that service.
        proxyMap.put("social-security-support_callback_1506423963147_1", new NeutronServiceclickTabViewCalBackProxy());
        // This is the only route into CBLNeutronService, through openCreditBlackList. It returns
        // null.
        proxyMap.put("credit-black-list_openCreditBlackList_1508225119254_1", new NeutronServiceopenCreditBlackListProxy());
        // Starts the four sdk-message keys for MessageCenterNeutronService. newmsgcount maps to
        // MCTexecute and promotion maps to MPTexecute. Only showmessages, through
        // openMessageCenterAct, returns a value.
        proxyMap.put("sdk-message_newmsgcount_1478262201989_1", new NeutronServiceMCTexecuteProxy());
        proxyMap.put("sdk-message_add-message_1490876295830_1", new NeutronServiceaddMessageProxy());
        proxyMap.put("sdk-message_showmessages_1478176388363_1", new NeutronServiceopenMessageCenterActProxy());
        proxyMap.put("sdk-message_promotion_1478490902941_1", new NeutronServiceMPTexecuteProxy());
        // The three provident-fund-setting keys share SettingNeutronService, and none of them
        // returns a value. That includes notification-is-open.
        proxyMap.put("provident-fund-setting_notification-is-open_1534233044908_1", new NeutronServicenotificationIsOpenProxy());
        proxyMap.put("provident-fund-setting_to-detail-setting_1534246044643_1", new NeutronServiceappDetailProxy());
        proxyMap.put("provident-fund-setting_open-notification_1534232718774_1", new NeutronServiceopenNotificationProxy());
        // Starts the eight provident-fund-mine keys for MineNeutronService. Only TabHome returns a
        // value. rn-setting goes to MineNeutronService.setting, which is separate from
        // provident-fund-config_setting.
        proxyMap.put("provident-fund-mine_setFeedbackRedFlag_1542619526625_1", new NeutronServicesetFeedbackRedFlagProxy());
        proxyMap.put("provident-fund-mine_TabHome_1523280213778_1", new NeutronServicefragmentMineHomeProxy());
        proxyMap.put("provident-fund-mine_rn-coupon_1523590408006_1", new NeutronServicecouponProxy());
        proxyMap.put("provident-fund-mine_rn-setting_1523589339694_1", new NeutronServicesettingProxy());
        proxyMap.put("provident-fund-mine_refreshRedFlag_1542334817622_1", new NeutronServicerefreshMineRedFlagProxy());
        proxyMap.put("provident-fund-mine_select-mine-tab_1524886864865_1", new NeutronServicemineTabSelectProxy());
        proxyMap.put("provident-fund-mine_rn-collection_1523780265581_1", new NeutronServicecollectionProxy());
        proxyMap.put("provident-fund-mine_check-new-version_1544427896607_1", new NeutronServicecheckNewVersionProxy());
        // The four sdk-share keys use ShareSdkNeutronService, and all return null. The key login
        // maps to auth, so it does not reach either of the user-login services.
        proxyMap.put("sdk-share_jump-wechat-miniprogram_1527652344085_1", new NeutronServiceopenMiniProgramProxy());
        proxyMap.put("sdk-share_login_1478071513310_1", new NeutronServiceauthProxy());
        proxyMap.put("sdk-share_repay_1497429115508_1", new NeutronServicerepayProxy());
        proxyMap.put("sdk-share_unify-share_1484905617827_1", new NeutronServiceshareProxy());
        // Starts the BAANeutron routes, which use two prefixes, sdk-ebank-login and sdk-ebank,
        // mixed in no order. Counting the three keys after the debt-manager block, 26 keys reach
        // BAANeutron, and none returns a value.
        proxyMap.put("sdk-ebank-login_gotoParse_1535698586439_1", new NeutronServicegotoParseProxy());
        proxyMap.put("sdk-ebank_getEntry_1487597481814_1", new NeutronServicegetEntryProxy());
        proxyMap.put("sdk-ebank_asProgress_1487595966192_1", new NeutronServiceasProgressProxy());
        proxyMap.put("sdk-ebank-login_loginByEntryId_1488453494410_1", new NeutronServiceloginByEntryIdProxy());
        proxyMap.put("sdk-ebank_closeAutoSyncEntryId_1487598270463_1", new NeutronServicecloseAutoSyncEntryIdProxy());
        proxyMap.put("sdk-ebank-login_loginByEntryIdPage_1487406814146_1", new NeutronServiceopenLoginByEntryIdPageProxy());
        proxyMap.put("sdk-ebank_getCommonProblemPage_1487569937155_1", new NeutronServiceopenGetCommonProblemPageProxy());
        proxyMap.put("sdk-ebank-login_loginByEntryIdPageAuto_1494423909691_1", new NeutronServiceloginByEntryIdPageAutoProxy());
        proxyMap.put("sdk-ebank_getEbankListPageForCsw_1488782972375_1", new NeutronServicegetEbankListPageForCswProxy());
        proxyMap.put("sdk-ebank_getBankList_1487596571782_1", new NeutronServicegetBankListProxy());
        // asProgressList does not reach asProgress. It maps to getAllBankWareHouse, so two keys
        // with similar names call different methods.
        proxyMap.put("sdk-ebank_asProgressList_1489500232837_1", new NeutronServicegetAllBankWareHouseProxy());
        proxyMap.put("sdk-ebank-login_isEntryBindDoing_1487595358656_1", new NeutronServiceisEntryBindDoingProxy());
        proxyMap.put("sdk-ebank_refreshCaptcha_1488768344206_1", new NeutronServicerefreshCaptchaProxy());
        proxyMap.put("sdk-ebank-login_doResumeLoginImport_1515500050863_1", new NeutronServicedoResumeLoginImportEntryProxy());
        proxyMap.put("sdk-ebank_submitRefreshCaptcha_1488768901555_1", new NeutronServicesubmitRefreshCaptchaProxy());
        proxyMap.put("sdk-ebank_getBaseData_1487243786705_1", new NeutronServicegetBaseDataProxy());
        proxyMap.put("sdk-ebank-login_showEBankVerifyDialogEntry_1515664495029_1", new NeutronServiceshowEBankVerifyDialogEntryProxy());
        proxyMap.put("sdk-ebank_getBrokerProtocalPage_1487569916220_1", new NeutronServiceopenGetBrokerProtocalPageProxy());
        proxyMap.put("sdk-ebank-login_cancelWaitAction_1488769187769_1", new NeutronServicecancelWaitActionProxy());
        proxyMap.put("sdk-ebank-login_loginByBankIdPage_1487406364824_1", new NeutronServiceopenLoginByBankIdPageProxy());
        proxyMap.put("sdk-ebank_getEbankListPageWithHideBroker_1487569989221_1", new NeutronServiceopenEbankListPageWithHideBrokerProxy());
        proxyMap.put("sdk-ebank_unSubscribeAsProgressEntryId_1489478197001_1", new NeutronServiceunSubscribeAsProgressEntryIdProxy());
        proxyMap.put("sdk-ebank_getBrokerList_1487596950818_1", new NeutronServicegetBrokerListProxy());
        // Starts the eleven sdk-debt-asset-manager keys for DAMNeutronService. Only
        // getHomeFragment returns the service value.
        proxyMap.put("sdk-debt-asset-manager_startHomeActivity_1506679192679_1", new NeutronServicestartHomeActivityProxy());
        proxyMap.put("sdk-debt-asset-manager_getHomeFragment_1506679223588_1", new NeutronServicegetHomeFragmentProxy());
        proxyMap.put("sdk-debt-asset-manager_getCreditCardAccount_1507606717721_1", new NeutronServicegetCreditCardAccountProxy());
        proxyMap.put("sdk-debt-asset-manager_getCardPackage_1507607519968_1", new NeutronServicegetCardPackageProxy());
        proxyMap.put("sdk-debt-asset-manager_getCardDetail_1507607780891_1", new NeutronServicegetCardDetailProxy());
        proxyMap.put("sdk-debt-asset-manager_gotoLoanDetail_1507608409399_1", new NeutronServicegotoLoanDetailProxy());
        proxyMap.put("sdk-debt-asset-manager_gotoRepayCardList_1507608545890_1", new NeutronServicegotoRepayCardListProxy());
        proxyMap.put("sdk-debt-asset-manager_gotoCreateLoan_1507608625187_1", new NeutronServicegotoCreateLoanProxy());
        proxyMap.put("sdk-debt-asset-manager_gotoBankContact_1507615673096_1", new NeutronServicegotoBankContactProxy());
        proxyMap.put("sdk-debt-asset-manager_gotoRepayList_1508216257378_1", new NeutronServicegotoRepayListProxy());
        // The key gotoEditLoanPage reaches the method gotoAddLoanPage. A search for the key's name
        // in the service would not find the method that runs.
        proxyMap.put("sdk-debt-asset-manager_gotoEditLoanPage_1511838112151_1", new NeutronServicegotoAddLoanPageProxy());
        // Three more sdk-ebank keys are placed after the debt-manager block. Put order has no
        // effect on lookups, so they resolve the same as the ebank keys above.
        proxyMap.put("sdk-ebank_getEbankListPage_1487406824999_1", new NeutronServiceopenEbankListPageProxy());
        proxyMap.put("sdk-ebank_getMsgEntryList_1489462397906_1", new NeutronServicegetEntryListProxy());
        proxyMap.put("sdk-ebank-login_getLocalBankList_1507724801059_1", new NeutronServicegetLocalBankListProxy());
        // Starts the fourteen sdk-finance keys for FinanceNeutronService. This key, and several
        // below, has no trailing version segment, so a caller must leave it off.
        proxyMap.put("sdk-finance_open-wacaibao-token_1479442497097", new NeutronServiceopenWcbTokenProxy());
        // The number part here is twelve digits, and there is no version segment. The caller has
        // to send the key exactly as written for HashMap to match it.
        proxyMap.put("sdk-finance_open-account-balance_147944859616", new NeutronServiceopenAccountBalanceProxy());
        proxyMap.put("sdk-finance_open-shengxibao_1479448615388_1", new NeutronServiceopenShengXiBaoProxy());
        proxyMap.put("sdk-finance_open-huoqibao_1479448641482_1", new NeutronServiceopenHuoQiBaoProxy());
        proxyMap.put("sdk-finance_open-product-detail_1479448668418", new NeutronServiceopenProductDetailProxy());
        proxyMap.put("sdk-finance_open-create-account_1479448684207", new NeutronServiceopenCreateAccountProxy());
        proxyMap.put("sdk-finance_open-settings_1479448703246_1", new NeutronServiceopenSettingsProxy());
        // get-product-list-view is one of the three sdk-finance get- keys whose proxies return the
        // service value. The open- keys of this module all return null.
        proxyMap.put("sdk-finance_get-product-list-view_14794487182", new NeutronServicegetProductListViewProxy());
        proxyMap.put("sdk-finance_open-product-list-view_1496910241605_1", new NeutronServiceopenProductListViewProxy());
        proxyMap.put("sdk-finance_get-assets-view_1479448731921_1", new NeutronServicegetAssetsViewProxy());
        proxyMap.put("sdk-finance_open-assets-view_1496910221746_1", new NeutronServiceopenAssetsViewProxy());
        proxyMap.put("sdk-finance_get-product-assets-view_147944874", new NeutronServicegetProductListAndAssetsViewProxy());
        proxyMap.put("sdk-finance_open-product-assets-view_1496910199147_1", new NeutronServiceopenProductListAndAssetsViewProxy());
        // open-licaijin is also registered under sdk-finance-asset, where it reaches gotoLicaijin
        // on FinanceAssetNeutronService. The prefix decides the service.
        proxyMap.put("sdk-finance_open-licaijin_1505111704486_1", new NeutronServiceopenLiCaiJinProxy());
    }

/**
* 同步调用
*/
    public static class NeutronServicefetchOFAFragmentProxy implements INeutronProxy {
        /**
         * Handles provident-fund-androidapp_OfaFragment. It reads the three bundle values and
         * returns whatever fetchOFAFragment produces, so this route's result is invoke's return
         * value.
         */
        @Override
        public Object invoke(IBundle bundle) {
            // The bundle must not be null. Calling getActivity on null throws NullPointerException
            // before any service object exists, and every proxy below starts with the same call.
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // The arguments go in as activity, params, callBack, the positional shape every
            // service method here takes. A new AppNeutronService is built for each call, and the
            // proxy keeps no reference to it afterwards.
            return new AppNeutronService().fetchOFAFragment(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicetabSelectProxy implements INeutronProxy {
        /**
         * Handles androidapp tab-select. tabSelect runs on a new AppNeutronService, and the caller
         * gets null no matter what happens inside. A runtime exception from tabSelect is not
         * caught and leaves invoke.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new AppNeutronService().tabSelect(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetLatestServiceUrlProxy implements INeutronProxy {
        /**
         * The name says get, but invoke returns null. Whatever getLatestServiceUrl returns, if
         * anything, is not passed on, so a caller can't read a URL from the return value.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new AppNeutronService().getLatestServiceUrl(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicejumpToServiceProxy implements INeutronProxy {
        /**
         * Handles the jumToServiceUrl key. It passes the bundle values to jumpToService and
         * returns null, so the caller can't learn from the return whether the call did anything.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new AppNeutronService().jumpToService(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenBillImportActivityProxy implements INeutronProxy {
        /**
         * Handles the _1 form of sdk-billimport_openBillImport. A new BillImportNeutronService
         * runs openBillImportActivity. The _2 form of the same name goes to goToLoanProxy.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BillImportNeutronService().openBillImportActivity(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegoToLoanProxy implements INeutronProxy {
        /**
         * Handles the _2 form of openBillImport. It calls goToLoan, not openBillImportActivity, so
         * the version number changes which method runs.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BillImportNeutronService().goToLoan(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceisBindCardProxy implements INeutronProxy {
        /**
         * The name isBindCard reads like a question, but invoke returns null. Any answer cannot
         * reach the caller through this method's return value.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BillImportNeutronService().isBindCard(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceremovePreccessProxy implements INeutronProxy {
        /**
         * Handles sdk-billimport_removePreccess. It calls removePreccess with the bundle values,
         * and nothing comes back to the caller.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BillImportNeutronService().removePreccess(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicestartBillHuabeiImportPageProxy implements INeutronProxy {
        /**
         * Handles the sdk-billimport startHuabeiImportPage key. It calls
         * startBillHuabeiImportPage, which differs from the ShbNeutronService method used by the
         * sdk-huabei-login key of the same name.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BillImportNeutronService().startBillHuabeiImportPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenManualImportProxy implements INeutronProxy {
        /**
         * Handles the sdk-billimport form of openManualImport, on BillImportNeutronService. The
         * sdk-manual-login form is handled by openManualCardImportProxy.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BillImportNeutronService().openManualImport(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicestartOneAccountProxy implements INeutronProxy {
        /**
         * Calls BillImportNeutronService.startOneAccount with the bundle values and returns null.
         * Each call uses its own service object.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BillImportNeutronService().startOneAccount(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetAllStatusProxy implements INeutronProxy {
        /**
         * getAllStatus is named like a query, but invoke returns null. The call's outcome does not
         * come back through invoke.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BillImportNeutronService().getAllStatus(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetCardCountProxy implements INeutronProxy {
        /**
         * getCardCount's name suggests a count, but the caller receives null. Code that needs the
         * count can't read it from this return value.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BillImportNeutronService().getCardCount(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicegetChooseJustBankFragmentProxy implements INeutronProxy {
        /**
         * Handles sdk-manual-login_getChooseBankPage. It passes through whatever
         * getChooseJustBankFragment returns, and if that is null the caller sees null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new SdkManualLoginNeutronService().getChooseJustBankFragment(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenManualCardImportProxy implements INeutronProxy {
        /**
         * Handles the sdk-manual-login openManualImport key by calling openManualCardImport. The
         * proxy returns null and keeps no service reference.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new SdkManualLoginNeutronService().openManualCardImport(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetHistoryAccountsProxy implements INeutronProxy {
        /**
         * Handles sdk-user_getHistoryAccounts. A new LoginRegisterNeutronService is made for this
         * call alone, and invoke returns null whatever getHistoryAccounts does.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().getHistoryAccounts(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetUserAvatarURLProxy implements INeutronProxy {
        /**
         * getUserAvatarURL has a separate key from fetchUserAvatarUrl, further down. Each route
         * calls its own method on its own service object, and both return null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().getUserAvatarURL(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetAgreementProxy implements INeutronProxy {
        /**
         * Handles getAgreement, version 1. getAgreements, version 2, has its own proxy, and
         * neither passes a value back.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().getAgreement(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServiceopenRegisterActProxy implements INeutronProxy {
        /**
         * Handles sdk-user_register. openRegisterAct's result is returned unchanged, one of only
         * two LoginRegisterNeutronService routes that return a value.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new LoginRegisterNeutronService().openRegisterAct(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceloginWithThirdMethodProxy implements INeutronProxy {
        /**
         * Calls loginWithThirdMethod. The list of supported methods is a separate route,
         * getSupportThirdMethods, and no state links the two proxies.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().loginWithThirdMethod(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicechooseUserProxy implements INeutronProxy {
        /**
         * Handles sdk-user_chooseUser by calling chooseUser with the bundle values. The proxy
         * returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().chooseUser(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicechangePasswordProxy implements INeutronProxy {
        /**
         * The key segment is changepassword in lower case, but the method is changePassword.
         * HashMap keys are case-sensitive, so the key must be sent in its exact case.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().changePassword(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetCurrentUserModelProxy implements INeutronProxy {
        /**
         * getCurrentUserModel and fetchCurrentUserModel are two keys and two methods. Both proxies
         * return null, so neither one hands the user model to the caller.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().getCurrentUserModel(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceloginWithSMSVercodeProxy implements INeutronProxy {
        /**
         * Calls loginWithSMSVercode. The code request is a separate route, getLoginSMSVercode,
         * whose proxy builds its own service object.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().loginWithSMSVercode(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicechooseAvatarProxy implements INeutronProxy {
        /**
         * Handles sdk-user_chooseAvatar by calling chooseAvatar on a new service object. It
         * returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().chooseAvatar(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetUserInfoProxy implements INeutronProxy {
        /**
         * The key segment is getuserinfo in lower case, but the method is getUserInfo. Lookups
         * must use the lower-case key, since HashMap matching is exact.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().getUserInfo(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicebindMobileProxy implements INeutronProxy {
        /**
         * Handles the key segment mobile by calling bindMobile. This is separate from the two-step
         * verification-code routes further below.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().bindMobile(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetAgreementsProxy implements INeutronProxy {
        /**
         * Handles getAgreements, version 2. The result of the call is dropped, and invoke returns
         * null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().getAgreements(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetSupportThirdMethodsProxy implements INeutronProxy {
        /**
         * Calls getSupportThirdMethods. The caller receives null, so the list of methods cannot
         * come back through invoke.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().getSupportThirdMethods(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicefetchUserAvatarUrlProxy implements INeutronProxy {
        /**
         * fetchUserAvatarUrl is reached only by its own key, not by getUserAvatarURL. Both proxies
         * return null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().fetchUserAvatarUrl(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceactiveR360Proxy implements INeutronProxy {
        /**
         * Handles sdk-user_activeR360 by passing the three bundle values to activeR360. It returns
         * null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().activeR360(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetSMSVercodeForBindMobileNumberProxy implements INeutronProxy {
        /**
         * Calls getSMSVercodeForBindMobileNumber. bindMobileNumberWithVercode is invoked
         * separately on another new service object, and the proxies hold nothing that links the
         * two calls.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().getSMSVercodeForBindMobileNumber(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicebindMobileNumberWithVercodeProxy implements INeutronProxy {
        /**
         * Calls bindMobileNumberWithVercode with the bundle's params. Whatever the earlier code
         * request left is not kept by any proxy.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().bindMobileNumberWithVercode(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetLastUserModelProxy implements INeutronProxy {
        /**
         * Calls getLastUserModel and returns null. This key is distinct from getCurrentUserModel
         * and fetchCurrentUserModel.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().getLastUserModel(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicefetchCurrentUserModelProxy implements INeutronProxy {
        /**
         * Calls fetchCurrentUserModel. The caller gets null here, whatever the method itself
         * produces.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().fetchCurrentUserModel(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetImageVerifyCodeProxy implements INeutronProxy {
        /**
         * Handles getImageVerifyCode, version 2. The method is called with the bundle values, and
         * nothing is returned.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().getImageVerifyCode(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetLoginSMSVercodeProxy implements INeutronProxy {
        /**
         * Calls getLoginSMSVercode. It is a separate route from loginWithSMSVercode, and each
         * builds its own service object.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().getLoginSMSVercode(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicelogoutProxy implements INeutronProxy {
        /**
         * Handles sdk-user_logout through LoginRegisterNeutronService. provident-fund-login_logout
         * reaches gjjLogout instead.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().logout(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceforgetPasswordProxy implements INeutronProxy {
        /**
         * Handles sdk-user_forgetPassword by calling forgetPassword. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().forgetPassword(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServiceopenLoginActProxy implements INeutronProxy {
        /**
         * Handles sdk-user_login. It returns openLoginAct's result as it is, so the caller
         * receives exactly what that method produced, including null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new LoginRegisterNeutronService().openLoginAct(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicerefreshTokenProxy implements INeutronProxy {
        /**
         * The key segment is refreshtoken in lower case, and the method is refreshToken. The proxy
         * returns null and does not catch failures.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().refreshToken(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceloginWithUsernameAndPasswordProxy implements INeutronProxy {
        /**
         * Calls loginWithUsernameAndPassword with the bundle's params. invoke returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().loginWithUsernameAndPassword(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceupdateCurrentUserModelProxy implements INeutronProxy {
        /**
         * Handles updateCurrentUserModel, version 2. The call's result, if any, is discarded.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().updateCurrentUserModel(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceupdateNickNameProxy implements INeutronProxy {
        /**
         * Last of the sdk-user routes. It calls updateNickName and returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginRegisterNeutronService().updateNickName(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicesearchPageProxy implements INeutronProxy {
        /**
         * Handles the FundSearchPage key by calling searchPage on a new QueryNeutronService. It
         * returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new QueryNeutronService().searchPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceaccoutListProxy implements INeutronProxy {
        /**
         * The key text accout-list is matched exactly, and the method accoutList is called. No
         * value is returned.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new QueryNeutronService().accoutList(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicefundHouseInfoContainerProxy implements INeutronProxy {
        /**
         * FundHouseInfoContainer and FundHousePage are separate keys. This one calls
         * fundHouseInfoContainer and returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new QueryNeutronService().fundHouseInfoContainer(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicefragmentQueryHomeProxy implements INeutronProxy {
        /**
         * Handles provident-fund-query_TabHome. The object from fragmentQueryHome goes straight
         * back to the caller without being checked or cast.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new QueryNeutronService().fragmentQueryHome(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicecustomQueryFundProxy implements INeutronProxy {
        /**
         * Handles fund-custom-query by calling customQueryFund. The caller gets null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new QueryNeutronService().customQueryFund(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicefundHousePageProxy implements INeutronProxy {
        /**
         * Calls fundHousePage for the FundHousePage key. Nothing from the call reaches invoke's
         * return.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new QueryNeutronService().fundHousePage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicefundDetailProxy implements INeutronProxy {
        /**
         * Handles the FundDetailPage key by calling fundDetail. Like most query routes, it returns
         * null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new QueryNeutronService().fundDetail(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicejumpTocitiesProxy implements INeutronProxy {
        /**
         * Serves provident-fund-city_cities_1539938567795_1. The Intent from jumpTocities is
         * returned unchanged.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // The proxy neither inspects nor casts the value. Its runtime type is whatever
            // CityNeutronService.jumpTocities returns.
            return new CityNeutronService().jumpTocities(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegjjLogoutProxy implements INeutronProxy {
        /**
         * Handles provident-fund-login_logout by calling gjjLogout on LoginNeutronService. This is
         * not sdk-user_logout.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoginNeutronService().gjjLogout(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServiceopenLoginProxy implements INeutronProxy {
        /**
         * Handles provident-fund-login_login. The result of openLogin becomes invoke's return
         * value.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new LoginNeutronService().openLogin(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetCenterPageProxy implements INeutronProxy {
        /**
         * Calls getCenterPage, but the proxy returns null. The page the key name mentions is not
         * handed back by invoke.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new CustomCenterService().getCenterPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegotoHuabeiPageProxy implements INeutronProxy {
        /**
         * Handles sdk-huabei-login_gotoHuabeiPage on ShbNeutronService. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new ShbNeutronService().gotoHuabeiPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicestartHuabeiImportPageProxy implements INeutronProxy {
        /**
         * Handles the sdk-huabei-login startHuabeiImportPage key. The billimport key of the same
         * name calls a different service.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new ShbNeutronService().startHuabeiImportPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceDeBugSettingsProxy implements INeutronProxy {
        /**
         * Handles provident-fund-config_setting by calling DeBugSettings on CNeutronService, the
         * only route into that class.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new CNeutronService().DeBugSettings(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetGesturePasswordStatusProxy implements INeutronProxy {
        /**
         * getGesturePasswordStatus runs on its own new service object. invoke returns null, so the
         * status cannot be read from the return value.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new GesturePasswordSdkNeutronService().getGesturePasswordStatus(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicesetGesturePasswordStatusProxy implements INeutronProxy {
        /**
         * Calls setGesturePasswordStatus. The get and set routes use different service objects, so
         * no status is held in between by the proxies.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new GesturePasswordSdkNeutronService().setGesturePasswordStatus(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicegesturePasswordActivityProxy implements INeutronProxy {
        /**
         * Handles the gesturePasswordPage key. It returns the value from gesturePasswordActivity,
         * the one gesture route that passes a result back.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new GesturePasswordSdkNeutronService().gesturePasswordActivity(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceserverHeadlineProxy implements INeutronProxy {
        /**
         * The key ButlerMainPageContainer reaches serverHeadline on ServerNeutronService. It
         * returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new ServerNeutronService().serverHeadline(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicefragmentServerHomeProxy implements INeutronProxy {
        /**
         * Handles provident-fund-server_TabHome. fragmentServerHome's value is returned as it is.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new ServerNeutronService().fragmentServerHome(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceserverTabSelectProxy implements INeutronProxy {
        /**
         * Handles server-tab-select by calling serverTabSelect. The caller gets null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new ServerNeutronService().serverTabSelect(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicepediasPageProxy implements INeutronProxy {
        /**
         * Calls pediasPage for the pediasPage key and returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new ServerNeutronService().pediasPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceallServicesPageProxy implements INeutronProxy {
        /**
         * The all-services key reaches allServicesPage. Nothing is returned.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new ServerNeutronService().allServicesPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicecustomServerProxy implements INeutronProxy {
        /**
         * The key segment service reaches customServer. The key and method share no name.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new ServerNeutronService().customServer(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicesetShowEmailBannerProxy implements INeutronProxy {
        /**
         * Calls setShowEmailBanner with the bundle's params and returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new EmailRefreshNeutronService().setShowEmailBanner(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicestartEmailListProxy implements INeutronProxy {
        /**
         * The key getEntrancePage runs startEmailList. Any page it produces is not passed back by
         * invoke.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new EmailRefreshNeutronService().startEmailList(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicestartParseProxy implements INeutronProxy {
        /**
         * Handles sdk-email-login_startParse by calling startParse. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new EmailRefreshNeutronService().startParse(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetEmailLoginStatusProxy implements INeutronProxy {
        /**
         * getEmailLoginStatus runs, but the caller receives null. The status cannot be read from
         * the return value.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new EmailRefreshNeutronService().getEmailLoginStatus(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicestartRefreshEmailProxy implements INeutronProxy {
        /**
         * The key getEmailLoginPage runs startRefreshEmail. The key and method names do not match.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new EmailRefreshNeutronService().startRefreshEmail(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicecancelEmailLoginProxy implements INeutronProxy {
        /**
         * The key cancelLogin reaches cancelEmailLogin. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new EmailRefreshNeutronService().cancelEmailLogin(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicestartEmailLoginAutoProxy implements INeutronProxy {
        /**
         * Calls startEmailLoginAuto with the three bundle values. No result is returned.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new EmailRefreshNeutronService().startEmailLoginAuto(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceremoveAllLoginProxy implements INeutronProxy {
        /**
         * Handles removeAllLogin, the last of the eight email-login routes. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new EmailRefreshNeutronService().removeAllLogin(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenFinanceActivityProxy implements INeutronProxy {
        /**
         * Handles the provident-fund-financial activity key by calling openFinanceActivity. It
         * returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new FinancialNeutronService().openFinanceActivity(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicefragmentFinancialHomeProxy implements INeutronProxy {
        /**
         * Handles provident-fund-financial_TabHome. fragmentFinancialHome's result is returned to
         * the caller.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new FinancialNeutronService().fragmentFinancialHome(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenFinanceAssetsProxy implements INeutronProxy {
        /**
         * Serves provident-fund-financial_assets_1533699130133_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // openFinanceAssets receives the bundle's activity, params and callback, in that
            // order, on a new FinancialNeutronService.
            new FinancialNeutronService().openFinanceAssets(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicejumpToEvaluateProxy implements INeutronProxy {
        /**
         * The feed-back key calls jumpToEvaluate on SocialSecurityEvaluateNeutronService. It
         * returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new SocialSecurityEvaluateNeutronService().jumpToEvaluate(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceisIndicatorShowingProxy implements INeutronProxy {
        /**
         * Handles is-indicator-showing, version 2. The caller gets null, so the showing state
         * cannot be read from the return value.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new NeutronService().isIndicatorShowing(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceregisterSelectedCallbackProxy implements INeutronProxy {
        /**
         * Passes callBack to registerSelectedCallback. Whether the warehouse service keeps it
         * after this call is up to that method, since the proxy keeps nothing.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new NeutronService().registerSelectedCallback(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceselectTabProxy implements INeutronProxy {
        /**
         * Handles sdk-warehouse_select-tab by calling selectTab on a new warehouse NeutronService.
         * It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new NeutronService().selectTab(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceshowIndicatorProxy implements INeutronProxy {
        /**
         * show-indicator and hide-indicator are separate routes with separate service objects.
         * This one calls showIndicator.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new NeutronService().showIndicator(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicehideIndicatorProxy implements INeutronProxy {
        /**
         * Calls hideIndicator for the hide-indicator key. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new NeutronService().hideIndicator(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicehideProxy implements INeutronProxy {
        /**
         * The hide key calls hide. It is separate from hide-indicator, with a distinct key and
         * method.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new NeutronService().hide(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceregisterDoubleTappedCallbackProxy implements INeutronProxy {
        /**
         * Passes callBack to registerDoubleTappedCallback. The proxy keeps no reference to it
         * afterwards.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new NeutronService().registerDoubleTappedCallback(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceshowProxy implements INeutronProxy {
        /**
         * The show key calls show on the warehouse service. Paired with the hide route, each uses
         * its own instance.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new NeutronService().show(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetTabBarInfoProxy implements INeutronProxy {
        /**
         * get-tab-bar-info runs getTabBarInfo, but invoke returns null. Tab bar data does not come
         * back through the return value.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new NeutronService().getTabBarInfo(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegotoTradeRecordProxy implements INeutronProxy {
        /**
         * Handles open-trade-record by calling gotoTradeRecord on FinanceAssetNeutronService. It
         * returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new FinanceAssetNeutronService().gotoTradeRecord(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegotoAssetMemberProxy implements INeutronProxy {
        /**
         * The member key calls gotoAssetMember. Nothing is returned.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new FinanceAssetNeutronService().gotoAssetMember(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegotoLicaijinProxy implements INeutronProxy {
        /**
         * Handles sdk-finance-asset_open-licaijin through gotoLicaijin. The sdk-finance key of the
         * same name uses openLiCaiJin on FinanceNeutronService.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new FinanceAssetNeutronService().gotoLicaijin(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegotoSettingsProxy implements INeutronProxy {
        /**
         * Handles the sdk-finance-asset open-settings key. The sdk-finance open-settings key
         * reaches FinanceNeutronService.openSettings instead.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new FinanceAssetNeutronService().gotoSettings(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegotoAssetProxy implements INeutronProxy {
        /**
         * The open-asset key calls gotoAsset. It returns null, unlike get-asset, which returns a
         * value.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new FinanceAssetNeutronService().gotoAsset(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegotoAssetDetailProxy implements INeutronProxy {
        /**
         * Handles open-asset-detail by calling gotoAssetDetail. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new FinanceAssetNeutronService().gotoAssetDetail(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicegetAssetFragmentProxy implements INeutronProxy {
        /**
         * Handles get-asset. The value from getAssetFragment is the only sdk-finance-asset result
         * passed back to a caller.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new FinanceAssetNeutronService().getAssetFragment(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicerequestProductsDataProxy implements INeutronProxy {
        /**
         * Handles request-product-list-data, version 2, by calling requestProductsData. The caller
         * gets null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new FinanceShelfNeutronService().requestProductsData(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicerequestBannerDataProxy implements INeutronProxy {
        /**
         * Handles request-banner-data, version 2. requestBannerData runs, and the proxy returns
         * null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new FinanceShelfNeutronService().requestBannerData(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicegetShelfFragmentProxy implements INeutronProxy {
        /**
         * Handles get-shelf. getShelfFragment's value is returned without being checked.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new FinanceShelfNeutronService().getShelfFragment(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicerequestEntranceDataProxy implements INeutronProxy {
        /**
         * Handles request-entrance-data, version 1. requestEntranceData runs on a new service
         * object, and null is returned.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new FinanceShelfNeutronService().requestEntranceData(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegotoShelfProxy implements INeutronProxy {
        /**
         * The open-shelf key calls gotoShelf. It returns null, unlike get-shelf.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new FinanceShelfNeutronService().gotoShelf(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceidentifyAccountProxy implements INeutronProxy {
        /**
         * identify-account runs identifyAccount with the bundle's params. invoke returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new FinanceShelfNeutronService().identifyAccount(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicegetFinanceWaxFragmentProxy implements INeutronProxy {
        /**
         * Handles get-finance. The value from getFinanceWaxFragment becomes invoke's return value.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new FinanceWaxNeutronService().getFinanceWaxFragment(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegotoFinanceWaxProxy implements INeutronProxy {
        /**
         * Handles open-finance through gotoFinanceWax. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new FinanceWaxNeutronService().gotoFinanceWax(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicestartAuthActivityProxy implements INeutronProxy {
        /**
         * Calls startAuthActivity on SFPPNeutronService for the openAuth key. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new SFPPNeutronService().startAuthActivity(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicecreateAnswerProxy implements INeutronProxy {
        /**
         * The answerQuestion key calls createAnswer on BBSTipsNeutronService. No value comes back.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BBSTipsNeutronService().createAnswer(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicecreateQuestionProxy implements INeutronProxy {
        /**
         * The askQuestion key calls createQuestion. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BBSTipsNeutronService().createQuestion(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServiceanswerDetailProxy implements INeutronProxy {
        /**
         * Handles sdk-bbs2_answer_detail. answerDetail's result is returned to the caller.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new BBSTipsNeutronService().answerDetail(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenLastQuestionProxy implements INeutronProxy {
        /**
         * The recentQuestion key calls openLastQuestion. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BBSTipsNeutronService().openLastQuestion(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceanswerCommentProxy implements INeutronProxy {
        /**
         * Handles answer-comment by calling answerComment. Nothing is returned.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BBSTipsNeutronService().answerComment(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicequestionDetailProxy implements INeutronProxy {
        /**
         * Handles question-detail. The value from questionDetail is passed straight back.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new BBSTipsNeutronService().questionDetail(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenIndependentUserHomeTabPageProxy implements INeutronProxy {
        /**
         * The selfInfo key calls openIndependentUserHomeTabPage on BBSNeutronService. It returns
         * null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BBSNeutronService().openIndependentUserHomeTabPage(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicegetHomeTabPageProxy implements INeutronProxy {
        /**
         * Handles get-home-page, version 1. It returns getHomeTabPage's value, while version 2 of
         * the same name returns getGreyHomePage's.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new BBSNeutronService().getHomeTabPage(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenVisitHistoryProxy implements INeutronProxy {
        /**
         * The visit-history key calls openVisitHistory. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BBSNeutronService().openVisitHistory(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenIndependentTipsTabPageProxy implements INeutronProxy {
        /**
         * The tips key calls openIndependentTipsTabPage. No result is passed on.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BBSNeutronService().openIndependentTipsTabPage(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicegetGreyHomePageProxy implements INeutronProxy {
        /**
         * Handles get-home-page, version 2. It returns getGreyHomePage's value, so the caller
         * picks the page by version number.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new BBSNeutronService().getGreyHomePage(activity,params,callBack);
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicepostProxy implements INeutronProxy {
        /**
         * Handles sdk-bbs2_post. post's result is returned, one of three BBSNeutronService routes
         * that do so.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new BBSNeutronService().post(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenGreyIndependentHomeTabPageProxy implements INeutronProxy {
        /**
         * Handles homepage, version 2, through openGreyIndependentHomeTabPage. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BBSNeutronService().openGreyIndependentHomeTabPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicereplyProxy implements INeutronProxy {
        /**
         * The post-reply key calls reply. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BBSNeutronService().reply(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenIndependentHomeTabPageProxy implements INeutronProxy {
        /**
         * Handles homepage, version 1, through openIndependentHomeTabPage. It differs from the
         * version 2 route.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BBSNeutronService().openIndependentHomeTabPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicebbsCustomShareProxy implements INeutronProxy {
        /**
         * The share key calls bbsCustomShare on BBSLibNeutronService, the only bbs2 route into
         * that class.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BBSLibNeutronService().bbsCustomShare(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenFundWaxProxy implements INeutronProxy {
        /**
         * Handles open-fund by calling openFundWax. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new FundWaxNeutronService().openFundWax(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicegetFundWaxProxy implements INeutronProxy {
        /**
         * Handles get-fund. getFundWax's value is passed back to the caller.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new FundWaxNeutronService().getFundWax(activity,params,callBack);
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicegetFundShelfProxy implements INeutronProxy {
        /**
         * Handles android-fund-shelf. It returns getFundShelf's value on FundWaxNeutronService.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new FundWaxNeutronService().getFundShelf(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicestartScoTakePictureProxy implements INeutronProxy {
        /**
         * Calls startScoTakePicture with the bundle values. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new ScoNeutronService().startScoTakePicture(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicefetchDJCubeHomeFragmentProxy implements INeutronProxy {
        /**
         * Handles the fetch_home_tab key. It returns whatever fetchDJCubeHomeFragment yields.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new DJCubeSDKService().fetchDJCubeHomeFragment(activity,params,callBack);
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicefragmentLoanProxy implements INeutronProxy {
        /**
         * Handles LoanTab. fragmentLoan's result is returned, the only loan route that does so.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new LoanNeutronService().fragmentLoan(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceloanNormalPageProxy implements INeutronProxy {
        /**
         * Calls loanNormalPage for the LoanNormalPage key. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoanNeutronService().loanNormalPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceLoanApplicationListProxy implements INeutronProxy {
        /**
         * The method name LoanApplicationList starts with a capital letter and is called as
         * written. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoanNeutronService().LoanApplicationList(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceloanInfoProxy implements INeutronProxy {
        /**
         * Handles LoanInfo by calling loanInfo. Nothing is returned.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoanNeutronService().loanInfo(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceCertificationNormalPageProxy implements INeutronProxy {
        /**
         * Calls CertificationNormalPage, whose method name starts with a capital letter. It
         * returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoanNeutronService().CertificationNormalPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicecreditEvaluateProxy implements INeutronProxy {
        /**
         * Handles CreditEvaluate by calling creditEvaluate. The caller gets null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoanNeutronService().creditEvaluate(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceamountConfirmProxy implements INeutronProxy {
        /**
         * Handles amountConfirm by calling amountConfirm with the bundle's params. It returns
         * null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoanNeutronService().amountConfirm(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceloanTabSelectProxy implements INeutronProxy {
        /**
         * The select-loan-tab key calls loanTabSelect. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoanNeutronService().loanTabSelect(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceorderPageProxy implements INeutronProxy {
        /**
         * Handles order-page by calling orderPage, the last loan route. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new LoanNeutronService().orderPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceclickTabViewCalBackProxy implements INeutronProxy {
        /**
         * The callback key calls clickTabViewCalBack. The proxy passes the bundle's callBack along
         * as it does elsewhere.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new SocialSecuritySupportNeutronService().clickTabViewCalBack(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenCreditBlackListProxy implements INeutronProxy {
        /**
         * Handles openCreditBlackList on CBLNeutronService. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new CBLNeutronService().openCreditBlackList(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceMCTexecuteProxy implements INeutronProxy {
        /**
         * The newmsgcount key calls MCTexecute. The count, if any, is not returned by invoke.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new MessageCenterNeutronService().MCTexecute(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceaddMessageProxy implements INeutronProxy {
        /**
         * Handles add-message by calling addMessage. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new MessageCenterNeutronService().addMessage(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServiceopenMessageCenterActProxy implements INeutronProxy {
        /**
         * Handles showmessages. openMessageCenterAct's result is returned to the caller.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new MessageCenterNeutronService().openMessageCenterAct(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceMPTexecuteProxy implements INeutronProxy {
        /**
         * The promotion key calls MPTexecute. Nothing is returned.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new MessageCenterNeutronService().MPTexecute(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicenotificationIsOpenProxy implements INeutronProxy {
        /**
         * notification-is-open calls notificationIsOpen, but the caller gets null. The flag cannot
         * be read from this return.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new SettingNeutronService().notificationIsOpen(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceappDetailProxy implements INeutronProxy {
        /**
         * The to-detail-setting key calls appDetail on SettingNeutronService. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new SettingNeutronService().appDetail(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenNotificationProxy implements INeutronProxy {
        /**
         * Handles open-notification by calling openNotification. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new SettingNeutronService().openNotification(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicesetFeedbackRedFlagProxy implements INeutronProxy {
        /**
         * Calls setFeedbackRedFlag. The refreshRedFlag route is separate, with its own service
         * object.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new MineNeutronService().setFeedbackRedFlag(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicefragmentMineHomeProxy implements INeutronProxy {
        /**
         * Handles provident-fund-mine_TabHome. fragmentMineHome's value is returned unchanged.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            return new MineNeutronService().fragmentMineHome(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicecouponProxy implements INeutronProxy {
        /**
         * The rn-coupon key calls coupon. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new MineNeutronService().coupon(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicesettingProxy implements INeutronProxy {
        /**
         * The rn-setting key calls setting on MineNeutronService. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new MineNeutronService().setting(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicerefreshMineRedFlagProxy implements INeutronProxy {
        /**
         * The refreshRedFlag key calls refreshMineRedFlag. No result is returned.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new MineNeutronService().refreshMineRedFlag(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicemineTabSelectProxy implements INeutronProxy {
        /**
         * The select-mine-tab key calls mineTabSelect. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new MineNeutronService().mineTabSelect(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicecollectionProxy implements INeutronProxy {
        /**
         * The rn-collection key calls collection. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new MineNeutronService().collection(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicecheckNewVersionProxy implements INeutronProxy {
        /**
         * Handles check-new-version by calling checkNewVersion. The caller learns nothing from the
         * return value.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new MineNeutronService().checkNewVersion(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenMiniProgramProxy implements INeutronProxy {
        /**
         * The jump-wechat-miniprogram key calls openMiniProgram on ShareSdkNeutronService. It
         * returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new ShareSdkNeutronService().openMiniProgram(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceauthProxy implements INeutronProxy {
        /**
         * sdk-share_login reaches auth. This is not one of the user-login services.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new ShareSdkNeutronService().auth(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicerepayProxy implements INeutronProxy {
        /**
         * Handles the repay key by calling repay on ShareSdkNeutronService. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new ShareSdkNeutronService().repay(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceshareProxy implements INeutronProxy {
        /**
         * The unify-share key calls share. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new ShareSdkNeutronService().share(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegotoParseProxy implements INeutronProxy {
        /**
         * Handles sdk-ebank-login_gotoParse. It returns null after the static call below.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron();
            // gotoParse is reached through the class name, so it is a static method. It gets the
            // same three bundle values as the instance calls in the other BAANeutron proxies.
            BAANeutron.gotoParse(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetEntryProxy implements INeutronProxy {
        /**
         * Handles sdk-ebank_getEntry by calling getEntry on a new BAANeutron. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().getEntry(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceasProgressProxy implements INeutronProxy {
        /**
         * The asProgress key calls asProgress. asProgressList is a different route that calls
         * getAllBankWareHouse.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().asProgress(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceloginByEntryIdProxy implements INeutronProxy {
        /**
         * Serves sdk-ebank-login_loginByEntryId_1488453494410_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // loginByEntryId gets the bundle values on its own new BAANeutron. The proxy keeps no
            // reference to that object.
            new BAANeutron().loginByEntryId(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicecloseAutoSyncEntryIdProxy implements INeutronProxy {
        /**
         * Calls closeAutoSyncEntryId with the bundle's params. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().closeAutoSyncEntryId(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenLoginByEntryIdPageProxy implements INeutronProxy {
        /**
         * Serves sdk-ebank-login_loginByEntryIdPage_1487406814146_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // openLoginByEntryIdPage runs on a new BAANeutron. This route is separate from
            // loginByEntryIdPageAuto.
            new BAANeutron().openLoginByEntryIdPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenGetCommonProblemPageProxy implements INeutronProxy {
        /**
         * The getCommonProblemPage key calls openGetCommonProblemPage. The page is not returned.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().openGetCommonProblemPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceloginByEntryIdPageAutoProxy implements INeutronProxy {
        /**
         * Serves sdk-ebank-login_loginByEntryIdPageAuto_1494423909691_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // loginByEntryIdPageAuto runs with the same three arguments, on its own service
            // object.
            new BAANeutron().loginByEntryIdPageAuto(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetEbankListPageForCswProxy implements INeutronProxy {
        /**
         * Calls getEbankListPageForCsw. The caller gets null, not a page.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().getEbankListPageForCsw(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetBankListProxy implements INeutronProxy {
        /**
         * getBankList runs, but invoke returns null. The list cannot come from the return value.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().getBankList(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetAllBankWareHouseProxy implements INeutronProxy {
        /**
         * The asProgressList key calls getAllBankWareHouse. The key and method names differ.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().getAllBankWareHouse(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceisEntryBindDoingProxy implements INeutronProxy {
        /**
         * Serves sdk-ebank-login_isEntryBindDoing_1487595358656_1. The flag is not returned here; invoke
         * always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // Calls isEntryBindDoing with the bundle's params on a new BAANeutron.
            new BAANeutron().isEntryBindDoing(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicerefreshCaptchaProxy implements INeutronProxy {
        /**
         * Calls refreshCaptcha. submitRefreshCaptcha is a separate route with its own service
         * object.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().refreshCaptcha(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicedoResumeLoginImportEntryProxy implements INeutronProxy {
        /**
         * The doResumeLoginImport key calls doResumeLoginImportEntry. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().doResumeLoginImportEntry(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicesubmitRefreshCaptchaProxy implements INeutronProxy {
        /**
         * Calls submitRefreshCaptcha. The proxy does not link it to the earlier refreshCaptcha
         * call.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().submitRefreshCaptcha(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetBaseDataProxy implements INeutronProxy {
        /**
         * Handles getBaseData. The data is not returned, and invoke returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().getBaseData(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceshowEBankVerifyDialogEntryProxy implements INeutronProxy {
        /**
         * Calls showEBankVerifyDialogEntry with the bundle values. Nothing is returned.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().showEBankVerifyDialogEntry(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenGetBrokerProtocalPageProxy implements INeutronProxy {
        /**
         * The getBrokerProtocalPage key calls openGetBrokerProtocalPage, spelled as in the key. It
         * returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().openGetBrokerProtocalPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicecancelWaitActionProxy implements INeutronProxy {
        /**
         * Serves sdk-ebank-login_cancelWaitAction_1488769187769_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // cancelWaitAction runs on a new BAANeutron, not on the instance used by an earlier
            // login route.
            new BAANeutron().cancelWaitAction(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenLoginByBankIdPageProxy implements INeutronProxy {
        /**
         * Serves sdk-ebank-login_loginByBankIdPage_1487406364824_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // The loginByBankIdPage key reaches openLoginByBankIdPage with the bundle's activity,
            // params and callback.
            new BAANeutron().openLoginByBankIdPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenEbankListPageWithHideBrokerProxy implements INeutronProxy {
        /**
         * The getEbankListPageWithHideBroker key calls openEbankListPageWithHideBroker. It returns
         * null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().openEbankListPageWithHideBroker(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceunSubscribeAsProgressEntryIdProxy implements INeutronProxy {
        /**
         * Calls unSubscribeAsProgressEntryId. No subscription state is kept by this proxy.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().unSubscribeAsProgressEntryId(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetBrokerListProxy implements INeutronProxy {
        /**
         * getBrokerList runs, but the caller gets null, not the list.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().getBrokerList(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenEbankListPageProxy implements INeutronProxy {
        /**
         * The getEbankListPage key calls openEbankListPage. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().openEbankListPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetEntryListProxy implements INeutronProxy {
        /**
         * The getMsgEntryList key calls getEntryList. The method name drops the Msg.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().getEntryList(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetLocalBankListProxy implements INeutronProxy {
        /**
         * Handles getLocalBankList, the last BAANeutron route. It returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            new BAANeutron().getLocalBankList(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicestartHomeActivityProxy implements INeutronProxy {
        /**
         * Serves sdk-debt-asset-manager_startHomeActivity_1506679192679_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // startHomeActivity runs on a new DAMNeutronService. The getHomeFragment route below
            // instead passes its result back.
            new DAMNeutronService().startHomeActivity(activity,params,callBack);
            return null;
        }
    }

/**
* 同步调用
*/
    public static class NeutronServicegetHomeFragmentProxy implements INeutronProxy {
        /**
         * Serves sdk-debt-asset-manager_getHomeFragment_1506679223588_1. It returns the home fragment.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // DAMNeutronService.getHomeFragment's value is returned without being checked or cast.
            return new DAMNeutronService().getHomeFragment(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetCreditCardAccountProxy implements INeutronProxy {
        /**
         * Serves sdk-debt-asset-manager_getCreditCardAccount_1507606717721_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // getCreditCardAccount runs with the bundle values. The account cannot be read from
            // invoke's return.
            new DAMNeutronService().getCreditCardAccount(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetCardPackageProxy implements INeutronProxy {
        /**
         * Serves sdk-debt-asset-manager_getCardPackage_1507607519968_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // getCardPackage runs on its own DAMNeutronService, separate from getCardDetail.
            new DAMNeutronService().getCardPackage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetCardDetailProxy implements INeutronProxy {
        /**
         * Serves sdk-debt-asset-manager_getCardDetail_1507607780891_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // getCardDetail gets the bundle's params. The detail is not passed back.
            new DAMNeutronService().getCardDetail(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegotoLoanDetailProxy implements INeutronProxy {
        /**
         * Serves sdk-debt-asset-manager_gotoLoanDetail_1507608409399_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // gotoLoanDetail runs on a new service object that the proxy does not keep.
            new DAMNeutronService().gotoLoanDetail(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegotoRepayCardListProxy implements INeutronProxy {
        /**
         * Serves sdk-debt-asset-manager_gotoRepayCardList_1507608545890_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // gotoRepayCardList and gotoRepayList are separate keys and methods. This one calls
            // gotoRepayCardList.
            new DAMNeutronService().gotoRepayCardList(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegotoCreateLoanProxy implements INeutronProxy {
        /**
         * Serves sdk-debt-asset-manager_gotoCreateLoan_1507608625187_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // gotoCreateLoan runs for its key. The gotoEditLoanPage key reaches a different
            // method.
            new DAMNeutronService().gotoCreateLoan(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegotoBankContactProxy implements INeutronProxy {
        /**
         * Serves sdk-debt-asset-manager_gotoBankContact_1507615673096_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // gotoBankContact gets the three bundle values in the usual order.
            new DAMNeutronService().gotoBankContact(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegotoRepayListProxy implements INeutronProxy {
        /**
         * Serves sdk-debt-asset-manager_gotoRepayList_1508216257378_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // gotoRepayList runs. It is distinct from gotoRepayCardList.
            new DAMNeutronService().gotoRepayList(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegotoAddLoanPageProxy implements INeutronProxy {
        /**
         * Serves sdk-debt-asset-manager_gotoEditLoanPage_1511838112151_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // The key is gotoEditLoanPage, but the method run is gotoAddLoanPage.
            new DAMNeutronService().gotoAddLoanPage(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenWcbTokenProxy implements INeutronProxy {
        /**
         * Serves sdk-finance_open-wacaibao-token_1479442497097. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // The key has no version segment. openWcbToken runs on a new FinanceNeutronService.
            new FinanceNeutronService().openWcbToken(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenAccountBalanceProxy implements INeutronProxy {
        /**
         * Serves sdk-finance_open-account-balance_147944859616. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // The key has a twelve-digit number and no version. openAccountBalance gets the bundle
            // values.
            new FinanceNeutronService().openAccountBalance(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenShengXiBaoProxy implements INeutronProxy {
        /**
         * Serves sdk-finance_open-shengxibao_1479448615388_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // openShengXiBao runs for the open-shengxibao key, version 1.
            new FinanceNeutronService().openShengXiBao(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenHuoQiBaoProxy implements INeutronProxy {
        /**
         * Serves sdk-finance_open-huoqibao_1479448641482_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // openHuoQiBao runs for the open-huoqibao key, version 1.
            new FinanceNeutronService().openHuoQiBao(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenProductDetailProxy implements INeutronProxy {
        /**
         * Serves sdk-finance_open-product-detail_1479448668418. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // The key has no version. openProductDetail gets the bundle values.
            new FinanceNeutronService().openProductDetail(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenCreateAccountProxy implements INeutronProxy {
        /**
         * Serves sdk-finance_open-create-account_1479448684207. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // The key has no version. openCreateAccount runs on a new service object.
            new FinanceNeutronService().openCreateAccount(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenSettingsProxy implements INeutronProxy {
        /**
         * Serves sdk-finance_open-settings_1479448703246_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // The sdk-finance open-settings key calls FinanceNeutronService.openSettings, not the
            // finance-asset gotoSettings.
            new FinanceNeutronService().openSettings(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetProductListViewProxy implements INeutronProxy {
        /**
         * Serves sdk-finance_get-product-list-view_14794487182. It returns the fragment.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // getProductListView's value goes straight back to the caller. The
            // open-product-list-view route, by contrast, returns null.
            return new FinanceNeutronService().getProductListView(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenProductListViewProxy implements INeutronProxy {
        /**
         * Serves sdk-finance_open-product-list-view_1496910241605_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // openProductListView runs, and its result is not returned. Use the get- key when the
            // object is needed.
            new FinanceNeutronService().openProductListView(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetAssetsViewProxy implements INeutronProxy {
        /**
         * Serves sdk-finance_get-assets-view_1479448731921_1. It returns the fragment.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // getAssetsView's value is passed to the caller without being checked. If it is null,
            // the caller sees null.
            return new FinanceNeutronService().getAssetsView(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenAssetsViewProxy implements INeutronProxy {
        /**
         * Serves sdk-finance_open-assets-view_1496910221746_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // openAssetsView runs. It is paired with get-assets-view, which returns a value.
            new FinanceNeutronService().openAssetsView(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServicegetProductListAndAssetsViewProxy implements INeutronProxy {
        /**
         * Serves sdk-finance_get-product-assets-view_147944874. It returns the fragment.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // The key has a nine-digit number and no version. getProductListAndAssetsView's value
            // is returned to the caller.
            return new FinanceNeutronService().getProductListAndAssetsView(activity,params,callBack);
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenProductListAndAssetsViewProxy implements INeutronProxy {
        /**
         * Serves sdk-finance_open-product-assets-view_1496910199147_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // openProductListAndAssetsView runs, and nothing comes back through invoke.
            new FinanceNeutronService().openProductListAndAssetsView(activity,params,callBack);
            return null;
        }
    }

/**
* 非同步调用
*/
    public static class NeutronServiceopenLiCaiJinProxy implements INeutronProxy {
        /**
         * Serves sdk-finance_open-licaijin_1505111704486_1. invoke always returns null.
         */
        @Override
        public Object invoke(IBundle bundle) {
            Activity activity = bundle.getActivity();
            Params params = bundle.getParams();
            INeutronCallBack callBack = bundle.getCallBack();
            // openLiCaiJin runs on FinanceNeutronService. The finance-asset open-licaijin key
            // reaches gotoLicaijin instead.
            new FinanceNeutronService().openLiCaiJin(activity,params,callBack);
            return null;
        }
    }

}
