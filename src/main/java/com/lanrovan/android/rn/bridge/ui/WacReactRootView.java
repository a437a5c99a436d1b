/*
 * A ReactRootView that logs a performance message after every draw of its children; the
 * constructors and startReactApplication only pass through to ReactRootView.
 */
package com.lanrovan.android.rn.bridge.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.lanrovan.android.rn.bridge.util.PerfLog;

import javax.annotation.Nullable;

public class WacReactRootView extends ReactRootView {


  public WacReactRootView(Context context) {
    super(context);
  }

  public WacReactRootView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WacReactRootView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, @Nullable Bundle initialProperties) {
    super.startReactApplication(reactInstanceManager, moduleName, initialProperties);
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    // This runs on each dispatchDraw, not just the first, so the message repeats with every
    // redraw.
    PerfLog.d("RNPerformance","ReactRootView 绘制完成");
  }
}
