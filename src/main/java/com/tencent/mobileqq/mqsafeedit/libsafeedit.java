/*
 * Keeps one process-wide buffer behind synchronized static methods, so writes and wipes never
 * interleave.
 */
package com.tencent.mobileqq.mqsafeedit;

/**
 * The password buffer that safe edit fields write what is typed into, apart from the view's own
 * text, so that it can be wiped.
 */
public class libsafeedit
{
  private static final StringBuilder sPassBuffer = new StringBuilder();

  public static synchronized void setPassBuffer(CharSequence text)
  {
    // Resetting the length first makes each call replace the previous content rather than append
    // to it.
    sPassBuffer.setLength(0);
    if (text != null) {
      sPassBuffer.append(text);
    }
  }


  /** Wipes the buffer. */
  public static synchronized void clearPassBuffer()
  {
    // Overwrites every char before truncating, because setLength(0) alone leaves the old chars in
    // the builder's backing array.
    for (int i = 0; i < sPassBuffer.length(); i++) {
      sPassBuffer.setCharAt(i, '\0');
    }
    sPassBuffer.setLength(0);
  }
}
