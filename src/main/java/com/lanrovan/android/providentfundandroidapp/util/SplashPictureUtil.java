/*
 * Fetches the splash screen material from the server, caches it as JSON in shared preferences
 * under "KEY_SP_SPLASH_PIC", and posts an EventBus event when the fetch ends.
 * getCachedSplashPicture reads that cache back. The single instance keeps the context from its
 * first getInstance call and ignores the ones passed later.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.lanrovan.android.providentfundandroidapp.bean.MaterialsData;
import com.lanrovan.android.providentfundandroidapp.network.FastRequestBuilder;
import com.lanrovan.android.providentfundandroidapp.network.response.SingleLocationResponse;
import com.lanrovan.dijin.base.bean.BaseEvent;
import com.lanrovan.dijin.base.util.SPUtil;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.greenrobot.eventbus.EventBus;

public class SplashPictureUtil {
    public static final String TAG = SplashPictureUtil.class.getName();

    private static SplashPictureUtil instance;
    /**
     * Held strongly by the static instance for as long as the process lives.
     */
    private Context context;

    public static SplashPictureUtil getInstance(Context context){
        if(instance == null){
            instance = new SplashPictureUtil(context);
        }
        return instance;
    }

    private SplashPictureUtil(Context context){
        this.context = context;
    }

    public void fetchSplashPicture(){
        FastRequestBuilder.getInstance().getSplashPictureData(new Response.Listener<SingleLocationResponse>() {
            @Override
            public void onResponse(SingleLocationResponse response) {
                //处理服务器接口返回数据
                String responseStr = "";
                // Only the first material is kept. An unsuccessful response, missing data or an
                // empty list stores an empty string, which clears the previous picture.
                if (response != null && response.isSuccess() && response.getData()!= null && response.getData().materials!=null && response.getData().materials.size()>0) {
                    Gson gson = new Gson();
                    MaterialsData data = response.getData().materials.get(0);
                    responseStr =gson.toJson(data);
                }
                saveSplashPicture(responseStr);
                // Both listeners post this event, so anything waiting on it hears back whether the
                // request succeeded or failed.
                notifySplashFinished();
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                Log.d(TAG, "onFailure");
                saveSplashPicture("");
                notifySplashFinished();
            }
        }).execute();
    }

    private void notifySplashFinished(){
        EventBus.getDefault().post(new BaseEvent("EVENT_FINISH_GET_SP_SPLASH_PIC",null));
    }

    public MaterialsData getCachedSplashPicture(){
        MaterialsData data = null;
        try {
            String temp = (String) SPUtil.get(context, "KEY_SP_SPLASH_PIC", "");
            Gson gson = new Gson();
            // Gson returns null for an empty string, so an empty cache gives null; malformed JSON
            // is caught and also gives null.
            data = gson.fromJson(temp,MaterialsData.class);
        }catch (Exception e){
        }
        return data;
    }

    public void saveSplashPicture(String str){
        SPUtil.put(context,"KEY_SP_SPLASH_PIC",str);
    }
}
