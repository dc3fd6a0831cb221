/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes the 16 bytes as 32 lowercase hex
 * characters; any exception gives an empty string.
 */
package com.torvedor.util;

import java.security.MessageDigest;

public class MD5Utils {
    /**32位小写md5**/
    public static String Md5(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff maps a negative byte to 0-255, so the byte -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
