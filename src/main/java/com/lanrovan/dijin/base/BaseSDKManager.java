/*
 * Process-wide singleton that wires the SDK into the host app once the host calls init. init
 * stores the Application and host info objects, then opens the local greenDAO database, registers
 * pigeon handlers, starts an asynchronous city-list download and adds WebView middlewares, in that
 * order. The database must be open before the download returns, because its response handler
 * writes through daoMaster. Other code reads the stored Application, extractor and DaoMaster back
 * through the getters, which return null until init has run.
 */
package com.lanrovan.dijin.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.volley.Response;
import com.android.wacai.webview.middleware.MiddlewareManager;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutronbridge.NeutronBridge;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;
import com.lanrovan.dijin.base.greendao.entity.City;
import com.lanrovan.dijin.base.greendao.entity.CityDao;
import com.lanrovan.dijin.base.greendao.entity.DaoMaster;
import com.lanrovan.dijin.base.network.FastRequestBuilder;
import com.lanrovan.dijin.base.network.response.CityListResponse;
import com.lanrovan.dijin.base.rn.pigeon.MicrofundSkylinePigeon;
import com.lanrovan.dijin.base.util.BaseUtil;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.dijin.base.util.WuyouUtils;
import com.lanrovan.dijin.base.webview.middleware.DJFinishMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.DJInterceptUrlMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.DJLogEventMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.DJShareMiddleWare;
import com.lanrovan.dijin.base.webview.middleware.JsCallHandlerRegister;
import com.lanrovan.lib.common.sdk.HostInfoExtractor;
import com.lanrovan.lib.common.sdk.HostInfoUpdater;
import com.lanrovan.lib.wacvolley.VolleyTools;

import java.util.List;

/**
 * 宿主逻辑
 */

public class BaseSDKManager {

    /**
     * volatile makes the fully constructed instance visible to other threads in the double-checked
     * locking of getInstance.
     */
    private static volatile BaseSDKManager instance = null;
    private Application application;
    private SQLiteDatabase database;
    private DaoMaster daoMaster;
    private HostInfoExtractor hostInfoExtractor;
    private HostInfoUpdater hostInfoUpdater;

    public Application getApplication() {
        return application;
    }

    /**
     * Same object as getApplication, typed as Context for callers that only need a Context.
     */
    public Context getContext() {
        return application;
    }

    public HostInfoExtractor getHostInfoExtractor() {
        return hostInfoExtractor;
    }

    /**
     * Null until init has opened the database; callers start sessions from it, as syncCityList
     * does with newSession().
     */
    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    private BaseSDKManager() {

    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from each creating a manager.
     */
    public static BaseSDKManager getInstance() {
        if (null == instance) {
            synchronized (BaseSDKManager.class) {
                if (null == instance) {
                    instance = new BaseSDKManager();
                }
            }
        }

        return instance;
    }

    /**
     * Calling init again overwrites the stored references and runs every step again, including
     * another middleware registration and another city download.
     */
    public void init(Application application,
                     HostInfoExtractor hostInfoExtractor,
                     HostInfoUpdater hostInfoUpdater) {
        this.application = application;
        this.hostInfoExtractor = hostInfoExtractor;
        this.hostInfoUpdater = hostInfoUpdater;

        // Must come before syncCityList: the download's callback calls daoMaster.newSession(),
        // which needs the DaoMaster built here.
        initDatabase(application);
        registerPigeonHandlers();
        syncCityList();
        registerMiddlewares();
    }

    /**
     * 初始化本地数据库
     */
    private void initDatabase(Application application) {
        // Opens or creates the named database file; null selects the default cursor factory.
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored rows do not survive such an upgrade.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(application,
                "gjj", null);
        database = devOpenHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
    }

    /**
     * 同步城市数据
     */
    private void syncCityList() {
        // The last stored version, or 0 on first run, is sent with the request; the cast expects
        // SPUtil to return an Integer for this key.
        int version = (Integer) SPUtil.get(application, "city_version", 0);
        VolleyTools.getDefaultRequestQueue().add(FastRequestBuilder.getInstance().getCityList(
                version, new Response.Listener<CityListResponse>() {

                    @Override
                    public void onResponse(CityListResponse response) {
                        // On a failed response, a null list or an empty list nothing is written
                        // and city_version is unchanged, so the next init asks again with the old
                        // version.
                        if (response.isSuccess()) {
                            List<City> list = response.getData().getCities();
                            if (list != null && list.size() != 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    City city = list.get(i);
                                    // The index letter is the first character of the trimmed
                                    // pinyin, upper-cased: " beijing" gives "B".
                                    String firstLetter = city.getAreaPinyin().trim().substring(0, 1).toUpperCase();
                                    city.setFirstLetter(firstLetter);
                                }

                                CityDao cityDao = daoMaster.newSession().getCityDao();
                                // Old rows are removed before the new list is inserted, so the
                                // table holds only the latest download instead of merging with it.
                                cityDao.deleteAll();
                                cityDao.insertInTx(list);
                                // The version is saved only after the insert, so it does not
                                // advance past the cities actually stored.
                                SPUtil.put(application, "city_version", response.getData().getVersion());
                            }
                        }
                    }
                }).build());
    }

    /**
     * 注册 WebView 中间件
     */
    private void registerMiddlewares() {
        // Middlewares are added in this sequence; DJShareMiddleWare is left out when
        // WuyouUtils.isWuyou() is true.
        MiddlewareManager.getInstance().addMiddleware(new DJLogEventMiddleWare());

        if (!WuyouUtils.isWuyou()) {
            MiddlewareManager.getInstance().addMiddleware(new DJShareMiddleWare());
        }

        MiddlewareManager.getInstance().addMiddleware(new DJInterceptUrlMiddleWare());
        MiddlewareManager.getInstance().addMiddleware(new DJFinishMiddleWare());

        JsCallHandlerRegister.register();
    }

    /**
     * 注册SDK暴露出来的PigeonHandler
     */
    private void registerPigeonHandlers() {
        // Logged-in users are sent to the credit black list page; anyone else is sent to the login
        // page instead.
        PigeonManager.getInstance().register("open_credit_black_list", null, new PigeonListening() {
            @Override
            public void run(Activity currentActivity, Object o, PigeonPromise promise) {
                try {
                    if (BaseUtil.isLoggedIn()) {
                        NeutronManage.getInstance().openUrl(currentActivity, "nt://credit-black-list/openCreditBlackList");
                    } else {
                        NeutronBridge.open("nt://provident-fund-login/login", "{}", currentActivity, null);
                    }
                    // Resolves with 0 as soon as the open call returns, not when the page closes,
                    // so the caller learns only that navigation started without an exception.
                    promise.resolve(0);
                } catch (Exception e) {
                    // An exception from either open call becomes a rejection carrying its message,
                    // which may be null.
                    promise.reject(e.getMessage());
                }
            }
        });

        // Registers the other pigeons defined in MicrofundSkylinePigeon after this one.
        MicrofundSkylinePigeon.registerPigeons();
    }
}
