package com.privetix.framework.utils;

import com.privetix.framework.utils.encrypt.MD5;

/**
 * Hash of two strings mixed character by character: "123" and "10" are mixed to "11203", whose
 * MD5 is returned in lowercase hex.
 */
public class MixStrHash {

    public static String computeMixedHash(String first, String second) {
        String a = first == null ? "" : first;
        String b = second == null ? "" : second;
        StringBuilder mixed = new StringBuilder(a.length() + b.length());
        int max = Math.max(a.length(), b.length());
        for (int i = 0; i < max; i++) {
            if (i < a.length()) {
                mixed.append(a.charAt(i));
            }
            if (i < b.length()) {
                mixed.append(b.charAt(i));
            }
        }
        return MD5.encode(mixed.toString());
    }
}
