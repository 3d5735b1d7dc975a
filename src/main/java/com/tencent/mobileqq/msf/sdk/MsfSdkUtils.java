/*
 * Renders a throwable's full stack trace as a String; null gives "".
 */
package com.tencent.mobileqq.msf.sdk;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Helpers of the MSF client side. */
public class MsfSdkUtils
{
  public static String getStackTraceString(Throwable tr)
  {
    if (tr == null) {
      return "";
    }
    // printStackTrace also prints the chain of causes.
    StringWriter writer = new StringWriter();
    tr.printStackTrace(new PrintWriter(writer));
    return writer.toString();
  }
}
