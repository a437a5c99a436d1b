/*
 * Holds one credit card's record. It can be filled by Gson in fromJson or through its setters, is
 * marked @Message for msgpack, and is Serializable so it can be passed whole. Most members are
 * plain accessors. The rest turn stored fields into display values: the last four card digits, the
 * holder name to show, short bank names, a background colour type and the last bill amount.
 * getBankName, getCardNo and getEntrySrc clean up what they read and write the result back into
 * the field, so calling them changes what later reads and toString see.
 */
package com.lanrovan.android.zenlatec.app.vo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanrovan.android.a_ccmrequestsdk.convertable.CCMObjectConvertable;
import com.lanrovan.android.zenlatec.utils.DAMStrUtils;
import com.lanrovan.sdk.ebanklogin.helper.BAABgColorHelper;

import java.io.Serializable;
import java.util.HashMap;

import org.msgpack.annotation.Message;

@Message
public class CreditCard implements CCMObjectConvertable<CreditCard>, Serializable{

    /**
     * 显示信用卡的标准， --重置图片区域
     */
    public static float BIG_ITEM = 128;
    public static float SMALL_ITEM = 72;

    /**
     * The three IS_FROM_* values match the entrySrc codes listed in that field's comment: 0 for a
     * bank pull, 1 for email parsing and 2 for manual entry.
     */
    public static int IS_FROM_EBANK = 0;
    public static int IS_FROM_EMAIL = 1;
    public static int IS_FROM_MANUAL= 2;

    /**
     * 签名
     */
    private String account = "";

    /**
     * 银行id
     */
    private int bankId = 0;

    /**
     * 流水id
     */
    private long entryId = -1;

    /**
     * 银行名称
     */
    private String bankName = "";

    /**
     * 持卡人姓名
     */
    private String cardHolder = "";

    /**
     * 卡号（显示用的只留后4位）
     */
    private String cardNo = "";

    /**
     * 账单（过滤字段）
     */
    private CardRepayModel cardRepayModel = new CardRepayModel();

    /**
     * 保存方法
     * 0：银行账单拉取
     * 1：Email账单解析
     * 2：手动添加
     */
    private int entrySrc = 0;

    /**
     * 卡id
     */
    private long id = 0l;

    /**
     * 卡状态
     */
    private int status = 0;

    /**
     * 附属卡号
     */
    private String subCardNos = "";

    /**
     * 用户id
     */
    private int uid = 0;

    /**
     * 白名单 true为白名单
     */
    private boolean isWhite = false;
    /**
     * 展示高度
     */
    private float showHeight;

    /**
     * 每次刷新完成后会有这个提示
     */
    private String notCompletedPrompts = "";

    /**
     * 用户上次提交的信用卡姓名
     */
    private String manualCardHolder;

    /**
     * 是否能更改银行名
     */
    private boolean canModifyBank;

    /**
     * 是否能更改账单日
     */
    private boolean canModifyBillDay;

    /**
     * 是否能更改还款日
     */
    private boolean canModifyRepayDay;

    /**
     * 是否能更改信用额度
     */
    private boolean canModifyLimit;

    /**
     * Starts as null, unlike the other strings. getShowCardNoLast4 falls back to cardNo when
     * DAMStrUtils.isEmpty returns true for this value.
     */
    private String fullCardNo;

    /**
     * 是否刷新成功 默认为成功
     */
    private boolean isRefreshSuccess = true;

    /**
     * 是否需要更新
     */
    private boolean needUpdate = false;

    /**
     * 持有该model的页面是否使用该引用刷新了数据
     */
    private boolean isRefreshing = false;

    /**
     * 创建时间 时间戳
     */
    private long createtime = 0L;

