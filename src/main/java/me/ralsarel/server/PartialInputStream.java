/*
 * Decrypting stream for a byte-range response. It passes its arguments to SignedDecryptStream, and
 * available() returns the fixed byte count of the requested range that the server computed when
 * building it.
 */
package me.ralsarel.server;

import java.io.InputStream;

import me.ralsarel.crypto.SignedDecryptStream;

class PartialInputStream extends SignedDecryptStream {
    final RangedFileServer server;
    final int availableBytes;

    PartialInputStream(RangedFileServer server, InputStream in, long length, byte[] aesKey, byte[] iv, int availableBytes) {
        super(in, length, aesKey, iv);
        this.server = server;
        this.availableBytes = availableBytes;
    }

    @Override
    public int available() {
        return availableBytes;
    }
}
