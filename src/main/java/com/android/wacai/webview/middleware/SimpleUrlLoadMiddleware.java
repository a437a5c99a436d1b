/*
 * Reduces URL interception to one interceptUrl decision. True calls stop and returns true, ending
 * the chain; false returns false and lets later middleware see the URL.
 */
package com.android.wacai.webview.middleware;

import com.android.wacai.webview.WacWebViewContext;

public abstract class SimpleUrlLoadMiddleware implements IOnWebViewUrlLoad {
    @Override
    public boolean onUrlLoad(WacWebViewContext context, String url, Stop stop) {
        boolean isInterrupt = interceptUrl(context, url);

        if(isInterrupt)
            stop.stop();
        return isInterrupt;
    }

    /**
     * @param url
     * @return 是否拦截;true拦截url并停止后续链;false不拦截并继续执行后续链
     */
    public abstract boolean interceptUrl(WacWebViewContext context, String url);

}
