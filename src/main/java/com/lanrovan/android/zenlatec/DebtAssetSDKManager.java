/*
 * Holds the module's static state and startup. init copies the debug flag from SdkInfo into
 * BillImportSDKManager, initializes that SDK, then registers URL processors with UrlDistributor.
 * The DAMListener given to setListener is shared with BillImportSDKManager and read elsewhere
 * through getListener. initImageLoader and initFresco each configure an image library once, each
 * guarded by its own initialized check. The registered processors open bank contact pages, close
 * tracked web activities, and start a combined bill import that requires login first.
 */
package com.lanrovan.android.zenlatec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jalvotra.point.PointSDK;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.lanrovan.android.billimport.BillImportSDKManager;
import com.lanrovan.android.billimport.page.BillImportActivity;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.neutron.router.BundleFactory;
import com.lanrovan.android.neutron.router.IBundle;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.zenlatec.app.activity.DAMBankContactActivity;
import com.lanrovan.android.zenlatec.app.activity.DAMBankContactDetailActivity;
import com.lanrovan.android.zenlatec.db.DAMProfileBank;
import com.lanrovan.android.zenlatec.db.DAMProfileCardListChildList;
import com.lanrovan.android.zenlatec.event.DAMRefreshCreditCardEvent;
import com.lanrovan.android.zenlatec.utils.DAMImageLoaderUtils;
import com.lanrovan.android.zenlatec.utils.DAMJumpUtils;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.link.Processor;
import com.lanrovan.lib.link.UrlDistributor;
import com.lanrovan.lib.link.result.IntentResultData;
import com.lanrovan.lib.link.result.NilResultData;
import com.lanrovan.lib.link.result.ResultData;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class DebtAssetSDKManager {

    /**
     * Copied from SdkInfo in init and passed on to BillImportSDKManager. It stays false when
     * SdkInfo is null.
     */
    public static boolean debugMode;

    /**
     * Plain static holders; the getters return whatever the setters last stored, which is null
     * until then.
     */
    static DAMProfileBank profileBank;

    static DAMProfileCardListChildList profileCardListChildList;

    /**
     * Set only through setListener, which also passes it to BillImportSDKManager; null until that
     * call.
     */
    private static DAMListener listener;

    public static DAMProfileBank getProfileBank() {
        return profileBank;
    }

    public static DAMProfileCardListChildList getProfileCardListChildList() {
        return profileCardListChildList;
    }

    public static void setProfileBank(DAMProfileBank bank) {
        profileBank = bank;
    }

    public static void setProfileCardListChildList(DAMProfileCardListChildList cardList) {
        profileCardListChildList = cardList;
    }


    public static void initImageLoader(){

        // Skips all configuration once the loader is initialized, so repeated calls keep the first
        // config.
        if(!DAMImageLoaderUtils.getInstance().isInited()) {

            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)         //设置下载的图片是否缓存在内存中
                    .resetViewBeforeLoading(true)
                    .cacheOnDisk(true)         //设置下载的图片是否缓存在sdCard中
                    .build();

            // 配置图片加载及显示选项（还有一些配置可以自行查阅API）

            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(SDKManager.getInstance().getContext())
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)      //设置图片下载和显示的工作队列排序
                    .defaultDisplayImageOptions(options)
                    .diskCacheFileCount(10)
                    .memoryCache(new LRULimitedMemoryCache(2 * 1024 * 1024)) //你可以通过自己的内存缓存实现
                    .memoryCacheSize(2 * 1024 * 1024).build();        //设置缓存的内存大小
            DAMImageLoaderUtils.getInstance().init(config);
        }

    }

    public static DAMListener getListener() {
        return listener;
    }

    public static void setListener(DAMListener listener) {
        DebtAssetSDKManager.listener = listener;
        // Both managers must hold the same listener so bill-import callbacks reach the DAMListener
        // subclass.
        BillImportSDKManager.getInstance().setListener(listener);
    }

    public static void initFresco() {

        // Fresco is initialized at most once per process; its pipeline fetches through a new
        // OkHttpClient with downsampling enabled.
        if (!Fresco.hasBeenInitialized()) {


            ImagePipelineConfig imagePipelineConfig = OkHttpImagePipelineConfigFactory
                    .newBuilder(SDKManager.getInstance().getContext(), new OkHttpClient())
                    .setDownsampleEnabled(true)
                    .build();
            Fresco.initialize(SDKManager.getInstance().getContext(), imagePipelineConfig);
        }
    }

    public static void init() {

        if (SDKManager.getInstance().getSdkInfo() != null) {
            debugMode = SDKManager.getInstance().getSdkInfo().isDebugMode();
        }
        // debugMode is copied before BillImportSDKManager.initialize so that SDK starts in the same
        // mode. URL processors are registered after both.
        BillImportSDKManager.debugMode = debugMode;
        BillImportSDKManager.initialize();

        registerUrlProcessors();

    }


    public static void registerUrlProcessors() {

        // Each processor is registered under a name and a second string; UrlDistributor decides
        // which URLs reach it.
        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object params) {

                Uri uri = Uri.parse(url);
                if (uri == null) {
                    return new NilResultData();
                }

                // A missing or empty bankId returns NilResultData, so no page opens. Otherwise the
                // raw string is the extra: ?bankId=12 starts the detail page with bankId "12".
                String bankId = uri.getQueryParameter("bankId");
                if (StrUtils.isEmpty(bankId)) {
                    return new NilResultData();
                }

                Intent intent = new Intent(context, DAMBankContactDetailActivity.class);
                intent.putExtra("bankId", bankId);
                ResultData r = new IntentResultData(intent);

                return r;
            }
        }, "controllerForContactBankDetail", "wacaicreditcardmanager");

        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object params) {
                Intent intent = new Intent(context, DAMBankContactActivity.class);
                ResultData r = new IntentResultData(intent);

                return r;
            }
        }, "controllerForContactBank", "lanrovan");

        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(Context context, String url, Object params) {

                // Finishes each tracked Activity that is still alive and removes it through the
                // iterator, so the set is not changed behind the loop. Entries whose Activity was
                // already collected stay in the set.
                Iterator<WeakReference<Activity>> iterator = DAMWebActivityManager.getInstance().getActivities().iterator();
                while (iterator.hasNext()) {
                    WeakReference<Activity> activityWeakReference = iterator.next();
                    if (activityWeakReference.get() != null) {
                        activityWeakReference.get().finish();
                        iterator.remove();
                    }
                }

                // Posted after the pages close so EventBus subscribers can refresh credit card
                // data.
                EventBus.getDefault().post(new DAMRefreshCreditCardEvent());
                return new NilResultData();
            }
        }, "poptoroot", "wacaicreditcardmanager");


        UrlDistributor.register(new Processor() {
            @Override
            public ResultData process(final Context activity, final String s, Object pageContainerData) {

                // Logged-in users go straight to bill import; others go through login first and
                // continue only when it reports success.
                if (SDKManager.getInstance().getSdkInfo() != null
                        && SDKManager.getInstance().getSdkInfo().isLogged()) {
                    if (activity instanceof Activity) {
                        Uri uri = Uri.parse(s);
                        String need_type = uri.getQueryParameter("need_bindcard");
                        // need_bindcard picks the import code; when buildImportParams gives an
                        // empty result for it, the fixed default code is used instead.
                        if (com.lanrovan.android.billimport.utils.StrUtils.isEmpty(DAMJumpUtils.buildImportParams(need_type))){
                            DAMJumpUtils.openBillImportWithCode(((Activity) activity),"0123",-1);
                        }else{
                            DAMJumpUtils.openBillImportWithCode(((Activity) activity),need_type,-1);
                        }
                    } else {
                        // A non-Activity context starts BillImportActivity without any import
                        // code.
                        Intent intent = new Intent(activity, BillImportActivity.class);
                        activity.startActivity(intent);
                    }
                } else {
                    // While logged out, a non-Activity context gets nothing beyond the tracking
                    // below.
                    if (activity instanceof Activity) {
                        DebtAssetSDKManager.startLogin((Activity) activity, new INeutronCallBack() {

                            @Override
                            public void onError(Error error) {

                            }

                            @Override
                            public void onDone(Object result) {
                                try {
                                    JSONObject reportResult = new JSONObject((String) result);
                                    if (reportResult.optString("status").equals("success")) {
                                        Uri uri = Uri.parse(s);
                                        String need_type = uri.getQueryParameter("need_bindcard");
                                        if (com.lanrovan.android.billimport.utils.StrUtils.isEmpty(DAMJumpUtils.buildImportParams(need_type))){
                                            DAMJumpUtils.openBillImportWithCode(((Activity) activity),"0123",-1);
                                        } else{
                                            DAMJumpUtils.openBillImportWithCode(((Activity) activity),need_type,-1);
                                        }
                                    } else if (reportResult.optString("status").equals("cancel")) {
                                        //do nothing
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

                // Runs on every call, whatever the login state, with the whole URL encoded as the
                // parameter.
                PointSDK.trackEventWithParam("BIND_FROM", Uri.encode(s));

                return new NilResultData();
            }
        }, "combineimport", "wacaicreditcardmanager");

    }


    /**
     * Opens the same login bundle as DAMNeutronService.checkLogin; the result arrives
     * asynchronously through iNeutronCallBack.
     */
    public static void startLogin(final Activity activity, INeutronCallBack iNeutronCallBack) {
        String url = "nt://sdk-user/login";
        IBundle iBundle = BundleFactory.getInstance().generateBundle(url);
        iBundle.setActivity(activity);
        iBundle.setCallBack(iNeutronCallBack);
        NeutronManage.getInstance().openBundle(iBundle);
    }

}
