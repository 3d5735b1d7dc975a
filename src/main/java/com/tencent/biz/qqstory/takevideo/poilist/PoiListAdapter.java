/*
 * A list adapter over a private copy of the places, each drawn as a two-line row of name and
 * address. noLocationPoi, with id "-1" and an empty address, is the shared entry for choosing no
 * place.
 */
package com.tencent.biz.qqstory.takevideo.poilist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TwoLineListItem;
import android.view.LayoutInflater;

import com.tencent.mobileqq.troop.data.TroopBarPOI;

import java.util.ArrayList;
import java.util.List;

/** The places to choose from, each with its address; noLocationPoi is the choice of no place at all. */
public class PoiListAdapter
  extends BaseAdapter
{
  public static final TroopBarPOI noLocationPoi = new TroopBarPOI("-1", "", "不显示位置", 0, "", 0, "");
  private final Context context;
  private final List<TroopBarPOI> pois = new ArrayList<TroopBarPOI>();

  public PoiListAdapter(Context context)
  {
    this.context = context;
  }

  public void setPoiList(List<TroopBarPOI> list)
  {
    // The list is copied, so later changes to the caller's list don't show until the next call.
    this.pois.clear();
    this.pois.addAll(list);
    notifyDataSetChanged();
  }

  public int getCount()
  {
    return this.pois.size();
  }

  public TroopBarPOI getItem(int position)
  {
    return this.pois.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    // Rows are reused when offered; the cast relies on the root of simple_list_item_2 being a
    // TwoLineListItem.
    TwoLineListItem row = (TwoLineListItem)(convertView != null ? convertView : LayoutInflater.from(this.context).inflate(android.R.layout.simple_list_item_2, parent, false));
    TroopBarPOI poi = getItem(position);
    row.getText1().setText(poi.name);
    row.getText2().setText(poi.address);
    return row;
  }
}
