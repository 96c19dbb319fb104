/*
 * Creates a fresh 2048-bit RSA key pair and hands it out only as encoded bytes, then turns such
 * bytes back into key objects: the public key from its X.509 encoding, the private key from its
 * PKCS#8 encoding. Each entry of the generated list must go to the matching parser.
 */
package me.ralsarel.crypto;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's RSA 2048 key pair, kept encoded: X.509 for the public key, PKCS#8 for the private.
 */
public class RsaKeys {

    /** [0] the public key, [1] the private key. */
    public static List<byte[]> generateEncodedKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        List<byte[]> keys = new ArrayList<byte[]>();
        // The add order fixes the indexes callers rely on; swapping these two lines swaps which
        // key is read as public.
        keys.add(pair.getPublic().getEncoded());
        keys.add(pair.getPrivate().getEncoded());
        return keys;
    }

    public static PublicKey parsePublicKey(byte[] encoded) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    public static PrivateKey parsePrivateKey(byte[] encoded) throws NoSuchAlgorithmException, InvalidKeySpecException {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
    }
}
