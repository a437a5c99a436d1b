/*
 * Shows a bank balance-query form whose input rows and title come from a presenter, and sends an
 * SMS when the user taps send. onCreate loads the intent data into the presenter before binding
 * views, because the toolbar title comes from it, and builds the fields only after the views are
 * bound. addInputItem returns each new field so its caller can read it later. sendSms passes a
 * number and body to DAMTelUtils.
 */
package com.lanrovan.android.zenlatec.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.base.DAMBaseActivity;
import com.lanrovan.android.zenlatec.app.presenter.DAMBankBalanceQueryPresenter;
import com.lanrovan.android.zenlatec.app.view.DAMBankBalanceQueryView;
import com.lanrovan.android.zenlatec.utils.DAMTelUtils;

public class DAMBankBalanceQueryActivity extends DAMBaseActivity
    implements View.OnClickListener, DAMBankBalanceQueryView {
  private DAMBankBalanceQueryPresenter presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dam_activity_bank_balance_query);
    presenter = new DAMBankBalanceQueryPresenter(this);
    presenter.loadIntentData(getIntent());
    bindViews();
    presenter.buildInputFields();
  }

  private void bindViews() {
    findViewById(R.id.tvSend).setOnClickListener(this);
    loadData();
  }

  private void loadData() {
    // initToolbar must run before toolbarHelper is used.
    initToolbar();
    toolbarHelper.setupBackButton(this);
    toolbarHelper.setTitle(presenter.getBankTitle());
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.tvSend) {
      presenter.submitQuery();
    }
  }

  @Override public void clearInputItems() {
    LinearLayout editLinearLayout = (LinearLayout) findViewById(R.id.llContentItem);
    // Every row is removed, so rebuilding the form does not stack duplicates.
    editLinearLayout.removeAllViews();
  }

  @Override public EditText addInputItem(String msg, boolean isShowDivider) {
    LinearLayout editLinearLayout = (LinearLayout) findViewById(R.id.llContentItem);
    // The row is inflated without a parent, so its layout params are set explicitly. The hint is a
    // fixed prefix plus msg, and the focus marker shows only while that field has focus.
    View view = LayoutInflater.from(this).inflate(R.layout.dam_item_input_content, null);
    AutoCompleteTextView editText = (AutoCompleteTextView) view.findViewById(R.id.etContentItem);
    FrameLayout.LayoutParams viewParams =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
    view.setLayoutParams(viewParams);
    String resultContent = "请输入" + msg;
    editText.setHint(resultContent);
    editLinearLayout.addView(view);
    final View imageFocus = view.findViewById(R.id.ivEditFocus);
    if (isShowDivider) {
      view.findViewById(R.id.vDivider).setVisibility(View.VISIBLE);
    }
    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          imageFocus.setVisibility(View.VISIBLE);
        } else {
          imageFocus.setVisibility(View.GONE);
        }
      }
    });
    return editText;
  }

  @Override public void sendSms(String number, String smsbody) {
    DAMTelUtils.sendSms(this, number, smsbody);
  }
}
