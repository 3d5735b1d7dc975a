/*
 * A plain data holder pairing a context id and name with its semantic items and two further
 * fields.
 */
package com.tencent.wordsegment;

import java.util.ArrayList;

public class ContextItem
{
  public ArrayList<SemanticItem> semantic = new ArrayList<>();
  public int contextId;
  public String contextName;
  public boolean ignoreOldMeta;
  public int toUser;
}
