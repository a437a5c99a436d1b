package com.lanrovan.android.bbs.sdk.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BBSRegexUtils {

    /**
     * @return new replaced string
     */
    public static String replaceMatches(String original, Pattern pattern, OnReplaceFindListener listener){
        String result = original;
        Matcher matcher = pattern.matcher(original);
        while(matcher.find()){
            String found = matcher.group();
            String replacement = listener.replacementFor(found);
            // Replaces every copy of found in result. A repeated match is fully handled on its
            // first find, yet the listener is still called for each match. The listener must not
            // return null.
            result = result.replace(found, replacement);
        }
        return result;
    }

    public interface OnReplaceFindListener {
        String replacementFor(String found);
    }
}
