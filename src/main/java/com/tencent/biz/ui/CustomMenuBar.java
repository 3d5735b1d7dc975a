/*
 * Builds a horizontal menu bar: a back icon on the left, then a horizontal scroll view whose inner
 * container holds one inflated view per MenuItem. addMenuItem turns each item into a view through
 * createMenuItemView. An item with sub-items gets its own PopupMenu plus touch and click listeners
 * that carry the arrow indicator and title. Any other item gets a click listener holding its url
 * and type. Set the click listener before adding items, because each popup copies the value
 * current at that moment.
 */
package com.tencent.biz.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.biz.common.util.SubString;
import com.tencent.qim.R;
import com.tencent.mobileqq.theme.ThemeUtil;
import com.tencent.mobileqq.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuBarPopupDismissListener;
import unnamed.MenuBarItemTouchListener;
import unnamed.MenuBarSubMenuClickListener;
import unnamed.MenuBarItemClickListener;
import unnamed.MenuBarHideRunnable;

public class CustomMenuBar extends LinearLayout {
	/**
	 * Read only while item views are built, so popups created earlier keep the listener that was
	 * set when they were made.
	 */
	public OnMenuItemClickListener onMenuItemClickListener;
	protected List<MenuItem> menuItems = new ArrayList<MenuItem>();

	protected int menuType = 0;
	public LinearLayout menuContainer;

	public PopupWindows popupMenu;

	public ImageView switchIcon;

	public View coverView;

