/*
 * Click handler for the notice view's items: opens the clicked item's content URL through
 * FinanceWebViewSDK and records action 50402 with that URL and the notice view's tag.
 */
package com.jalvotra.financessdk.widget.headlinemember;

import android.widget.TextView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.FinanceWebViewSDK;
import com.sdk.finances.http.model.HeadlineMemberEntranceBean;

import java.util.HashMap;
import java.util.Map;

class HeadlineMemberView$1 implements NoticeView.OnItemClickListener
{
    HeadlineMemberEntranceBean.HeaderLineVoBean headerLine;
    HeadlineMemberView headlineMemberView;

    @Override
    public void onItemClick(final TextView textView, final int n) {
        // Position n indexes straight into the header line's list, so it must be below the list
        // size.
        final String contentUrl = ((HeadlineMemberEntranceBean.HeaderLineVoBean.ListBean)this.headerLine.getList().get(n)).getContentUrl();
        FinanceWebViewSDK.start(this.headlineMemberView.getContext(), contentUrl);
        final Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("ThreadUrl", contentUrl);
        // The recorded position comes from the notice view's tag, not from n, so the tag must be
        // set before an item is clicked.
        hashMap.put("ThreadposId", this.headlineMemberView.noticeView.getTag().toString());
        JalvotraFundEnv.getActionRecord().record("50402", hashMap);
    }
}
