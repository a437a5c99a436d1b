package com.lanrovan.android.providentfundandroidapp.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.android.messagecentersdk.McManager;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.providentfundandroidapp.bean.Redflag;
import com.lanrovan.android.providentfundandroidapp.bean.TabIndex;
import com.lanrovan.android.providentfundandroidapp.bean.TabIndexConfig;
import com.lanrovan.android.providentfundandroidapp.network.FastRequestBuilder;
import com.lanrovan.android.providentfundandroidapp.network.response.FlagResponse;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * tab 样式相关的操作
 *
 */
public class TabBarStyleUtil {
    public static final String TAG = TabBarStyleUtil.class.getName();
    private static TabBarStyleUtil instance;
    /**
     * Stops unread checks from overlapping. It is set on the calling thread and cleared in the
     * subscriber callbacks.
     */
    private boolean fetchingNews = false;

    private TabBarStyleUtil() {
    }

    public static TabBarStyleUtil getInstance() {
        if (instance == null) {
            instance = new TabBarStyleUtil();
        }
        return instance;
    }

    public void fetchRedFlag() {
        FastRequestBuilder.getInstance().getRedFlag(new Response.Listener<FlagResponse>() {
            @Override
            public void onResponse(FlagResponse response) {
                if (response == null || !response.isSuccess()) {
                    return;
                }
                Redflag redflag = response.getData();
                // A redFlag of 0 shows the dot on the mine tab directly. Any other value falls
                // back to the unread-message check.
                boolean mine = redflag.getRedFlag() == 0;
                Log.d("TAB_RED_FLAG.....", "如果我的模块总的有红点" + mine);
                if (mine) {
                    updateTabBarIndicators(true);
                } else {
                    checkUnreadMessages();
                }
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                // A request error also falls back to the unread-message check.
                checkUnreadMessages();
            }
        }).execute();
    }

    public void checkUnreadMessages() {
        // Cleared only in onError and onNext. A stream that completes with neither makes later
        // calls return here.
        if (fetchingNews) {
            return;
        }
        fetchingNews = true;
        // checkUnread is started on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                McManager.getInstance().checkUnread(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        fetchingNews = false;
                        updateTabBarIndicators(false);
                    }

                    @Override
                    public void onNext(Object o) {
                        fetchingNews = false;
                        // A null value counts as no unread messages.
                        boolean flag = o != null && (Boolean) o;
                        updateTabBarIndicators(flag);
                    }
                });
            }
        });
    }

    public void updateTabBarIndicators(final boolean isMineFlag) {
        // Reads the current tab list, then sets the mine tab's dot from isMineFlag and hides all
        // others. For tabs "0", "1", "2" with mine at "2": 0 and 1 are hidden, and 2 follows the
        // flag.
        NeutronManage.getInstance().openUrl("nt://sdk-warehouse/get-tab-bar-info", null, new INeutronCallBack() {
            @Override
            public void onDone(Object o) {
                String result = (String) o;
                Log.d(TAG, "NEUTRON_FETCH_TAB_INFO: " + result);
                try {
                    Gson gson = new Gson();
                    TabIndexConfig config = gson.fromJson(result, TabIndexConfig.class);
                    if (config == null || config.info == null || config.info.size() == 0) return;
                    for (TabIndex tabIndex : config.info) {
                        // Indexes arrive as strings. A non-numeric one throws, and the exception
                        // is swallowed, so the remaining tabs are left unchanged.
                        int index = Integer.parseInt(tabIndex.index);
                        if ("nt://provident-fund-mine/TabHome".equals(tabIndex.neutron)) {
                            setTabIndicator(index, isMineFlag);
                        } else {
                            setTabIndicator(index, false);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Error error) {
            }
        });
    }

    public void setTabIndicator(int index, boolean isShowIndicator) {
        String url = "nt://sdk-warehouse/hide-indicator";
        if (isShowIndicator) {
            url = "nt://sdk-warehouse/show-indicator";
        }
        // The bundle content is {"index":n}, for example {"index":2}.
        IBundle iBundle = BundleFactory.getInstance().generateBundle(url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("index", index);
            iBundle.setContent(jsonObject.toString());
            NeutronManage.getInstance().openBundle(iBundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
