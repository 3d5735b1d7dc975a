/*
 * Static helpers that build comment lines in a SpannableStringBuilder. Both public builders go
 * through buildComment, which adds each nick through appendNick and then the separator and the
 * text. appendNick makes the nick range bold, can wrap it in a SelectorSpan, and then lets
 * setColorSpan recolour that span or, when there is none, lay a plain colour span. getDisplayName
 * and getVipTag look users up in the UserManager that users() fetches; callers use them to work
 * out the nick strings before building.
 */
package com.tencent.biz.qqstory.storyHome.detail.model;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.mobileqq.utils.ContactUtils;

/**
 * Builds the spans of comment and like lines: bold tappable nicks, the V of verified users, and
 * "A 回复 B: text".
 */
public class SpannableStringUtils
{
  public static final int NICK_COLOR = 0xFF4D6C9A;
  public static final int NICK_PRESSED_COLOR = 0xFF777777;
  public static final int VIP_TAG_COLOR = 0xFFFFA800;

  private static UserManager users()
  {
    // Looked up in the SuperManager registry on every call (index 2) and cast to UserManager.
    return (UserManager)SuperManager.getInstance().getManager(2);
  }

  /**
   * The name shown for a user: the known story user's nick (with its postfix when asked), else a
   * friend's nick by uin, else the default nick.
   */
  public static String getDisplayName(String unionId, long uin, boolean withPostfix, QQUserUIItem item)
  {
    // An item passed in skips the lookup. With no item and an empty unionId, the code goes
    // straight to the uin fallback.
    if (item == null && !TextUtils.isEmpty(unionId)) {
      item = users().getUserByUnionId(unionId);
    }
    // An item that is not available falls through to the friend lookup, as if the user were
    // unknown. Example: nick "Ann" with postfix "x" gives "Annx" only when withPostfix is true.
    if (item != null && item.isAvailable()) {
      return withPostfix && !TextUtils.isEmpty(item.nickPostfix) ? item.getDisplayName() + item.nickPostfix : item.getDisplayName();
    }
    // A uin of 0 or a missing app interface skips the friend lookup and ends at DEFAULT_NICK.
    if (uin != 0L && PlayModeUtils.getAppInterface() != null)
    {
      String nick = ContactUtils.getBuddyNickName(PlayModeUtils.getAppInterface(), String.valueOf(uin), false);
      if (!TextUtils.isEmpty(nick)) {
        return nick;
      }
    }
    return PlayModeUtils.DEFAULT_NICK;
  }

  /** The tag after a verified user's nick; empty for everyone else. */
  public static String getVipTag(String unionId)
  {
    // An empty unionId or an unknown user yields the empty string, never null.
    QQUserUIItem item = TextUtils.isEmpty(unionId) ? null : users().getUserByUnionId(unionId);
    return item != null && item.isVip ? "V" : "";
  }

  public static void setVipTagSpan(SpannableStringBuilder builder, String tag, int start, int end)
  {
    // The colour span and the bold-italic span cover the same range. EXCLUSIVE_EXCLUSIVE keeps
    // text inserted at either edge outside both spans.
    builder.setSpan(new ForegroundColorSpan(VIP_TAG_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  public static void setNickStyleSpan(SpannableStringBuilder builder, int start, int end)
  {
    builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  public static void setNickClickSpan(SpannableStringBuilder builder, int start, int end, SpannableStringUtils$ClickNickCallback callback, String unionId)
  {
    // Each call makes a new SelectorSpan that starts in NICK_COLOR. appendNick may recolour it
    // afterwards through setColorSpan.
    builder.setSpan(new SelectorSpan(callback, unionId, NICK_COLOR, NICK_PRESSED_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  /** Colours the range, and the tappable nick in it (normal and pressed). */
  /** Shows the drawable resId, widthDp x heightDp, in place of builder's text from start to end. */
  public static void setImageSpan(SpannableStringBuilder builder, int start, int end, int resId, int widthDp, int heightDp)
  {
    android.content.res.Resources res = com.tencent.common.app.BaseApplicationImpl.getContext().getResources();
    android.graphics.drawable.Drawable d = res.getDrawable(resId);
    float density = res.getDisplayMetrics().density;
    // Bounds are in pixels: 16 dp at density 2.0 gives 32 px, and the cast drops any fraction.
    d.setBounds(0, 0, (int)(widthDp * density), (int)(heightDp * density));
    builder.setSpan(new android.text.style.ImageSpan(d), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  public static void setColorSpan(SpannableStringBuilder builder, int start, int end, int normalColor, int pressedColor)
  {
    // Every SelectorSpan that overlaps the range gets both colours.
    SelectorSpan[] spans = builder.getSpans(start, end, SelectorSpan.class);
    for (SelectorSpan span : spans) {
      span.setColors(normalColor, pressedColor);
    }
    // When there is no tappable span (clickable false), a plain ForegroundColorSpan supplies the
    // normal colour, and the pressed colour has no effect.
    if (spans.length == 0) {
      builder.setSpan(new ForegroundColorSpan(normalColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }

  private static void appendNick(SpannableStringBuilder builder, String nick, String postfix, String unionId, SpannableStringUtils$ClickNickCallback callback, boolean clickable, int color)
  {
    // start and end bracket the nick and its postfix, so the bold, click and colour spans all
    // cover the postfix too.
    int start = builder.length();
    builder.append(nick).append(postfix == null ? "" : postfix);
    int end = builder.length();
    setNickStyleSpan(builder, start, end);
    if (clickable) {
      setNickClickSpan(builder, start, end, callback, unionId);
    }
    // Runs after the click span is set, so setColorSpan finds that span and recolours it instead
    // of adding a second colour span.
    setColorSpan(builder, start, end, color, NICK_PRESSED_COLOR);
  }

  private static SpannableStringBuilder buildComment(String authorNick, String authorPostfix, String replierNick, String replierPostfix, CommentEntry entry, SpannableStringUtils$ClickNickCallback callback, boolean clickable, int nickColor)
  {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    appendNick(builder, authorNick, authorPostfix, entry.authorUnionId, callback, clickable, nickColor);
    // Only replies get the second nick; for other entries replierNick and replierPostfix are
    // ignored.
    if (entry.isReply())
    {
      builder.append(" \u56de\u590d ");
      appendNick(builder, replierNick, replierPostfix, entry.replierUnionId, callback, clickable, nickColor);
    }
    builder.append(": ");
    builder.append(entry.content == null ? "" : entry.content);
    return builder;
  }

  /** "author: text", or "author 回复 replier: text"; nicks tappable when asked. */
  public static SpannableStringBuilder buildCommentSpan(String authorNick, String authorPostfix, String replierNick, String replierPostfix, CommentEntry entry, SpannableStringUtils$ClickNickCallback callback, boolean clickable)
  {
    return buildComment(authorNick, authorPostfix, replierNick, replierPostfix, entry, callback, clickable, NICK_COLOR);
  }

  /** The same line for the dark popup dialog: tappable nicks in white. */
  public static SpannableStringBuilder buildCommentSpanForPopDialog(String authorNick, String authorPostfix, String replierNick, String replierPostfix, CommentEntry entry, SpannableStringUtils$ClickNickCallback callback)
  {
    // Always clickable here, unlike buildCommentSpan. White replaces NICK_COLOR as the normal
    // colour, while the pressed colour stays NICK_PRESSED_COLOR.
    return buildComment(authorNick, authorPostfix, replierNick, replierPostfix, entry, callback, true, Color.WHITE);
  }
}
