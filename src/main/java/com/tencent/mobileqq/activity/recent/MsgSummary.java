/*
 * Builds the one-line preview text for a recent conversation from its parts (sender, icon type,
 * content and suffix) and can attach a scaled image span for the icon. A caller fills the public
 * fields, calls one of the two getSummary overloads, and can call reset before reusing the object.
 * Both overloads return summary unchanged when preferSummary is set and summary is non-empty.
 * Otherwise they either decorate a Spannable content in place or build a new
 * SpannableStringBuilder. A failed drawable lookup only drops the icon, but the second overload
 * returns null when context is null.
 */
package com.tencent.mobileqq.activity.recent;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.tencent.mobileqq.text.QQText;
import com.tencent.qphone.base.util.QLog;

public class MsgSummary
{
  public CharSequence content;
  public int extraFlag;
  /**
   * 0 means no icon; 1 and 2 each select a two-character placeholder, "S " or "F ", which an image
   * span then covers.
   */
  public int iconType = 0;
  /**
   * Takes effect only when summary is non-empty; otherwise the text is built from the other
   * fields.
   */
  public boolean preferSummary;
  public CharSequence sender;
  public CharSequence suffix;
  public CharSequence summary;
  
  /**
   * Returns every field to its default so the same object can describe another conversation.
   */
  public void reset()
  {
    this.sender = null;
    this.iconType = 0;
    this.content = null;
    this.suffix = null;
    this.extraFlag = 0;
    this.preferSummary = false;
    this.summary = null;
  }
  
  /**
   * With sender "Ann" and iconType 1, the prefix "Ann: " gives iconStart 5 and iconEnd 7, so the
   * image covers exactly "S ".
   */
  public CharSequence getSummary(Context context)
  {
    Drawable drawable = null;
    int iconEnd = 0;
    CharSequence result;
    if ((this.preferSummary) && (!TextUtils.isEmpty(this.summary)))
    {
      result = this.summary;
    }
    else if ((this.content instanceof Spannable))
    {
      Resources resources;
      if (context == null) {
        resources = null;
      } else {
        resources = context.getResources();
      }
      // The span is set on the caller's own Spannable content, so the icon offsets assume content
      // already begins with the sender prefix and placeholder.
      if (resources != null)
      {
        try
        {
          // the icon follows the "sender: " prefix
          int iconStart;
          if (!TextUtils.isEmpty(this.sender)) {
            iconStart = this.sender.length() + ": ".length();
          } else {
            iconStart = 0;
          }
          if (this.iconType == 2)
          {
            drawable = resources.getDrawable(2130843353);
            iconEnd = iconStart + "F ".length();
          }
          else if (this.iconType == 1)
          {
            drawable = resources.getDrawable(2130843354);
            iconEnd = iconStart + "S ".length();
          }
          if (drawable != null)
          {
            // Draws the icon at two thirds of its intrinsic size; for example, a 48x48 drawable is
            // bounded to 32x32.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
            ((Spannable)this.content).setSpan(new ImageSpan(drawable), iconStart, iconEnd, 33);
          }
        }
        catch (Exception e)
        {
          // A failed lookup is logged only at color log level, and content is returned without the
          // icon.
          if (QLog.isColorLevel()) {
            QLog.i("Q.recent", 2, e.toString());
          }
        }
      }
      result = this.content;
    }
    else
    {
      // Non-spannable content is rebuilt as plain text; when iconType is neither 1 nor 2, iconEnd
      // stays 0 and no drawable is loaded, so no span is set.
      StringBuffer buffer = new StringBuffer(40);
      int iconStart;
      if (!TextUtils.isEmpty(this.sender))
      {
        buffer.append(this.sender).append(": ");
        iconStart = buffer.length();
      }
      else
      {
        iconStart = 0;
      }
      if (this.iconType == 2)
      {
        buffer.append("F ");
        iconEnd = buffer.length();
      }
      else if (this.iconType == 1)
      {
        buffer.append("S ");
        iconEnd = buffer.length();
      }
      else
      {
        iconEnd = 0;
      }
      if (!TextUtils.isEmpty(this.content)) {
        buffer.append(this.content);
      }
      if (this.suffix != null) {
        buffer.append(this.suffix);
      }
      Resources resources;
      if (context == null) {
        resources = null;
      } else {
        resources = context.getResources();
      }
      if (resources != null)
      {
        try
        {
          if (this.iconType == 2) {
            drawable = resources.getDrawable(2130843353);
          } else if (this.iconType == 1) {
            drawable = resources.getDrawable(2130843354);
          }
        }
        catch (Exception e)
        {
          if (QLog.isColorLevel()) {
            QLog.i("Q.recent", 2, e.toString());
          }
        }
      }
      // Going through toString drops any spans the appended content carried; only the icon span is
      // added back.
      SpannableStringBuilder builder = new SpannableStringBuilder(buffer.toString());
      if (drawable != null)
      {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
        builder.setSpan(new ImageSpan(drawable), iconStart, iconEnd, 33);
      }
      result = builder;
    }
    return result;
  }
  
