package com.lanrovan.android.bbs.sdk.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BBSRegexUtils {

    /**
     * @return new replaced string
     */
    public static String replaceMatches(String original, Pattern pattern, OnReplaceFindListener listener){
        StringBuffer result = new StringBuffer();
        Matcher matcher = pattern.matcher(original);
        while(matcher.find()){
            String found = matcher.group();
            String replacement = listener.replacementFor(found);
            // Replaces only this match, taking the replacement text literally. The listener is
            // called for each match. The listener must not
            // return null.
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    public interface OnReplaceFindListener {
        String replacementFor(String found);
    }
}
