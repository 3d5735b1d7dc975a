/*
 * Adds the URL, extra request headers and a retry hook to the NetReq fields. The header map is
 * empty, not null, at construction.
 */
package com.tencent.mobileqq.transfile;

import java.util.HashMap;

/** An HTTP download: the body of url is written to outPath. */
public class HttpNetReq extends NetReq
{
  public String url;
  public HashMap<String, String> requestProperties = new HashMap<String, String>();
  /** Asked to mend the request before a retry, e.g. to resume with a Range header. */
  public INetEngine$IBreakDownFix breakDownFix;
}
