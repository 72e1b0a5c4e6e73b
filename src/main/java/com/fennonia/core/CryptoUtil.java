/*
 * Turns Base64 text into a decrypted String with AES. decryptStored reads the secondary key from
 * the AppSession singleton and passes it to decrypt. decrypt decodes both the key and the
 * ciphertext, then hands the raw bytes to aesDecrypt.
 */
package com.fennonia.core;

import android.util.Base64;

import com.fennonia.AppSession;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    public static String decrypt(String keyBase64, String cipher) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] cipherData, keyData;
        byte[] decryptedData;

        // The key must decode to 16, 24 or 32 bytes, the AES key sizes, or cipher.init throws
        // InvalidKeyException.
        keyData = Base64.decode(keyBase64, Base64.DEFAULT);
        cipherData = Base64.decode(cipher, Base64.DEFAULT);
        decryptedData = aesDecrypt(keyData, cipherData);

        // The bytes become text using the platform's default charset.
        return new String(decryptedData);
    }

    public static String decryptStored(String cypher) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        AppSession session = AppSession.getInstance();
        // The key is read from the session on every call and is not cached here.
        String keyBase64 = session.getSecondaryKey();
        return decrypt(keyBase64,cypher);
    }

    private static byte[] aesDecrypt(byte[] key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        // With the bare "AES" transformation, the provider chooses the mode and padding, so the
        // sender must use the same defaults.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        return cipher.doFinal(data);
    }
}
