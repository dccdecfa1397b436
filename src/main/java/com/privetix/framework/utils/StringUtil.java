package com.privetix.framework.utils;

import android.util.Base64;

import com.privetix.framework.utils.encrypt.MD5;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** Mainland mobile numbers: 11 digits starting with 13 to 19. */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(String text) {
        return isNullOrEmpty(text);
    }

    public static boolean isValidPhoneNumber(String number) {
        return number != null && PHONE_NUMBER.matcher(number.trim()).matches();
    }

    /**
     * Cuts text to at most maxBytes UTF-8 bytes without splitting a character.
     *
     * @return the shortened text, or null when the text already fits
     */
    public static String truncateByBytes(String text, int maxBytes) {
        if (text == null || text.getBytes(UTF_8).length <= maxBytes) {
            return null;
        }
        int bytes = 0;
        int end = 0;
        while (end < text.length()) {
            int codePoint = text.codePointAt(end);
            int size = new String(Character.toChars(codePoint)).getBytes(UTF_8).length;
            if (bytes + size > maxBytes) {
                break;
            }
            bytes += size;
            end += Character.charCount(codePoint);
        }
        return text.substring(0, end);
    }

    /**
     * AES (ECB, PKCS5 padding) of the UTF-8 text under the 16-byte MD5 digest of key, as Base64
     * without line breaks.
     */
    public static String encryptAes(String key, String text) throws Exception {
        byte[] keyBytes = hexToBytes(MD5.encode(key));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        byte[] encrypted = cipher.doFinal(text.getBytes(UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    private static byte[] hexToBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return out;
    }
}
