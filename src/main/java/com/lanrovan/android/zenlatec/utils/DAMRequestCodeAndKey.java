package com.lanrovan.android.zenlatec.utils;

/**
 * Request codes and keys shared by the loan screens and DAMRemoteClient.
 */
public class DAMRequestCodeAndKey {

    /** Key of the manual-loan requests, so a new one cancels the one still running. */
    public static final String requestKey = "DAM_LOAN_REQUEST";

    /** importType of a loan entered by hand. */
    public static final int loanImportType = 2;
}
