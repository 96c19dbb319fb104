/*
 * Local HTTP server that streams one encrypted file as decrypted content and supports byte-range
 * requests. Every request is answered from the same file, whatever its URI or method. serveRange
 * parses a "bytes=start-end" header, clamps it to the plaintext length, and wraps the file in a
 * PartialInputStream (206) or a FullInputStream (200). Responses advertise Accept-Ranges: bytes.
 */
package me.ralsarel.server;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.Response.Status;

import me.ralsarel.crypto.Encryption;
import me.ralsarel.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;

public class RangedFileServer extends NanoHTTPD {

    private byte[] key;
    private File file;

    public RangedFileServer(int port, byte[] key, File file) {
        // Bound to the loopback address, so only clients on this device can connect.
        super("127.0.0.1", port);
        this.key = key;
        this.file = file;
    }

    @Override
    public Response serve(String uri, Method method, Map<String, String> headers, Map<String, String> parms, Map<String, String> files) {
        // The URI, method and parameters are ignored, and the MIME type comes from the file
        // itself.
        return serveRange(headers, file, FileUtil.getMimeType(file));
    }

    private Response serveRange(Map<String, String> header, final File file, String mime) {
        Response response = null;
        try {
            String range = header.get("range");
            // An end of -1 means no end was given and is later clamped to the last content byte.
            long start = 0, end = -1;
            if (range != null) {
                if (range.startsWith("bytes=")) {
                    range = range.substring("bytes=".length());
                    int minus = range.indexOf('-');
                    if (minus > 0) {
                        try {
                            start = Long.parseLong(range.substring(0, minus));
                            // start is assigned before end is parsed. For "bytes=100-", start is
                            // 100 and parsing the empty end throws, so end stays -1. For
                            // "bytes=-500", minus is 0, so start stays 0.
                            end = Long.parseLong(range.substring(minus + 1));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
            // the IV and signature of the stored file are not part of the served content
            long contentLength = file.length() - Encryption.IV_LENGTH - Encryption.SIGNATURE_LENGTH;
            // Any non-null range header takes the partial path, including one without the "bytes="
            // prefix, which is served from 0.
            if (range != null && start >= 0) {
                // For example, with contentLength 1000, a start of 1000 or more gets 416 with
                // Content-Range "bytes 0-0/1000".
                if (start >= contentLength) {
                    response = buildTextResponse(Status.RANGE_NOT_SATISFIABLE, "text/plain", "");
                    response.addHeader("Content-Range", "bytes 0-0/" + contentLength);
                } else {
                    if (end < 0 || end >= contentLength) {
                        end = contentLength - 1;
                    }
                    // For example, "bytes=200-499" gives 300 bytes and Content-Range "bytes
                    // 200-499/1000", while "bytes=200-" ends at 999 and gives 800 bytes.
                    long newLen = end - start + 1;
                    // An end before start, as in "bytes=500-100", yields a zero-length body.
                    if (newLen < 0) {
                        newLen = 0;
                    }
                    final int dataLen = (int) newLen;
                    InputStream fis = new PartialInputStream(this, new FileInputStream(file), file.length(), key, null, dataLen);
                    //noinspection ResultOfMethodCallIgnored
                    fis.skip(start);
                    response = buildStreamResponse(Status.PARTIAL_CONTENT, mime, fis, dataLen);
                    response.addHeader("Content-Length", "" + dataLen);
                    response.addHeader("Content-Range", "bytes " + start + "-" + end + "/" + contentLength);
                }
            } else {
                // With no range header the whole plaintext is served as 200 with its full length.
                InputStream fis = new FullInputStream(this, new FileInputStream(file), file.length(), key, null, contentLength);
                response = buildStreamResponse(Status.OK, mime, fis, contentLength);
                response.addHeader("Content-Length", "" + contentLength);
            }
        } catch (Exception ioe) {
            ioe.printStackTrace();
            // Any failure while opening or preparing the file, such as a missing file, becomes a
            // 403 text response instead of an exception.
            response = forbidden("Reading file failed.");
        }
        return response;
    }

    private Response buildStreamResponse(Status status, String mime, InputStream inputStream, long length) {
        Response response = newFixedLengthResponse(status, mime, inputStream, length);
        response.addHeader("Accept-Ranges", "bytes");
        return response;
    }

    protected Response forbidden(String s) {
        return buildTextResponse(Status.FORBIDDEN, "text/plain", "FORBIDDEN: " + s);
    }

    private Response buildTextResponse(Status status, String mime, String s) {
        Response response = newFixedLengthResponse(status, mime,
                s);
        response.addHeader("Accept-Ranges", "bytes");
        return response;
    }

}
