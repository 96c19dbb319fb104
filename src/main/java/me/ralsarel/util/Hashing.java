/*
 * Hashes the UTF-8 bytes of a string and returns the digest as lowercase hex; md5 and sha1 call
 * digest with a fixed algorithm name.
 */
package me.ralsarel.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Hashing {

    public static String md5(String s) {
        return digest("MD5", s);
    }

    public static String sha1(String s) {
        return digest("SHA-1", s);
    }

    public static String digest(String algorithm, String s) {
        try {
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(algorithm);
            byte[] bytes = s.getBytes("UTF-8");
            digest.update(bytes, 0, bytes.length);
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only after an unknown algorithm name or encoding, so callers get null.
        return null;
    }

    public static String toHex(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits and substring(1) drops the first, which
            // zero-pads each byte. For example, 0x0a becomes 0x10a, then "10a", then "0a".
            result +=
                    Integer.toString( ( bytes[i] & 0xff ) + 0x100, 16).substring( 1 );
        }
        return result;
    }

}
