/*
 * Encrypts a password string with an RSA public key given as PEM text and returns the ciphertext
 * as Base64. The key text loses its header, footer and newlines, is Base64-decoded into X.509
 * bytes and becomes an RSAPublicKey, which initialises an RSA/ECB/PKCS1Padding cipher.
 */
package com.lanrovan.sdk.ebanklogin.utils;

import com.lanrovan.lib.common.assist.Log;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.extension.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 银行卡密码加密工具类
 */
public class CipherUtil {

    private static final Charset utf8Charset = Charset.forName("UTF-8");

    private CipherUtil() {
    }

    /**
     * 银行卡密码加密
     *
     * @param originPsw 原始银行卡密码
     * @param encodedPublicKey PEM格式的RSA公钥
     * @return 加密后的银行卡密码
     * @throws GeneralSecurityException
     * @throws UnsupportedEncodingException
     */
    public static String encryptPassword(String originPsw, String encodedPublicKey)
            throws GeneralSecurityException, UnsupportedEncodingException {
        byte[] buffer = Base64.decode(stripPemHeaders(encodedPublicKey));
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
        RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);
        // PKCS#1 padding is randomised, so the same password gives different output on each call.
        // The input may be at most the key size in bytes minus 11; a 2048-bit key allows 245
        // bytes.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        // Uses the platform default charset.
        byte[] src = originPsw.getBytes();
        byte[] data = cipher.doFinal(src);
        return Base64.encode(data);
    }

    private static String stripPemHeaders(String encodePublicKey) {
        if (!StrUtils.isEmpty(encodePublicKey)) {
            encodePublicKey = encodePublicKey.replace("-----BEGIN PUBLIC KEY-----", "");
            encodePublicKey = encodePublicKey.replace("-----END PUBLIC KEY-----", "");
            // Besides the two marker lines, only newline characters are removed.
            encodePublicKey = encodePublicKey.replace("\n", "");
        }

        Log.debug("encodePublicKey", encodePublicKey);
        return encodePublicKey;
    }
}
