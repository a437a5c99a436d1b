package com.lanrovan.sdk.ebanklogin.protocol.vo.bank;

/**
 * A password encrypted with a server public key, and the id of that key.
 */
public class BAABankEncryptInfo {
    public final String encryptPsw;
    public final String publicId;

    public BAABankEncryptInfo(String encryptPsw, String publicId) {
        this.encryptPsw = encryptPsw;
        this.publicId = publicId;
    }
}
