/*
 * Describes which React Native bundle module and page to load, and converts to and from the React
 * Native bridge map types so it can pass between Java and JavaScript. create builds one from local
 * bundle data, from parses one received over the bridge, and toNativeMap writes one back. On the
 * Java side the module name carries an "@wac/" prefix, which is added on the way in and stripped
 * on the way out.
 */
package com.lanrovan.android.rn.bridge.vo;

import android.support.annotation.Keep;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.lanrovan.android.rn.bridge.bundle.multi.BundleInfoManager;
import com.lanrovan.android.rn.bridge.bundle.multi.SplitBundlePath;

import java.io.Serializable;
import java.util.UUID;

@Keep
public class BundleLoadDescription implements Serializable {
  public static final String KEY_NAME = "name";
  public static final String KEY_PAGE = "page";
  public static final String KEY_BUNDLE_PATH = "bundlePath";
  public static final String KEY_BUNDLE_INFO = "info";
  public static final String KEY_FORCE_RELOAD = "forceReload";
  public static final String KEY_UUID = "uuid";

  public String name;
  public String page;
  public String bundlePath;

  BundleInfo info;
  boolean forceReload = false;

  /**
   * Each instance gets a fresh random id, which from() replaces with the id in the map.
   */
  public String uuid = UUID.randomUUID().toString();

  private BundleLoadDescription() {}

  public void setForceReload(boolean forceReload) {
    this.forceReload = forceReload;
    // Re-reads the bundle info from disk by name, so name must already be set; this replaces the
    // in-use info that create() stored.
    this.info = BundleInfoManager.getInstance().getBundleInfoFromDisk(name);
  }

  public static BundleLoadDescription create(String module) {
    return create(module, "");
  }

  public static BundleLoadDescription create(String module, String page) {
    BundleLoadDescription description = new BundleLoadDescription();
    description.name = module;
    description.page = page;
    description.bundlePath = SplitBundlePath.getBundlePath(module);
    description.info = BundleInfoManager.getInstance().getInUseBundleInfo(description.name);
    description.forceReload = false;
    return description;
  }

  public static BundleLoadDescription from(ReadableMap map) {
    BundleLoadDescription description = new BundleLoadDescription();

    description.name = map.getString(KEY_NAME);
    // For example, a map name of "home" is stored as "@wac/home". info is left null here, so
    // toNativeMap omits the info key unless setForceReload is called later.
    description.name = "@wac/" + description.name;
    description.page = map.getString(KEY_PAGE);
    description.bundlePath = map.getString(KEY_BUNDLE_PATH);
    description.forceReload = map.getBoolean(KEY_FORCE_RELOAD);
    description.uuid = map.getString(KEY_UUID);
    return description;
  }

  public WritableNativeMap toNativeMap() {
    WritableNativeMap writableNativeMap = new WritableNativeMap();
    writableNativeMap.putString(KEY_NAME, name.replace("@wac/", ""));
    writableNativeMap.putString(KEY_PAGE, page);
    writableNativeMap.putString(KEY_BUNDLE_PATH, bundlePath);
    writableNativeMap.putBoolean(KEY_FORCE_RELOAD, forceReload);
    writableNativeMap.putString(KEY_UUID, uuid);
    if (info != null) {
      writableNativeMap.putString(KEY_BUNDLE_INFO, info.toString());
    }
    return writableNativeMap;
  }
}
