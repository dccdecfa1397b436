/*
 * Percent-encodes a string character by character in the style of JavaScript's escape: letters and
 * digits are kept, characters below 256 become %xx and all others %uxxxx, in lowercase hex.
 */
package com.privetix.framework.utils;

public class EscapeUtils {
	  
    /** 
     * escape编码 
     *  
     * @param src String 
     * @return String 
     */  
    public static String escape(String src) {  
        int i;  
        char j;  
        StringBuffer tmp = new StringBuffer();  
        // Six characters, as in "%uxxxx", is the longest output for one input character.
        tmp.ensureCapacity(src.length() * 6);  
        for (i = 0; i < src.length(); i++) {  
            j = src.charAt(i);  
            // These tests accept any Unicode letter, so a character such as é passes through
            // unescaped.
            if (Character.isDigit(j) || Character.isLowerCase(j)|| Character.isUpperCase(j))  
                tmp.append(j);  
            else if (j < 256) {  
                tmp.append("%");  
                // Pads to two hex digits: tab (9) gives %09, and space gives %20.
                if (j < 16)  
                	tmp.append("0");  
                tmp.append(Integer.toString(j, 16));  
            } else {  
            	tmp.append("%u");  
            	// Zero-padded to four hex digits, so U+0100 gives %u0100.
            	if (j < 0x1000)  
            		tmp.append("0");  
            	tmp.append(Integer.toString(j, 16));  
            }  
        }  
        return tmp.toString();  
    }  
}
