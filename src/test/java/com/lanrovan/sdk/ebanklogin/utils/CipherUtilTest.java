package com.lanrovan.sdk.ebanklogin.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The bank password goes out RSA-encrypted with the public key the server hands out. */
@RunWith(RobolectricTestRunner.class)
public class CipherUtilTest {

    @Test
    public void encryptsWithAPemPublicKeyThatThePrivateKeyOpens() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        String body = java.util.Base64.getMimeEncoder(64, "\n".getBytes())
                .encodeToString(pair.getPublic().getEncoded());
        String pem = "-----BEGIN PUBLIC KEY-----\n" + body + "\n-----END PUBLIC KEY-----\n";

        String encrypted = CipherUtil.encryptPassword("pass1234", pem);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        byte[] plain = cipher.doFinal(java.util.Base64.getMimeDecoder().decode(encrypted));
        assertEquals("pass1234", new String(plain));
    }

    @Test
    public void aKeyThatIsNoPublicKeyIsRefused() throws Exception {
        try {
            CipherUtil.encryptPassword("pass1234", "-----BEGIN PUBLIC KEY-----\nAAAA\n-----END PUBLIC KEY-----\n");
            fail();
        } catch (GeneralSecurityException expected) {
        }
    }
}
