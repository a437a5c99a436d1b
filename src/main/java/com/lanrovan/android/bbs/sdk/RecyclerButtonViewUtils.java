/*
 * Builds the list of labelled icon buttons for a page type, pairing each fixed Chinese label with
 * a mipmap resource.
 */
package com.lanrovan.android.bbs.sdk;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.ButtonTypeData;

import java.util.ArrayList;

public class RecyclerButtonViewUtils {

    /**
     * Type 0 yields four home-tab buttons, 1 four tips-tab buttons and 3 three buttons; 2 or any
     * other value yields an empty list, never null. A new list is built on each call, so the
     * caller owns it.
     */
    public static ArrayList<ButtonTypeData> getButtonTypes(int type) {
        ArrayList<ButtonTypeData> buttonTypeList = new ArrayList<>();
        switch (type) {
            case 0:
                buttonTypeList.add(new ButtonTypeData("锦囊", R.mipmap.bbs_home_tab_button_item_tips));
                buttonTypeList.add(new ButtonTypeData("公开课", R.mipmap.bbs_home_tab_button_item_class));
                buttonTypeList.add(new ButtonTypeData("消息", R.mipmap.bbs_home_tab_button_item_message));
                buttonTypeList.add(new ButtonTypeData("更多", R.mipmap.bbs_home_tab_button_item_more));
                break;
            case 1:
                buttonTypeList.add(new ButtonTypeData("最新提问", R.mipmap.bbs_tips_tab_new_question));
                buttonTypeList.add(new ButtonTypeData("消息", R.mipmap.bbs_message));
                buttonTypeList.add(new ButtonTypeData("我的", R.mipmap.bbs_my));
                buttonTypeList.add(new ButtonTypeData("更多精彩", R.mipmap.bbs_more));
                break;
            case 3:
                buttonTypeList.add(new ButtonTypeData("公开课", R.mipmap.bbs_tips_tab_open_talk));
                buttonTypeList.add(new ButtonTypeData("红人馆", R.mipmap.bbs_tips_tab_hot_person));
                buttonTypeList.add(new ButtonTypeData("最新提问", R.mipmap.bbs_tips_tab_new_question));
                break;
            default:
                break;
        }
        return buttonTypeList;
    }

}
