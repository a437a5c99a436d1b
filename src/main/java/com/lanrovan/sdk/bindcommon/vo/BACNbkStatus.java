package com.lanrovan.sdk.bindcommon.vo;

/**
 * The stages of one e-bank login and import, in the order a run goes through them.
 */
public enum BACNbkStatus {
    Login,
    EstablishingInteractions,
    WaitInteractions,
    LoginProgress,
    SuspendedLoginProgress,
    LoginFailure,
    LoginSuccessful,
    ImportProgress,
    SuspendedImportProgress,
    ImportFailure,
    ImportSuccessful
}
