/*
 * Sets up the manual login SDK with the shared SDKManager context. It sets up Fresco unless Fresco
 * is already running, then requests the bank list and caches it as JSON in local storage. It also
 * keeps one static card back wrapper whose target can be changed.
 */
package com.lanrovan.android.sdkmanuallogin;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.gson.Gson;
import com.lanrovan.android.sdkmanuallogin.entity.SmlChooseBankListsEntity;
import com.lanrovan.android.sdkmanuallogin.interactor.SmlGetChooseBankList;
import com.lanrovan.android.sdkmanuallogin.utils.SmlLocalStorage;
import com.lanrovan.android.sdkmanuallogin.wrap.SmlManualCardBackWrap;
import com.lanrovan.lib.common.sdk.SDKManager;

import okhttp3.OkHttpClient;

public class SDKManualLoginSDK {
    private static final SmlManualCardBackWrap cardBackWrap = new SmlManualCardBackWrap();

    public static void initialize() {
        Context context = SDKManager.getInstance().getContext();

        // The check means a host that already set up Fresco keeps its own configuration.
        if (!Fresco.hasBeenInitialized()) {
            ImagePipelineConfig config = OkHttpImagePipelineConfigFactory.newBuilder(context, new OkHttpClient())
                    .setDownsampleEnabled(true)
                    .build();
            Fresco.initialize(context, config);
        }

        new SmlGetChooseBankList().execute(new SmlSubscriber() {

            @Override
            public void onNext(Object o) {
                // The cast assumes the request emits SmlChooseBankListsEntity; any other type
                // throws ClassCastException.
                SmlChooseBankListsEntity chooseBankListEntity = (SmlChooseBankListsEntity) o;
                saveChooseBankList(chooseBankListEntity);
            }

            public void saveChooseBankList(SmlChooseBankListsEntity chooseBankListEntity) {
                // Only the entity's list field is stored, serialized by Gson under the key
                // choose_bank_list.
                SmlLocalStorage.getInstance().saveString("choose_bank_list", new Gson().toJson(chooseBankListEntity.list));
            }
        });
    }

    /**
     * The static wrapper object is never replaced; only its target changes, so earlier
     * getCardBackWrap results see the new target.
     */
    public synchronized static void setCardBackWrap(SmlManualCardBackWrap target) {
        cardBackWrap.setTarget(target);
    }

    public synchronized static SmlManualCardBackWrap getCardBackWrap() {
        return cardBackWrap;
    }

}
