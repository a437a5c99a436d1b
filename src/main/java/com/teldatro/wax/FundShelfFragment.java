package com.teldatro.wax;

import com.android.wacai.webview.app.WacWebViewFragment;

/**
 * The fund shelf tab of FundWaxFragment: the web page that the route
 * nt://sdk-fund-wax/fund-shelf opens in a web view fragment.
 */
public class FundShelfFragment extends WacWebViewFragment {
}
