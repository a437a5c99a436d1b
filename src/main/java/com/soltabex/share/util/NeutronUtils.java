package com.soltabex.share.util;

import com.soltabex.share.IAuthInfo;
import com.soltabex.share.ShareData;
import com.soltabex.share.ShareJsonData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 分享内容和渠道转成 JSON，交给 bbs 的分享弹框 (nt://sdk-bbs/share)
 */
public class NeutronUtils {

    public static JSONArray authInfo2JSONArray(List<IAuthInfo> authInfoList) throws JSONException {
        JSONArray array = new JSONArray();
        if (authInfoList == null) {
            return array;
        }
        for (IAuthInfo info : authInfoList) {
            JSONObject item = new JSONObject();
            item.put("type", ShareJsonData.type2Int(info.getType()));
            item.put("appKey", info.getAppKey());
            item.put("appSecret", info.getAppSecret());
            item.put("redirectUrl", info.getRedirectUrl());
            array.put(item);
        }
        return array;
    }

    public static JSONObject shareData2JSONObject(ShareData shareData) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("title", shareData.getTitle());
        object.put("description", shareData.getDescription());
        object.put("url", shareData.getUrl());
        object.put("image", shareData.getImagePath());
        return object;
    }
}
