/*
 * Exposes the camera card-number flow as a router target that reports the confirmed text back
 * through a callback.
 */
package com.lanrovan.android.sdkcreditocr

import android.app.Activity
import com.lanrovan.android.neutron.annotation.Target
import com.lanrovan.android.neutron.router.INeutronCallBack
import com.lanrovan.android.neutron.router.Params
import com.lanrovan.android.sdkcreditocr.listener.ScoListener

class ScoNeutronService{

    /**
     * The string result that ScoRecognitionResultActivity confirms reaches the caller through
     * callBack.onDone; params is not read here.
     */
    @Target("sdk-credit-ocr_startScoTakePicture_1540974287319_1")
    fun startScoTakePicture(context:Activity,params: Params, callBack: INeutronCallBack<String>) {
        CreditOcrSDK.startScoTakePicture(context, object : ScoListener {
            override fun onResult(str: String) {
                callBack.onDone(str)
            }
        })
    }

}
