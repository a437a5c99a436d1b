/*
 * Holds the display data for one section row: a title, the classify tags joined into one string,
 * and an optional parsed flag color. It can be built from a bean or from a bare title. getRank
 * returns the rank given to the constructor, while the view type 100 and group type 2 are the same
 * for every instance.
 */
package com.finance.asset.presentation.viewmodel;

import android.graphics.Color;
import android.text.TextUtils;

import com.finance.shelf.data.entity.FpClassifyBean;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.List;

public class SectionItemVM extends ViewModel {
    public String title = "";
    public String tagText = "";
    /**
     * Stays null when the bean has no flag color, so callers can tell "no color" apart from any
     * real color int.
     */
    public Integer flagColor = null;
    public int rank;

    public SectionItemVM(String title, int rank) {
        this.title = title;
        this.rank = rank;
    }

    public SectionItemVM(FpClassifyBean classifyBean, int rank) {
        this(classifyBean.getClassifyName(), rank);

        List<String> productTags = classifyBean.getTags();
        //标签以空格拼接，比如：卡类 a b
        if (productTags != null && productTags.size() > 0) {
            // Tags are joined with single spaces and no trailing separator, so ["a", "b"] becomes
            // "a b". A null or empty list leaves tagText as the empty string set by the field
            // initializer.
            StringBuilder desc = new StringBuilder(10);
            for (int i = 0; i < productTags.size(); i++) {
                if (i == 0) {
                    desc.append(productTags.get(i));
                } else {
                    desc.append(" ").append(productTags.get(i));
                }
            }
            tagText = desc.toString();
        }

        FpClassifyBean.BusinessCompBean businessComp = classifyBean.getBusinessComp();
        //标识色
        if (businessComp != null && !TextUtils.isEmpty(businessComp.getFlagColor())) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse. Only
            // null and empty strings are filtered out above.
            flagColor = Color.parseColor(businessComp.getFlagColor());
        }
    }

    @Override
    public int getViewType() {
        return 100;
    }

    @Override
    public int getRank() {
        return rank;
    }

    @Override
    public int getGroupType() {
        return 2;
    }
}
