package com.lanrovan.android.sdkhuabeiimport.view;

/**
 * Contract for showing a parse message and clearing the previous result.
 */
public interface ShbParseResultView {

    void showMessage(String message);

    void clearResult();

}