    public boolean isRefreshing() {
        return isRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public boolean isCanModifyBank() {
        return canModifyBank;
    }

    public void setCanModifyBank(boolean canModifyBank) {
        this.canModifyBank = canModifyBank;
    }

    public boolean isCanModifyBillDay() {
        return canModifyBillDay;
    }

    public void setCanModifyBillDay(boolean canModifyBillDay) {
        this.canModifyBillDay = canModifyBillDay;
    }

    public boolean isCanModifyRepayDay() {
        return canModifyRepayDay;
    }

    public void setCanModifyRepayDay(boolean canModifyRepayDay) {
        this.canModifyRepayDay = canModifyRepayDay;
    }

    public boolean isCanModifyLimit() {
        return canModifyLimit;
    }

    public void setCanModifyLimit(boolean canModifyLimit) {
        this.canModifyLimit = canModifyLimit;
    }

    public String getNotCompletedPrompts() {
        return notCompletedPrompts;
    }

    public void setNotCompletedPrompts(String notCompletedPrompts) {
        this.notCompletedPrompts = notCompletedPrompts;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public float getShowHeight() {
        return showHeight;
    }

    public void setShowHeight(float showHeight) {
        this.showHeight = showHeight;
    }

    public boolean isWhite() {
        return isWhite;
    }

    public void setIsWhite(boolean isWhite) {
        this.isWhite = isWhite;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    /**
     * Only the literal four-letter text "null" is replaced, and the "" is stored. Later reads,
     * getShortBankName, getHeadBankName and toString then all see the empty value. A real null is
     * returned unchanged.
     */
    public String getBankName() {
        if("null".equals(bankName)){
            bankName = "";
        }
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getCardNo() {
        // Writes "" back into cardNo whenever DAMStrUtils.isEmpty returns true for it. Reading can
        // therefore change the stored value and what toString later prints.
        if(DAMStrUtils.isEmpty(cardNo)){
            cardNo = "";
        }
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public CardRepayModel getCardRepayModel() {
        return cardRepayModel;
    }

    public void setCardRepayModel(CardRepayModel cardRepayModel) {
        this.cardRepayModel = cardRepayModel;
    }

    /**
     * A card recorded as email-parsed (1) that also has an entryId other than the -1 default is
     * reported as bank-pulled (0), and the 0 is written back. For example, entrySrc 1 with entryId
     * 42 gives 0, while entrySrc 1 with entryId -1 stays 1. Codes 0 and 2 are never changed here.
     */
    public int getEntrySrc() {
        if(entrySrc == 1 && entryId != -1){
            entrySrc = 0;
        }
        return entrySrc;
    }

    public void setEntrySrc(int entrySrc) {
        this.entrySrc = entrySrc;
    }

    public long getEntryId() {
        return entryId;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubCardNos() {
        return subCardNos;
    }

    public void setSubCardNos(String subCardNos) {
        this.subCardNos = subCardNos;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setRefreshSuccess(boolean isRefreshSuccess) {
        this.isRefreshSuccess = isRefreshSuccess;
    }

    public boolean isRefreshSuccess() {
        return isRefreshSuccess;
    }

    public String getFullCardNo() {
        return fullCardNo;
    }

    public void setFullCardNo(String fullCardNo) {
        this.fullCardNo = fullCardNo;
    }

    public String getShowCardNoLast4 (){
        // Keeps the last four characters, e.g. "123456789" gives "6789". A value of four
        // characters or fewer is returned whole. When DAMStrUtils.isEmpty returns true for fullCardNo,
        // cardNo is returned instead.
        String showcardno = "";
        if(!DAMStrUtils.isEmpty(getFullCardNo())){
            showcardno = getFullCardNo();
            if(showcardno.length() > 4){
                showcardno = showcardno.substring(showcardno.length() - 4,showcardno.length());
            }
        }else{
            // This falls back through getCardNo. A cardNo that DAMStrUtils.isEmpty rejects
            // therefore comes back as "" and is reset in the field too.
            showcardno = getCardNo();
        }
        return showcardno;
    }

    public String getManualCardHolder() {
        return manualCardHolder;
    }

    public void setManualCardHolder(String manualCardHolder) {
        this.manualCardHolder = manualCardHolder;
    }

    public String getShowCardHolder(){
        // The name the user last submitted wins over cardHolder, unless DAMStrUtils.isEmpty returns true
        // for it.
        return DAMStrUtils.isEmpty(getManualCardHolder()) ? getCardHolder() : getManualCardHolder();
    }

    /**
     * The result is the stored lastBillMoney string divided by 100, e.g. "12345" gives 123.45. It
     * stays 0 when status is 6 or 7, when the string equals "-999999999", or when parsing throws
     * NumberFormatException. float precision applies, so large amounts may be rounded.
     */
    public float getFuyouLastBillMoney(){
        float returnLastBillMoney = 0;
        // Both status checks run before the repay model is read, so for status 6 or 7
        // getLastBillMoney is never called.
        if(getStatus() != 6 && getStatus() != 7 && !getCardRepayModel().getLastBillMoney().equals("-999999999")){
            try {
                // Float.parseFloat also accepts forms such as "1e3" or a trailing "f", so those
                // parse rather than fall back to 0.
                returnLastBillMoney =  Float.parseFloat(getCardRepayModel().getLastBillMoney())/100f;
            } catch (NumberFormatException exception ){
                returnLastBillMoney = 0;
            }
        }
        return returnLastBillMoney;
    }

    @Override
    public CreditCard fromJson(String json) {
        Gson gson = new Gson();
        // Returns a new object built by gson.fromJson; this instance is left unchanged.
        return gson.fromJson(json, CreditCard.class);
    }

    public String getShortBankName (){
        // Keeps at most the first four characters, e.g. "中国邮政储蓄银行" becomes "中国邮政". The result is
        // empty when DAMStrUtils.isEmpty returns true for the bank name.
        StringBuilder shortBankName = new StringBuilder();
        // getBankName runs first, so a stored "null" gives an empty result here rather than
        // "null".
        if(!DAMStrUtils.isEmpty(getBankName())) {
            shortBankName.append(getBankName());
            if(shortBankName.length() > 4){
                shortBankName.replace(4, shortBankName.length(), "");
            }
        }
        return shortBankName.toString();
    }

    /**
     * Looks up the full bank name in a map that is rebuilt on every call and returns its short
     * form, e.g. "招商银行" gives "招行". A name with no entry, including "" and names of other banks,
     * comes back exactly as getBankName returns it.
     */
    public String getHeadBankName (){
        HashMap<String, String> nameHsah = new HashMap<String, String>();
        nameHsah.put("光大银行","光大");
        nameHsah.put("民生银行","民生");
        nameHsah.put("平安银行","平安");
        // This value begins with a tab character, and the tab is returned as part of the short
        // name.
        nameHsah.put("中国邮政储蓄银行","\t邮储");
        nameHsah.put("中国银行","中行");
        nameHsah.put("交通银行","交行");
        nameHsah.put("农业银行","农行");
        nameHsah.put("工商银行","工行");
        nameHsah.put("广发银行","广发");
        nameHsah.put("建设银行","建行");
        nameHsah.put("招商银行","招行");
        nameHsah.put("浦发银行","浦发");
        nameHsah.put("渣打银行","渣打");
        nameHsah.put("花旗银行","花旗");
        nameHsah.put("中信银行","中信");
        String name = nameHsah.get(getBankName());
        // TextUtils.isEmpty is true for the null that HashMap.get returns on a miss, and that
        // selects the fallback.
        return TextUtils.isEmpty(name) ? getBankName() : name;
    }

    /**
     * Delegates to BAABgColorHelper.getColorType using only bankId; the bank name plays no part.
     */
    public BAABgColorHelper.COLOR_TYPE getBackground () {
       return BAABgColorHelper.getColorType(getBankId());
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters. The "null" bank name, empty
        // card number and entrySrc rewrites show here only if those getters have already run on
        // this instance.
        return "CreditCard{" +
                "account='" + account + '\'' +
                ", bankId=" + bankId +
                ", entryId=" + entryId +
                ", bankName='" + bankName + '\'' +
                ", cardHolder='" + cardHolder + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardRepayModel=" + cardRepayModel +
                ", entrySrc=" + entrySrc +
                ", id=" + id +
                ", status=" + status +
                ", subCardNos='" + subCardNos + '\'' +
                ", uid=" + uid +
                ", isWhite=" + isWhite +
                ", showHeight=" + showHeight +
                ", fullCardNo='" + fullCardNo + '\'' +
                ", notCompletedPrompts='" + notCompletedPrompts + '\'' +
                ", manualCardHolder='" + manualCardHolder + '\'' +
                ", canModifyBank=" + canModifyBank +
                ", canModifyBillDay=" + canModifyBillDay +
                ", canModifyRepayDay=" + canModifyRepayDay +
                ", canModifyLimit=" + canModifyLimit +
                ", isRefreshSuccess=" + isRefreshSuccess +
                ", needUpdate=" + needUpdate +
                ", isRefreshing=" + isRefreshing +
                ", createtime=" + createtime +
                '}';
    }
}
