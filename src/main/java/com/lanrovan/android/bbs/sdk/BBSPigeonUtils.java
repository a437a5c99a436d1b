/*
 * Relays BBSSelectTag messages from the PigeonManager bus to in-process listeners: register()
 * installs the handler, and each message is handed to every listener added through addListener, on
 * the main thread. The listener list is one static list shared by all callers.
 */
package com.lanrovan.android.bbs.sdk;

import android.app.Activity;

import com.lanrovan.android.bbs.sdk.vo.BBSParamsForSelectTag;
import com.lanrovan.android.reduxpigeon.PigeonListening;
import com.lanrovan.android.reduxpigeon.PigeonManager;
import com.lanrovan.android.reduxpigeon.PigeonPromise;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class BBSPigeonUtils {

    /**
     * Listeners stay until removeListener; one added twice sits in the list twice and is notified
     * twice.
     */
    private static List<SelectTagListenerForPost> selectTagListeners = new ArrayList<>();

    public static void register(){
        registerPigeonHandler();
    }

    private static void registerPigeonHandler() {
        PigeonManager.getInstance().register("BBSSelectTag", BBSParamsForSelectTag.class, new PigeonListening(){
            @Override
            public void run(Activity sourceActivity, Object object, PigeonPromise cb) {
                handleSelectTag(sourceActivity, object, cb);
            }
        });
    }

    /**
     * Returns as soon as the work is posted, so listeners run later on the main thread even when
     * this is called from it.
     */
    static void handleSelectTag(Activity sourceActivity,
                                        Object object,
                                        PigeonPromise cb){

        // notify listeners on the main thread
        AndroidSchedulers.mainThread().createWorker()
                .schedule(() -> notifyListeners(object));
    }

    /**
     * Each payload is cast to BBSParamsForSelectTag, the class given when the handler was
     * registered.
     */
    private static void notifyListeners(Object object){
        for (SelectTagListenerForPost listener : selectTagListeners){
            listener.onSelectTag((BBSParamsForSelectTag) object);
        }
    }

    public static void addListener(SelectTagListenerForPost listener){
        if (listener != null){
            selectTagListeners.add(listener);
        }
    }

    /**
     * Removes a single occurrence; a listener that was never added is ignored.
     */
    public static void removeListener(SelectTagListenerForPost listener){
        if (selectTagListeners.contains(listener)){
            selectTagListeners.remove(listener);
        }
    }

    public interface SelectTagListenerForPost{
        void onSelectTag(BBSParamsForSelectTag object);
    }

}
