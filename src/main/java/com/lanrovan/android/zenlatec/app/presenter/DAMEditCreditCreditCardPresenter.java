/*
 * Drives an edit screen for a credit card. buildItems turns the loaded CreditCard into a list of
 * ItemData rows and seeds DAMEditCreditCardModel with the card's current values. The view's
 * setters then overwrite those model values, and validateAndSubmit checks them before
 * submitCreditCard sends a ModifyData to the server. Change detection compares the model against
 * the CreditCard held in creditCard, so setCreditCard and buildItems must run before the setters,
 * setBillDay, setRepayDay, handleBankSelectResult, isModified or validateAndSubmit. Results reach
 * the screen only through DAMEditCreditCardView callbacks, and row text is changed in place on
 * itemList before view.refreshItems is called.
 */
package com.lanrovan.android.zenlatec.app.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.zenlatec.R;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.android.zenlatec.app.activity.DAMEditCreditCardActivity;
import com.lanrovan.android.zenlatec.app.model.DAMEditCreditCardModel;
import com.lanrovan.android.zenlatec.app.view.DAMEditCreditCardView;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.JsonBoolean;
import com.lanrovan.android.zenlatec.app.vo.ModifyData;
import com.lanrovan.android.zenlatec.utils.DAMNetErrorUtils;
import com.lanrovan.android.zenlatec.utils.DAMToastUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import java.util.ArrayList;

public class DAMEditCreditCreditCardPresenter {

    /**
     * Upper bound on the credit limit accepted by validateAndSubmit, which is 10^7 or 10000000.
     * Math.pow returns the double 1.0E7, which converts to int exactly.
     */
    private final int maxLimit = (int) Math.pow(10, 7);
    DAMEditCreditCardView view;
    DAMEditCreditCardModel model;
    /**
     * Number of rows buildItems places before the title separator. It is 2 for card number and
     * holder, plus one for each modifiable bank, bill day, repay day and limit, so it ranges from
     * 2 to 6.
     */
    int editableItemCount = 0;
    private ArrayList<ItemData> itemList = new ArrayList<>();
    private CreditCard creditCard;
    private long accountId;
    private boolean isManual;
    /**
     * Set by validateAndSubmit when a mismatch dialog was shown, and read back through
     * isHolderChanged and isCardNoChanged. The locals named holderChanged in the two holder checks
     * shadow this field and never change it.
     */
    Boolean holderChanged = false;
    Boolean cardNoChanged = false;
    private int billDay;
    private int repayDay;

    public DAMEditCreditCreditCardPresenter(DAMEditCreditCardView creditCardView) {
        this.view = creditCardView;
        model = new DAMEditCreditCardModel();
    }

    /**
     * Builds a fresh ModifyData on each call from the model's edited values and a few fields of
     * cCreditCard, then submits it. Holder and full card number are set only when they differ from
     * cCreditCard. The limit has its spaces stripped before parsing, so "10 000" is sent as
     * 10000.0, and any failure there, including a null limit, sends 0. Success calls
     * view.onSaveSuccess and errors go to DAMNetErrorUtils.handleError.
     */
    public void submitCreditCard(final CreditCard cCreditCard, final Activity activity) {
        model.setModifyData(new ModifyData());
        model.getModifyData().setAccountId(cCreditCard.getId());
        model.getModifyData().setCardNo(cCreditCard.getCardNo());

        model.getModifyData().setBankId(model.getBankId());
        if (isCardHolderChangedFrom(cCreditCard)) {
            model.getModifyData().setCardHolder(model.getCardHolder());
        }

        if (isCardNoChangedFrom(cCreditCard)) {
            model.getModifyData().setFullCardNo(model.getCardNo());
        }
        model.getModifyData().setBankName(model.getBank());
        model.getModifyData().setBillday(model.getBillDay());
        model.getModifyData().setRepayday(model.getRepayDay());
        model.getModifyData().setMinRepay(cCreditCard.getCardRepayModel().getMinRepay());
        try {
            model.getModifyData().setCardLimit(Float.parseFloat(model.getLimit().replace(" ", "")));
        } catch (Exception e) {
            model.getModifyData().setCardLimit(0);
        }
        model.getModifyData().setEntrySrc(cCreditCard.getEntrySrc());
        model.submitModifyData(activity, model.getModifyData(), new Response.Listener<JsonBoolean>() {
            @Override
            public void onResponse(JsonBoolean response) {
                view.onSaveSuccess();
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                DAMNetErrorUtils.handleError(activity, error);
            }
        });
    }

