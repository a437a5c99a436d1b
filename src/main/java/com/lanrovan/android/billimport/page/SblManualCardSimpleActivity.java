/*
 * Screen for entering a credit card by hand: holder name, card number, and a bank picked on a
 * separate screen. Three flags (bank chosen, card number long enough, name non-empty) are updated
 * by the text watchers and by the bank picker result. The save button is enabled only while all
 * three are true. Card number edits are regrouped into blocks of four digits, sent to the
 * presenter, and trigger a bank lookup; save hands the trimmed name to the presenter. An
 * ImportSuccessEvent on the EventBus closes the screen with RESULT_OK, and onDestroy unregisters
 * and cancels any timer the presenter handed over.
 */
package com.lanrovan.android.billimport.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.BillImportSDKManager;
import com.lanrovan.android.billimport.contract.ManualCardSimpleContract;
import com.lanrovan.android.billimport.event.ImportSuccessEvent;
import com.lanrovan.android.billimport.presenter.ManualCardSimplePresenterImpl;
import com.lanrovan.android.billimport.utils.DimenUtils;
import com.lanrovan.android.billimport.utils.ResUtils;
import com.lanrovan.lib.common.sdk.SDKManager;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class SblManualCardSimpleActivity extends Activity implements View.OnClickListener, ManualCardSimpleContract.View {

    private ManualCardSimpleContract.Presenter presenter;
    private ImageView backView;
    private TextView applyCardView;
    private EditText cardNumInput;
    private TextView saveButton;
    private EditText ownerNameInput;
    private TextView bankNameView;
    private View safeView;
    /**
     * Timer handed over through setTimer, kept so onDestroy can cancel it.
     */
    private Timer timer;
    /**
     * The three flags below gate the save button; each starts false, so the button stays disabled
     * until all three inputs have been set.
     */
    private boolean bankSelected = false;
    private boolean cardNumValid = false;
    private boolean ownerNameFilled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sbl_activity_complete_card);
        // The presenter must exist before initListeners attaches the card number watcher, because
        // that watcher calls presenter.setCardNo and queryBankInfo on every edit.
        this.presenter = new ManualCardSimplePresenterImpl(this);
        initViews();
        initListeners();
    }

    private void initViews() {
        this.ownerNameInput = (EditText) findViewById(R.id.etFormOwnerName);
        this.cardNumInput = (EditText) findViewById(R.id.etFormCardNum);
        this.backView = (ImageView) findViewById(R.id.ivBack);
        this.saveButton = (TextView) findViewById(R.id.btnSave);
        this.applyCardView = (TextView) findViewById(R.id.tv_apply_card);
        this.bankNameView = (TextView) findViewById(R.id.etBankName);
        this.safeView=findViewById(R.id.llSafe);

        ownerNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Length, not trimmed content, is checked here, so text made only of spaces still
                // counts; trimming happens only when save is clicked.
                ownerNameFilled = charSequence.length() > 0;
                if (bankSelected && cardNumValid && ownerNameFilled)
                    saveButton.setEnabled(true);
                else
                    saveButton.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        bankNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SblManualCardSimpleActivity.this, ChooseJustBankActivity.class);
                // 257 is the request code; onActivityResult does not check it and reacts to result
                // code 261 instead.
                startActivityForResult(intent, 257);
            }
        });
        saveButton.setText("");
        // Number-only keyboard, so the grouping spaces come from CardNumTextWatch rather than from
        // typing.
        cardNumInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void initListeners() {
        // The isRegistered guard matters because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        backView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        cardNumInput.addTextChangedListener(new CardNumTextWatch(cardNumInput));
        // The apply-card banner is shown only when the caller passed is_need_applycard as true;
        // otherwise it is hidden and its click is never wired.
        if (getIntent().getBooleanExtra("is_need_applycard", false)) {
            findViewById(R.id.bottom_banner).setVisibility(View.VISIBLE);
            applyCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onApplyCardClick(v);
                }
            });
        } else {
            findViewById(R.id.bottom_banner).setVisibility(View.GONE);
        }
        safeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSecurityClick(v);
            }
        });
    }

    /**
     * Appends the SDK channel to the apply address as a query parameter and lets the host delegate
     * open it.
     */
    void onApplyCardClick(View v) {
        BillImportSDKManager
                .getInstance()
                .getDelegate()
                .handleUrl(this, "https://credit.example/apply/?channel=" + SDKManager.getInstance().getChannel()
                        + "&" + "recommendTop=1&ccm_feedback=1&need_feedback=1");
    }

    void onSecurityClick(View v) {
        BillImportSDKManager.getInstance().getDelegate().openSecurityStatement(this);
    }

    /**
     * Opens the detail screen with holder, full number and bank as extras;
     * ManualCardDetailPresenterImpl.loadFromIntent reads these same keys.
     */
    @Override
    public void showManualCardDetail(String cardHolder, String fullCardNum, String bankName, long bankId) {
        Intent detailIntent = new Intent(this, ManualCardDetailActivity.class);
        detailIntent.putExtra("cardHolder", cardHolder);
        detailIntent.putExtra("fullCardNum", fullCardNum);
        detailIntent.putExtra("bankName", bankName);
        detailIntent.putExtra("bankId", bankId);
        startActivity(detailIntent);
    }

    @Override
    public void showBankInfo(String bankName, long bankId) {
        // Only a non-empty bank name updates the label and icon; the icon gets 20 dp square bounds
        // because setCompoundDrawables draws with the drawable's existing bounds.
        if (this.bankNameView != null && !TextUtils.isEmpty(bankName)) {
            this.bankNameView.setText(bankName);
            Drawable drawable = getResources().getDrawable(ResUtils.getBankIconRes(bankId));
            drawable.setBounds(0, 0, DimenUtils.dp2px(this, 20.0F), DimenUtils.dp2px(this, 20.0F));
            this.bankNameView.setCompoundDrawablePadding(4);
            this.bankNameView.setCompoundDrawables(drawable, null, null, null);
        }
        else {
            // An empty name clears the bank flag and disables save.
            bankSelected=false;
            saveButton.setEnabled(false);
        }
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setBankSelected(boolean bankChoose) {
        bankSelected = bankChoose;
        if (bankSelected && cardNumValid&&ownerNameFilled)
            saveButton.setEnabled(true);
        else
            saveButton.setEnabled(false);
    }

    @Override
    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    @Override
    public void onClick(View view) {
        // Only the holder name is passed here; the card number and bank reach the presenter
        // earlier through setCardNo and setBankInfo.
        if (view.getId() == R.id.btnSave)
            presenter.submit(this.ownerNameInput.getText().toString().trim());
        else if (view.getId() == R.id.ivBack)
            finish();
    }

    /**
     * EventBus calls this on the main thread when an import succeeds; it reports RESULT_OK to the
     * caller and closes this screen.
     */
    public void onEventMainThread(ImportSuccessEvent event) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the EventBus from holding this activity, and cancelling the timer
        // drops any pending scheduled lookup.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 261 with data is handled; a missing BANK_ID reads as 0.
        if (resultCode == 261 && data != null) {
            String bankName = data.getStringExtra("BANK_NAME");
            long bId = data.getLongExtra("BANK_ID", 0L);
            showBankInfo(bankName,bId);
            presenter.setBankInfo(bankName,bId);
            // bankSelected is set after showBankInfo and setBankInfo, so the save state here is
            // recomputed from the other two flags only.
            this.bankSelected = true;
            if (cardNumValid && ownerNameFilled)
                saveButton.setEnabled(true);
            else
                saveButton.setEnabled(false);
        }
    }


    /**
     * Formats the card number into groups of four while typing. beforeTextChanged records the old
     * length and space count, onTextChanged decides whether this edit needs formatting, and
     * afterTextChanged rebuilds the grouped text and moves the cursor. The formatting flag also
     * ends the recursion: setText inside afterTextChanged re-enters the watcher with formatting
     * still true, so that nested pass flips it to false and only forwards the number.
     */
    public class CardNumTextWatch implements TextWatcher {
        int lastLength = 0;
        int currentLength = 0;
        boolean formatting = false;
        int cursorPos = 0;
        /**
         * Holds the current text; afterTextChanged strips and regroups it, and beforeTextChanged
         * empties it on each edit.
         */
        private StringBuffer digitBuffer = new StringBuffer();
        private char[] digitChars;
        /**
         * Spaces present before the edit, compared with the spaces inserted afterwards to shift
         * the cursor.
         */
        int spaceCount = 0;
        protected EditText editText;

        public CardNumTextWatch(EditText editText) {
            this.editText = editText;
        }

        private String normalizeCardNum(String str) throws PatternSyntaxException {
            String regEx = "";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            return m.replaceAll("").trim();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastLength = s.length();
            if (digitBuffer.length() > 0) {
                digitBuffer.delete(0, digitBuffer.length());
            }
            spaceCount = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ')
                    spaceCount++;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            currentLength = s.length();
            String num = s.toString();
            String num1 = normalizeCardNum(num);
            // When normalizing changes the text, it is written back with the cursor at the end;
            // that setText re-enters this watcher.
            if (!num.equals(num1)) {
                this.editText.setText(num1);
                this.editText.setSelection(num1.length());
            }
            digitBuffer.replace(0, digitBuffer.length(), num1);
            // Formatting runs only when the length changed, exceeds 3, and no formatting pass is
            // in progress; e.g. typing a 5th digit after 1234 gives length 5, so the flag turns
            // true.
            if (currentLength != lastLength && currentLength > 3 && !formatting)
                formatting = true;
            else
                formatting = false;
            if (formatting) {
                // Validity is recomputed only on formatting passes: more than 12 digits once
                // spaces are removed, so 13 or more digits are valid.
                cardNumValid = s.toString().replace(" ", "").length() > 12;
                if (bankSelected && cardNumValid && ownerNameFilled)
                    saveButton.setEnabled(true);
                else
                    saveButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The presenter always gets the number without spaces, including on the nested pass
            // caused by setText.
            presenter.setCardNo(s.toString().replace(" ", ""));
            if (formatting) {
                // Cursor position after the user's edit, taken before the text is rewritten.
                cursorPos = this.editText.getSelectionEnd();
                int i = 0;
                // Remove every space first so grouping starts from bare digits.
                while (i < digitBuffer.length()) {
                    if (digitBuffer.charAt(i) == ' ') {
                        digitBuffer.deleteCharAt(i);
                    } else {
                        i++;
                    }
                }
                // Group the digits in blocks of four separated by spaces
                int konggeNumberC = 0;
                // Indexes 4, 9, 14 and 19 already allow for earlier inserted spaces; e.g.
                // 1234567890123456 becomes 1234 5678 9012 3456, and the loop then stops at length
                // 19, while 19 digits get a fourth space at index 19.
                for (i = 0; i < digitBuffer.length(); i++) {
                    if (i == 4 || i == 9 || i == 14 || i == 19) {
                        digitBuffer.insert(i, ' ');
                        konggeNumberC++;
                    }
                }
                // If grouping added spaces that were not there before, the cursor moves right by
                // that many; e.g. typing 5 after 1234 had 0 spaces and now 1, so the cursor goes
                // from 5 to 6. Fewer spaces never move it left.
                if (konggeNumberC > spaceCount) {
                    cursorPos += (konggeNumberC - spaceCount);
                }
                digitChars = new char[digitBuffer.length()];
                digitBuffer.getChars(0, digitBuffer.length(), digitChars, 0);
                String str = digitBuffer.toString();

                // Clamp so setSelection always gets an index inside the new text.
                if (cursorPos > str.length()) {
                    cursorPos = str.length();
                } else if (cursorPos < 0) {
                    cursorPos = 0;
                }
                this.editText.setText(str);
                Editable etable = this.editText.getText();
                Selection.setSelection(etable, cursorPos);
            }
            // Every edit requests a bank lookup, whether or not this pass formatted.
            presenter.queryBankInfo(SblManualCardSimpleActivity.this);
            formatting = false;
        }
    }
}
