/*
 * Drains a stream into a byte array through an 8 KB buffer.
 */
package com.tencent.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stream helpers. */
public class IOUtils
{
  /** All the stream's bytes, read to its end. */
  public static byte[] toByteArray(InputStream in) throws IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int n;
    // Copies until read returns -1; the stream is left open for the caller to close.
    while ((n = in.read(buffer)) != -1) {
      out.write(buffer, 0, n);
    }
    return out.toByteArray();
  }
}
