/*
 * Holds one menu entry's url, title, icon and type, plus optional nested entries that
 * CustomMenuBar shows in a popup. Optional logo, texture and colour strings come from a ButtonInfo
 * message.
 */
package com.tencent.biz.ui;

import android.graphics.drawable.Drawable;

import com.tencent.mobileqq.mp.mobileqq_mp$ButtonInfo;

import java.util.ArrayList;
import java.util.List;

public class MenuItem {

	private Drawable icon;

	private String title;
	private String url;
	private int type;

	private List subItems;

	String textureUrl;
	String bgColorStart;
	String bgColorEnd;
	String logoUrl;

	public MenuItem(String url, String title, Drawable icon, int type) {
		this.icon = icon;
		this.title = title;
		this.url = url;
		this.type = type;
	}

	public void applyButtonInfo(mobileqq_mp$ButtonInfo buttonInfo) {
		// Each field is set only when the message has it, so absent fields keep earlier values.
		if (buttonInfo.logo_url.has()) {
			logoUrl = buttonInfo.logo_url.get();
		}
		if (buttonInfo.texture_url.has()) {
			textureUrl = buttonInfo.texture_url.get();
		}
		if (buttonInfo.bg_colors.has()) {
			// Splits on a literal pipe: "a|b" gives start "a" and end "b"; "a" sets only the
			// start.
			String[] bgColors = buttonInfo.bg_colors.get().split("\\|");

			if (bgColors.length > 0) {
				bgColorStart = bgColors[0];
			}
			if (bgColors.length > 1) {
				bgColorEnd = bgColors[1];
			}
		}
	}

	public int getType() {
		return type;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public boolean hasSubItems() {
		// The list is created only by a non-null addSubItem call, so this reports whether one was
		// ever added.
		return subItems != null;
	}

	public void addSubItem(MenuItem item) {
		if (item != null) {
			if (subItems == null) {
				subItems = new ArrayList();
			}
			subItems.add(item);
		}
	}

	public MenuItem getSubItem(int index) {
		// Returns null when there are no sub-items; an index out of range throws from the list.
		return subItems == null ? null : (MenuItem) subItems.get(index);
	}

	public int getSubItemCount() {
		return subItems == null ? 0 : subItems.size();
	}
}
