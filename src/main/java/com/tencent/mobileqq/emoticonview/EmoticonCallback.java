/*
 * Called after the text has already changed, once per insert or delete tap.
 */
package com.tencent.mobileqq.emoticonview;

/**
 * Told what an emoticon panel did to the text it writes into.
 */
public interface EmoticonCallback
{
  void onEmoticonInserted(CharSequence emoticon);

  void onDelete();
}
