/*
 * Screen with three tabs for adding bills by hand: credit card banks, loans and life bills. All
 * three share one container, and each tab's fragment is created the first time the tab is shown
 * and then switched by hiding and showing. After the activity is recreated, the fragments are
 * found again by their tags. Two SDK observer singletons get success listeners in onCreate; on
 * success they post ImportSuccessEvent and close the screen, and onDestroy clears both listeners.
 * The intent extra "manual_charge_type" picks the first tab.
 */
package com.lanrovan.android.billimport.page.adapter;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanrovan.android.R;
import com.lanrovan.android.billimport.event.ImportSuccessEvent;
import com.lanrovan.android.creditbaseui.utils.CbPointUtil;
import com.lanrovan.android.databinding.ActivityManualChargeBinding;
import com.lanrovan.android.neutron.NeutronManage;
import com.lanrovan.android.sdkloanlogin.LoanLoginSDK;
import com.lanrovan.android.sdkloanlogin.listener.SllChooseLoanListener;
import com.lanrovan.android.sdkloanlogin.listener.SllObserver;
import com.lanrovan.android.sdkmanuallogin.listener.SmlChooseBankListener;
import com.lanrovan.android.sdkmanuallogin.listener.SmlObserver;
import com.lanrovan.lib.common.utils.StrUtils;

import de.greenrobot.event.EventBus;

public class ManualChargeActivity extends FragmentActivity {

    private ActivityManualChargeBinding binding;

    /**
     * Each stays null until its tab is first shown or until it is restored from the fragment
     * manager.
     */
    Fragment bankFragment;
    Fragment loanFragment;
    Fragment lifeFragment;

    /**
     * These tags are used both when adding and when looking fragments up, so the two must stay the
     * same.
     */
    private static final String TAG_BANK = "manual_charge_bank";
    private static final String TAG_LOAN = "manual_charge_loan";
    private static final String TAG_LIFE = "manual_charge_life";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_manual_charge);

        // The fragment manager re-adds existing fragments when the activity is recreated; without
        // this lookup the show methods would add a second copy of each.
        if (savedInstanceState != null) {
            bankFragment = getSupportFragmentManager().findFragmentByTag(TAG_BANK);
            loanFragment = getSupportFragmentManager().findFragmentByTag(TAG_LOAN);
            lifeFragment = getSupportFragmentManager().findFragmentByTag(TAG_LIFE);
        }


        findViewById(R.id.creaditcard_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CbPointUtil.logEvent("IMPORT_MANUAL_CREDITCARD");
                showCreditCardPage();
            }
        });

        findViewById(R.id.loanbill_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CbPointUtil.logEvent("IMPORT_MANUAL_LOAN");
                showLoanPage();
            }
        });

        findViewById(R.id.lifebill_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CbPointUtil.logEvent("IMPORT_MANUAL_LIFE");
                showLifePage();
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });

        registerImportListeners();

        // A missing or empty extra opens the credit card tab, "loanList" opens loans and
        // "lifeList" opens life bills; any other value leaves no tab selected and no fragment
        // added.
        if (StrUtils.isEmpty(getIntent().getStringExtra("manual_charge_type"))){
            showCreditCardPage();
        }else{

            if (StrUtils.equals(getIntent().getStringExtra("manual_charge_type"),"loanList")){
                showLoanPage();
            }else if (StrUtils.equals(getIntent().getStringExtra("manual_charge_type"),"lifeList")){
                showLifePage();
            }
        }

    }

    void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clearing the listeners means the observer singletons stop holding callbacks that would
        // finish this activity after it is gone.
        SmlObserver.getInstance().setChooseBankListener(null);
        SllObserver.getInstance().setChooseLoanListener(null);
        super.onDestroy();
    }

    private void showCreditCardPage() {

        // Only the triangle under the active tab is visible; INVISIBLE keeps the layout from
        // shifting.
        binding.lifeTri.setVisibility(View.INVISIBLE);
        binding.loanTri.setVisibility(View.INVISIBLE);
        binding.creditTri.setVisibility(View.VISIBLE);


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The fragment is added only once; later clicks reuse the same instance and keep its
        // state.
        if (bankFragment == null) {
            bankFragment = NeutronManage.getInstance().fragmentForUrl("nt://sdk-manual-login/getChooseBankPage");
            transaction.add(R.id.fragment_munual_charge, bankFragment, TAG_BANK);
        }
        // Hiding all fragments before showing the chosen one leaves exactly one visible, including
        // one that was just added in this transaction.
        hideAllFragments(transaction);

        transaction.show(bankFragment);
        // commitAllowingStateLoss lets the switch go through even after the state has been saved,
        // at the cost that it may not be restored.
        transaction.commitAllowingStateLoss();
    }

    private void showLoanPage() {

        binding.lifeTri.setVisibility(View.INVISIBLE);
        binding.loanTri.setVisibility(View.VISIBLE);
        binding.creditTri.setVisibility(View.INVISIBLE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (loanFragment == null){
            loanFragment = LoanLoginSDK.createLoanFragment();
            transaction.add(R.id.fragment_munual_charge,loanFragment, TAG_LOAN);
        }
        hideAllFragments(transaction);
        transaction.show(loanFragment);
        transaction.commitAllowingStateLoss();
    }

    private void showLifePage() {

        binding.lifeTri.setVisibility(View.VISIBLE);
        binding.loanTri.setVisibility(View.INVISIBLE);
        binding.creditTri.setVisibility(View.INVISIBLE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (lifeFragment == null){
            lifeFragment = LoanLoginSDK.createLifeFragment();
            transaction.add(R.id.fragment_munual_charge,lifeFragment, TAG_LIFE);
        }
        hideAllFragments(transaction);
        transaction.show(lifeFragment);
        transaction.commitAllowingStateLoss();
    }


    private void registerImportListeners(){

        // Both listeners do the same thing on success: they tell subscribers that an import
        // finished and then close this screen; cancel does nothing.
        SmlObserver.getInstance().setChooseBankListener(new SmlChooseBankListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new ImportSuccessEvent(""));
                finish();
            }
        });


        SllObserver.getInstance().setChooseLoanListener(new SllChooseLoanListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new ImportSuccessEvent(""));
                finish();
            }
        });
    }


    /**
     * Each fragment is hidden only if it exists, since tabs that were never opened have no
     * fragment.
     */
    private void hideAllFragments(FragmentTransaction transaction){
        if (loanFragment != null){
            transaction.hide(loanFragment);
        }
        if (bankFragment != null){
            transaction.hide(bankFragment);
        }
        if (lifeFragment != null){
            transaction.hide(lifeFragment);
        }
    }
}
