/*
 * Decrypting stream for a whole-file response. It passes the encrypted stream, its length, key and
 * IV to SignedDecryptStream, and available() reports the plaintext content length the server
 * computed, cast to int.
 */
package me.ralsarel.server;

import java.io.InputStream;

import me.ralsarel.crypto.SignedDecryptStream;

class FullInputStream extends SignedDecryptStream {
    final RangedFileServer server;
    final long size;

    FullInputStream(RangedFileServer server, InputStream in, long length, byte[] aesKey, byte[] iv, long size) {
        super(in, length, aesKey, iv);
        this.server = server;
        this.size = size;
    }

    @Override
    public int available() {
        return (int)size;
    }
}
