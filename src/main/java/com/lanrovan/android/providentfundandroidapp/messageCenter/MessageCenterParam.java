/*
 * Builds the message-center SDK configuration from a base URL chosen by APPEnvironment.debug plus
 * two fixed tabs. provideMessageItemConfig assembles them through MessageItemConfig.Builder, and
 * MessageCenterSDKModule hands the result to the SDK.
 */
package com.lanrovan.android.providentfundandroidapp.messageCenter;

import com.lanrovan.android.SDKManager.compiler.annotation.Module;
import com.lanrovan.android.SDKManager.compiler.annotation.Provide;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.lanrovan.android.messagecentersdk.MessageItemConfig;
import com.lanrovan.android.providentfundandroidapp.environment.APPEnvironment;

import java.util.ArrayList;

@Module
public class MessageCenterParam {

    /**
     * Each entry pairs a short key with a Chinese display label, and a new list is created on
     * every call.
     */
    private static ArrayList<MessageCenterActivity.McTabData> buildTabs() {
        ArrayList<MessageCenterActivity.McTabData> tabData = new ArrayList<>();
        tabData.add(new MessageCenterActivity.McTabData("system", "系统通知"));
        tabData.add(new MessageCenterActivity.McTabData("news", "资讯活动"));
        return tabData;
    }

    /**
     * The debug flag is read at the moment this runs, so APPEnvironment.debug must already be set
     * for the intended host to be used.
     */
    @Provide
    public MessageItemConfig provideMessageItemConfig() {
        return new MessageItemConfig.Builder()
                .setUrl(getBaseUrl())
                .setTabData(buildTabs())
                .build();
    }

    public static String getBaseUrl() {
        return APPEnvironment.debug ? "http://203.0.113.14:8080" : "https://msgcenter.app.example";
    }
}
