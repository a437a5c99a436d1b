package com.lanrovan.android.dijin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.solberex.dao.AccountDao;
import com.solberex.entity.Account;
import com.lanrovan.android.dijin.sdk.bean.Profile;
import com.lanrovan.android.dijin.sdk.util.AppUtil;
import com.lanrovan.android.dijin.sdk.util.Constant;
import com.lanrovan.android.dijin.sdk.util.DataUtil;
import com.lanrovan.android.dijin.sdk.util.DeviceUtil;
import com.lanrovan.android.dijin.sdk.util.LogUtil;
import com.lanrovan.android.dijin.sdk.util.SPUtil;
import com.lanrovan.android.dijin.sdk.util.TimeUtils;
import com.lanrovan.android.rn.bridge.ui.WacReactActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Singleton that builds the intent and launch bundle for the fund RN page.
 */
public class DiJinIntentUtil {
    public static volatile DiJinIntentUtil instance = new DiJinIntentUtil();

    public static synchronized DiJinIntentUtil getInstance() {
        if (instance == null)
            instance = new DiJinIntentUtil();
        return instance;
    }

    private DiJinIntentUtil() {
    }

    public Intent getIntent(Context context) {
        Intent intent = WacReactActivity.create(context, "@wac/sdk-provident-fund-rn");

        intent.putExtras(getLaunchOptions(context));
        // CLEAR_TOP together with SINGLE_TOP reuses an existing container instance instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }

    /**
     * Has side effects. It stores the app version, empties the stored notification data and resets
     * databaseIsUpdate, so each value reaches only one bundle. A second call gets them empty or
     * false.
     */
    public Bundle getLaunchOptions(Context context) {
        Bundle bundle = new Bundle();
        boolean isOpenEyes = true;

        String paramsJson = "";

        AccountDao accountDao = DiJinSDKManager.getInstance().getDaoSession().getAccountDao();
        QueryBuilder<Account> queryBuilder = accountDao.queryBuilder();

        // Only main accounts that are not deleted are queried, and only the first one is sent.
        List<Account> accounts = queryBuilder.a(AccountDao.Properties.MainAccount.a(1), AccountDao.Properties.IsDelete.a(0)).b();

        if (accounts.size() != 0) {
            // 主账户信息
            Account account = accounts.get(0);
            paramsJson = JSON.toJSONString(account);
            // A null eyes flag defaults to true, the same as when no account exists.
            if (account.getIsOpenEyes() == null) {
                isOpenEyes = true;
            } else {
                isOpenEyes = account.getIsOpenEyes();
            }
        }

        Profile profile = DataUtil.getProfile(isOpenEyes);
        String profileJson = JSON.toJSONString(profile);

        bundle.putString("profile", profileJson);

        bundle.putBoolean("needPurgePersistor", AppUtil.needPurgePersistor(context));
        SPUtil.putAndApply(context, "APP_VERTION", DeviceUtil.getAppVersion(context));

        // 通知数据
        String remoteDataJson = (String) SPUtil.get(context, "NOTIFICATION_DATA", "");
        //启动完成将存留的通知数据，变为初值，代表数据已被使用
        SPUtil.putAndApply(context, "NOTIFICATION_DATA", "");
        bundle.putString("remoteData", remoteDataJson);

        String rootUrl = Constant.getRoolUrl();
        bundle.putString("host", rootUrl);
        bundle.putString("wechat", "yonggongjijin");

        //标记数据库版本是否更新
        bundle.putBoolean("databaseIsUpdate",DiJinSDKManager.getInstance().databaseIsUpdate);
        // Reset after reading, so the update flag reaches the page only once.
        DiJinSDKManager.getInstance().databaseIsUpdate = false;

        //激活时间
        long activeTimestamp = (long) SPUtil.get(context,"APP_ACTIVE_TIME",0L);

        // Defaults to 20 days when nothing is stored.
        int timeNum = (int)SPUtil.get(context,"TIME_NUM",20);

        //标识是否搜索过基金
        int hasSearchedFund = (int)SPUtil.get(context,"has_Searched_Fund",0);
        if(1 == hasSearchedFund){
            bundle.putInt("homeStatus",0);
        }else{

            // With no stored activation time the timestamp is 0, so the activation date falls at
            // the epoch.
            Date activeDate = new Date(activeTimestamp);


            Date currTime = TimeUtils.getCurTimeDate();


            // Formatting and parsing again drops the time of day, so the interval counts calendar
            // days. If parsing fails, the unrounded dates are kept.
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String activeTime = formatter.format(activeDate);
                String currTimeTemp = formatter.format(currTime);
                activeDate = (Date) formatter.parse(activeTime);
                currTime = (Date) formatter.parse(currTimeTemp);

            } catch (ParseException e) {
                e.printStackTrace();
            }



            LogUtil.d("hasSearchedFund"+"\n"+activeDate+":"+"\n"+currTime);

            long counts = TimeUtils.getIntervalTime(activeDate,currTime, TimeUtils.TimeUnit.DAY);

            LogUtil.d("hasSearchedFund"+"\n"+(counts+1)+":"+"\n"+timeNum);


            // Adding 1 makes the activation day day 1. With the default 20, an interval of 20 days
            // gives day 21, which is over the limit, so homeStatus is 0. An interval of 19 gives
            // 1.
            if((counts + 1) > timeNum){
                bundle.putInt("homeStatus",0);
            }else{
                bundle.putInt("homeStatus",1);
            }

        }


        // 用户无账户信息时，不传递params
        LogUtil.d(accounts.size() + ":" + accountDao.loadAll().size());

        // When there is no main account, params is left out entirely rather than sent empty.
        if (accounts.size() != 0)
            bundle.putString("params", paramsJson);

        LogUtil.d("rootUrl:" + rootUrl);
        LogUtil.d("初始化paramsJson:" + paramsJson);
        LogUtil.d("初始化remoteDataJson:" + remoteDataJson);
        LogUtil.d("初始化profileJson:" + profileJson);

        return bundle;

    }


}
