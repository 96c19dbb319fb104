/*
 * Keys come from generateAesKey, or from a password through PBKDF2. All byte, file and bitmap
 * entry points share the private encrypt and decrypt stream routines, which use aesCipher and
 * readFully. The RSA helpers wrap AES keys for other users, with OAEP or with unpadded RSA.
 * decrypt needs the stored total length before it starts, so it can stop the cipher ahead of the
 * trailing signature.
 */
package me.ralsarel.crypto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import me.ralsarel.model.AccountManager;

/**
 * The app's encryption. Every encrypted blob and file is [16-byte IV][AES-CTR ciphertext, as long
 * as the plaintext][256-byte RSA signature]. The signature is SHA256withRSA by the current user's
 * private key over the IV, a SHA-256 of the AES key and the ciphertext, so a reader holding the
 * author's public key finds a wrong key or a changed byte. Without a private key (before sign-in)
 * the signature is left zero, and only a reader that checks no signer opens it.
 */
public class Encryption {
    /**
     * One AES block; the CTR IV is a single block written first.
     */
    public static final int IV_LENGTH = 16;
    /**
     * decrypt always treats exactly this many trailing bytes as the signature. It therefore has to
     * match the signing key's modulus size, 256 bytes for a 2048-bit RSA key.
     */
    public static final int SIGNATURE_LENGTH = 256;
    /**
     * 32 bytes is a 256-bit AES key. rsaDecryptRaw keeps this many trailing bytes.
     */
    static final int AES_KEY_LENGTH = 32;
    /**
     * Because CTR uses no padding, decrypt can find the ciphertext length by subtracting header
     * and trailer from the stored length.
     */
    private static final String AES = "AES/CTR/NoPadding";
    private static final String SIGNATURE = "SHA256withRSA";
    /**
     * One shared generator for salts and IVs.
     */
    private static final SecureRandom random = new SecureRandom();

    /** A random 16-byte salt. */
    public static byte[] generateSalt() {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        return salt;
    }

