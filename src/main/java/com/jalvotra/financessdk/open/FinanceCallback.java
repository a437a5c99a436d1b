package com.jalvotra.financessdk.open;

import android.app.Activity;
import android.content.Context;

/**
 * What the SDK asks of its host: login, a failed token, the gesture password and the host's own
 * links.
 */
public interface FinanceCallback {
    void onRequestLogin(Context context, IRequestActionListener listener);

    void onTokenFailure(Context context);

    void onOpenGesturePassword(Context context);

    void handleAlvoVikProtocol(Activity activity, String protocol);
}
