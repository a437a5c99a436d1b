/*
 * Stateless helpers that classify URIs from web pages by query flags, scheme or host. They also
 * strip a parameter from a URL string and read contact-upload parameters. Each flag check is true
 * only when its parameter equals "1", ignoring case, and every Uri check returns false for a null
 * Uri.
 */
package com.lanrovan.wacwebview;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lanrovan.wacwebview.helper.ContactUploader;

public final class WvUrlParser {

    /**
     * 拿z-info
     * @param uri 地址
     * @return 是否
     */
    public boolean needZinfo(Uri uri){
        return uri != null && "1".equalsIgnoreCase(uri.getQueryParameter("need_zinfo"));
    }

    /**
     * 需要登录
     * @param uri 地址
     * @return 是否
     */
    public boolean needLogin(Uri uri){
        return uri != null && "1".equalsIgnoreCase(uri.getQueryParameter("need_login"));
    }

    /**
     * 弹出顶层
     * @param uri 地址
     * @return 是否
     */
    public boolean isPopup(Uri uri){
        // For example, ?popup=1 is true, while ?popup=true or a missing popup parameter is false.
        return uri != null && "1".equalsIgnoreCase(uri.getQueryParameter("popup"));
    }

    /**
     * 关闭当前页
     * @param uri 地址
     * @return 是否
     */
    public boolean isNavClose(Uri uri){
        return uri != null && "1".equalsIgnoreCase(uri.getQueryParameter("navClose"));
    }

    /**
     * 移除弹出参数
     * @param url 地址
     * @return 去掉popup=1后的地址
     */
    public String removePopupParam(String url){
        // An empty or null URL is returned unchanged.
        return !TextUtils.isEmpty(url)? removeQueryParam(url, "popup=1") : url;
    }

    /**
     * 地址过滤
     * @param url 地址
     * @param param 参数
     * @return url
     */
    public String removeQueryParam(String url,String param){
        if(!TextUtils.isEmpty(url)){
            // The lookarounds match param only as a whole query item, preceded by ? or & and
            // followed by &, # or the end, and leave those delimiters in place. For example,
            // x?a=1&popup=1&b=2 becomes x?a=1&&b=2, and popup=10 does not match.
            url = url.replaceAll("(?<=[?&])" + Pattern.quote(param) + "(?=[&#]|$)", Matcher.quoteReplacement(""));
            // These replacements act on the whole string. Continuing the example, && collapses,
            // giving x?a=1&b=2, and x?popup=1 becomes x? and then x.
            if (url.contains("?&"))
                url = url.replace("?&", "?");
            if (url.contains("&&"))
                url = url.replace("&&", "&");
            if (url.endsWith("?") || url.endsWith("&"))
                url = url.substring(0, url.length() - 1);
        }

        return url;
    }


    /**
     * 匹配关闭指令
     * @return 是否
     */
    public boolean isCloseScheme(Uri uri){
        // This is the link that onPageFinished writes into the closeHome element.
        return uri != null
                && "appco".equalsIgnoreCase(uri.getScheme())
                && "close".equalsIgnoreCase(uri.getHost());
    }

    public boolean isTakePhoto(Uri uri){
        // Only the host is compared, so any scheme with this host matches.
        return uri != null && "takephoto".equalsIgnoreCase(uri.getHost());
    }

    public boolean isGetContacts(Uri uri){
        return uri != null && "getContacts".equalsIgnoreCase(uri.getHost());
    }

    public boolean isGetSelectContact(Uri uri){
        return uri != null && "getSelectContact".equalsIgnoreCase(uri.getHost());
    }

    public ContactUploader.ContactParam parseContactParam(Uri uri){
        // Returns null for any URI that is neither contact host. The three fields are null when
        // their parameters are absent.
        if(!isGetContacts(uri) && !isGetSelectContact(uri)){
            return null;
        }
        ContactUploader.ContactParam param = new ContactUploader.ContactParam();
        param.privilegeContent = uri.getQueryParameter("privilegeContent");
        param.downloadContent = uri.getQueryParameter("downloadContent");
        param.uploadContactUrl = uri.getQueryParameter("uploadContactUrl");
        return param;
    }

    public boolean isInternalHost(Uri uri){
        if (uri != null && uri.getHost() != null) {
            // The host must equal one of the listed domains or be a subdomain of one. The
            // comparison is case-sensitive on the host as Uri returns it.
            if (isHostOrSubdomain(uri.getHost(), "appco.example")){
                return true;
            }
            return isHostOrSubdomain(uri.getHost(), "appcocloud.example") || isHostOrSubdomain(uri.getHost(), "partner-inc.example");
        }
        return false;
    }

    private static boolean isHostOrSubdomain(String host, String domain){
        // The leading dot keeps look-alike suffixes out. With domain b.test, a.b.test matches but
        // xb.test does not.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    public boolean isTelLink(String webUrl){
        // The prefix check is case-sensitive, so TEL: does not match.
        return webUrl != null && webUrl.startsWith("tel:");
    }
}
