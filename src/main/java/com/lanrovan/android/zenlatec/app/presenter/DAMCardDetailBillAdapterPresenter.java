/*
 * Turns one loan bill into the values a bill row displays: a status dot, a status colour and text,
 * the due month and year, and a period label. Every status-dependent method reads the bill status
 * through the four private checks at the bottom, which compare it with 1 to 4. The due date is
 * parsed once from the model and cached for both date getters.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.model.DAMCardDetailBillAdapterModel;
import com.lanrovan.android.zenlatec.app.vo.LoanBill;
import com.lanrovan.android.zenlatec.utils.DAMAppDataUtils;
import com.lanrovan.android.zenlatec.utils.DAMDateFormatUtils;

import java.util.Calendar;
import java.util.Date;

public class DAMCardDetailBillAdapterPresenter{

    private DAMCardDetailBillAdapterModel model;
    /**
     * Parsed lazily by whichever of getMonthText or getYearText runs first; if parsing fails it
     * stays null and both getters fall back to the current date.
     */
    private Date dueDate;

    public DAMCardDetailBillAdapterPresenter(LoanBill bean){
        model = new DAMCardDetailBillAdapterModel(bean);
    }

    public int getDotDrawable(){
        // Partly repaid and overdue bills get the red dot; any status other than repaid falls
        // through to black.
        if(isPartiallyRepaid() || isOverdue()){
            return R.drawable.bg_red_dot;
        }

        if(isRepaid()){
            return R.drawable.bg_gray_dot;
        }

        if(isPending()){
            return R.drawable.bg_black_dot;
        }

        return R.drawable.bg_black_dot;
    }

    public int getStatusColor(){
        int res = R.color.detail_black;

        // The checks run in sequence and the status values exclude each other, so at most one
        // override applies; an unknown status keeps the black default.
        if(isPartiallyRepaid() || isOverdue()){
            res = R.color.title_red;
        }

        if(isRepaid()){
            res = R.color.import_contain_gray;
        }

        if(isPending()){
            res = R.color.detail_black;
        }

        return DAMAppDataUtils.getColor(res);
    }

    public String getMonthText(){

        if(dueDate == null){
            dueDate = DAMDateFormatUtils.parseDate(model.getRepayDate(), "yyyy-MM-dd");
        }

        // Months count from 0 in both Calendar and Date, so 1 is added: a March due date gives
        // "3".
        if(dueDate == null){
            return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
        }else{
            return String.valueOf((dueDate.getMonth() + 1));
        }
    }

    public String getYearText(){
        if(dueDate == null){
            dueDate = DAMDateFormatUtils.parseDate(model.getRepayDate(), "yyyy-MM-dd");
        }

        // Date.getYear counts from 1900, so 1900 is added back to get the calendar year.
        if(dueDate == null){
            return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        }else{
            return String.valueOf((dueDate.getYear() + 1900));
        }
    }

    public String getBillName(){
        return model.getPaymentText();
    }

    public boolean isEnabled(){
        return true;
    }

    public String getStatusText(){
        if(isPending()){
            return "待还";
        }

        if(isRepaid()){
            return "已还";
        }

        if(isPartiallyRepaid()){
            return "未还清";
        }

        // An overdue bill shows "逾期N天" (overdue N days) when the remaining days are negative,
        // using the absolute value, so -3 gives 逾期3天; zero or more shows "剩余N天" (N days left).
        if(isOverdue()){
            if(model.getRemainderRepaymentDays() < 0){
                return "逾期" + Math.abs(model.getRemainderRepaymentDays()) + "天";
            }else{
                return "剩余" + model.getRemainderRepaymentDays() + "天";
            }
        }

        // An unknown status shows blank text.
        return "";
    }

    public String getPeriodText(){
        // A stage count of 0 shows only the current period, as in "第2期"; otherwise it shows
        // current over total, as in "2/12期".
        if(model.getStageNum() == 0){
            return "第" + model.getCurrentNum() + "期";
        }else{
            return model.getCurrentNum() + "/" + model.getStageNum() + "期";
        }
    }



    /**
     * False only for the final row, for example position 4 of 5.
     */
    public boolean isNotLastItem(int position, int count){
        return position != count - 1;
    }

    private boolean isRepaid(){
        return model.getBillStatus() == 1;
    }
    private boolean isPartiallyRepaid(){
        return model.getBillStatus() == 2;
    }
    private boolean isOverdue(){
        return model.getBillStatus() == 3;
    }
    private boolean isPending(){
        return model.getBillStatus() == 4;
    }

}
