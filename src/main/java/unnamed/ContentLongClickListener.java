/*
 * Long-press handler that copies the row's comment to the clipboard under the label "comment". The
 * entry is found through CommentRows.entryAt. When none is found it returns false, so the long
 * press stays unconsumed and other handling can take it.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.qq.story.view.StoryCommentAdapter;
import com.tencent.biz.qqstory.database.CommentEntry;

/** A long press on a comment's text copies it. */
public class ContentLongClickListener
  implements View.OnLongClickListener
{
  private final StoryCommentAdapter adapter;

  public ContentLongClickListener(StoryCommentAdapter adapter)
  {
    this.adapter = adapter;
  }

  public boolean onLongClick(View view)
  {
    CommentEntry entry = CommentRows.entryAt(this.adapter, view);
    if (entry == null) {
      return false;
    }
    ClipboardManager clipboard = (ClipboardManager)view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    clipboard.setPrimaryClip(ClipData.newPlainText("comment", entry.content));
    return true;
  }
}
