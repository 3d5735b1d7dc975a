/*
 * Checks that a failed stream hash leaves nothing behind: the first call's result is ignored, and
 * a file hash made right after it must still be correct.
 */
package com.tencent.qqprotect.singleupdate;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class MD5FileUtilTest {

    @Test
    public void aReadErrorInOneHashLeavesTheNextHashRight() throws Exception {
        // Returns ten 'a' bytes and then throws, while available claims 100 bytes.
        MD5FileUtil.getStreamHeadMd5(new InputStream() {
            private int count;
            public int read() throws IOException {
                if (count++ < 10) {
                    return 'a';
                }
                throw new IOException("read error");
            }
            public int available() {
                return 100;
            }
        });
        File file = File.createTempFile("md5", ".txt");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write("abc".getBytes());
        out.close();
        // The expected value is the hexadecimal MD5 digest of the three bytes abc written above.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5FileUtil.getFileMd5(file));
    }
}
