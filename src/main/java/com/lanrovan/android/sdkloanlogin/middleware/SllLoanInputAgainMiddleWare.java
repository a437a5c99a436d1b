/*
 * Watches URLs the web view is about to load. When one carries the query marker
 * ccm_loan_input_again=1, it strips that marker and reloads the cleaned URL with an inputType of
 * 2. It then stops the original load and reports the URL as intercepted.
 */
package com.lanrovan.android.sdkloanlogin.middleware;

import android.text.TextUtils;

import com.android.wacai.webview.WacWebViewContext;
import com.android.wacai.webview.middleware.IOnWebViewUrlLoad;
import com.android.wacai.webview.middleware.Stop;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 外链再次录入贷款
 */

public class SllLoanInputAgainMiddleWare implements IOnWebViewUrlLoad {

  @Override
  public boolean onUrlLoad(WacWebViewContext context, String url, Stop stop) {
    boolean isIntercept = false;
    // Any other URL returns false without calling loadUrl or stop.
    if (url.contains("ccm_loan_input_again=1")) {
      HashMap<String, String> tokenMap = new HashMap<>();
      tokenMap.put("inputType", "2");
      String newUrl = removeQueryParam(url, "ccm_loan_input_again=1");
      context.getWebView().loadUrl(newUrl, tokenMap);
      stop.stop();
      isIntercept = true;
    }
    return isIntercept;
  }

  public String removeQueryParam(String url, String key) {
    if (!TextUtils.isEmpty(url) && url.contains(key)) {
      // Removes the key only as a whole parameter, preceded by ? or & and followed by &, # or the
      // end; the cleanups below fix the separators left behind. For example,
      // p?a=1&ccm_loan_input_again=1&b=2 becomes p?a=1&&b=2 and then p?a=1&b=2, and
      // p?ccm_loan_input_again=1 becomes p? and then p.
      url = url.replaceAll("(?<=[?&])" + Pattern.quote(key) + "(?=[&#]|$)", "");

      if (url.contains("?&")) {
        url = url.replace("?&", "?");
      }

      if (url.contains("&&")) {
        url = url.replace("&&", "&");
      }

      if (url.endsWith("?") || url.endsWith("&")) {
        url = url.substring(0, url.length() - 1);
      }
    }
    return url;
  }
}
