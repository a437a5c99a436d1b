/*
 * Lets the user complete a credit card's number and holder name on a card-shaped preview, while a
 * presenter does the loading, the bank lookup and the saving. The presenter drives the screen
 * through the contract: showLoading, then showLoadedCard or showLoadError, which either fill the
 * card through fillCardInfo or leave a tappable reload message. Typing in the number field runs
 * through CardNumTextWatch, which regroups the digits in fours, mirrors them onto the preview,
 * picks a card-type icon and asks the presenter to look up the bank. Save hands the owner name to
 * presenter.saveCard, which may come back through the two mismatch dialogs and ends in
 * showSaveSuccess.
 */
package com.lanrovan.android.zenlatec.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.billimport.utils.ViewUtils;
import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;
import com.lanrovan.android.zenlatec.app.base.widget.dialog.DAMBaseDialog;
import com.lanrovan.android.zenlatec.app.presenter.CompleteCardContract;
import com.lanrovan.android.zenlatec.app.presenter.CompleteCardPresenterImpl;
import com.lanrovan.android.zenlatec.app.vo.CreditCard;
import com.lanrovan.android.zenlatec.app.vo.ModifyData;
import com.lanrovan.android.zenlatec.utils.DAMJumpUtils;
import com.lanrovan.android.zenlatec.utils.DAMToastUtils;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.DimenUtils;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import java.util.Locale;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CompleteCardActivity extends DAMBaseActivity
    implements View.OnClickListener, CompleteCardContract.View {

  /**
   * Taken from reloadText's top drawable in showLoading and cleared in showCreditCard, so the next
   * load reads it again from the restored drawable.
   */
  AnimationDrawable loadingAnimation;
  /**
   * The reload text's original top drawable, captured once, before showLoadFailure can replace it
   * with the failure image.
   */
  private Drawable loadingImage;
  /**
   * Created on first use and reused after that; its content and listener are set again on every
   * show because dialogType can differ between calls.
   */
  public DAMBaseDialog mismatchDialog;
  public DAMBaseDialog mismatchConfirmDialog;
  private TextView saveButton;
  private TextView bankNameText;
  private TextView fullCardNumText;
  private TextView cardOwnerNameText;
  private EditText cardNumEdit;
  private EditText ownerNameEdit;
  private RelativeLayout cardLayout;
  private ImageView backButton;
  private ImageView bankTypeIcon;
  private ImageView bankNameBar;
  private TextView cardNumText;
  private LinearLayout cardNumLayout;
  private TextView titleText;
  private TextView reloadText;
  private View dataView;
  private CompleteCardContract.Presenter presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dam_activity_complete_card);
    // The presenter exists before any view callback, and handleIntent runs only after initViews
    // has looked up every view the presenter may write to.
    presenter = new CompleteCardPresenterImpl(this);
    initViews();
    presenter.handleIntent(getIntent());
    // Listeners are bound last, so text written into the edit fields during handleIntent does not
    // reach the watchers.
    bindListeners();
  }

  private void initViews() {
    ownerNameEdit = (EditText) findViewById(R.id.etFormOwnerName);
    cardNumEdit = (EditText) findViewById(R.id.etFormCardNum);
    cardLayout = (RelativeLayout) findViewById(R.id.rlCard);
    cardOwnerNameText = (TextView) findViewById(R.id.tvCardOwnerName);
    fullCardNumText = (TextView) findViewById(R.id.tvFullCardNum);
    bankNameText = (TextView) findViewById(R.id.tvBankName);
    backButton = (ImageView) findViewById(R.id.ivBack);
    saveButton = (TextView) findViewById(R.id.btnSave);
    bankTypeIcon = (ImageView) findViewById(R.id.ivBankType);
    cardNumText = (TextView) findViewById(R.id.tvCardNum);
    cardNumLayout = (LinearLayout) findViewById(R.id.llCardNum);
    bankNameBar = (ImageView) findViewById(R.id.ivBankNameBar);
    titleText = (TextView) findViewById(R.id.ctvTitle);
    reloadText = (TextView) findViewById(R.id.tvReload);
    dataView = findViewById(R.id.svData);

    bankNameText.requestFocus();
    cardNumEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

    // The size is set in pixels, the same unit TextPaint.setTextSize uses in getCardNumTextSize.
    fullCardNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getCardNumTextSize());
    // The card height follows the screen width; see getCardLayoutHeight.
    cardLayout.getLayoutParams().height = getCardLayoutHeight();

    // INVISIBLE keeps the icon's space, and it is the state setBankTypeIcon checks before
    // animating the icon in.
    bankTypeIcon.setVisibility(View.INVISIBLE);

    // Save stays disabled until showCreditCard (its listener first, as setting one enables it).
    // showLoadFailure disables it again.
    saveButton.setOnClickListener(this);
    saveButton.setText("保存");
    saveButton.setClickable(false);
  }

  @Override public void setHolderName(String name) {
    if (cardOwnerNameText != null) {
      cardOwnerNameText.setText(name);
    }
  }

  @Override public void setCardOwner(String name) {
    if (ownerNameEdit != null) ownerNameEdit.setText(name);
  }

  @Override public void setCardNo(String cardNo) {
    if (StrUtils.isEmpty(cardNo)) {
      cardNumText.setText("");
      cardNumText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bar, 0, 0, 0);
    } else {
      cardNumText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      cardNumText.setText(cardNo);
    }
  }

  @Override public void setQueryTimer(Timer timer) {
    super.addTimer(timer);
  }

  @Override public void showError(String msg) {
    if (!StrUtils.isEmpty(msg)) DAMToastUtils.show(this, msg);
  }

  @Override public void setTitle(String title) {
    if (!StrUtils.isEmpty(title)) titleText.setText(title);
  }

  private int getCardLayoutHeight() {
    Point size = new Point();
    getWindowManager().getDefaultDisplay().getSize(size);
    // The width less 33dp is scaled by 363/618, a fixed card aspect ratio. For example, a 1080px
    // screen at density 3 gives (1080 − 99) × 363 / 618 = 576 in integer division.
    int textWidth = size.x - DimenUtils.dpToPx(this, 33.0F);
    return textWidth * 363 / 618;
  }

  // Binary search for the largest text size that still fits a full card number on one line
  private float getCardNumTextSize() {
    Point size = new Point();
    getWindowManager().getDefaultDisplay().getSize(size);
    // The range 15..100 px is halved until it is under half a pixel wide, about eight passes,
    // using a sample of 19 digits and four spaces. bottom moves only on a fit, so it ends as the
    // largest tested size narrower than this width. If nothing above 15 fits, it stays at 15.
    int textSizeMax = size.x - DimenUtils.dpToPx(this, 116.0F);
    float curSize = 15, top = 100, bottom = 15;
    TextPaint testPaint = new TextPaint(fullCardNumText.getPaint());
    while (top - bottom > 1 / 2f) {
      curSize = (top + bottom) / 2;
      testPaint.setTextSize(curSize);
      if (testPaint.measureText("0000 0000 0000 0000 000") >= textSizeMax) {
        top = curSize;
      } else {
        bottom = curSize;
      }
    }
    return bottom;
  }

  private void bindListeners() {
    backButton.setOnClickListener(this);
    ownerNameEdit.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void afterTextChanged(Editable editable) {
        // The whole owner name is passed on every edit, not just the changed part.
        presenter.convertNameToPinyin(ownerNameEdit.getText().toString());
      }
    });
    cardNumEdit.addTextChangedListener(new CardNumTextWatch(cardNumEdit));
    // A tap on the preview number or its placeholder moves focus and the caret to the end of the
    // real field and raises the keyboard. The owner-name preview below does the same for its own
    // field.
    fullCardNumText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        cardNumEdit.requestFocus();
        cardNumEdit.setSelection(cardNumEdit.length());
        showKeyboard(cardNumEdit);
      }
    });
    cardNumLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        cardNumEdit.requestFocus();
        cardNumEdit.setSelection(cardNumEdit.length());
        showKeyboard(cardNumEdit);
      }
    });

    cardOwnerNameText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ownerNameEdit.requestFocus();
        ownerNameEdit.setSelection(ownerNameEdit.length());
        showKeyboard(ownerNameEdit);
      }
    });

    reloadText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(final View view) {
        presenter.loadAccount(presenter.getAccountId(), presenter.isManual(), true);
      }
    });
  }

  private void showKeyboard(View view) {
    InputMethodManager inputManager =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.showSoftInput(view, 0);
  }

  private void updateCardTypeIcon(String cNum) {
    // The only caller passes a space-free number of at least two characters, so substring(0, 2)
    // cannot throw. The ranges compare as strings, and for two digits "40".."49" is exactly the 4x
    // prefixes. For example, "6222…" gives "62" and the yinlian icon, and an unmatched prefix
    // hides the icon.
    String first2num = cNum.trim().substring(0, 2);
    if (first2num.compareTo("40") >= 0 && first2num.compareTo("49") <= 0) {
      setBankTypeIcon(R.drawable.visa, bankTypeIcon);
    } else if (first2num.compareTo("50") >= 0 && first2num.compareTo("59") <= 0) {
      setBankTypeIcon(R.drawable.master, bankTypeIcon);
    } else if (first2num.equals("34") || first2num.equals("37")) {
      setBankTypeIcon(R.drawable.meiguoyuntong, bankTypeIcon);
    } else if (first2num.equals("35")) {
      setBankTypeIcon(R.drawable.jcb, bankTypeIcon);
    } else if (first2num.equals("62")) {
      setBankTypeIcon(R.drawable.yinlian, bankTypeIcon);
    } else {
      hideView(bankTypeIcon);
    }
  }

  private void hideView(View view) {
    // Only a visible view is animated out, so repeated calls during typing do not replay the
    // animation.
    if (view.getVisibility() == View.VISIBLE) {
      ViewUtils.hide(view, this, true);
    }
  }

  private void setBankTypeIcon(int iconRes, ImageView ivBankType) {
    // The image is replaced on every call, but the show animation runs only from INVISIBLE, the
    // state initViews leaves the icon in.
    ivBankType.setImageResource(iconRes);
    if (ivBankType.getVisibility() == View.INVISIBLE) {
      ViewUtils.show(ivBankType, this, true);
    }
  }

  @Override public void setBankName(String bankName) {
    // Each name replaces the one shown, as a newly typed number finds its bank.
    if (bankNameText != null) {
      bankNameText.setText(bankName);
      ViewUtils.show(bankNameText, this, true);
      ViewUtils.hide(bankNameBar, this, true);
    }
  }

  @Override public void clearBankName() {
    // This acts only while a name is showing, so repeated clears do not re-animate the placeholder
    // bar.
    if ((bankNameText != null) && (bankNameText.getVisibility() == View.VISIBLE)) {
      bankNameText.setText("");
      ViewUtils.show(bankNameBar, this, true);
      ViewUtils.hide(bankNameText, this, true);
    }
  }

  @Override public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.ivBack) {
      finish();
    } else if (id == R.id.btnSave) {
      // Save goes through refreshDialog, the same method the contract exposes to the presenter.
      refreshDialog();
    }
  }

  /**
   * dialogType 1 selects the card-number wording; any other value selects the holder-name wording.
   */
  @Override public void showMismatchDialog(final int dialogType) {
    if (mismatchDialog == null) {
      mismatchDialog = new DAMBaseDialog(this, "",
          dialogType == 1 ? "当前卡号与账单卡号不一致，需要保存吗？"
              : "当前持卡人姓名与账单中姓名不一致，需要保存吗？", false);
    }
    mismatchDialog.setCanceledOnTouchOutside(false);
    mismatchDialog.setContent(dialogType == 1 ? "当前卡号与账单卡号不一致，需要保存吗？" : "当前持卡人姓名与账单中姓名不一致，需要保存吗？");
    mismatchDialog.setCancelText("保存");
    mismatchDialog.setConfirmText("重新编辑");
    // Save (the dialog's cancel slot) leads to the second-stage confirm dialog, whose save
    // saves; re-edit in either dialog goes to presenter.onDialogDismiss.
    mismatchDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
      @Override public void onCancel() {
        showMismatchConfirmDialog(dialogType);
      }

      @Override public void onConfirm() {
        presenter.onDialogDismiss(dialogType);
      }
    });
    mismatchDialog.show();
  }

  private void showMismatchConfirmDialog(final int dialogType) {
    if (mismatchConfirmDialog == null) {
      mismatchConfirmDialog = new DAMBaseDialog(this, "",
          dialogType == 1 ? "当前卡号与账单卡号不一致可能会导致还款错误，确认保存吗？"
              : "当前姓名与账单姓名不一致可能会导致还款失败，确认保存吗？", false);
    }
    mismatchConfirmDialog.setCanceledOnTouchOutside(false);
    mismatchConfirmDialog.setContent(
        dialogType == 1 ? "当前卡号与账单卡号不一致可能会导致还款错误，确认保存吗？" : "当前姓名与账单姓名不一致可能会导致还款失败，确认保存吗？");
    mismatchConfirmDialog.setCancelText("确认保存");
    mismatchConfirmDialog.setConfirmText("重新编辑");

    mismatchConfirmDialog.setDialogClickListener(new DAMBaseDialog.DialogClick() {
      @Override public void onCancel() {
        presenter.showDialog(dialogType);
      }

      @Override public void onConfirm() {
        presenter.onDialogDismiss(dialogType);
      }
    });
    mismatchConfirmDialog.show();
  }

  /**
   * This runs after the user chooses re-edit, putting focus back on the card-number field.
   * dismissOwnerDialog does the same for the name field.
   */
  @Override public void dismissCardDialog() {
    cardNumEdit.requestFocus();
  }

  @Override public void dismissOwnerDialog() {
    ownerNameEdit.requestFocus();
  }

  @Override public void showSaveSuccess(String action, ModifyData modifyData) {
    // action must not be null. "FINISH" returns the saved id, or 0 if modifyData is null.
    // "GO_TO_FU_YOU" opens the web page. Any other value leaves the screen open.
    if (action.equals("FINISH")) {
      setResultAndFinish(modifyData == null ? 0L : modifyData.getId());
    } else if (action.equals("GO_TO_FU_YOU")) {
      jumpToFuyou(modifyData);
    }
  }

  @Override public void refreshDialog() {
    // Every space is removed, not only those at the ends; for example, " ab cd " becomes "abcd".
    presenter.saveCard(this, ownerNameEdit.getText().toString().trim().replace(" ", ""));
  }

  @Override public void onBackPressed() {
    finish();
  }

  private void jumpToFuyou(ModifyData modifyData) {
    if (modifyData != null) {
      // The amount is formatted with two decimals under Locale.CHINA, so 1234.5 becomes "1234.50".
      // The id is passed as a decimal string. A null modifyData closes the screen without setting
      // a result.
      DAMJumpUtils.openWebUrl(this, modifyData.getFullCardNo(), modifyData.getManualCardHolder(),
          modifyData.getCardHolder(), modifyData.getMinRepay(),
          String.format(Locale.CHINA, "%.2f", modifyData.getFuyouLastBillMoney()), "MAIN_REPAY_V3",
          modifyData.getId() + "");
      setResultAndFinish(modifyData.getId());
    } else {
      finish();
    }
  }

  private void setResultAndFinish(final long accountId) {
    Intent intent = new Intent();
    // The caller reads the id as a long under "accountId", together with RESULT_OK.
    intent.putExtra("accountId", accountId);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override public void showLoading() {
    // Hides the data and turns reloadText into a non-clickable progress message. Its top drawable
    // must be an AnimationDrawable, given the cast below.
    dataView.setVisibility(View.GONE);
    reloadText.setVisibility(View.VISIBLE);
    reloadText.setText(R.string.cd_is_refreshing_bill_list);
    reloadText.setTextColor(getResources().getColor(R.color.card_detail_red));
    reloadText.setClickable(false);
    // The failure image a load error put on top is swapped back for the loading one.
    if (loadingImage == null) {
      loadingImage = reloadText.getCompoundDrawables()[1];
    }
    reloadText.setCompoundDrawablesWithIntrinsicBounds(null, loadingImage, null, null);
    if (loadingAnimation == null) {
      loadingAnimation = (AnimationDrawable) reloadText.getCompoundDrawables()[1];
    }
    loadingAnimation.start();
  }

  @Override public void showCreditCard(CreditCard card) {
    // Expects showLoading to have run first, because loadingAnimation is stopped without a null
    // check. It is nulled afterwards so the next showLoading re-reads it.
    saveButton.setClickable(true);
    dataView.setVisibility(View.VISIBLE);
    reloadText.setVisibility(View.GONE);
    reloadText.setClickable(false);
    loadingAnimation.stop();
    loadingAnimation = null;
    presenter.fillCardInfo(card);
  }

  public void showLoadFailure(String msg) {
    // Save stays disabled until a card loads. A null or empty message leaves only the reload hint
    // on the text's second line. The animation is stopped but kept, and the failure image stays
    // until showLoading swaps it back.
    saveButton.setClickable(false);
    dataView.setVisibility(View.GONE);
    reloadText.setVisibility(View.VISIBLE);
    reloadText.setClickable(true);
    String hintText = StrUtils.isEmpty(msg) ? "" : msg;
    reloadText.setText(hintText.concat("\n 点击重新加载"));
    reloadText.setTextColor(getResources().getColor(R.color.black_deep));
    if (loadingAnimation != null) loadingAnimation.stop();
    reloadText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.fail_sad, 0, 0);
  }

  @Override public void showLoadedCard(CreditCard response) {
    // A null card or error is reported with a fixed message instead of being passed on.
    if (response == null) {
      showLoadFailure("无数据");
    } else {
      showCreditCard(response);
    }
  }

  @Override public void showLoadError(WacError error) {
    if (error == null) {
      showLoadFailure("未知错误");
    } else {
      showLoadFailure(error.getErrMsg());
    }
  }

  /**
   * The fields carry values from beforeTextChanged and onTextChanged into afterTextChanged for one
   * edit. needFormat also guards against re-entry. The setText in afterTextChanged calls this
   * watcher again synchronously, and that nested onTextChanged finds needFormat true and clears
   * it, so the nested pass only mirrors the text.
   */
  public class CardNumTextWatch implements TextWatcher {
    int prevLength = 0;
    int currentLength = 0;
    boolean needFormat = false;
    int cursorPosition = 0;
    private StringBuffer formatted = new StringBuffer();
    private char[] chars;
    int spaceCount = 0;
    protected EditText cardNumEdit;

    public CardNumTextWatch(EditText editText) {
      cardNumEdit = editText;
    }

    /**
     * Keeps digits and whitespace and trims both ends; for example, "12a3 " becomes "123".
     */
    private String stripNonDigits(final String input) throws PatternSyntaxException {
      String regEx = "[^0-9\\s]";
      Pattern p = Pattern.compile(regEx);
      Matcher m = p.matcher(input);
      return m.replaceAll("").trim();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // The length and space count from before the edit are compared later to shift the caret.
      prevLength = s.length();
      if (formatted.length() > 0) {
        formatted.delete(0, formatted.length());
      }
      spaceCount = 0;
      for (int i = 0; i < s.length(); i++) {
        if (s.charAt(i) == ' ') spaceCount++;
      }
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Any edit hides the placeholder; afterTextChanged shows it again once the field is empty.
      hideView(cardNumLayout);
      currentLength = s.length();
      String data = s.toString();
      String finalData = stripNonDigits(data);
      if (!data.equals(finalData)) {
        // Replacing the text here re-enters the watcher, and the caret is put at the end.
        cardNumEdit.setText(finalData);
        cardNumEdit.setSelection(finalData.length());
      }
      formatted.replace(0, formatted.length(), finalData);
      // Formatting is needed only when the length changed and exceeds 3; see the class comment for
      // the re-entry toggle.
      if (currentLength != prevLength && currentLength > 3 && !needFormat) {
        needFormat = true;
      } else {
        needFormat = false;
      }
    }

    @Override public void afterTextChanged(Editable s) {
      String fullCardNo = s.toString().replace(" ", "");
      if (needFormat) {
        cursorPosition = cardNumEdit.getSelectionEnd();
        int i = 0;
        // All spaces are removed first, so the grouping below always starts from bare digits.
        while (i < formatted.length()) {
          if (formatted.charAt(i) == ' ') {
            formatted.deleteCharAt(i);
          } else {
            i++;
          }
        }
        // Re-insert a space after every group of four digits
        int konggeNumberC = 0;
        for (i = 0; i < formatted.length(); i++) {
          // Positions 4, 9, 14 and 19 count the spaces already inserted. For example, typing a
          // ninth digit into "1234 5678" gives "1234 56789", which becomes "1234 5678 9".
          if (i == 4 || i == 9 || i == 14 || i == 19) {
            formatted.insert(i, ' ');
            konggeNumberC++;
          }
        }
        // In that example spaceCount was 1 and two spaces were placed, so the caret moves from 10
        // to 11.
        if (konggeNumberC > spaceCount) {
          cursorPosition += (konggeNumberC - spaceCount);
        }
        chars = new char[formatted.length()];
        formatted.getChars(0, formatted.length(), chars, 0);
        String str = formatted.toString();
        // Removing spaces can leave the text shorter than the old caret position, so the caret is
        // clamped to keep Selection.setSelection in bounds.
        if (cursorPosition > str.length()) {
          cursorPosition = str.length();
        } else if (cursorPosition < 0) {
          cursorPosition = 0;
        }
        cardNumEdit.setText(str);
        fullCardNumText.setText(str);
        Editable etable = cardNumEdit.getText();
        Selection.setSelection(etable, cursorPosition);
        presenter.setSaveCardNo(false);
      } else {
        fullCardNumText.setText(s);
      }
      // An emptied field brings back the placeholder and clears the preview number.
      if (fullCardNo.length() == 0 && cardNumLayout.getVisibility() == View.INVISIBLE) {
        ViewUtils.show(cardNumLayout, getBaseContext(), true);
        fullCardNumText.setText("");
      }
      // The icon choice needs two digits; fewer hide it.
      if (fullCardNo.length() >= 2) {
        updateCardTypeIcon(fullCardNo);
      } else {
        hideView(bankTypeIcon);
      }

      // The presenter gets every change, with spaces removed, for its bank lookup.
      presenter.scheduleBankQuery(CompleteCardActivity.this, fullCardNo);
      needFormat = false;
    }
  }
}
