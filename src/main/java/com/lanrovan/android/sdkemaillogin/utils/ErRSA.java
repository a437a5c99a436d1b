package com.lanrovan.android.sdkemaillogin.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a mailbox password for the mail-login server with its RSA public key
 * (RSA/ECB/PKCS1Padding), Base64 without line breaks. The key is the one of the server this
 * build talks to.
 */
public class ErRSA {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCX8s2tyrj/DwF+j14+8U7dxt1uSMrjZznBcO+unHXdEw+tXzvJvvES9TqAK65BdqP5nWlLcZ6puykAihFeLH4LuAYXSX0tFHEcIKEReO/lv7n+bHXwpzUZzdHmwVyB2hQGZjoUU83Mwm8V7D0/s0KWKyr9Jmpz9GdeqCNketGjSQIDAQAB";

    public static String encrypt(String text) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(text.getBytes("utf-8")), Base64.NO_WRAP);
    }
}
