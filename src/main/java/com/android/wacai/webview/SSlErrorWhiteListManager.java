package com.android.wacai.webview;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SSlErrorWhiteListManager {

    /**
     * Created eagerly when the class loads; this is the only instance.
     */
    private static SSlErrorWhiteListManager instance = new SSlErrorWhiteListManager();
    private List<String> whiteList = new ArrayList<>();

    private SSlErrorWhiteListManager () {

    }

    public static SSlErrorWhiteListManager getInstance() {
        return instance;
    }

    /**
     * Each url is used as a regular expression, so a literal dot must be escaped. Duplicates are
     * kept.
     */
    public void addUrl(String url) {
        whiteList.add(url);
    }

    // Each entry is a regular expression that the whole URL must match
    public boolean isWhiteListed(String url) {
        // A null or empty URL is never whitelisted, whatever the patterns are.
        if(!TextUtils.isEmpty(url)) {
            for(String white:whiteList) {
                if(url.matches(white)) {
                    return true;
                }
            }
        }
        return false;
    }


}
