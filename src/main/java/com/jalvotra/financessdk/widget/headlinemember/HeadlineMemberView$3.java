/*
 * Click handler for the whole headline area: takes the position of the item currently shown from
 * the notice view's tag, opens that item's content URL through FinanceWebViewSDK and records
 * action 50402 with the URL and position.
 */
package com.jalvotra.financessdk.widget.headlinemember;

import android.view.View;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.FinanceWebViewSDK;
import com.sdk.finances.http.model.HeadlineMemberEntranceBean;

import java.util.HashMap;
import java.util.Map;

class HeadlineMemberView$3 implements View.OnClickListener
{
    HeadlineMemberEntranceBean.HeaderLineVoBean headerLine;
    HeadlineMemberView headlineMemberView;

    @Override
    public void onClick(final View view) {
        // Nothing happens when there is no tag or the list is null or empty, so a click before any
        // item is shown is ignored.
        if (this.headlineMemberView.noticeView.getTag() != null && this.headerLine.getList() != null && this.headerLine.getList().size() > 0) {
            // the tag holds the position of the item currently shown
            final int intValue = (Integer)this.headlineMemberView.noticeView.getTag();
            // A position at or past the list size is ignored, e.g. tag 3 with a list of 3 items
            // does nothing.
            if (intValue < this.headerLine.getList().size()) {
                final String contentUrl = ((HeadlineMemberEntranceBean.HeaderLineVoBean.ListBean)this.headerLine.getList().get(intValue)).getContentUrl();
                FinanceWebViewSDK.start(this.headlineMemberView.getContext(), contentUrl);
                final Map<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("ThreadUrl", contentUrl);
                hashMap.put("ThreadposId", this.headlineMemberView.noticeView.getTag().toString());
                JalvotraFundEnv.getActionRecord().record("50402", hashMap);
            }
        }
    }
}
