/*
 * Click handler that opens the stored url through FinanceWebViewSDK and records action 50401 with
 * no parameters.
 */
package com.jalvotra.financessdk.widget.headlinemember;

import android.view.View;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.FinanceWebViewSDK;

class HeadlineMemberView$5 implements View.OnClickListener
{
    String url;
    HeadlineMemberView headlineMemberView;

    @Override
    public void onClick(final View view) {
        FinanceWebViewSDK.start(this.headlineMemberView.getContext(), this.url);
        JalvotraFundEnv.getActionRecord().record(50401);
    }
}
