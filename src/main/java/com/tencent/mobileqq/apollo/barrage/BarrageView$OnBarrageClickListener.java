/*
 * Callback that receives the data item of a tapped barrage row.
 */
package com.tencent.mobileqq.apollo.barrage;

/**
 * For clicking item
 */
public interface BarrageView$OnBarrageClickListener {
	void onBarrageClick(BarrageView$IBarrageData data);
}
