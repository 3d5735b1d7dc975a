package com.tencent.mobileqq.apollo.barrage;

/**
 * For listview scrolled so that the <code>entered</code> view is the last view on the screen
 */
public interface BarrageView$OnBarrageEnterListener {
	/**
	 * entered is the last visible position, including the padding rows.
	 */
	void onBarrageEnter(BarrageView view, int entered, int totalItemCount);
}
