/*
 * Decrypts counter-mode ciphertext on the fly, returning exactly length plaintext bytes and never
 * reading into the trailing signature. open() builds the cipher lazily on the first read, and
 * again after every skip, using counterAt so decryption can begin at any byte. position counts the
 * plaintext bytes read or skipped and drives both the end check and the counter.
 */
package me.ralsarel.crypto;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;

/**
 * Reads the plaintext of a file Encryption wrote, as a stream: storedLength - 16 - 256 bytes,
 * the signature left unread and unchecked. skip(n) moves n plaintext bytes on, so a range can be
 * served from its start. A null iv is read from the stream's first 16 bytes.
 */
public class SignedDecryptStream extends InputStream {
    private final InputStream in;
    private final byte[] key;
    private byte[] iv;
    private final long length;
    private long position;
    private Cipher cipher;

    public SignedDecryptStream(InputStream in, long storedLength, byte[] aesKey, byte[] iv) {
        this.in = in;
        this.key = aesKey;
        this.iv = iv;
        // Plaintext size is the stored size minus the IV and signature lengths; when an IV is
        // passed in, in must already start at the ciphertext.
        this.length = storedLength - Encryption.IV_LENGTH - Encryption.SIGNATURE_LENGTH;
    }

    private void open() throws IOException {
        if (iv == null) {
            iv = Encryption.readFully(in, Encryption.IV_LENGTH);
        }
        // Example: position 37 starts at block 2 (37 / 16) and then discards 5 keystream bytes (37
        // % 16).
        cipher = Encryption.aesCipher(Cipher.DECRYPT_MODE, key, counterAt(position / 16));
        // the keystream of the block's bytes before position
        cipher.update(new byte[(int) (position % 16)]);
    }

    /** The CTR counter block for the given block index. */
    private byte[] counterAt(long block) {
        byte[] counter = iv.clone();
        long carry = block;
        // Adds the block index to the IV as one big-endian number, starting from the last byte; an
        // IV ending in 0xff with block 1 gets 0x00 there and carries 1 into the byte before.
        for (int i = counter.length - 1; i >= 0 && carry != 0; i--) {
            long sum = (counter[i] & 0xff) + (carry & 0xff);
            counter[i] = (byte) sum;
            carry = (carry >>> 8) + (sum >>> 8);
        }
        return counter;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (cipher == null) {
            open();
        }
        if (position >= length) {
            return -1;
        }
        // Reads at most what remains of length, so the signature bytes are never decrypted or
        // returned.
        int read = in.read(buffer, offset, (int) Math.min(count, length - position));
        if (read < 0) {
            return -1;
        }
        byte[] plain = cipher.update(buffer, offset, read);
        System.arraycopy(plain, 0, buffer, offset, plain.length);
        position += read;
        return read;
    }

    @Override
    public long skip(long n) throws IOException {
        // The IV is consumed first, so the skip below counts ciphertext bytes and not IV bytes.
        if (cipher == null && iv == null) {
            iv = Encryption.readFully(in, Encryption.IV_LENGTH);
        }
        long step = Math.max(0, Math.min(n, length - position));
        long skipped = 0;
        while (skipped < step) {
            long s = in.skip(step - skipped);
            if (s <= 0) {
                break;
            }
            skipped += s;
        }
        position += skipped;
        open();
        return skipped;
    }

    @Override
    public int available() {
        return (int) Math.max(0, length - position);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
