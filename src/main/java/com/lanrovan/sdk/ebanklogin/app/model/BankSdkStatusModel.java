package com.lanrovan.sdk.ebanklogin.app.model;

/**
 * Has no members. It is only named in the model package's WaxDim registration.
 */
public class BankSdkStatusModel{
}
