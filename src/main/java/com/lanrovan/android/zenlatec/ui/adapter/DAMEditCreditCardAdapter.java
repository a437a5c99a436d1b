/*
 * Backs the credit card edit list: each ItemData row is inflated by its type, then bound with its
 * title, value, hint and tap action. Rows of TYPE_CAN_NOTIFY also get a text watcher. The watcher
 * picks its behaviour from the row title and pushes each edit to the
 * EditCreditCardDataChangeListener. The card number watcher also regroups digits into blocks of
 * four, and the credit limit row keeps a ¥ prefix. setData or setItemList must supply the list
 * before rows are requested, and setDialogs must run before the date rows are tapped.
 */
package com.lanrovan.android.zenlatec.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.billimport.page.ChooseJustBankActivity;
import com.lanrovan.android.billimport.ui.ManualCardDialog;
import com.lanrovan.android.billimport.utils.StrUtils;
import com.lanrovan.android.zenlatec.app.activity.DAMEditCreditCardActivity;
import com.lanrovan.android.zenlatec.app.interfaces.EditCreditCardDataChangeListener;
import com.lanrovan.android.zenlatec.app.presenter.DAMEditCreditCreditCardPresenter;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class DAMEditCreditCardAdapter extends BaseAdapter {

    /**
     * Binding a watched row calls setText after the watcher is attached, so this listener has to
     * be set before the list first draws such rows.
     */
    public void setDataChangeListener(EditCreditCardDataChangeListener listener) {
        dataChangeListener = listener;
    }

    /**
     * Watcher used for row 0 when that row is editable. It forwards the card number without spaces
     * or asterisks and regroups the text into blocks of four. The three callbacks share the fields
     * below within one edit, so they rely on the platform calling before, on and after in that
     * order.
     */
    public class CardNumTextWatch extends MyTextWatch {

        private char[] digits;
        int lastLength = 0;
        int currentLength = 0;
        /**
         * Set in onTextChanged and read in afterTextChanged; true only when the length changed and
         * the new text is longer than three characters.
         */
        boolean formatting = false;
        int cursorPos = 0;
        /**
         * Cleared in beforeTextChanged and filled with the filtered text in onTextChanged, so it
         * holds only the current edit.
         */
        private StringBuffer digitBuffer = new StringBuffer();
        /**
         * Spaces in the text before the edit, compared with the number of spaces reinserted to
         * decide how far the cursor moves.
         */
        int spaceCount = 0;

        public CardNumTextWatch(EditText editText) {
            super(editText);
        }

        /**
         * 去掉数字、空白符和 * 以外的字符
         */
        private String stripNonDigits(String string)
                throws PatternSyntaxException {
            // Keeps digits, whitespace and '*', so masked numbers and the grouping spaces survive;
            // trim also drops leading and trailing spaces, e.g. "1234 " becomes "1234".
            String regEx = "[^0-9\\s\\*]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(string);
            return m.replaceAll("").trim();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Old length, compared with the new one in onTextChanged to tell an insert or delete
            // from a same-length replacement.
            lastLength = s.length();
            if (digitBuffer.length() > 0) {
                digitBuffer.delete(0, digitBuffer.length());
            }
            spaceCount = 0; // 记录输入字符串的空格数
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    spaceCount += 1;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            currentLength = s.length();
            String rawtext = s.toString();
            // 去除非法字符
            String str = stripNonDigits(rawtext);
            // 将去除后的字符串写入editText
            if (!rawtext.equals(str)) {
                editText.setText(str);
                editText.setSelection(str.length());
                // setText re-enters this watcher with the filtered text, so returning leaves that
                // nested pass to set the formatting flag; e.g. typing a letter after "123" resets
                // the field to "123" with the cursor at the end.
                return;
            }
            digitBuffer.append(str);
            // Regrouping is only needed when characters were added or removed and at least four
            // remain; a same-length change keeps the current layout.
            if (currentLength != lastLength) {
                if (currentLength > 3 && !formatting) {
                    formatting = true;
                } else {
                    formatting = false;
                }
            } else {
                formatting = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the card number row is handled, found through position. The listener gets the
            // bare digits, e.g. "1234 5678" is sent as "12345678".
            if (itemList.get(position).title.equals("信用卡号")) {
                dataChangeListener.onCardNameChanged(position, s.toString().replace(" ", "")
                        .replace("*", ""));
                // The stored value keeps the spaces, so rebinding shows the grouped form.
                itemList.get(position).value = s.toString();
                if (formatting) {
                    cursorPos = editText.getSelectionEnd();
                    // 删除所有空格
                    for (int i = 0; i < digitBuffer.length(); i++) {
                        if (' ' == digitBuffer.charAt(i)) {
                            digitBuffer.deleteCharAt(i);
                            i--;
                        }
                    }
                    // 重新插入的空格数
                    int addNumberC = 0;
                    // 重新变为正常填写的内容
                    for (int i = 0; i < digitBuffer.length(); i++) {
                        // Each insert lengthens the buffer, so indexes 4, 9, 14 and 19 fall after
                        // every fourth digit: "1234567812345678" becomes "1234 5678 1234 5678".
                        // Index 19 only applies once the buffer passes 19 characters, and the
                        // LengthFilter of 23 fits 19 digits plus four spaces.
                        if (4 == i || 9 == i || 14 == i || 19 == i) {
                            digitBuffer.insert(i, ' ');
                            addNumberC += 1;
                        }
                    }
                    // Example: typing a fifth digit after "1234" gives spaceCount 0 and one
                    // inserted space, so the cursor moves from 5 to 6 and sits after the new
                    // digit. When no extra spaces were added the cursor stays where the user left
                    // it.
                    if (addNumberC > spaceCount) {
                        // 增加空格数后，位置增加
                        cursorPos = cursorPos + (addNumberC - spaceCount);
                    }
                    digits = new char[digitBuffer.length()];
                    digitBuffer.getChars(0, digitBuffer.length(), digits, 0);
                    String str = digitBuffer.toString();
                    // 过滤避免光标越界
                    if (cursorPos > str.length()) {
                        cursorPos = str.length();
                    } else if (cursorPos < 0) {
                        cursorPos = 0;
                    }
                    // 显示格式化的内容
                    editText.setText(str);
                    // setText runs this watcher's callbacks again on the formatted text, so the
                    // cursor is placed on the resulting Editable only after that.
                    Editable etable = editText.getText();
                    Selection.setSelection(etable, cursorPos);
                    formatting = false;
                }
            }
        }
    }

    /**
     * Base watcher for editable rows other than row 0. Only afterTextChanged acts, choosing the
     * listener call from the title of the row at position; CardNumTextWatch replaces that method.
     */
    public class MyTextWatch implements TextWatcher {

        public MyTextWatch(EditText editText) {
            this.editText = editText;
        }

        /**
         * Index into itemList of the row this watcher serves; stays 0 until setPosition is called.
         */
        int position;
        protected EditText editText;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each title maps to one listener method as written here: the 持卡人 row goes to
            // onCardNumberChanged and the 发卡银行 row to onCardDateChanged.
            if (itemList.get(position).title.equals("持卡人")) {
                dataChangeListener.onCardNumberChanged(position, s.toString());
            } else if (itemList.get(position).title.equals("发卡银行")) {
                dataChangeListener.onCardDateChanged(position, s.toString());
            } else if (itemList.get(position).title.equals("信用额度")) {
                // The limit is sent without the ¥ sign, so an edit that leaves only "¥" is sent as
                // an empty string.
                String str = s.toString().replace("¥", "");
                if (!TextUtils.isEmpty(s.toString())) {
                    dataChangeListener.onRepayDateChanged(position, str);
                }
                // The first character typed into an empty field gets a ¥ prefix, e.g. "5" becomes
                // "¥5" with the cursor after it. Deleting back to a lone "¥" clears the field.
                // Both setText calls re-enter this watcher.
                if (s.toString().length() == 1 && !s.toString().equals("¥")) {
                    editText.setText("¥" + str);
                    editText.setSelection(("¥" + str).length());
                }
                else if (s.toString().equals("¥")) {
                    editText.setText("");
                }
            }
        }
    }

    /**
     * The row at visibleCount - 1 has its divider hidden.
     */
    int visibleCount;
    private Activity activity;
    /**
     * Shown when the 账单日 row is tapped, and repayDayDialog when the 还款日 row is tapped; both come
     * from setDialogs.
     */
    private ManualCardDialog billDayDialog;
    private ManualCardDialog repayDayDialog;
    private EditCreditCardDataChangeListener dataChangeListener;
    /**
     * Read when binding the card number and credit limit rows, for the hint and for whether the
     * limit is editable.
     */
    CreditCard creditCard;

    public DAMEditCreditCardAdapter(Activity context) {
        activity = context;
    }

    /**
     * Replaces rows, card and visible count together. It does not call notifyDataSetChanged, so
     * the caller has to refresh the list.
     */
    public void setData(ArrayList<DAMEditCreditCreditCardPresenter.ItemData> itemList, CreditCard creditCard, int visibleCount) {
        this.itemList = itemList;
        this.creditCard = creditCard;
        this.visibleCount = visibleCount;
    }

    public void setItemList(ArrayList<DAMEditCreditCreditCardPresenter.ItemData> itemList) {
        this.itemList = itemList;
    }

    public void setDialogs(ManualCardDialog billDayDialog, ManualCardDialog repayDayDialog) {
        this.billDayDialog = billDayDialog;
        this.repayDayDialog = repayDayDialog;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    ArrayList<DAMEditCreditCreditCardPresenter.ItemData> itemList;

    @Override

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder and view are made on every call and convertView is not reused, so each
        // EditText carries exactly one watcher.
        ViewHolder viewHolder = new ViewHolder();
        View view = createItemView(viewHolder, position , parent);
        // Only TYPE_CAN_NOTIFY rows get a watcher: row 0 gets the card number formatter and the
        // others the title-based base watcher. The watcher is attached before bindItemView, so
        // binding's setText already fires it once with the stored value.
        if (viewHolder.editView != null && itemList.get(position).type == DAMEditCreditCardActivity.ItemType.TYPE_CAN_NOTIFY) {
            if (position == 0) {
                viewHolder.textWatcher = new CardNumTextWatch(viewHolder.editView);
                viewHolder.editView.addTextChangedListener(viewHolder.textWatcher);
            } else {
                viewHolder.textWatcher = new MyTextWatch(viewHolder.editView);
                viewHolder.editView.addTextChangedListener(viewHolder.textWatcher);
            }
            viewHolder.setPosition(position);
        }
        view.setTag(viewHolder);
        bindItemView(position, viewHolder);
        return view;
    }

    /**
     * Title rows only inflate a layout and leave the holder's views null, which keeps them out of
     * watcher setup. Both editable types share one layout.
     */
    private View createItemView(ViewHolder viewHolder, int position, ViewGroup parent) {
        View convertView;
        switch (itemList.get(position).type) {
            case TYPE_TITLE:
                convertView = LayoutInflater.from(activity).inflate(R.layout.dam_item_edit_creditcard_title, null);
                break;
            case TYPE_CAN_NOTIFY:
                convertView = LayoutInflater.from(activity).inflate(R.layout.dam_item_edit_creditcard, null);
                viewHolder.descView = (TextView) convertView.findViewById(R.id.edit_card_desc);
                viewHolder.editView = (EditText) convertView.findViewById(R.id.edit_card_edit);
                viewHolder.dividerView = convertView.findViewById(R.id.divider);
                break;
            case TYPE_CAN_NOT_NOTIFY:
                convertView = LayoutInflater.from(activity).inflate(R.layout.dam_item_edit_creditcard, null);
                viewHolder.descView = (TextView) convertView.findViewById(R.id.edit_card_desc);
                viewHolder.editView = (EditText) convertView.findViewById(R.id.edit_card_edit);
                viewHolder.dividerView = convertView.findViewById(R.id.divider);
                break;
            default:
                convertView = LayoutInflater.from(activity).inflate(R.layout.dam_item_edit_creditcard_title, parent);
        }
        return convertView;
    }

    private void bindItemView(int position, ViewHolder viewHolder) {
        // Editable rows are configured by their title text, so changing a title in ItemData
        // changes how the row behaves.
        switch (itemList.get(position).type) {
            case TYPE_CAN_NOTIFY:
                viewHolder.descView.setText(itemList.get(position).title);
                viewHolder.editView.setText(itemList.get(position).value);
                viewHolder.editView.setSelection(viewHolder.editView.getText().length());
                viewHolder.editView.setEnabled(true);
                viewHolder.editView.setTextColor(SDKManager.getInstance().getContext().getResources().getColor(R.color.edit_creditcard_black));
                if (TextUtils.equals(viewHolder.descView.getText(), "信用卡号")) {
                    viewHolder.editView.setInputType(InputType.TYPE_CLASS_NUMBER);
                    viewHolder.editView.setHintTextColor(SDKManager.getInstance().getContext().getResources().getColor(R.color.globalTxtGray));
                    viewHolder.editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});

                    // The hint shows a plain prompt when the full number is known, otherwise the
                    // known tail, e.g. "尾号1234(请补全完整卡号)".
                    if (!TextUtils.isEmpty(creditCard.getFullCardNo())) {
                        viewHolder.editView.setHint("请补全完整卡号");
                    } else if (!StrUtils.isEmpty(creditCard.getCardNo())) {
                        viewHolder.editView.setHint("尾号" + creditCard.getCardNo() + "(请补全完整卡号)");
                    } else {
                        viewHolder.editView.setHint("请补全完整卡号");
                    }
                }
                if (TextUtils.equals(viewHolder.descView.getText(), "持卡人")) {
                    viewHolder.editView.setHintTextColor(SDKManager.getInstance().getContext().getResources().getColor(R.color.globalTxtGray));
                    viewHolder.editView.setHint("请填入持卡人姓名");
                }
                // The limit hint is only set when the card allows changing its limit.
                if (TextUtils.equals(viewHolder.descView.getText(), "信用额度") && creditCard.isCanModifyLimit()) {
                    viewHolder.editView.setHint("请输入信用额度");
                    viewHolder.editView.setHintTextColor(SDKManager.getInstance().getContext().getResources().getColor(R.color.globalTxtGray));
                }
                if (TextUtils.equals(viewHolder.descView.getText(), "账单日")) {
                    // Date and bank rows are not focusable, so a tap opens the picker instead of
                    // the keyboard.
                    viewHolder.editView.setFocusable(false);
                    viewHolder.editView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            billDayDialog.show();
                        }
                    });
                }
                if (TextUtils.equals(viewHolder.descView.getText(), "还款日")) {
                    viewHolder.editView.setFocusable(false);
                    viewHolder.editView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            repayDayDialog.show();
                        }
                    });
                }
                if (TextUtils.equals(viewHolder.descView.getText(), "发卡银行")) {
                    viewHolder.editView.setFocusable(false);
                    viewHolder.editView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, ChooseJustBankActivity.class);
                            // The chosen bank comes back to the activity's onActivityResult with
                            // request code 257.
                            activity.startActivityForResult(intent, 257);
                        }
                    });
                }
                // Focus follows the row's isFocused flag on every bind, and making the row
                // focusable here overrides the non-focusable setting above.
                if (itemList.get(position).isFocused()) {
                    viewHolder.editView.setFocusableInTouchMode(true);
                    viewHolder.editView.setFocusable(true);
                    viewHolder.editView.requestFocus();
                } else {
                    viewHolder.editView.clearFocus();
                }
                if(position == visibleCount -1) {
                    viewHolder.dividerView.setVisibility(View.GONE);
                } else {
                    viewHolder.dividerView.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_CAN_NOT_NOTIFY:
                viewHolder.descView.setText(itemList.get(position).title);
                viewHolder.editView.setText(itemList.get(position).value);
                // Read-only rows are disabled, drawn in gray and never get a watcher.
                viewHolder.editView.setEnabled(false);
                viewHolder.editView.setTextColor(SDKManager.getInstance().getContext().getResources().getColor(R.color.edit_creditcard_gray));
                // Read-only rows hide their divider only at position 6.
                if(position == 6) {
                    viewHolder.dividerView.setVisibility(View.GONE);
                } else {
                    viewHolder.dividerView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Holds one row's views and its watcher; setPosition does nothing for rows without a watcher.
     */
    private class ViewHolder {
        public TextView descView;
        public EditText editView;
        public View dividerView;
        public MyTextWatch textWatcher;

        public void setPosition(int position) {
            if (textWatcher != null) {
                textWatcher.setPosition(position);
            }
        }
    }
}