    /**
     * Shows the loading state and forwards the model's answer to onCardLoaded or onCardLoadFailed.
     * It uses its parameters, not the accountId and isManual fields, and passes force through to
     * the model.
     */
    public void loadCreditCard(long accountId, boolean isManual, boolean force) {
        view.showCardLoading();
        model.loadCreditCard(accountId, isManual, new Response.Listener<CreditCard>() {
            @Override
            public void onResponse(CreditCard response) {
                view.onCardLoaded(response);
            }
        }, new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                view.onCardLoadFailed(error);
            }
        }, force);
    }


    /**
     * Same test as isCardNoModified but against the given card. With no original full number, any
     * non-empty model number counts as a change; otherwise the two must be equal. The model number
     * compared is the unspaced one that buildItems stores last.
     */
    private boolean isCardNoChangedFrom(CreditCard cCreditCard) {
        boolean isCardNumMotify = false;
        if (StrUtils.isEmpty(cCreditCard.getFullCardNo())) {
            if (!StrUtils.isEmpty(model.getCardNo())) {
                isCardNumMotify = true;
            } else {
                isCardNumMotify = false;
            }
        } else if (!StrUtils.isEqual(model.getCardNo(), cCreditCard.getFullCardNo())) {
            isCardNumMotify = true;
        } else {
            isCardNumMotify = false;
        }
        return isCardNumMotify;
    }

    /**
     * Compares the model holder with the card's manual holder when it has one, else with the
     * original holder. For a card with manual holder "B" and original holder "A", a model holder
     * of "A" counts as changed.
     */
    private boolean isCardHolderChangedFrom(CreditCard cCreditCard) {
        boolean holderChanged = true;
        if (StrUtils.isEmpty(cCreditCard.getManualCardHolder())) {
            if (StrUtils.isEqual(model.getCardHolder(), cCreditCard.getCardHolder())) {
                holderChanged = false;
            } else {
                holderChanged = true;
            }
        } else {
            if (StrUtils.isEqual(model.getCardHolder(), cCreditCard.getManualCardHolder())) {
                holderChanged = false;
            } else {
                holderChanged = true;
            }
        }
        return holderChanged;
    }

    /**
     * Updates the repay-day row text and the model value, then asks the view to redraw; for
     * example, 15 gives "每月15日". buildItems must have run first: on an empty itemList
     * findItemIndex returns 0 and get(0) throws IndexOutOfBoundsException.
     */
    public void setRepayDay(int oRepayDay) {
        repayDay = oRepayDay;
        int index = findItemIndex("还款日");
        itemList.get(index).value = "每月" + repayDay + "日";
        model.setRepayDay(repayDay);
        view.refreshItems();
    }

    /**
     * Same flow as setRepayDay, applied to the bill-day row.
     */
    public void setBillDay(int oBillDay) {
        billDay = oBillDay;
        int index = findItemIndex("账单日");
        itemList.get(index).value = "每月" + billDay + "日";
        model.setBillDay(billDay);
        view.refreshItems();
    }

    /**
     * Linear search by row title. When no row matches it returns 0, so the caller then updates the
     * first row, which is the card number.
     */
    public int findItemIndex(String s) {
        int index;
        for (index = 0; index < itemList.size(); index++) {
            if (StrUtils.isEqual(itemList.get(index).title, s)) {
                return index;
            }
        }
        return 0;
    }

    public void setManual(boolean manual) {
        isManual = manual;
    }

    public boolean isManual() {
        return isManual;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public int getEditableItemCount () {
        return editableItemCount;
    }

    /**
     * Reads creditCard, so setCreditCard must come first. Rows are appended to itemList without
     * clearing it, so a second call adds a second set of rows. Modifiable fields become
     * TYPE_CAN_NOTIFY rows placed before an optional title row, and read-only fields become
     * TYPE_CAN_NOT_NOTIFY rows after it. Each of bank, bill day, repay day and limit lands on
     * exactly one side.
     */
    public void buildItems() {
        model.setBankId(creditCard.getBankId());

        if (!StrUtils.isEmpty(creditCard.getFullCardNo())) {
            // 每四位数字插入一个空格
            StringBuffer stringBuffer = new StringBuffer(creditCard.getFullCardNo());
            // The buffer grows by one at each insert, so positions 4, 9, 14 and 19 are the gaps
            // between groups of four in the spaced string. A 16-digit number reaches length 19
            // before i reaches 19, giving "1234 5678 1234 5678" with no trailing space. A 19-digit
            // number gets a fourth space before its last three digits.
            for (int i = 0; i < stringBuffer.length(); i++) {
                if (i == 4 || i == 9 || i == 14 || i == 19) {
                    stringBuffer.insert(i, ' ');
                }

            }
            model.setCardNo(stringBuffer.toString());

        } else {
            // Without a full number the model card number is empty in both branches, so whatever
            // getCardNo holds is not shown in the first row.
            if (StrUtils.isBlank(creditCard.getCardNo())) {
                model.setCardNo("");
            } else {
                model.setCardNo("");
            }
        }
        // add header
        itemList.add(new ItemData("信用卡号", model.getCardNo(), DAMEditCreditCardActivity.ItemType.TYPE_CAN_NOTIFY));
        // The holder row shows the manual holder unless it is blank, the same choice used below to
        // seed model.setCardHolder.
        itemList.add(new ItemData("持卡人", StrUtils.isBlank(creditCard.getManualCardHolder()) ? creditCard.getCardHolder() : creditCard.getManualCardHolder(), DAMEditCreditCardActivity.ItemType.TYPE_CAN_NOTIFY));
        editableItemCount = 2;
        // 发卡银行
        if (creditCard.isCanModifyBank()) {
            editableItemCount++;
            // A missing bank name is shown as the placeholder "请选择银行", and isModified compares
            // against the same text.
            itemList.add(new ItemData("发卡银行", StrUtils.isEmpty(creditCard.getBankName()) ? "请选择银行" : creditCard.getBankName(), DAMEditCreditCardActivity.ItemType.TYPE_CAN_NOTIFY));
        }
        // 账单日
        if (creditCard.isCanModifyBillDay()) {
            // A bill day of 0 is treated as unset and shows a prompt instead of a day.
            if (creditCard.getCardRepayModel().getBillday() == 0) {
                itemList.add(new ItemData("账单日", "请选择账单日", DAMEditCreditCardActivity.ItemType.TYPE_CAN_NOTIFY));
            } else {
                itemList.add(new ItemData("账单日", "每月" + creditCard.getCardRepayModel().getBillday() + "日", DAMEditCreditCardActivity.ItemType.TYPE_CAN_NOTIFY));
            }
            editableItemCount++;
        }
        // 还款日
        if (creditCard.isCanModifyRepayDay()) {
            if (StrUtils.isEmptyValue(creditCard.getCardRepayModel().getRepayday())) {
                itemList.add(new ItemData("还款日", "请选择还款日", DAMEditCreditCardActivity.ItemType.TYPE_CAN_NOTIFY));
            } else {
                itemList.add(new ItemData("还款日", "每月" + creditCard.getCardRepayModel().getRepayday() + "日", DAMEditCreditCardActivity.ItemType.TYPE_CAN_NOTIFY));
            }
            editableItemCount++;
        }
        // 信用额度
        if (creditCard.isCanModifyLimit()) {
            // The row shows the limit with a ¥ prefix, but the model keeps the raw string so
            // isLimitModified can compare it with the card's limit directly.
            if (StrUtils.isBlank(creditCard.getCardRepayModel().getLimit())) {
                itemList.add(new ItemData("信用额度", "", DAMEditCreditCardActivity.ItemType.TYPE_CAN_NOTIFY));
                model.setLimit("");
            } else {
                itemList.add(new ItemData("信用额度", "¥" + creditCard.getCardRepayModel().getLimit(), DAMEditCreditCardActivity.ItemType.TYPE_CAN_NOTIFY));
                model.setLimit(creditCard.getCardRepayModel().getLimit());
            }
            editableItemCount++;
        }
        // add title

        if (itemList.size() != 6) {
            itemList.add(new ItemData("", "", DAMEditCreditCardActivity.ItemType.TYPE_TITLE));
        }
        // 发卡银行
        if (!creditCard.isCanModifyBank()) {
            itemList.add(new ItemData("发卡银行", creditCard.getBankName(), DAMEditCreditCardActivity.ItemType.TYPE_CAN_NOT_NOTIFY));
        }
        // 账单日
        if (!creditCard.isCanModifyBillDay()) {
            // Read-only rows format the day without the unset check used above, so a bill day of 0
            // reads "每月0日".
            itemList.add(new ItemData("账单日", "每月" + creditCard.getCardRepayModel().getBillday() + "日", DAMEditCreditCardActivity.ItemType.TYPE_CAN_NOT_NOTIFY));
        }
        // 还款日
        if (!creditCard.isCanModifyRepayDay()) {
            itemList.add(new ItemData("还款日", "每月" + creditCard.getCardRepayModel().getRepayday() + "日", DAMEditCreditCardActivity.ItemType.TYPE_CAN_NOT_NOTIFY));
        }

        if (!creditCard.isCanModifyLimit()) {
            // The literal "未知" is shown as is, and any other value gets the ¥ prefix. Both
            // branches put the raw limit in the model.
            if ("未知".equals(creditCard.getCardRepayModel().getLimit())) {
                itemList.add(new ItemData("信用额度", creditCard.getCardRepayModel().getLimit(), DAMEditCreditCardActivity.ItemType.TYPE_CAN_NOT_NOTIFY));
                model.setLimit(creditCard.getCardRepayModel().getLimit());
            } else {
                itemList.add(new ItemData("信用额度", "¥" + creditCard.getCardRepayModel().getLimit(), DAMEditCreditCardActivity.ItemType.TYPE_CAN_NOT_NOTIFY));
                model.setLimit(creditCard.getCardRepayModel().getLimit());
            }

        }

        // This replaces the spaced full number set above with the unspaced full number. The spaced
        // form remains only in the first row.
        model.setCardNo(StrUtils.isEmpty(creditCard.getFullCardNo()) ? "" : creditCard.getFullCardNo());
        // The model starts with the holder shown in the row, falling back to the original holder
        // when there is no manual holder.
        model.setCardHolder(StrUtils.isBlank(creditCard.getManualCardHolder()) ? creditCard.getCardHolder() : creditCard.getManualCardHolder());
        // The placeholder is stored as the bank name when the card has none, which isModified
        // relies on.
        model.setBank(StrUtils.isEmpty(creditCard.getBankName()) ? "请选择银行" : creditCard.getBankName());
        model.setBillDay(creditCard.getCardRepayModel().getBillday());
        // Repay day arrives as a string. Anything that is not an integer, including null, becomes
        // -1, which isModified skips.
        try {
            model.setRepayDay(Integer.parseInt(creditCard.getCardRepayModel().getRepayday()));
        } catch (NumberFormatException e) {
            model.setRepayDay(-1);
        }
    }

    public ArrayList<ItemData> getItemList() {
        return itemList;
    }

    /**
     * True when any edited value differs from creditCard. The repay day is compared as text, so
     * model 5 matches an original "5", and while it is -1 it counts as unchanged. The bill day is
     * compared as a number.
     */
    public boolean isModified() {

        boolean isBankNameMotify = false;
        //原始卡未选择银行时，与默认文案“请选择银行”比较
        if (StrUtils.isEmpty(creditCard.getBankName())) {
            if (!StrUtils.isEqual(model.getBank(), "请选择银行")) {
                isBankNameMotify = true;
            } else {
                isBankNameMotify = false;
            }
        } else if (!StrUtils.isEqual(model.getBank(), creditCard.getBankName())) {
            isBankNameMotify = true;
        } else {
            isBankNameMotify = false;
        }

        return isCardNoModified()
                || isCardHolderModified()
                || isBankNameMotify
                || model.getBillDay() != creditCard.getCardRepayModel().getBillday()
                || (model.getRepayDay() != -1 && !StrUtils.isEqual("" + model.getRepayDay(), creditCard.getCardRepayModel().getRepayday()))
                || isLimitModified();
    }


    /**
     * Same rule as isCardNoChangedFrom, always checked against creditCard.
     */
    private boolean isCardNoModified() {
        boolean isCardNumMotify = false;
        if (StrUtils.isEmpty(creditCard.getFullCardNo())) {
            if (!StrUtils.isEmpty(model.getCardNo())) {
                isCardNumMotify = true;
            } else {
                isCardNumMotify = false;
            }
        } else if (!StrUtils.isEqual(model.getCardNo(), creditCard.getFullCardNo())) {
            isCardNumMotify = true;
        } else {
            isCardNumMotify = false;
        }
        return isCardNumMotify;
    }

    /**
     * A blank original limit counts as changed once the model limit is non-empty. Otherwise the
     * strings must match exactly, so "5000" against an original "5000.00" counts as changed.
     */
    private boolean isLimitModified() {
        boolean isLimitMotify = false;
        if (StrUtils.isBlank(creditCard.getCardRepayModel().getLimit())) {
            if (!StrUtils.isEmpty(model.getLimit())) {
                isLimitMotify = true;
            } else {
                isLimitMotify = false;
            }
        } else {
            if (!StrUtils.isEqual(model.getLimit(), creditCard.getCardRepayModel().getLimit())) {
                isLimitMotify = true;
            } else {
                isLimitMotify = false;
            }
        }
        return isLimitMotify;
    }

    /**
     * Same rule as isCardHolderChangedFrom, always checked against creditCard.
     */
    private boolean isCardHolderModified() {
        boolean holderChanged = true;
        if (StrUtils.isEmpty(creditCard.getManualCardHolder())) {
            if (!StrUtils.isEqual(model.getCardHolder(), creditCard.getCardHolder())) {
                holderChanged = true;
            } else {
                holderChanged = false;
            }
        } else {
            if (!StrUtils.isEqual(model.getCardHolder(), creditCard.getManualCardHolder())) {
                holderChanged = true;
            } else {
                holderChanged = false;
            }
        }
        return holderChanged;
    }


    /**
     * Checks run in order, and each failed check shows a toast or dialog and stops. The two
     * mismatch checks are the exception: they only show their dialog and set a flag. Both flags
     * are reset at the start so isHolderChanged and isCardNoChanged describe this call, and the
     * card is submitted only when neither is set.
     */
    public void validateAndSubmit(Activity activity) {
        holderChanged = false;
        cardNoChanged = false;

        if (StrUtils.isBlank(model.getCardHolder())) {
            DAMToastUtils.showToast(activity, "请正确填入姓名");
            return;
        }
        // A bill day of 10 with a repay day of 10 stops here.
        if (model.getBillDay() == model.getRepayDay()) {
            DAMToastUtils.showToast(activity, "账单日和还款日不能为同一天");
            return;
        }
        // 未选择信用额度展示提示弹窗
        if (StrUtils.isEmpty(model.getLimit()) && isLimitModified()) {
            view.showLimitRequiredDialog();
            return;
        }

        try {
            // An unchanged limit is not parsed or range-checked. A changed one must lie from 100
            // to 10000000, so 50, 20000000 or text that is not a number all stop with
            // error_credit_ration.
            Float limit = isLimitModified() ? Float.parseFloat(model.getLimit()) : null;
            if (limit != null && (limit < 100 || limit > maxLimit)) {
                DAMToastUtils.showToast(R.string.error_credit_ration);
                return;
            }
        } catch (NumberFormatException e) {
            DAMToastUtils.showToast(R.string.error_credit_ration);
            return;
        }

        // Length limits apply only to a changed number; an unchanged one passes whatever its
        // length.
        if (model.getCardNo().length() < 13 || model.getCardNo().length() > 19) {
            //卡号长度不合法
            if (isCardNoModified()) {
                view.showCardNumberInvalidDialog();
                return;
            }
        }

        // Reaching the else-if means the number changed and its length is 13 to 19, so taking the
        // last four characters stays in range. Those are compared with the card's getCardNo: for a
        // stored "1234", a new number ending in 1234 passes without a dialog. The dialog does not
        // stop the method.
        if (!isCardNoModified()) {
            cardNoChanged = false;
        } else if (!StrUtils.isEqual(model.getCardNo().substring(model.getCardNo().length() - 4, model.getCardNo().length()), creditCard.getCardNo())) {
            view.showCardNumberMismatchDialog();
            cardNoChanged = true;
        }


        if (StrUtils.isEmpty(model.getCardHolder())) {
            if (isCardHolderModified()) {
                view.showHolderRequiredDialog();
                return;
            }
        }

        //修改了名字或者尾号则show
        if (!isCardHolderModified()) {
            holderChanged = false;
        } else if (!StrUtils.isEmpty(creditCard.getCardHolder()) && !StrUtils.isEqual(model.getCardHolder(), creditCard.getCardHolder())) {
            view.showHolderNameMismatchDialog();
            holderChanged = true;
        }
        // When either mismatch dialog was shown, the card is not submitted here.
        if (!holderChanged && !cardNoChanged) {
            submitCreditCard(creditCard, activity);
        }
    }

    public Boolean isHolderChanged() {

        return holderChanged;
    }

    public Boolean isCardNoChanged() {
        return cardNoChanged;
    }

    public void setBankName(String bankName) {
        model.setBank(bankName);

    }

    /**
     * Applies only result code 261 with a non-empty name and a positive id. It updates the bank
     * row and the model's bank id but does not call model.setBank, so the name that isModified
     * compares comes only from setBankName.
     */
    public void handleBankSelectResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 261 && data != null) {
            String bankName = data.getStringExtra("BANK_NAME");
            long bankId = data.getLongExtra("BANK_ID", 0);
            if (!StrUtils.isEmpty(bankName) && bankId > 0) {
                int index = findItemIndex("发卡银行");
                itemList.get(index).value = bankName;
                this.model.setBankId(bankId);
                view.refreshItems();
            }
        }
    }

    public void setCardNo(String cardNo) {
        this.model.setCardNo(cardNo);

    }

    public void setCardHolder(String cardHolder) {
        this.model.setCardHolder(cardHolder);

    }

    public void setLimit(String limit) {
        this.model.setLimit(limit);
    }

    public enum ItemType {
        TYPE_TITLE,
        TYPE_CAN_NOTIFY,
        TYPE_CAN_NOT_NOTIFY
    }

    /**
     * One list row. title is the key findItemIndex matches, and value is the display text that
     * setBillDay, setRepayDay and handleBankSelectResult overwrite in place. editFocused is a
     * per-row focus flag kept only through setFocused and isFocused.
     */
    public class ItemData {

        public String title;
        public String value;
        public DAMEditCreditCardActivity.ItemType type;
        private boolean editFocused = false;

        ItemData(String title, String value, DAMEditCreditCardActivity.ItemType type) {
            this.title = title;
            this.value = value;
            this.type = type;
        }

        public void setFocused(boolean focused) {
            editFocused = focused;
        }

        public boolean isFocused() {
            return editFocused;
        }
    }
}
