package com.melnomex.seekfunbook.util.crypto;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Triple DES of the QR code payloads: Base64 text, a 24-character key, ECB with PKCS5 padding.
 */
public class CipherUtil {

    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Decrypts Base64 text with the key; throws when the text or key does not fit.
     */
    public static String decrypt(String data, String key) throws Exception {
        SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM)
                .generateSecret(new DESedeKeySpec(key.getBytes(UTF_8)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        return new String(plain, UTF_8);
    }
}
