/*
 * Hosts one React Native module as an activity and forwards its lifecycle to
 * ReactActivityLifeCycleMonitor. The module name comes from the launching intent, or from saved
 * state after recreation. It is fixed before a WacReactActivityDelegate is built with it and
 * written by reflection into the superclass's private mDelegate field. Creation also colours the
 * status bar, may show the splash screen at app start, and records a page-start tracking event.
 * Each lifecycle callback calls the superclass first and then the monitor.
 */
package com.lanrovan.android.rn.bridge.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.jalvotra.point.PointSDK;
import com.facebook.react.WacReactFragmentActivity;
import com.lanrovan.android.rn.bridge.ReactBridgeSDK;
import com.lanrovan.android.rn.bridge.callback.ActivityLifecycleCallback;
import com.lanrovan.android.rn.bridge.monitor.ReactActivityLifeCycleMonitor;
import com.lanrovan.android.rn.bridge.ui.delegate.WacReactActivityDelegate;
import com.lanrovan.lib.common.assist.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class WacReactActivity extends WacReactFragmentActivity {

   private String mModuleName;
   private WacReactActivityDelegate mDelegate;


   /**
    * Builds an intent carrying only the module; any page must be added by the caller as the
    * "rn_page" extra, as the router does.
    */
   public static Intent create(Context ctx,String moduleName){
      Intent intent = new Intent(ctx,WacReactActivity.class);
      intent.putExtra("rn_module",moduleName);
      return intent;
   }


   public static Intent create(Context ctx,String module, String page) {
      Intent intent = new Intent(ctx, WacReactActivity.class);
      intent.putExtra("rn_module", module);
      intent.putExtra("rn_page", page);
      return intent;
    }
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Saved state is read under the "module" key that onSaveInstanceState writes, not under the
      // intent's "rn_module" key.
      if(savedInstanceState != null){
         mModuleName = savedInstanceState.getString("module");
      }else {
         mModuleName = getIntent().getStringExtra("rn_module");
      }
      initStatusBar();
      showSplash();
      point();
      // mModuleName must be set before this call because createReactActivityDelegate reads it. The
      // injection runs before super.onCreate so the injected delegate is already in the field when
      // the superclass's onCreate runs.
      injectDelegate();
      super.onCreate(savedInstanceState);
      ReactActivityLifeCycleMonitor.getInstance().onCreate(this, savedInstanceState);
   }

   private void showSplash(){
      // The splash is shown only at app start and only while a splash is configured; clearing the
      // start flag keeps later activities from showing it again.
      if(ActivityLifecycleCallback.isAppStart() && ReactBridgeSDK.getReactConfiguration().getSplash() != null){
         SplashScreen.show(this, ReactBridgeSDK.getReactConfiguration().getSplash().fullScreen);
         ActivityLifecycleCallback.setAppStart(false);
      }
   }

   private void injectDelegate()
   {
      try {
         // The superclass keeps its delegate in a private field, so reflection replaces it with
         // the one built here; if the field lookup fails, the error is only logged and mDelegate
         // here stays null.
         Field delegateField = WacReactFragmentActivity.class.getDeclaredField("mDelegate");
         delegateField.setAccessible(true);
         mDelegate = createReactActivityDelegate();
         delegateField.set(this, mDelegate);
      }catch (Exception e) {
         Log.error("WacReactActivity", "inject delegate failed", e);
      }
   }

   @Override
   protected WacReactActivityDelegate createReactActivityDelegate() {
      return new WacReactActivityDelegate(this, mModuleName);
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putString("module",mModuleName);
   }

   @Override
   public String getMainComponentName() {
      return mModuleName;
   }

   @Override
   protected void onStart() {
      super.onStart();
      ReactActivityLifeCycleMonitor.getInstance().onStart(this);
   }

   @Override
   protected void onResume() {
      super.onResume();
      ReactActivityLifeCycleMonitor.getInstance().onResume(this);
   }

   @Override
   protected void onPause() {
      super.onPause();
      ReactActivityLifeCycleMonitor.getInstance().onPause(this);
   }

   @Override
   protected void onStop() {
      super.onStop();
      mDelegate.onStop();
      ReactActivityLifeCycleMonitor.getInstance().onStop(this);
   }

   @Override
   protected void onDestroy() {
      // An exception from the superclass's onDestroy is swallowed, so the monitor is still told
      // about the destruction.
      try {
         super.onDestroy();
      }catch (Exception e){

      }
      ReactActivityLifeCycleMonitor.getInstance().onDestroy(this);
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      boolean isIntercept = ReactActivityLifeCycleMonitor.getInstance().dispatchTouchEvent(this, ev);
      // When the monitor returns true, the event counts as handled and the normal view dispatch is
      // skipped.
      return isIntercept ? true : super.dispatchTouchEvent(ev);
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                          int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      ReactActivityLifeCycleMonitor.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
   }

   private void point() {
      Map<String, String> paramsMap = new HashMap<>();
      paramsMap.put("rn_module", mModuleName);
      // rn_page is null when the activity was launched with the module-only create and no page
      // extra was added.
      paramsMap.put("rn_page", getIntent().getStringExtra("rn_page"));
      PointSDK.trackEventWithParams("rn-bridge.StartReactNativePage", paramsMap);
   }

   private void initStatusBar(){
      // The configured colour is applied on Lollipop or later, where setStatusBarColor exists.
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
         getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
         getWindow().setStatusBarColor(ReactBridgeSDK.getReactConfiguration().getStatusBarColor());
      }

      // On devices reporting a smart bar, the action bar is split so that its actions can move to
      // a bottom bar when the screen is narrow.
      if( Build.VERSION.SDK_INT >=Build.VERSION_CODES.ICE_CREAM_SANDWICH
              && hasSmartBar()){
         getWindow().setUiOptions(ActivityInfo.UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW);
      }
   }

     /** 检查是否存在SmartBar */
   public boolean hasSmartBar() {
      try {
         // 优先通过反射调用Build.hasSmartBar()
         Method method = Class.forName("android.os.Build").getMethod(
                 "hasSmartBar");
         return ((Boolean) method.invoke(null)).booleanValue();
      } catch (Exception e) {
      }

      // 反射不到Build.hasSmartBar()，则用Build.DEVICE判断
      if (Build.DEVICE.equals("mx2")) {
         return true;
      } else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
         return false;
      }
      return false;
   }
}
