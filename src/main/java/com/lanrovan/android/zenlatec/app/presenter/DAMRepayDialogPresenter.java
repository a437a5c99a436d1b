/*
 * Answers the repay dialog's questions from one of two card sources: a CreditCard, checked first,
 * or a CardHome.CardInfoHomeBean as fallback, with a separate coupon amount string. Each getter
 * returns a fixed default when neither source is set.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import com.lanrovan.android.zenlatec.app.vo.CardHome;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;

public class DAMRepayDialogPresenter {
    private CreditCard creditCard;
    private CardHome.CardInfoHomeBean cardInfo;
    private String couponAmount;

    public DAMRepayDialogPresenter(CreditCard oldBean, CardHome.CardInfoHomeBean bean, String couponAmout) {
        this.creditCard = oldBean;
        this.cardInfo = bean;
        this.couponAmount = couponAmout;
    }

    public void setCreditCard(CreditCard oldBean) {
        this.creditCard = oldBean;
    }


    /**
     * Returns 0 when neither source is set.
     */
    public long getCardId() {
        if (creditCard != null) {
            return creditCard.getId();
        }
        if (cardInfo != null) {
            return cardInfo.getId();
        }
        return 0;
    }

    /**
     * The CreditCard branch applies only when its repay and coupon models both exist, and returns
     * that amount unchanged. Otherwise the fallback string is read as a decimal and scaled by 100,
     * so "12.5" gives 1250; a null or unparseable string leaves 0.
     */
    public int getAvailableCoupon() {
        int couponAmount = 0;
        if (creditCard != null && creditCard.getCardRepayModel() != null &&
                creditCard.getCardRepayModel().getCardCouponModel() != null) {
            couponAmount = creditCard.getCardRepayModel().getCardCouponModel().getAvaliableAmount();
        } else if (cardInfo != null) {
            try {
                couponAmount = Math.round(Float.parseFloat(this.couponAmount) * 100);
            } catch (Exception e) {
            }
        }
        return couponAmount;
    }

    public String getRepayAmount() {
        if (creditCard != null) {
            // When creditCard is set, its repay model must be non-null here.
            return creditCard.getCardRepayModel().getCol4();
        }
        if (cardInfo != null) {
            return cardInfo.getRepayAmount();
        }
        return "0.0";
    }

    public int getImportType() {
        if (creditCard != null) {
            return creditCard.getEntrySrc();
        }

        if (cardInfo != null) {
            return cardInfo.getImportType();
        }
        return 0;
    }

    /**
     * Import type 2 is treated as manual import.
     */
    public boolean isManualImport() {
        return getImportType() == 2;
    }
}