	/**
	 * Counts item views made since the last clear; the view created while it is zero hides its
	 * leading divider.
	 */
	private int menuItemCount;

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		// Any shown popup is dismissed here, since its position was computed from the old screen
		// width and anchor location.
		if (popupMenu != null) {
			popupMenu.dismiss();
		}
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		onMenuItemClickListener = listener;
	}

	public void setMenuType(int type) {
		menuType = type;
	}

	public void setCoverView(View cover) {
		coverView = cover;
	}

	/**
	 * Resets the counter, the views and the item list together, so the next item added is treated
	 * as the first again.
	 */
	public void clearMenuItems() {
		menuItemCount = 0;
		menuContainer.removeAllViews();
		menuItems.clear();
	}

	public void setSwitchIconDrawable(Drawable drawable) {
		switchIcon.setImageDrawable(drawable);
	}

	public void addMenuItem(MenuItem item, String parentName) {

		// Weight 1 with MATCH_PARENT gives every item an equal share of the container.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1f);
		layoutParams.gravity = Gravity.CENTER;

		View itemView = createMenuItemView(item, parentName);
		menuItems.add(item);

		itemView.setFocusable(true);
		itemView.setClickable(true);
		itemView.setLayoutParams(layoutParams);

		menuContainer.addView(itemView);
	}

	View createMenuItemView(MenuItem item, final String parentName) {
		String title = item.getTitle();
		Drawable drawable = item.getIcon();

		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = layoutInflater.inflate(R.layout.menu_bar_item, null);

		// Theme is checked per view, so items keep the style chosen when they were created;
		// non-default themes also drop the divider.
		if (isDefaultTheme()) {
			view.setBackgroundResource(R.drawable.pub_acc_menu_button_normal);
		} else {
			view.setBackgroundResource(R.drawable.setting_panel_middle_style);
			view.findViewById(R.id.menu_item_divider).setVisibility(View.GONE);
		}

		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		TextView textView = (TextView) view.findViewById(R.id.title);
		final ImageView subMenuIndicator = (ImageView) view
				.findViewById(R.id.sub_menu_indicator);

		if (drawable != null) {
			icon.setImageDrawable(drawable);
		} else {
			icon.setVisibility(View.GONE);
		}

		if (title != null) {
			// Titles whose SubString display length exceeds 10 are cut to 10 with "..." appended.
			if (SubString.displayLength(title) > 10) {
				textView.setText(SubString.cut(title, 10, "..."));
			} else {
				textView.setText(title);
			}
		} else {
			textView.setVisibility(View.GONE);
		}

		final String url = item.getUrl();
		final int type = item.getType();

		if (item.hasSubItems()) {
			subMenuIndicator.setVisibility(View.VISIBLE);
			subMenuIndicator.setImageResource(R.drawable.pub_acc_menu_arrow);

			// A fresh popup per parent item, filled in sub-item order and wired to the bar's
			// listener at this moment.
			PopupMenu popupMenu = new PopupMenu(getContext());
			for (int index = 0; index < item.getSubItemCount(); index++) {
				popupMenu.addItem(item.getSubItem(index));
			}

			popupMenu.setOnDismissListener(new MenuBarPopupDismissListener(this, subMenuIndicator, textView));

			popupMenu.setOnMenuItemClickListener(onMenuItemClickListener);

			view.setOnTouchListener(new MenuBarItemTouchListener(this, subMenuIndicator));

			view.setOnClickListener(new MenuBarSubMenuClickListener(this, subMenuIndicator, textView, popupMenu, parentName, type, title));
		} else {
			view.setOnClickListener(new MenuBarItemClickListener(this, url, type));
		}

		// Post-increment: with three items the checks see 0, 1 and 2, so only the first view loses
		// its divider.
		if (menuItemCount++ == 0) {
			view.findViewById(R.id.menu_item_divider).setVisibility(View.GONE);
		}

		return view;
	}

	public CustomMenuBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The icon is added before the scroll view, so it stays leftmost and outside the scrolling
		// area.
		super.setFocusable(true);
		super.setOrientation(LinearLayout.HORIZONTAL);
		super.setGravity(Gravity.CENTER_VERTICAL);

		switchIcon = new ImageView(context);
		switchIcon.setImageResource(R.drawable.pub_acc_back);
		switchIcon.setClickable(true);
		switchIcon.setContentDescription(context.getText(R.string.return_text));

		// Only the default theme sets a bar colour; other themes keep whatever background the
		// layout gives.
		if (isDefaultTheme()) {
			setBackgroundColor(context.getResources().getColor(
					R.color.comment_editbar_bg));
		}

		LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		iconLayoutParams.leftMargin = 0;
		// 7 dp of space between the icon and the menu area.
		iconLayoutParams.rightMargin = DisplayUtil.dip2px(context, 7F);
		iconLayoutParams.gravity = Gravity.CENTER_VERTICAL;
		switchIcon.setLayoutParams(iconLayoutParams);

		super.addView(switchIcon);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		HorizontalScrollView menuOut = (HorizontalScrollView) inflater.inflate(
				R.layout.menubar_out, null);

		// setOverScrollMode exists only from Gingerbread on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			menuOut.setOverScrollMode(OVER_SCROLL_NEVER);
		}

		LinearLayout.LayoutParams menuLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1f);
		menuOut.setLayoutParams(menuLayoutParams);

		super.addView(menuOut);

		// Every item view is added to this container, which must exist in the menubar_out layout.
		menuContainer = (LinearLayout) menuOut.findViewById(R.id.menu_container);
		menuContainer.setGravity(Gravity.CENTER_VERTICAL);
	}

	public CustomMenuBar(Context context) {
		this(context, null);
	}


	public Runnable hideRunnable = new MenuBarHideRunnable(this);

	public Handler handler = new Handler();

	public boolean dismissed;

	public boolean expanded;

	/**
	 * True only when the current theme's themeId equals "1000"; a null themeId gives false.
	 */
	public static boolean isDefaultTheme() {
		String themeId = ThemeUtil.getCurrentThemeInfo().getString("themeId");
		return themeId != null && themeId.equals("1000");
	}

	public void setOnBackClickListner(OnClickListener l) {
		switchIcon.setOnClickListener(l);
	}

	/**
	 * No-op while popupMenu is null.
	 */
	public void dismissPopup() {
		if (popupMenu != null) {
			popupMenu.dismiss();
		}
	}
}
