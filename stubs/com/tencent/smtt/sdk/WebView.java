package com.tencent.smtt.sdk;

import android.content.Context;

/** Stands in for the embedded browser SDK's WebView: here it is the platform's web view. */
public class WebView
  extends android.webkit.WebView
{
  public WebView(Context context)
  {
    super(context);
  }
}
