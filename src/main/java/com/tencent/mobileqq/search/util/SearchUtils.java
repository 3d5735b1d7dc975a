/*
 * Scores how well a search keyword matches a contact field and supplies two small helpers for
 * result rows. The text itself is compared case-insensitively first, and the field's spellings are
 * tried only after that. getMatchDegree calls findMatchPositions for the spelling step and passes
 * it the keyword already lowercased, because findMatchPositions lowercases only the spelling.
 */
package com.tencent.mobileqq.search.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;

import com.tencent.mobileqq.utils.ChnToSpell$ChnSpelling;

/** Keyword matching of the contact searches. */
public class SearchUtils
{
  /** Whether result rows take a long press (copying the result's name). */
  public static boolean longClickEnabled = false;
  
  /**
   * Whether the contact search is over one field of the contacts (3 app id, 4 nick, 6 alias, 7 mobile
   * number; 5 remark and 8 phone-book name are the other two): such results list in the compact row.
   */
  public static boolean isSpecialSearchType(int paramInt)
  {
    return (paramInt == 3) || (paramInt == 4) || (paramInt == 6) || (paramInt == 7);
  }
  
  /** A face bitmap as a drawable for a face view; null stays null. */
  public static Drawable toDrawable(Bitmap paramBitmap)
  {
    if (paramBitmap == null) {
      return null;
    }
    // Built with the application context's resources, so the bitmap is scaled for the app's
    // display density.
    return new BitmapDrawable(BaseApplicationImpl.getContext().getResources(), paramBitmap);
  }
  
  /**
   * How well the keyword matches the text, as a multiple of the field's degree: the whole text 4,
   * its start 3, inside it 2, its spelling 1; Long.MIN_VALUE when it does not match.
   */
  public static long getMatchDegree(String keyword, String text, ChnToSpell$ChnSpelling primary, ChnToSpell$ChnSpelling secondary, long degree)
  {
    // An empty or null keyword or text never matches; Long.MIN_VALUE sorts below any real score,
    // so a caller that keeps the highest score passes over it.
    if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) {
      return Long.MIN_VALUE;
    }
    // Both sides are lowercased, so "Ann" against "anna" fails equals but passes startsWith; with
    // degree 10 the result is 30.
    String k = keyword.toLowerCase();
    String t = text.toLowerCase();
    if (t.equals(k)) {
      return degree * 4L;
    }
    if (t.startsWith(k)) {
      return degree * 3L;
    }
    if (t.contains(k)) {
      return degree * 2L;
    }
    // A hit in either spelling scores 1x degree.
    if ((findMatchPositions(primary, k)[0] >= 0) || (findMatchPositions(secondary, k)[0] >= 0)) {
      return degree;
    }
    return Long.MIN_VALUE;
  }
  
  /** Where the keyword stands in the spelling: {start, length}, or {-1, 0} when it is not there. */
  public static int[] findMatchPositions(ChnToSpell$ChnSpelling spelling, String keyword)
  {
    // A fresh array is made on each call, so a caller may keep or change it.
    int[] positions = { -1, 0 };
    if ((spelling == null) || (spelling.spelling == null) || (TextUtils.isEmpty(keyword))) {
      return positions;
    }
    // Only the spelling is lowercased here, so the keyword must already be lowercase: spelling
    // "ZhangSan" with keyword "san" gives {5, 3}, but keyword "San" finds nothing.
    int start = spelling.spelling.toLowerCase().indexOf(keyword);
    if (start >= 0)
    {
      positions[0] = start;
      positions[1] = keyword.length();
    }
    return positions;
  }
}
