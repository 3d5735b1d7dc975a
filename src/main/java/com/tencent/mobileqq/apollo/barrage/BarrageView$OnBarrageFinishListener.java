/*
 * Lets the host fetch more rows, then learn scrolling stopped.
 */
package com.tencent.mobileqq.apollo.barrage;

/**
 * 滚动到最后一屏及滚动结束时的回调
 */
public interface BarrageView$OnBarrageFinishListener {
	void onLoadMore();
	void onFinish();
}
