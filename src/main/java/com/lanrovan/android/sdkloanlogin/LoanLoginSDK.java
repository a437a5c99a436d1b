/*
 * Builds fragment entry points for the module and holds the base host address. Both factories
 * create an SllLoanListFragment with IS_ONLY_FRAGMENT set, and they differ only in loan_list_type
 * ("type_loan" or "type_life"). The host is static, starts at the production address and is
 * replaced by setHost.
 */
package com.lanrovan.android.sdkloanlogin;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanrovan.android.sdkloanlogin.page.SllLoanListFragment;

public class LoanLoginSDK {

    /**
     * One value is shared by every caller, and it changes for all of them when setHost runs.
     */
    private static String host = "https://www.loanapp.example";

    public static Fragment createLoanFragment() {
        SllLoanListFragment fragment = new SllLoanListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_ONLY_FRAGMENT", true);
        // SllLoanAdapter compares this same string to choose which analytics event to log.
        bundle.putString("loan_list_type", "type_loan");
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment createLifeFragment() {
        SllLoanListFragment fragment = new SllLoanListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_ONLY_FRAGMENT", true);
        bundle.putString("loan_list_type", "type_life");
        fragment.setArguments(bundle);
        return fragment;
    }

    public static String getHost() {
        return host;
    }

    public static void setHost(String host) {
        LoanLoginSDK.host = host;
    }

}
