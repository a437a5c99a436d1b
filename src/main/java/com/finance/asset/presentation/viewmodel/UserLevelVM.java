/*
 * Copies a user-level bean's shown level text and picks a drawable resource for the level badge.
 * Both are read once in the constructor, so later changes to the bean are not reflected here.
 */
package com.finance.asset.presentation.viewmodel;

import android.support.annotation.DrawableRes;

import com.sdk.finances.http.model.UserLevelBean;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.ui.ViewModel;

public class UserLevelVM extends ViewModel{
    public String showLevel;
    public @DrawableRes int levelIcon;

    public UserLevelVM(UserLevelBean userLevelBean) {

        this.showLevel = userLevelBean.getShowLevel();
        this.levelIcon = getLevelIcon(userLevelBean);
    }

    private @DrawableRes int getLevelIcon(UserLevelBean userLevelBean)
    {
        @DrawableRes int resId;
        // The level is narrowed to int before the switch. Levels 1 to 6 each map to their own
        // badge, and any other value, including 0 or a negative one, falls to the placeholder
        // drawable.
        switch ((int) userLevelBean.getLevel()) {
            case 1: //普通
                resId = R.drawable.sdk_finance_asset_user_level_normal;
                break;
            case 2: //青铜
                resId = R.drawable.sdk_finance_asset_user_level_bronze;
                break;
            case 3: //白银
                resId = R.drawable.sdk_finance_asset_user_level_silver;
                break;
            case 4: //黄金
                resId = R.drawable.sdk_finance_asset_user_level_gold;
                break;
            case 5: //铂金
                resId = R.drawable.sdk_finance_asset_user_level_platinum;
                break;
            case 6: //钻石
                resId = R.drawable.sdk_finance_asset_user_level_diamond;
                break;
            default:
                resId = R.drawable.sdk_finance_asset_user_level_placeholder;
                break;
        }
        return resId;
    }
}