  /**
   * Puts the icon placeholder and the given prefix at the front, and colors the prefix when
   * highlightFlag is positive.
   */
  public CharSequence getSummary(Context context, String prefix, int highlightFlag)
  {
    Drawable drawable = null;
    CharSequence result = null;
    // With an icon, the colored range runs from 1 to prefix.length() + 2; for the prefix "[Draft]"
    // (7 chars), characters 1 to 9 are colored, which covers the placeholder's space and the
    // prefix.
    int coloredExtra = 2;
    int coloredStart = 1;
    if ((this.preferSummary) && (!TextUtils.isEmpty(this.summary)))
    {
      result = this.summary;
    }
    else if (context != null)
    {
      Resources resources = context.getResources();
      if (resources != null)
      {
        try
        {
          if (this.iconType == 2) {
            drawable = resources.getDrawable(2130843353);
          } else if (this.iconType == 1) {
            drawable = resources.getDrawable(2130843354);
          }
        }
        catch (Exception e)
        {
          if (QLog.isColorLevel()) {
            QLog.i("Q.recent", 2, e.toString());
          }
          drawable = null;
        }
      }
      else
      {
        drawable = null;
      }
      int color;
      if (highlightFlag > 0) {
        color = context.getResources().getColor(2131428013);
      } else {
        // -1 is never applied, because the color span is only set when highlightFlag is positive.
        color = -1;
      }
      if ((this.content instanceof QQText))
      {
        QQText contentText = (QQText)this.content;
        // Only the first image span touching the first character is removed before the new text is
        // built.
        ImageSpan[] spans = contentText.getSpans(0, 1, ImageSpan.class);
        if (spans.length > 0) {
          contentText.removeSpan(spans[0]);
        }
        QQText text = contentText.concat(prefix, true, new int[0]);
        if (this.iconType == 2) {
          text = text.concat("F ", true, new int[0]);
        } else if (this.iconType == 1) {
          text = text.concat("S ", true, new int[0]);
        }
        if (this.suffix != null) {
          text = text.concat(this.suffix.toString(), false, new int[0]);
        }
        int hasIcon;
        if (drawable != null)
        {
          drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
          // The image covers only the first placeholder character, so the space after it stays
          // visible.
          text.setSpan(new ImageSpan(drawable), 0, 1, 33);
          hasIcon = 1;
        }
        else
        {
          hasIcon = 0;
        }
        if (highlightFlag > 0) {
          text.setSpan(new ForegroundColorSpan(color), hasIcon == 0 ? 0 : coloredStart, (hasIcon != 0 ? 2 : 0) + prefix.length(), 33);
        }
        result = text;
      }
      else
      {
        StringBuffer buffer = new StringBuffer(40);
        if (this.iconType == 2) {
          buffer.append("F ");
        } else if (this.iconType == 1) {
          buffer.append("S ");
        }
        buffer.append(prefix);
        if (!TextUtils.isEmpty(this.sender))
        {
          buffer.append(this.sender);
          // This variant joins the sender with a full-width colon, unlike the ": " used by the
          // first overload.
          buffer.append("：");
        }
        if (!TextUtils.isEmpty(this.content)) {
          buffer.append(this.content);
        }
        if (this.suffix != null) {
          buffer.append(this.suffix);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(buffer.toString());
        result = builder;
        int hasIcon;
        if (drawable != null)
        {
          drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
          builder.setSpan(new ImageSpan(drawable), 0, 1, 33);
          hasIcon = 1;
        }
        else
        {
          hasIcon = 0;
        }
        if (highlightFlag > 0)
        {
          ForegroundColorSpan span = new ForegroundColorSpan(color);
          int extra = hasIcon == 0 ? 0 : coloredExtra;
          builder.setSpan(span, hasIcon != 0 ? 1 : 0, prefix.length() + extra, 33);
        }
      }
    }
    return result;
  }
}
