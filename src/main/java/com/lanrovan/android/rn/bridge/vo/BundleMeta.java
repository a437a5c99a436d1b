package com.lanrovan.android.rn.bridge.vo;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The single bundle's config: where it is and its checksum. Two metas are the same bundle when
 * both match.
 */
public class BundleMeta {

    public String url;
    public String shasum;

    public static BundleMeta from(JSONObject json) {
        BundleMeta meta = new BundleMeta();
        meta.url = json.optString("url", null);
        meta.shasum = json.optString("shasum", null);
        return meta;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BundleMeta)) {
            return false;
        }
        BundleMeta that = (BundleMeta) obj;
        return TextUtils.equals(url, that.url) && TextUtils.equals(shasum, that.shasum);
    }

    @Override
    public int hashCode() {
        return (url == null ? 0 : url.hashCode()) * 31 + (shasum == null ? 0 : shasum.hashCode());
    }
}
