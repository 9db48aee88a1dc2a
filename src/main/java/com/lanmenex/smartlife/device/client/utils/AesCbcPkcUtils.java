package com.lanmenex.smartlife.device.client.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with PKCS#5 (PKCS#7) padding, as the SmartBle frames are sent.
 */
public class AesCbcPkcUtils {

    private AesCbcPkcUtils() {
    }

    /**
     * @return the ciphertext, or null when the key or IV do not fit.
     */
    public static byte[] EncryptBackByte(byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] EncryptBackByte(String data, byte[] key, byte[] iv) {
        return EncryptBackByte(data.getBytes(StandardCharsets.UTF_8), key, iv);
    }
}
