package com.lanrovan.android.messagecentersdk;

import java.util.ArrayList;

/**
 * What the host tells the message centre: the server's base URL and the tabs to show.
 */
public class MessageItemConfig {

    private String url;
    private ArrayList<MessageCenterActivity.McTabData> tabData = new ArrayList<>();

    public String getUrl() {
        return url;
    }

    public ArrayList<MessageCenterActivity.McTabData> getTabData() {
        return tabData;
    }

    public static class Builder {
        private final MessageItemConfig config = new MessageItemConfig();

        public Builder setUrl(String url) {
            config.url = url;
            return this;
        }

        public Builder setTabData(ArrayList<MessageCenterActivity.McTabData> tabData) {
            config.tabData = tabData;
            return this;
        }

        public MessageItemConfig build() {
            return config;
        }
    }
}
