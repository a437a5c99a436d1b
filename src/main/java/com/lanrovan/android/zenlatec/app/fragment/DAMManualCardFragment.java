/*
 * Screen for entering a credit card by hand. It inflates the form, wires the click and text
 * listeners, and passes the activity's intent to the presenter, which fills the fields through
 * showManualCardModel. Pressing OK collects the four text inputs into a map keyed by view id and
 * hands it to the presenter's saveCards. The presenter answers through the view methods: toasts
 * for errors, a view id to focus, a loading dialog toggle, a locked form after a save, and
 * hideLoading to close the activity. setPresenter must be called before onCreateView runs.
 */
package com.lanrovan.android.zenlatec.app.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlatec.R;
import com.lanrovan.android.zenlatec.app.base.DAMBaseFragment;
import com.lanrovan.android.zenlatec.app.base.widget.TwoTextWatcher;
import com.lanrovan.android.zenlatec.app.presenter.DAMManualCardPresenterImpl;
import com.lanrovan.android.zenlatec.constract.DAMManualCardContract;
import com.lanrovan.android.zenlatec.utils.DAMAppDataUtils;
import com.lanrovan.android.zenlatec.utils.DAMLoadingDialogUtils;
import com.lanrovan.android.zenlatec.utils.DAMToastUtils;

import java.util.HashMap;
import java.util.Map;

public class DAMManualCardFragment extends DAMBaseFragment implements View.OnClickListener, DAMManualCardContract.View {
    private DAMManualCardContract.Presenter presenter;

    private TextView chooseBankView;
    private TextView billDayView;
    private TextView repayDayView;
    private EditText cardNumInput;
    private EditText cardHolderInput;
    private EditText creditRationInput;
    private EditText billMoneyInput;
    private Button   okButton;

    /**
     * Maps view ids to the form's views so that showMessage can focus a field named by its id;
     * bindViews fills it.
     */
    SparseArray<View> viewCache = new SparseArray<>();

    /**
     * Must be called before onCreateView, which calls presenter.handleIntent without a null check.
     */
    public void setPresenter(DAMManualCardContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dam_fragment_manual_card, container, false);
        bindViews(view);
        bindListeners();

        // Runs after bindViews so that any showManualCardModel call it triggers finds the fields
        // already bound.
        presenter.handleIntent(getActivity().getIntent());

