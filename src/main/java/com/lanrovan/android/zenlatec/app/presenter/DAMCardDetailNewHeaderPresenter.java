/*
 * Formats the fields of one loan detail for a header display; setLoanDetail must be called first,
 * and each getter returns a fixed fallback while the detail is null.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import com.lanrovan.android.zenlatec.app.vo.LoanDetail;
import com.lanrovan.android.zenlatec.utils.DAMDateFormatUtils;
import com.lanrovan.android.zenlatec.utils.RepayCycleUtil;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;

import java.util.Date;

public class DAMCardDetailNewHeaderPresenter {

    LoanDetail loanDetail;

    public void setLoanDetail(LoanDetail loanDetail){
        this.loanDetail = loanDetail;
    }

    public String getProductText(){
        if(loanDetail == null){
            return "";
        }else if(DAMStrUtils.isEmpty(loanDetail.getProductName())){
            return "";
        }else{
            return loanDetail.getProductName();
        }
    }

    /**
     * A missing or empty description shows "暂无备注" (no remark yet).
     */
    public String getRemarkText(){
        if(loanDetail == null){
            return "暂无备注";
        }else if(DAMStrUtils.isEmpty(loanDetail.getDescription())){
            return "暂无备注";
        }else{
            return loanDetail.getDescription();
        }
    }

    public String getRepayAmountText(){

        // A missing amount shows "0.0" instead of blank.
        if(loanDetail == null){
            return "0.0";
        }else if(DAMStrUtils.isEmpty(loanDetail.getRepayAmount())){
            return "0.0";
        }else{
            return loanDetail.getRepayAmount();
        }

    }

    public String getRepayCycleText(){
        if(loanDetail == null){
            return "";
        }

        // Only the null check applies here; the cycle value goes to RepayCycleUtil as it stands.
        return RepayCycleUtil.getCycleTextByValue(loanDetail.getRepayCycle());
    }

    public String getRepayDateText(){
        if(loanDetail == null){
            return "";
        }else{
            Date repayDate = DAMDateFormatUtils.parseDate(loanDetail.getRepayDate(), "yyyy-MM-dd");
            if(repayDate == null){
                return "";
            }else{
                // Builds the year, month and day text with the 年, 月 and 日 markers; getYear counts
                // from 1900 and getMonth from 0, which is why both are adjusted.
                return repayDate.getYear() + 1900 +"年" + (repayDate.getMonth() + 1) + "月" + repayDate.getDate() +"日";
            }
        }
    }
}
