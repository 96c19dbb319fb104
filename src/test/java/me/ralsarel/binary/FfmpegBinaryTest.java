/*
 * Runs shell commands through FfmpegBinary.execCommand to check that it returns the process's exit
 * status and drains a large stderr, with the timeout catching a blocked pipe.
 */
package me.ralsarel.binary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** execCommand is how the video transcoding learns whether ffmpeg succeeded. */
public class FfmpegBinaryTest {

    @Test(timeout = 20000)
    public void returnsTheExitStatusAndReadsAllOutput() throws Exception {
        assertEquals(3, FfmpegBinary.execCommand("sh", "-c", "exit 3"));
        // more output than a pipe holds: the command must not block on it
        assertEquals(0, FfmpegBinary.execCommand("sh", "-c", "head -c 2000000 /dev/zero >&2"));
    }
}
