/*
 * Turns raw signature bytes into a RichStatus and joins its segments back into one string.
 */
package com.tencent.mobileqq.richstatus;

import java.util.ArrayList;

/**
 * A signature as profiles carry it: its plain text segments. The bytes are UTF-8 text.
 */
public class RichStatus
{
  public ArrayList<String> plainText;

  /** The status of the bytes; null for none. */
  public static RichStatus parseStatus(byte[] bytes)
  {
    if ((bytes == null) || (bytes.length == 0)) {
      return null;
    }
    RichStatus status = new RichStatus();
    status.plainText = new ArrayList<String>();
    // The whole input becomes one segment; invalid UTF-8 sequences decode to the replacement
    // character instead of failing.
    status.plainText.add(new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
    return status;
  }

  /** The text segments joined, empty when there are none. */
  public String getPlainText()
  {
    StringBuilder sb = new StringBuilder();
    // A status built without parseStatus may have a null list, and it then yields an empty string.
    if (this.plainText != null) {
      for (String t : this.plainText) {
        sb.append(t);
      }
    }
    return sb.toString();
  }
}
