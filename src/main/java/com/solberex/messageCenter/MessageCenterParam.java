/*
 * Supplies the message-center configuration as a module provider. A builder is given the
 * message-center URL from Global and a default list of two tabs, and the built config is returned.
 */
package com.solberex.messageCenter;

import com.lanrovan.android.SDKManager.compiler.annotation.Module;
import com.lanrovan.android.SDKManager.compiler.annotation.Provide;
import com.lanrovan.android.dijin.sdk.config.Global;
import com.lanrovan.android.messagecentersdk.MessageCenterActivity;
import com.lanrovan.android.messagecentersdk.MessageItemConfig;

import java.util.ArrayList;

@Module
public class MessageCenterParam {
    /**
     * Builds a new list on each call, in a fixed order: the "system" tab first, then the "news"
     * tab. Each entry pairs a key with its displayed title.
     */
    private static ArrayList<MessageCenterActivity.McTabData> createDefaultTabData() {
        ArrayList<MessageCenterActivity.McTabData> tabs = new ArrayList<>();
        tabs.add(new MessageCenterActivity.McTabData("system", "系统通知"));
        tabs.add(new MessageCenterActivity.McTabData("news", "资讯活动"));
        return tabs;
    }

    @Provide
    public MessageItemConfig getConfig() {
        return new MessageItemConfig.Builder()
                .a(Global.getMessageCenterUrl())
                .a(createDefaultTabData()).a();
    }
}
