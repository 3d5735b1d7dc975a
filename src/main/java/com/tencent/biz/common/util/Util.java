/*
 * Quotes text for JS through JSONObject.quote, which escapes quotes, backslashes and control
 * characters.
 */
package com.tencent.biz.common.util;

import org.json.JSONObject;

/** Small helpers of the web side. */
public class Util
{
  /** The text as a quoted JS string literal. */
  public static String toJsString(String text)
  {
    return JSONObject.quote(text);
  }
}
