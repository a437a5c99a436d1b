/*
 * Registers an empty React Native module named "LoanReactModule" with no methods or constants.
 */
package com.lanrovan.dijin.sdk.loan.rn.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class LoanReactModule extends ReactContextBaseJavaModule {

  public LoanReactModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "LoanReactModule";
  }
}
