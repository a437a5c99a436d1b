/*
 * Builds the no-card page content from one JSON object holding four arrays. The array under
 * noCardHotServiceBanners becomes the whole list. Only the first element of each of the other
 * three arrays is kept, as the act, banner and guide items. Each array is cut out with org.json,
 * turned back into text and then parsed again by Gson into item lists.
 */
package com.lanrovan.android.zenlatec.app.vo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 无卡页面的可配置内容
 */
public class ListNoCardConfigurable implements CCMObjectConvertable<ListNoCardConfigurable>{

    /**
     * Filled from noCardHotServiceBanners. Unlike the three single items, it may be null after
     * fromJson.
     */
    private ArrayList<NoCardConfigurableItem> list;
    private NoCardConfigurableItem actItem;
    private NoCardConfigurableItem bannerItem;
    private NoCardConfigurableItem guideItem;

    public ListNoCardConfigurable() {
    }

    /**
     * This constructor leaves guideItem null; only setGuideItem or fromJson fill it.
     */
    public ListNoCardConfigurable(ArrayList<NoCardConfigurableItem> list, NoCardConfigurableItem actItem, NoCardConfigurableItem bannerItem) {
        this.list = list;
        this.actItem = actItem;
        this.bannerItem = bannerItem;
    }

    public ArrayList<NoCardConfigurableItem> getList() {
        return list;
    }

    public void setList(ArrayList<NoCardConfigurableItem> list){
        this.list = list;
    }

    public void setBannerItem(NoCardConfigurableItem bannerItem) {
        this.bannerItem = bannerItem;
    }

    public NoCardConfigurableItem getActItem() {
        return actItem;
    }

    public void setActItem(NoCardConfigurableItem actItem) {
        this.actItem = actItem;
    }

    public NoCardConfigurableItem getBannerItem() {
        return bannerItem;
    }

    public NoCardConfigurableItem getGuideItem() {
        return guideItem;
    }

    public void setGuideItem(NoCardConfigurableItem item) {
        this.guideItem = item;
    }

    @Override
    public ListNoCardConfigurable fromJson(String jsonObject) {
        // A null payload returns null rather than an empty instance, so callers must check for it.
        if(jsonObject == null){
            return null;
        }
        String jsonitem   = "";
        String jsonextra  = "";
        String jsonbanner = "";
        String json = "";
        try{
            // optJSONArray returns null for a missing or non-array key. String.valueOf gives "null"
            // for it, and so a null list, without dropping the keys read after it. Malformed JSON
            // leaves all four empty.
            json = String.valueOf(new JSONObject(jsonObject).optJSONArray("noCardHotServiceBanners"));
            jsonitem   = String.valueOf(new JSONObject(jsonObject).optJSONArray("noCardActBanners"));
            jsonbanner = String.valueOf(new JSONObject(jsonObject).optJSONArray("noCardStrs"));
            jsonextra = String.valueOf(new JSONObject(jsonObject).optJSONArray("noCardGuideStr"));
        }catch(Exception e){ //空异常，没有数据，可以不处理
        }catch(Throwable e) {
            throw e;
        }
        // Gson returns null for both the empty string and the text "null". A missing key or
        // malformed input therefore ends in a null list and default items rather than an
        // exception.
        Gson gson = new Gson();
        ArrayList<NoCardConfigurableItem> leftItem = gson.fromJson(json, new TypeToken<ArrayList<NoCardConfigurableItem>>() {
        }.getType());
        ArrayList<NoCardConfigurableItem> middleItem = gson.fromJson(jsonitem, new TypeToken<ArrayList<NoCardConfigurableItem>>() {
        }.getType());
        ArrayList<NoCardConfigurableItem> middletItem = gson.fromJson(jsonbanner, new TypeToken<ArrayList<NoCardConfigurableItem>>() {
        }.getType());
        ArrayList<NoCardConfigurableItem> guideItem = gson.fromJson(jsonextra, new TypeToken<ArrayList<NoCardConfigurableItem>>() {
        }.getType());
        ListNoCardConfigurable listNoCardConfigurable = new ListNoCardConfigurable();
        listNoCardConfigurable.setList(leftItem);
        // Each of the three single items takes element 0 of its array. A null or empty array gives
        // a new NoCardConfigurableItem instead, so getActItem, getBannerItem and getGuideItem are
        // not null after fromJson.
        listNoCardConfigurable.setActItem(middleItem != null && middleItem.size()>0 ? middleItem.get(0) : new NoCardConfigurableItem());
        listNoCardConfigurable.setBannerItem(middletItem != null && middletItem.size()>0 ? middletItem.get(0) : new NoCardConfigurableItem());
        listNoCardConfigurable.setGuideItem(guideItem != null && guideItem.size()>0 ? guideItem.get(0) : new NoCardConfigurableItem());
        return listNoCardConfigurable;
    }
}
