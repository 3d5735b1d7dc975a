/*
 * Shows a list of menu entries in a popup above an anchor view, with a pointer arrow. addItem
 * inflates one row per MenuItem and inserts a divider before every row but the first. showAtView
 * prepares the window through PopupWindows.show, measures the content, then places the popup and
 * arrow from the anchor's screen position. Rows must be added before showing, since the size is
 * measured at show time.
 */
package com.tencent.biz.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.biz.common.util.SubString;
import com.tencent.qim.R;
import com.tencent.mobileqq.activity.aio.AIOUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.PopupMenuItemClickListener;

public class PopupMenu extends PopupWindows {

	private List items = new ArrayList();

	private LayoutInflater inflater;
	private ViewGroup itemContainer;
	private ImageView arrowView;

	private int itemCount;

	private int animationStyle;

	public OnMenuItemClickListener itemClickListener;

	public PopupMenu(Context context) {
		super(context);

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setContentLayout(R.layout.popupmenu);

		// Style 4 is the only case applyAnimationStyle handles.
		animationStyle = 4;
		itemCount = 0;
	}

	public void setContentLayout(int layoutId) {
		// Replaces the content view; the item container and arrow come from this inflated tree, so
		// items added earlier are lost.
		contentView = (ViewGroup) inflater.inflate(layoutId, null);

		itemContainer = (ViewGroup) contentView.findViewById(2131297921);
		arrowView = (ImageView) contentView.findViewById(R.id.arrow);

		ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		contentView.setLayoutParams(rootParams);

		super.setContentView(contentView);
	}

	public void addItem(MenuItem item) {
		items.add(item);

		String title = item.getTitle();
		Drawable icon = item.getIcon();

		// Dividers come before a row only after the first, so n rows get n - 1 dividers.
		if (itemCount != 0) {
			ImageView divider = new ImageView(context);
			divider.setBackgroundResource(R.drawable.pub_acc_menu_divider_blue);

			LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
			dividerLayoutParams.setMargins(AIOUtils.dp2px(15f, divider.getResources()), 0, AIOUtils.dp2px(15f, divider.getResources()), 0);
			itemContainer.addView(divider, dividerLayoutParams);
		}

		View itemView = inflater.inflate(R.layout.popupmenu_item, null);
		ImageView imageView = (ImageView) itemView.findViewById(R.id.icon);
		TextView textView = (TextView) itemView.findViewById(R.id.title);

		if (icon != null) {
			imageView.setImageDrawable(icon);
		} else {
			imageView.setVisibility(View.GONE);
		}

		if (title != null) {
			// Titles longer than 18 by SubString display length are cut to 18 with "..." appended.
			if (SubString.displayLength(title) > 18) {
				title = SubString.cut(title, 18, "...");
			}
			textView.setText(title);
		} else {
			textView.setVisibility(View.GONE);
		}

		final String url = item.getUrl();
		final int type = item.getType();

		itemView.setOnClickListener(new PopupMenuItemClickListener(this, url, type));

		itemView.setFocusable(true);
		itemView.setClickable(true);

		LinearLayout.LayoutParams itemViewLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		itemViewLayoutParams.gravity = Gravity.CENTER;
		itemView.setLayoutParams(itemViewLayoutParams);

		itemContainer.addView(itemView);
		// Counted after adding, so the next call knows a divider is needed.
		itemCount++;
	}

	public void showAtView(View view) {
		// Called first so background, size and content are set on the window before it is placed.
		super.show();

		int[] location = new int[2];
		view.getLocationOnScreen(location);

		Rect viewRect = new Rect(location[0], location[1],
				location[0] + view.getWidth(), location[1] + view.getHeight());

		// Measuring here also fills the arrow's measured width, which updateArrowPosition reads.
		contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		int rootWidth = contentView.getMeasuredWidth();
		int rootHeight = contentView.getMeasuredHeight();

		int screenWidth = windowManager.getDefaultDisplay().getWidth();

		// Centers the popup on the anchor: anchor at x 50 and 100 wide with a 300-wide popup gives
		// x = 50 + (100 - 300) / 2 = -50.
		int x = location[0] + (view.getWidth() - rootWidth) / 2;
		// Puts the popup's bottom 10 px above the anchor's top.
		int y = viewRect.top - rootHeight - 10;

		updateArrowPosition(view.getWidth(), viewRect.centerX(), rootWidth, screenWidth);
		applyAnimationStyle(screenWidth, viewRect.centerX(), true);

		popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
	}

	/**
	 * A popup no wider than the anchor gets a centered arrow. A wider popup that would cross the
	 * left edge (rootWidth > 2 * center) places the arrow at the anchor center measured from the
	 * screen's left edge. One that would cross the right edge uses the right edge instead: center
	 * 650, screen 720, width 300 and arrow 20 give 650 + 300 - 720 - 10 = 220. Otherwise it stays
	 * centered.
	 */
	private void updateArrowPosition(int viewWidth, int viewCenterX, int rootWidth, int screenWidth) {
		int arrowWidth = arrowView.getMeasuredWidth();

		RelativeLayout.LayoutParams arrowLayoutParams = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();

		if (rootWidth > viewWidth) {
			if (rootWidth > viewCenterX * 2) {
				arrowLayoutParams.leftMargin = viewCenterX - arrowWidth / 2;
			} else if (rootWidth > (screenWidth - viewCenterX) * 2) {
				arrowLayoutParams.leftMargin = viewCenterX + rootWidth - screenWidth - arrowWidth / 2;
			} else {
				arrowLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			}
		} else {
			arrowLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
	}

	private void applyAnimationStyle(int screenWidth, int viewCenterX, boolean onTop) {
		switch (animationStyle) {
		case 4:
			popupWindow.setAnimationStyle(R.style.Animations_PopUpMenu_Right);
			break;
		}
	}

	/**
	 * Stored for the row click listeners built in addItem.
	 */
	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		itemClickListener = listener;
	}
}
