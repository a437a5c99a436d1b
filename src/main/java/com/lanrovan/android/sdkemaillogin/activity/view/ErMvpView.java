package com.lanrovan.android.sdkemaillogin.activity.view;

/**
 * Interface representing a View in a model view presenter (MVP) pattern.
 */

public interface  ErMvpView {
}
