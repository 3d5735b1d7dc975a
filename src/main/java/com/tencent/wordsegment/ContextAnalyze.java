/*
 * Declares static native entry points: one parses a description into semantic items, one named
 * clear takes a string, and one parses into two context-item lists.
 */
package com.tencent.wordsegment;

import java.util.ArrayList;

public class ContextAnalyze
{
  public static final native String descParser(String paramString, ArrayList<SemanticItem> paramArrayList);

  public static final native boolean clear(String paramString);

  public static final native boolean parse(String paramString1, boolean paramBoolean, String paramString2, ArrayList<ContextItem> paramArrayList, ArrayList<ContextItem> paramArrayList1);
}
