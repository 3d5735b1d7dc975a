/*
 * Builds a two-level list for an ExpandableListView. Each top-level row is a message mode that at
 * least one group has, and each child row is one group in that mode. setData rebuilds two parallel
 * lists, sections and children, so that position k in both always describes the same section.
 * Every getter reads those lists by position. Rows are plain TextViews made in code, and a
 * TextView the list hands back is reused.
 */
package com.tencent.mobileqq.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.TroopInfo;
import com.tencent.qim.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The groups of the troop assistant settings, one list section a message mode (in the order of the
 * mode sheet: 1, 4, 2, 3), sections without groups left out.
 */
public class TroopMessageSettingAdapter
  extends BaseExpandableListAdapter
{
  /**
   * MODES and MODE_NAMES are parallel: index i of one pairs with index i of the other, so both
   * must keep the same length and order.
   */
  private static final int[] MODES = { 1, 4, 2, 3 };
  private static final int[] MODE_NAMES = { R.string.troop_mode_notify, R.string.troop_mode_assistant, R.string.troop_mode_silent, R.string.troop_mode_block };
  private final Context context;
  /**
   * Holds indexes into MODES, not mode values; sections.get(k) and children.get(k) always describe
   * the same section.
   */
  private final ArrayList<Integer> sections = new ArrayList<Integer>();
  private final ArrayList<List<TroopInfo>> children = new ArrayList<List<TroopInfo>>();

  public TroopMessageSettingAdapter(Context context, QQAppInterface app, List troops, Map<String, Integer> modes)
  {
    this.context = context;
    setData(troops, modes);
  }

  /** Sorts the groups into their mode's section; without modes nothing is shown. */
  public void setData(List troops, Map<String, Integer> modes)
  {
    // Both lists are cleared first, so a second call replaces the content instead of adding to it.
    // A null troops or modes leaves them empty.
    this.sections.clear();
    this.children.clear();
    if ((troops != null) && (modes != null)) {
      // The outer loop fixes the section order, and each pass scans every group. Example: modes
      // {a:4, b:1, c:4} gives sections [0, 1] and children [[b], [a, c]].
      for (int i = 0; i < MODES.length; i++)
      {
        ArrayList<TroopInfo> list = new ArrayList<TroopInfo>();
        for (Object o : troops)
        {
          // A group missing from modes, or whose mode is not in MODES, lands in no section and is
          // not shown. Any element that is not a TroopInfo throws ClassCastException here.
          Integer mode = modes.get(((TroopInfo)o).troopuin);
          if ((mode != null) && (mode.intValue() == MODES[i])) {
            list.add((TroopInfo)o);
          }
        }
        if (!list.isEmpty())
        {
          // Stores i, the index into MODES, so getGroup and getGroupView can map a position back
          // to the mode value and its name.
          this.sections.add(Integer.valueOf(i));
          this.children.add(list);
        }
      }
    }
    // Runs even when nothing was added, so the list redraws as empty.
    notifyDataSetChanged();
  }

  public int getGroupCount()
  {
    return this.sections.size();
  }

  public int getChildrenCount(int groupPosition)
  {
    return this.children.get(groupPosition).size();
  }

  public Integer getGroup(int groupPosition)
  {
    // Maps position to mode value, e.g. a stored index of 1 gives mode 4.
    return Integer.valueOf(MODES[this.sections.get(groupPosition).intValue()]);
  }

  public TroopInfo getChild(int groupPosition, int childPosition)
  {
    return this.children.get(groupPosition).get(childPosition);
  }

  public long getGroupId(int groupPosition)
  {
    // Ids are only positions, which is why hasStableIds returns false.
    return groupPosition;
  }

  public long getChildId(int groupPosition, int childPosition)
  {
    return childPosition;
  }

  public boolean hasStableIds()
  {
    return false;
  }

  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    // A new header row gets text size 14; child rows get 17.
    TextView view = convertView instanceof TextView ? (TextView)convertView : newText(14);
    view.setText(MODE_NAMES[this.sections.get(groupPosition).intValue()]);
    return view;
  }

  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    TextView view = convertView instanceof TextView ? (TextView)convertView : newText(17);
    TroopInfo info = getChild(groupPosition, childPosition);
    // Shows the uin when the group name is null or empty.
    view.setText(TextUtils.isEmpty(info.troopname) ? info.troopuin : info.troopname);
    return view;
  }

  private TextView newText(int sp)
  {
    TextView view = new TextView(this.context);
    view.setTextSize(sp);
    // 12 density-independent pixels turned into pixels, e.g. 24 px on each side at density 2.0.
    int pad = (int)(12 * this.context.getResources().getDisplayMetrics().density);
    view.setPadding(pad, pad, pad, pad);
    return view;
  }

  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return true;
  }
}
