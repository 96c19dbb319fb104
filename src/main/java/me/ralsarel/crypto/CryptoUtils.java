/*
 * Wraps jBCrypt. A salt is generated at a chosen cost, and hashing with the same salt string
 * always gives the same hash.
 */
package me.ralsarel.crypto;

import org.mindrot.jbcrypt.BCrypt;

/**
 * bcrypt for the password hash the server checks: the same salt gives the same hash.
 */
public class CryptoUtils {

    public static String generateSalt(int rounds) {
        return BCrypt.gensalt(rounds);
    }

    public static String generateBcryptSalt() {
        // Cost 10 means 2^10 rounds of the key setup. The cost is stored inside the salt string.
        return generateSalt(10);
    }

    public static String hashPassword(String password, String salt) {
        return BCrypt.hashpw(password, salt);
    }
}
