/*
 * A seven-column grid whose adapter shows EMOTICONS followed by one DELETE cell, so with 14
 * emoticons position 14 deletes. onItemClick edits the EditText's content directly, then tells the
 * callback if there is one.
 */
package com.tencent.mobileqq.emoticonview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

/**
 * The system emoticons in a grid, the last cell deleting: a tap on one writes it into the text
 * field at the cursor, the delete cell removes the character before the cursor.
 */
public class SystemEmoticonPanel
  extends GridView
  implements AdapterView.OnItemClickListener
{
  public static final String[] EMOTICONS = { "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE0E", "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83C\uDF39", "\u2764\uFE0F", "\uD83C\uDF89", "\uD83D\uDE4F" };
  public static final String DELETE = "\u232B";
  private final android.widget.EditText editText;
  private final EmoticonCallback callback;

  public SystemEmoticonPanel(Context context, android.widget.EditText editText, EmoticonCallback callback)
  {
    super(context);
    this.editText = editText;
    this.callback = callback;
    setNumColumns(7);
    setAdapter(new BaseAdapter()
    {
      public int getCount()
      {
        return EMOTICONS.length + 1;
      }

      public Object getItem(int position)
      {
        return position < EMOTICONS.length ? EMOTICONS[position] : DELETE;
      }

      public long getItemId(int position)
      {
        return position;
      }

      public View getView(int position, View convertView, ViewGroup parent)
      {
        // Reuses the recycled TextView when the grid passes one.
        TextView view = convertView instanceof TextView ? (TextView)convertView : new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(24.0F);
        view.setText((String)getItem(position));
        return view;
      }
    });
    setOnItemClickListener(this);
  }

  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // The selection ends are -1 when the field has no cursor; clamping them to 0 then inserts at
    // the start.
    int start = Math.max(this.editText.getSelectionStart(), 0);
    int end = Math.max(this.editText.getSelectionEnd(), 0);
    if (position < EMOTICONS.length)
    {
      // A selection, made in either direction, is replaced; with none, start equals end and the
      // emoticon goes in at the cursor.
      this.editText.getText().replace(Math.min(start, end), Math.max(start, end), EMOTICONS[position]);
      if (this.callback != null) {
        this.callback.onEmoticonInserted(EMOTICONS[position]);
      }
      return;
    }
    // Selected text is removed as a whole; at position 0 with no selection nothing is removed, but
    // onDelete still runs.
    if (start != end) {
      this.editText.getText().delete(Math.min(start, end), Math.max(start, end));
    } else if (start > 0) {
      // A low surrogate before the cursor marks a two-char pair: with "ab" followed by one pair
      // and the cursor at 4, chars 2 to 4 go.
      this.editText.getText().delete(Character.isLowSurrogate(this.editText.getText().charAt(start - 1)) && start > 1 ? start - 2 : start - 1, start);
    }
    if (this.callback != null) {
      this.callback.onDelete();
    }
  }
}
