/*
 * Starting point of the Huabei bill import: stores the caller's listener in the ShbObserver
 * singleton, then launches ShbImportActivity.
 */
package com.lanrovan.android.sdkhuabeiimport;

import android.content.Context;
import android.content.Intent;

import com.lanrovan.android.sdkhuabeiimport.activity.ShbImportActivity;
import com.lanrovan.android.sdkhuabeiimport.listener.ShbListener;
import com.lanrovan.android.sdkhuabeiimport.listener.ShbObserver;

/**
 * 花呗SDK入口
 */
public class ShbBillImportSDK {
    /**
     * 开始导入
     */
    public static void startImport(Context context, ShbListener callBack) {
        // Stored first because ShbImportActivity and ShbParseResultActivity later fetch it from
        // ShbObserver to call onCompleted.
        ShbObserver.getInstance().setListener(callBack);
        Intent intent = new Intent(context, ShbImportActivity.class);
        context.startActivity(intent);
    }

}
