/*
 * Feeds the barrage list a copy of the given rows with one blank spacer row added before and after
 * them, so adapter position p shows item p - 1. Real rows use a recycled text-row layout that
 * shows each item's text; spacers are bare views sized to the whole list, which lets the first and
 * last rows scroll all the way through.
 */
package com.tencent.mobileqq.apollo.barrage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BarrageViewHolder;

public class BarrageViewAdapter extends BaseAdapter {

	public List items = new ArrayList();
	
	public BarrageViewAdapter() {
	}
	
	/**
	 * 列表数据更新
	 * 
	 * @param items
	 */
	public void setItems(List items) {
		this.items.clear();
		this.items.addAll(items);
		
		notifyDataSetChanged();
	}
	
	/**
	 * 清空列表数据
	 */
	public void clearItems() {
		this.items.clear();
		
		notifyDataSetChanged();
	}
	
	public int getItemViewType(int position) {
		// An empty list still counts two rows, both spacers; with three items the count is five,
		// with spacers at 0 and 4.
		if (items.isEmpty() || position == 0 || position == (items.size() + 1)) {
			// 前后各加一个空白占位view
			return 0;
		}
		return 1;
	}
	
	public int getCount() {
		return items.size() + 2;
	}

	public Object getItem(int position) {
		if (items.isEmpty() || position == 0 || position == (items.size() + 1)) {
			return "";
		}
		return items.get(position - 1);
	}

	public long getItemId(int position) {
		return position;
	}
	
	public int getViewTypeCount() {
		return 2;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		int viewType = getItemViewType(position);

		if (viewType == 1) {
			BarrageViewHolder holder;
			if (convertView == null) {
				holder = new BarrageViewHolder();
				
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				convertView = inflater.inflate(2130904009, parent, false);
				holder.textView = (BarrageTextView) convertView.findViewById(2131300659);
				convertView.setTag(holder);
			} else {
				holder = (BarrageViewHolder) convertView.getTag();
			}
			
			// Every item must implement IBarrageData, or this cast throws.
			holder.textView.setText(((BarrageView$IBarrageData) getItem(position)).getText());				
		} else if (viewType == 0) {
			if (convertView == null) {
				convertView = new View(parent.getContext());
			}
			
			// A spacer gets the list's size only when first made; reused spacers keep that size.
			if (convertView.getLayoutParams() == null) {
				convertView.setLayoutParams(new AbsListView.LayoutParams(parent.getWidth(), parent.getHeight()));
			}
		}
		
		return convertView;
	}
}
