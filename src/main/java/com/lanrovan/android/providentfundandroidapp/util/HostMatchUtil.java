/*
 * Checks whether a URL's host part equals a given host string, either for one host or for any host
 * in a list. Null inputs and an empty list give false.
 */
package com.lanrovan.android.providentfundandroidapp.util;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 校验host是否匹配的工具类
 *
 */
public class HostMatchUtil {

    public static boolean matchesHost(String url, String host) {

        if(url == null || host == null) {
            return false;
        }

        Pattern p = Pattern.compile("(http://|https://)?([^/]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(url);
        String link = url;
        // Both parts of the pattern are optional, so find always matches at the start; "/path"
        // gives an empty host.
        if(m.find()){
            link = m.group(2);
        }

        // The comparison is exact and case-sensitive; only the scheme is matched without regard to
        // case.
        return host.equals(link);
    }

    public static boolean matchesAnyHost(String url, List<String> hosts){

        if(url == null || hosts == null || hosts.size() == 0){
            return false;
        }

        for(String host : hosts){
            if(HostMatchUtil.matchesHost(url,host)){
                return true;
            }
        }

        return false;
    }
}
