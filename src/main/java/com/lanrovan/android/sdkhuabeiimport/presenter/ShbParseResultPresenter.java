package com.lanrovan.android.sdkhuabeiimport.presenter;

import com.lanrovan.android.sdkhuabeiimport.view.ShbParseResultView;

/**
 * The package-private view is read by the $1 and $2 listeners.
 */
public class ShbParseResultPresenter {
    ShbParseResultView view;
}