        return view;
    }

    @Override
    public void showSaveSuccess() {
        // After a save, only the three selector views and the card number, holder and credit limit
        // inputs are fixed; the bill amount input is left as it is.
        resetTextView(chooseBankView);
        resetTextView(billDayView);
        resetTextView(repayDayView);
        lockEditText(cardNumInput);
        lockEditText(cardHolderInput);
        lockEditText(creditRationInput);
    }

    @Override
    public void showManualCardModel(DAMManualCardPresenterImpl.ManualCardModel manualCardModel) {
        // A null model leaves the form untouched. Each field is skipped when its value is null,
        // and the two days are skipped when they equal Integer.MIN_VALUE, so only known values
        // replace what is shown.
        if (null != manualCardModel) {
            if (null != chooseBankView && null != manualCardModel.bankName) {
                chooseBankView.setText(manualCardModel.bankName);
            }

            if (null != billDayView && Integer.MIN_VALUE != manualCardModel.billDay) {
                billDayView.setText(formatDay(manualCardModel.billDay));
            }

            if (null != repayDayView && Integer.MIN_VALUE != manualCardModel.repayDay) {
                repayDayView.setText(formatDay(manualCardModel.repayDay));
            }

            if (null != creditRationInput && null != manualCardModel.limit) {
                creditRationInput.setText(manualCardModel.limit);
            }

            if (null != billMoneyInput && null != manualCardModel.leftDebt) {
                billMoneyInput.setText(manualCardModel.leftDebt);
            }

            if (null != cardNumInput && null != manualCardModel.cardNoLast4) {
                cardNumInput.setText(manualCardModel.cardNoLast4);
            }

            if (null != cardHolderInput && null != manualCardModel.cardHolder) {
                cardHolderInput.setText(manualCardModel.cardHolder);
            }
        }
    }

    private void bindViews(View view) {
        chooseBankView = (TextView) view.findViewById(R.id.chooseBankBtn);
        billDayView = (TextView) view.findViewById(R.id.chooseBillDay);
        repayDayView = (TextView) view.findViewById(R.id.chooseRepayDay);

        cardNumInput = (EditText) view.findViewById(R.id.cardNumEdit);
        cardHolderInput = (EditText) view.findViewById(R.id.cardHolderEdit);
        creditRationInput = (EditText) view.findViewById(R.id.creditRationEdit);
        billMoneyInput = (EditText) view.findViewById(R.id.billMoneyEdit);

        okButton = (Button) view.findViewById(R.id.okBtn);

        viewCache.put(R.id.chooseBankBtn, chooseBankView);
        viewCache.put(R.id.chooseBillDay, billDayView);
        viewCache.put(R.id.chooseRepayDay, repayDayView);

        viewCache.put(R.id.cardNumEdit, cardNumInput);
        viewCache.put(R.id.cardHolderEdit, cardHolderInput);
        viewCache.put(R.id.creditRationEdit, creditRationInput);
        viewCache.put(R.id.billMoneyEdit, billMoneyInput);
        viewCache.put(R.id.okBtn, okButton);
    }

    private void bindListeners() {
        chooseBankView.setOnClickListener(this);
        billDayView.setOnClickListener(this);
        repayDayView.setOnClickListener(this);

        creditRationInput.addTextChangedListener(new TwoTextWatcher(creditRationInput));
        billMoneyInput.addTextChangedListener(new TwoTextWatcher(billMoneyInput));

        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.okBtn) {
            // The keys are the same view ids stored in viewCache, so an id the presenter passes
            // back to showMessage leads to the field to focus. The text is sent as typed, and the
            // three selector views are not included.
            Map<Integer, String> editedMap = new HashMap<>();
            editedMap.put(R.id.cardNumEdit, cardNumInput.getText().toString());
            editedMap.put(R.id.cardHolderEdit, cardHolderInput.getText().toString());
            editedMap.put(R.id.creditRationEdit, creditRationInput.getText().toString());
            editedMap.put(R.id.billMoneyEdit, billMoneyInput.getText().toString());

            presenter.saveCards(getActivity(), editedMap);
        }
    }

    private void resetTextView(TextView view) {
        // Removes all compound drawables and focus so the selector no longer looks tappable; its
        // click listener stays attached.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        view.setFocusable(false);
        view.setTextColor(getResources().getColor(R.color.black));
    }

    private void lockEditText(EditText view) {
        // Disabling the field stops further input, and the black text makes it read as plain
        // content.
        view.setFocusable(false);
        view.setEnabled(false);
        view.setTextColor(getResources().getColor(R.color.black));
    }

    private String formatDay(int day) {
        // The day number is the format argument of the manual_day string resource, so 15 fills its
        // placeholder with 15.
        return DAMAppDataUtils.getStringWithArgs(R.string.manual_day, day);
    }

    @Override
    public void showErrorMessage(int msgId) {
        // An id of 0 means there is no message, and nothing is shown.
        if (0 != msgId) {
            DAMToastUtils.showToast(msgId);
        }
    }

    @Override
    public void showMessage(int viewId) {
        // Ids that are not in viewCache are ignored.
        if (null != viewCache.get(viewId)) {
            viewCache.get(viewId).requestFocus();
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            DAMLoadingDialogUtils.showLoading(getActivity());
        } else {
            DAMLoadingDialogUtils.hideLoading(getActivity());
        }
    }

    @Override
    public void hideLoading() {
        // Finishes the hosting activity; the loading dialog is closed separately through
        // showLoading(false).
        getActivity().finish();
    }
}
