/*
 * Renders one story comment as styled text: the author's nick and role postfix, an optional
 * replier's nick, and the content. The spans are built by SpannableStringUtils and kept in
 * StoryQQTextCacher. setCommentEntry and setCommentEntryForPopDilaog store the entry and click
 * callback and try the cache first. On a miss they resolve nicks through UserManager, build and
 * show the text, and cache it only when every nick is real. refreshDisplayNick later rebuilds the
 * text if the resolved nicks have changed, so one of the two setters must run first.
 * buildCommentText is a static path that builds the same kind of text with no click callback.
 */
package com.tencent.biz.qqstory.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.biz.qqstory.comment.StoryQQTextCacher;
import com.tencent.biz.qqstory.database.CommentEntry;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.UserManager;
import com.tencent.biz.qqstory.model.item.QQUserUIItem;
import com.tencent.biz.qqstory.playmode.util.PlayModeUtils;
import com.tencent.biz.qqstory.storyHome.detail.model.SelectorSpan;
import com.tencent.biz.qqstory.storyHome.detail.model.SpannableStringUtils;
import com.tencent.biz.qqstory.storyHome.detail.model.SpannableStringUtils$ClickNickCallback;
import com.tencent.biz.qqstory.support.logging.SLog;

public class StoryCommentTextView
  extends StoryNickTextView
{
  private CommentEntry commentEntry;
  private SpannableStringUtils$ClickNickCallback clickNickCallback;
  /**
   * Nicks used for the last built text; refreshDisplayNick compares fresh lookups against these
   * and saveToCache checks them before storing.
   */
  private String authorNick;
  private String replierNick;
  /**
   * Chooses the pop-dialog builder in refreshDisplayNick. Only setUseForPopDialog sets it and
   * nothing clears it, and setCommentEntryForPopDilaog does not set it, so pop-dialog callers need
   * both calls.
   */
  private boolean useForPopDialog;
  
  public StoryCommentTextView(Context context)
  {
    super(context);
  }
  
  public StoryCommentTextView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }
  
  public void setUseForPopDialog()
  {
    this.useForPopDialog = true;
  }
  
  public static CharSequence buildCommentText(CommentEntry entry)
  {
    // Unlike getCacheKey, this key has no callback hash, so the static text and the per-view text
    // are stored under separate keys.
    String cacheKey = entry.commentId + entry.feedId + entry.status;
    CharSequence text = StoryQQTextCacher.getInstance().get(cacheKey);
    if (text == null)
    {
      UserManager userManager = (UserManager)SuperManager.getInstance().getManager(2);
      QQUserUIItem authorItem = userManager.getUserItem(entry.authorUnionId);
      String authorNick = getDisplayNick(authorItem);
      String authorPostfix = getNickPostfix(entry.authorRole, authorItem);
      String replierPostfix = "";
      String replierNick;
      if (entry.isReply())
      {
        QQUserUIItem replierItem = userManager.getUserItem(entry.replierUnionId);
        replierNick = getDisplayNick(replierItem);
        replierPostfix = getNickPostfix(entry.replierRole, replierItem);
      }
      else
      {
        replierNick = "";
      }
      // Built without a click callback, so this text carries no nick click handling from this
      // class.
      SpannableStringBuilder builder = SpannableStringUtils.buildCommentSpan(authorNick, authorPostfix, replierNick, replierPostfix, entry, null, false);
      // only cache once every nick involved is resolved
      if (entry.isReply())
      {
        // A nick equal to PlayModeUtils.defaultNick counts as unresolved. The placeholder text is
        // still returned but not stored, so the next call builds it again.
        if ((isNonEmptyNick(authorNick)) && (isNonEmptyNick(replierNick))) {
          StoryQQTextCacher.getInstance().put(cacheKey, builder);
        }
      }
      else if (isNonEmptyNick(authorNick)) {
        StoryQQTextCacher.getInstance().put(cacheKey, builder);
      }
      text = builder;
    }
    return text;
  }
  
  private String getCacheKey()
  {
    // The callback must be non-null, because its hashCode is part of the key. Each distinct
    // callback gets its own cache entry for the same comment.
    return this.commentEntry.commentId + this.commentEntry.feedId + this.commentEntry.status + this.clickNickCallback.hashCode();
  }
  
  private void saveToCache(SpannableStringBuilder builder)
  {
    // The flag only decides whether the debug log runs; storing follows the same rule as
    // buildCommentText, but uses the stored nicks.
    int saved = 1;
    if (this.commentEntry.isReply())
    {
      if ((isNonEmptyNick(this.authorNick)) && (isNonEmptyNick(this.replierNick))) {
        StoryQQTextCacher.getInstance().put(getCacheKey(), builder);
      } else {
        saved = 0;
      }
    }
    else if (isNonEmptyNick(this.authorNick)) {
      StoryQQTextCacher.getInstance().put(getCacheKey(), builder);
    } else {
      saved = 0;
    }
    if (saved != 0) {
      SLog.debug("Q.qqstory.widget.StoryCommentTextView", "StoryCommentTextView[%d]. save comment cache. key = %s, displayComment = %s.", Integer.valueOf(hashCode()), getCacheKey(), builder);
    }
  }
  
  protected static String getNickPostfix(int role, QQUserUIItem item)
  {
    // Roles 0 and 2 never get a postfix. Other roles take the item's nickPostfix, or an empty
    // string when the user item is not loaded.
    if ((role == 0) || (role == 2)) {
      return "";
    }
    if (item == null) {
      return "";
    }
    return item.nickPostfix;
  }
  
  /**
   * Same flow as setCommentEntry, but with a resource text color and the pop-dialog span builder.
   * It uses the same getCacheKey scheme, so both variants read each other's cached text when the
   * entry and callback match.
   */
  public void setCommentEntryForPopDilaog(CommentEntry entry, SpannableStringUtils$ClickNickCallback callback)
  {
    this.valid = true;
    this.commentEntry = entry;
    this.clickNickCallback = callback;
    SLog.info("Q.qqstory.widget.StoryCommentTextView", "StoryCommentTextView[%d]. set comment data. comment = %s, key = %s.", Integer.valueOf(hashCode()), this.commentEntry, getCacheKey());
    // Type 1 comments show their raw content in a fixed color. They skip the nick lookup and the
    // cache, and leave the stored nicks unchanged.
    if (entry.type == 1)
    {
      setTextColor(-4473925);
      setText(entry.content);
      return;
    }
    setTextColor(getResources().getColor(2131427369));
    CharSequence cached = StoryQQTextCacher.getInstance().get(getCacheKey());
    // A cache hit returns before the nicks are resolved, so authorNick and replierNick keep
    // whatever an earlier call left in them.
    if (cached != null)
    {
      setText(cached);
      return;
    }
    UserManager userManager = (UserManager)SuperManager.getInstance().getManager(2);
    QQUserUIItem authorItem = userManager.getUserItem(entry.authorUnionId);
    this.authorNick = getDisplayNick(authorItem);
    String authorPostfix = getNickPostfix(this.commentEntry.authorRole, authorItem);
    // Reset first, so a non-reply comment does not keep the replier nick from a previously bound
    // entry.
    this.replierNick = "";
    String replierPostfix = "";
    if (this.commentEntry.isReply())
    {
      QQUserUIItem replierItem = userManager.getUserItem(entry.replierUnionId);
      this.replierNick = getDisplayNick(replierItem);
      replierPostfix = getNickPostfix(this.commentEntry.replierRole, replierItem);
    }
    SpannableStringBuilder builder = SpannableStringUtils.buildCommentSpanForPopDialog(this.authorNick, authorPostfix, this.replierNick, replierPostfix, this.commentEntry, this.clickNickCallback);
    setText(builder);
    SLog.debug("Q.qqstory.widget.StoryCommentTextView", "StoryCommentTextView[%d]. create comment string. %s.", Integer.valueOf(hashCode()), builder);
    saveToCache(builder);
  }
  
  public void setCommentEntry(CommentEntry entry, SpannableStringUtils$ClickNickCallback callback)
  {
    this.valid = true;
    this.commentEntry = entry;
    this.clickNickCallback = callback;
    SLog.info("Q.qqstory.widget.StoryCommentTextView", "StoryCommentTextView[%d]. set comment data. comment = %s, key = %s.", Integer.valueOf(hashCode()), this.commentEntry, getCacheKey());
    if (entry.type == 1)
    {
      setTextColor(-4473925);
      setText(entry.content);
      return;
    }
    setTextColor(Color.BLACK);
    CharSequence cached = StoryQQTextCacher.getInstance().get(getCacheKey());
    if (cached != null)
    {
      setText(cached);
      return;
    }
    UserManager userManager = (UserManager)SuperManager.getInstance().getManager(2);
    QQUserUIItem authorItem = userManager.getUserItem(entry.authorUnionId);
    this.authorNick = getDisplayNick(authorItem);
    String authorPostfix = getNickPostfix(this.commentEntry.authorRole, authorItem);
    this.replierNick = "";
    String replierPostfix = "";
    if (this.commentEntry.isReply())
    {
      QQUserUIItem replierItem = userManager.getUserItem(entry.replierUnionId);
      this.replierNick = getDisplayNick(replierItem);
      replierPostfix = getNickPostfix(this.commentEntry.replierRole, replierItem);
    }
    SpannableStringBuilder builder = SpannableStringUtils.buildCommentSpan(this.authorNick, authorPostfix, this.replierNick, replierPostfix, this.commentEntry, this.clickNickCallback, true);
    setText(builder);
    SLog.debug("Q.qqstory.widget.StoryCommentTextView", "StoryCommentTextView[%d]. create comment string. %s.", Integer.valueOf(hashCode()), builder);
    saveToCache(builder);
  }
  
  @Override
  protected void drawableStateChanged()
  {
    // Once the view stops being pressed, clears the pressed state on every SelectorSpan so no nick
    // stays highlighted. If the current text is not a Spannable, the cast throws, and the catch
    // only logs it.
    int i = 0;
    super.drawableStateChanged();
    boolean pressed = isPressed();
    try
    {
      if (!pressed)
      {
        Spannable text = (Spannable)getText();
        if (text != null)
        {
          SelectorSpan[] spans = text.getSpans(0, text.length(), SelectorSpan.class);
          int length = spans.length;
          while (i < length)
          {
            spans[i].setPressed(false);
            i += 1;
          }
        }
      }
    }
    catch (Exception e)
    {
      SLog.e("Q.qqstory.widget.StoryCommentTextView", "drawableStateChanged error:" + e);
    }
  }
  
  @Override
  public void refreshDisplayNick()
  {
    // Does nothing for type 1 entries or when text for the current key is already cached; only
    // uncached, nick-based text can change here.
    if ((this.commentEntry.type != 1) && (StoryQQTextCacher.getInstance().get(getCacheKey()) == null))
    {
      UserManager userManager = (UserManager)SuperManager.getInstance().getManager(2);
      QQUserUIItem authorItem = userManager.findUserItem(this.commentEntry.authorUnionId);
      String newAuthorNick = getDisplayNick(authorItem);
      String authorPostfix = getNickPostfix(this.commentEntry.authorRole, authorItem);
      String replierPostfix = "";
      String newReplierNick;
      // Here a reply is detected by a non-empty replierUnionId, not by isReply().
      if (!TextUtils.isEmpty(this.commentEntry.replierUnionId))
      {
        QQUserUIItem replierItem = userManager.findUserItem(this.commentEntry.replierUnionId);
        newReplierNick = getDisplayNick(replierItem);
        replierPostfix = getNickPostfix(this.commentEntry.replierRole, replierItem);
      }
      else
      {
        newReplierNick = "";
      }
      // Rebuilds only when a nick differs from the last build. For example, an author nick that
      // was empty when bound and now resolves to a real nick triggers a rebuild, a display update
      // and a cache attempt.
      if ((!TextUtils.equals(newAuthorNick, this.authorNick)) || (!TextUtils.equals(newReplierNick, this.replierNick)))
      {
        this.authorNick = newAuthorNick;
        this.replierNick = newReplierNick;
        SpannableStringBuilder builder;
        if (this.useForPopDialog) {
          builder = SpannableStringUtils.buildCommentSpanForPopDialog(this.authorNick, authorPostfix, this.replierNick, replierPostfix, this.commentEntry, this.clickNickCallback);
        } else {
          builder = SpannableStringUtils.buildCommentSpan(this.authorNick, authorPostfix, this.replierNick, replierPostfix, this.commentEntry, this.clickNickCallback, true);
        }
        setText(builder);
        SLog.debug("Q.qqstory.widget.StoryCommentTextView", "StoryCommentTextView[%d]. create comment string. %s.", Integer.valueOf(hashCode()), builder);
        saveToCache(builder);
      }
    }
  }
  
  public static boolean isNonEmptyNick(String nick)
  {
    // Null, empty and the default placeholder nick all count as unresolved.
    return (!TextUtils.isEmpty(nick)) && (!TextUtils.equals(nick, PlayModeUtils.defaultNick));
  }
  
  @Override
  public void setUid(String uid)
  {
    // This view is bound to a comment entry, not a single user, so any call to this setter throws.
    throw new IllegalStateException("StoryCommentTextView does not support set uid.");
  }
}