    public static byte[] generateAesKey() throws NoSuchAlgorithmException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        // AES_KEY_LENGTH * 8 = 256 bits.
        generator.init(AES_KEY_LENGTH * 8);
        return generator.generateKey().getEncoded();
    }

    public static byte[] encryptWithPassword(byte[] data, String password, byte[] salt) {
        // The same password and salt always give the same key, so the salt must be kept with the
        // ciphertext to decrypt it later.
        return encryptBytes(data, passwordKey(password, salt));
    }

    public static byte[] decryptWithPassword(byte[] cipher, String password, byte[] salt, byte[] pubKey)
            throws IOException {
        // pubKey may be null, which skips the signature check.
        return decryptBytes(cipher, passwordKey(password, salt), pubKey);
    }

    public static byte[] encryptBytes(byte[] plain, byte[] key) {
        // Presized for a full blob: 100 plain bytes give 16 + 100 + 256 = 372 bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream(plain.length + IV_LENGTH + SIGNATURE_LENGTH);
        try {
            encrypt(new ByteArrayInputStream(plain), out, key);
        } catch (IOException e) {
            // The only failures here are wrapped crypto errors, rethrown unchecked so callers need
            // no throws clause.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public static byte[] decryptBytes(byte[] cipher, byte[] key, byte[] signerPubKey) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The whole array counts as one blob, so its length is the stored length.
        decrypt(new ByteArrayInputStream(cipher), cipher.length, out, key, signerPubKey);
        return out.toByteArray();
    }

    public static void encryptFile(File in, File out, byte[] key) throws IOException {
        InputStream input = new BufferedInputStream(new FileInputStream(in));
        try {
            OutputStream output = new BufferedOutputStream(new FileOutputStream(out));
            try {
                encrypt(input, output, key);
            } finally {
                output.close();
            }
        } finally {
            input.close();
        }
    }

    /** A failed check deletes what was written and throws. */
    public static void decryptFile(File in, File out, byte[] key, byte[] signerPubKey) throws IOException {
        // If opening the input throws, nothing has been written and out is left alone.
        InputStream input = new BufferedInputStream(new FileInputStream(in));
        try {
            OutputStream output = new BufferedOutputStream(new FileOutputStream(out));
            try {
                // The file length is the stored length, so the file must hold exactly one blob.
                decrypt(input, in.length(), output, key, signerPubKey);
            } finally {
                output.close();
            }
        } catch (IOException e) {
            // The inner finally has already closed output by now, so the partly written plaintext
            // is deleted on any IOException, including a failed signature.
            out.delete();
            throw e;
        } finally {
            input.close();
        }
    }

    public static void encryptBitmap(Bitmap bitmap, File out, byte[] key) throws IOException {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Stored as JPEG at quality 90, so transparency and exact pixel values are not kept.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        OutputStream output = new BufferedOutputStream(new FileOutputStream(out));
        try {
            encrypt(new ByteArrayInputStream(jpeg.toByteArray()), output, key);
        } finally {
            output.close();
        }
    }

    /** Opens what encryptBitmap or encryptFile wrote; null when the plaintext is no image. */
    public static Bitmap decryptToBitmap(File file, byte[] key, byte[] signerPubKey) throws IOException {
        InputStream input = new BufferedInputStream(new FileInputStream(file));
        try {
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            // The whole plaintext is buffered in memory. A failed check throws before any
            // decoding.
            decrypt(input, file.length(), plain, key, signerPubKey);
            byte[] bytes = plain.toByteArray();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } finally {
            input.close();
        }
    }

    /** Re-encrypts a file from inKey to outKey, signed as the current user. */
    public static void transcodeFile(File in, byte[] inKey, File out, byte[] outKey) throws IOException {
        // The plaintext sits briefly beside out, under out's path with ".plain" appended. The
        // finally block removes it whether or not the copy succeeds.
        File plain = new File(out.getPath() + ".plain");
        try {
            // null skips the check on the input's signature; only the key has to be right.
            decryptFile(in, plain, inKey, null);
            encryptFile(plain, out, outKey);
        } finally {
            plain.delete();
        }
    }

    public static byte[] rsaEncryptOaep(byte[] data, PublicKey key) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // OAEP with SHA-1 and MGF1 accepts at most 214 bytes for a 2048-bit key, so a 32-byte AES
        // key fits.
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    public static byte[] rsaDecryptOaep(byte[] data, PrivateKey key) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
        // Needs the same padding as rsaEncryptOaep. A wrong key or padding makes doFinal throw
        // BadPaddingException.
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    /** The legacy group key wrapping: plain RSA without padding. */
    public static byte[] rsaEncryptRaw(byte[] data, PublicKey key) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // With no padding, the input must fit in one modulus-sized block.
        return cipher.doFinal(data);
    }

    /** Unpadded RSA gives the whole block back: the AES key is its last AES_KEY_LENGTH bytes. */
    public static byte[] rsaDecryptRaw(byte[] data, PrivateKey key) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] block = cipher.doFinal(data);
        // For a 256-byte block, bytes 224 to 255 are returned.
        return Arrays.copyOfRange(block, block.length - AES_KEY_LENGTH, block.length);
    }

    /**
     * Turns every provider error into IOException, so the stream code deals with one exception
     * type.
     */
    static Cipher aesCipher(int mode, byte[] key, byte[] iv) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance(AES);
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static byte[] passwordKey(String password, byte[] salt) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            // 10000 PBKDF2 iterations, with output of AES_KEY_LENGTH * 8 = 256 bits, the AES key
            // length.
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, AES_KEY_LENGTH * 8);
            return factory.generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] keyDigest(byte[] key) throws GeneralSecurityException {
        // 32 bytes. The signature covers this digest rather than the key bytes themselves.
        return MessageDigest.getInstance("SHA-256").digest(key);
    }

    private static void encrypt(InputStream in, OutputStream out, byte[] key) throws IOException {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh IV per call keeps two encryptions under the same key from sharing a keystream.
        random.nextBytes(iv);
        Cipher cipher = aesCipher(Cipher.ENCRYPT_MODE, key, iv);
        Signature signer = null;
        try {
            byte[] privateKey = AccountManager.getPrivateKey(null);
            if (privateKey != null) {
                signer = Signature.getInstance(SIGNATURE);
                signer.initSign(RsaKeys.parsePrivateKey(privateKey));
                // The IV, then the key digest, go into the signature before any ciphertext.
                // decrypt feeds its verifier in the same order, so reordering either side fails
                // every check.
                signer.update(iv);
                signer.update(keyDigest(key));
            }
            out.write(iv);
            byte[] buffer = new byte[8192];
            int read;
            // InputStream.read returns -1 at the end and at least one byte otherwise, so the loop
            // ends only at end of input.
            while ((read = in.read(buffer)) > 0) {
                byte[] chunk = cipher.update(buffer, 0, read);
                if (signer != null) {
                    // The ciphertext is signed, not the plaintext, so decrypt can verify the
                    // stored bytes as it reads them.
                    signer.update(chunk);
                }
                out.write(chunk);
            }
            // An unsigned blob still gets a SIGNATURE_LENGTH trailer, so the layout stays the same
            // for decrypt.
            out.write(signer != null ? signer.sign() : new byte[SIGNATURE_LENGTH]);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static void decrypt(InputStream in, long storedLength, OutputStream out, byte[] key,
                                byte[] signerPubKey) throws IOException {
        // A 1000-byte file has 1000 − 16 − 256 = 728 ciphertext bytes. Exactly 272 bytes is a
        // valid, empty plaintext.
        long remaining = storedLength - IV_LENGTH - SIGNATURE_LENGTH;
        if (remaining < 0) {
            throw new IOException("Not an encrypted file");
        }
        byte[] iv = readFully(in, IV_LENGTH);
        Cipher cipher = aesCipher(Cipher.DECRYPT_MODE, key, iv);
        try {
            Signature verifier = null;
            if (signerPubKey != null) {
                verifier = Signature.getInstance(SIGNATURE);
                verifier.initVerify(RsaKeys.parsePublicKey(signerPubKey));
                verifier.update(iv);
                verifier.update(keyDigest(key));
            }
            byte[] buffer = new byte[8192];
            while (remaining > 0) {
                // The read is capped at remaining, so trailer bytes never reach the cipher. The
                // int cast is bounded by 8192.
                int read = in.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                if (read < 0) {
                    // The stream held fewer bytes than storedLength promised.
                    throw new EOFException();
                }
                remaining -= read;
                if (verifier != null) {
                    verifier.update(buffer, 0, read);
                }
                // Plaintext is written before the signature is checked. On failure, decryptFile
                // deletes its output, and the in-memory callers throw before returning anything.
                out.write(cipher.update(buffer, 0, read));
            }
            // Always read, even without a verifier, so the whole blob is consumed.
            byte[] signature = readFully(in, SIGNATURE_LENGTH);
            if (verifier != null && !verifier.verify(signature)) {
                throw new IOException("Signature check failed");
            }
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Package-private helper that reads exactly length bytes or throws EOFException.
     */
    static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        int done = 0;
        while (done < length) {
            // read may return fewer bytes than asked, so the loop keeps filling from offset done.
            int read = in.read(bytes, done, length - done);
            if (read < 0) {
                throw new EOFException();
            }
            done += read;
        }
        return bytes;
    }
}
