/*
 * Holds a card list summary that Gson maps from JSON, plus a flag telling whether every card that
 * has a holder name shares one holder. fromJson fills fields by reflection, so setCardList does
 * not run during parsing and isSameHolder keeps whatever the JSON or the field default gives. The
 * flag is only recomputed when setCardList is called. The nested bean carries the per-card data,
 * and only its holder name is read here.
 */
package com.lanrovan.sdk.billbase.vo;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.sdk.billbase.remote.BLStringConvertable;

import java.util.ArrayList;

@Keep
public class CardHome implements BLStringConvertable<CardHome> {
    private ArrayList<CardInfoHomeBean> cardList;
    private String sumUnpaidAmount;
    /**
     * Gson matches JSON keys to field names by default, so renaming these fields changes which
     * keys are read.
     */
    private boolean isNeedCompletion;
    private String repayCouponAmount;
    /**
     * Starts at true; after parsing it stays true unless the JSON sets it.
     */
    private boolean isSameHolder = true;

    @Override
    public CardHome fromJson(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s, CardHome.class);
    }

    public boolean isIsNeedCompletion() {
        return isNeedCompletion;
    }

    public String getRepayCouponAmount() {
        return repayCouponAmount;
    }

    public void setRepayCouponAmount(String repayCouponAmount) {
        this.repayCouponAmount = repayCouponAmount;
    }

    public void setIsNeedCompletion(boolean isNeedCompletion) {
        this.isNeedCompletion = isNeedCompletion;
    }

    public String getSumUnpaidAmount() {
        return sumUnpaidAmount;
    }

    public void setSumUnpaidAmount(String sumUnpaidAmount) {
        this.sumUnpaidAmount = sumUnpaidAmount;
    }

    public ArrayList<CardInfoHomeBean> getCardList() {
        return cardList;
    }

    public boolean isSameHolder() {
        return isSameHolder;
    }

    public void setSameHolder(boolean sameHolder) {
        isSameHolder = sameHolder;
    }

    /**
     * Recomputes isSameHolder before storing the list. Example: names "A", "", "A" give true,
     * because empty names are skipped; "A", "B" give false. Any exception, such as from a null
     * list or a null item, sets the flag to false, and the list is still stored, even when it is
     * null.
     */
    public void setCardList(ArrayList<CardInfoHomeBean> cardList) {
        try {
            isSameHolder =true;
            // Stays empty until the first card with a non-empty name, which then becomes the name
            // every later card is compared against.
            String holder="";
            // The loop can only clear the flag, which starts from true on each call.
            for(CardInfoHomeBean item:cardList){
                if(StrUtils.isEmpty(item.getHolderName())){
                    continue;
                }
                if(StrUtils.isEmpty(holder)){
                    holder=item.getHolderName();
                }
                if(!holder.equals(item.getHolderName())){
                    isSameHolder =false;
                }
            }
            // A one-card list counts as one holder, whatever its name.
            if(cardList.size()==1){
                isSameHolder =true;
            }
        } catch (Exception e){
            isSameHolder =false;
        }
        this.cardList = cardList;
    }

    /**
     * Per-card entry; selected defaults to true and remark to an empty string.
     */
    public static class CardInfoHomeBean {
        private String holderName;
        private boolean selected = true;
        private String remark = "";

        public String getHolderName() {
            // Names that StrUtils.isEmpty reports as empty come back as "", so the holder check in
            // setCardList treats them the same way.
            return StrUtils.isEmpty(holderName) ? "" : holderName;
        }

    }
}
