/*
 * Collects a title, rows of items and a click listener through setters. On the first show it
 * builds a dialog with the title above one list holding every item, flattened row by row in order.
 * Later shows reuse that dialog, so setter calls made after the first show do not change what
 * appears.
 */
package com.tencent.mobileqq.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The share sheet: a titled dialog of share items (rows of ShareActionSheetBuilder$ActionSheetItem); the listener gets the tapped item. */
public class ShareActionSheetBuilder
{
  private final Activity activity;
  private String title;
  /**
   * Each List must hold ShareActionSheetBuilder$ActionSheetItem objects; any other element makes
   * the cast in show throw ClassCastException. A null array gives a list with no rows.
   */
  private List[] items;
  private AdapterView.OnItemClickListener itemClickListener;
  private Dialog dialog;

  public ShareActionSheetBuilder(Activity activity)
  {
    this.activity = activity;
  }

  public void setActionSheetTitle(String title)
  {
    this.title = title;
  }

  public void setActionSheetItems(List[] items)
  {
    this.items = items;
  }

  public void setItemClickListener(AdapterView.OnItemClickListener listener)
  {
    this.itemClickListener = listener;
  }

  public void show()
  {
    if (this.dialog == null)
    {
      LinearLayout layout = new LinearLayout(this.activity);
      layout.setOrientation(LinearLayout.VERTICAL);
      TextView titleView = new TextView(this.activity);
      titleView.setText(this.title);
      layout.addView(titleView);
      final List<ShareActionSheetBuilder$ActionSheetItem> all = new ArrayList<ShareActionSheetBuilder$ActionSheetItem>();
      List<String> labels = new ArrayList<String>();
      if (this.items != null) {
        for (List row : this.items) {
          for (Object item : row)
          {
            all.add((ShareActionSheetBuilder$ActionSheetItem)item);
            labels.add(((ShareActionSheetBuilder$ActionSheetItem)item).label);
          }
        }
      }
      ListView list = new ListView(this.activity);
      // The default row text would be the item's toString, so getView replaces it with the label
      // at the same position; labels and all are filled in step.
      list.setAdapter(new ArrayAdapter<ShareActionSheetBuilder$ActionSheetItem>(this.activity, android.R.layout.simple_list_item_1, all)
      {
        public View getView(int position, View convertView, ViewGroup parent)
        {
          TextView row = (TextView)super.getView(position, convertView, parent);
          row.setText(labels.get(position));
          return row;
        }
      });
      // The listener gets the position in the flattened list. With rows [a, b] and [c], tapping c
      // gives position 2.
      list.setOnItemClickListener(this.itemClickListener);
      layout.addView(list);
      this.dialog = new Dialog(this.activity);
      this.dialog.setContentView(layout);
    }
    this.dialog.show();
  }

  public void dismiss()
  {
    // Before the first show there is no dialog, so this does nothing.
    if (this.dialog != null) {
      this.dialog.dismiss();
    }
  }
}
