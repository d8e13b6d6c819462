/*
 * Encrypts and decrypts strings with AES under a fixed key built from a constant string, and
 * carries the ciphertext as standard Base64 text. encrypt turns UTF-8 text into Base64 ciphertext
 * and decrypt reverses it, so a value round-trips only between callers using the same constant
 * key. Each call gets its own Cipher from generateKey, so no cipher state is shared between calls,
 * and both methods report any failure by logging and returning null.
 */
package com.bradatec.qinliao.utils;

import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * Description: AES加解密
 */
public class AESUtil {

    /**
     * 定义加密算法
     */
    private static final String ALGORITHM = "AES";
    /**
     * With PKCS5 padding the ciphertext is always a whole number of 16-byte blocks: a 5-byte input
     * gives 16 bytes, and a 16-byte input gives 32.
     */
    private static final String ALGORITHMSTR = "AES/ECB/PKCS5Padding";
    /**
     * 定义秘钥 128位
     */
    private static final String AES_KEY = "AES_KEY_16_BYTES";
    private static final int KEY_SIZE = 128;

    /**
     * Returns a new, uninitialized Cipher for ALGORITHMSTR; callers must init it with a mode and
     * key before calling doFinal.
     */
    private static Cipher generateKey() throws Exception {
        // 生成密钥
        final KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM);
        keyGenerator.init(KEY_SIZE);
        return Cipher.getInstance(ALGORITHMSTR);
    }

    /**
     * 加密
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String encrypt(String text) {
        try {
            Cipher cipher = generateKey();
            // 初始化为加密模式的密码器
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(), ALGORITHM));
            // UTF-8 is named explicitly so that decrypt's UTF-8 decoding restores the same text.
            final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            // 加密
            final byte[] result = cipher.doFinal(bytes);
            // 通过Base64转码返回
            return Base64.getEncoder().encodeToString(result);
        } catch (Exception e) {
            // Any exception, including a null text, ends here, so callers must handle a null
            // result.
            Log.e("AESUtil", "encrypt failed", e);
            return null;
        }
    }

    /**
     * 解密
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String decrypt(String text) {
        // Malformed Base64 or a wrong key or padding throws inside this try, and decrypt then
        // returns null.
        try {
            Cipher cipher = generateKey();
            // 初始化为解密模式的密码器
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(), ALGORITHM));
            // 通过Base64转码
            final byte[] bytes = Base64.getDecoder().decode(text);
            // 解密
            final byte[] result = cipher.doFinal(bytes);
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("AESUtil", "decrypt failed", e);
        }
        return null;
    }
}
