/*
 * Merges a Bundle of extras into an intent and does nothing when the bundle is null.
 */
package com.tencent.biz.qqstory.utils;

import android.content.Intent;
import android.os.Bundle;

/**
 * Intent helpers of the story screens.
 */
public class StoryIntentUtils
{
  /** Copies the extras onto the intent (a later put of the same key replaces a copied one). */
  public static void copyExtras(Intent intent, Bundle extras)
  {
    if (extras != null) {
      intent.putExtras(extras);
    }
  }
}
