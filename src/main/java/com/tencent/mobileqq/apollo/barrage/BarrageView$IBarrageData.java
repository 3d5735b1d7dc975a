package com.tencent.mobileqq.apollo.barrage;

/**
 * For barrage items
 */
public interface BarrageView$IBarrageData {
	/**
	 * Text shown in a barrage row.
	 */
	String getText();
}
