/*
 * Controller states; VIAManager.isActive treats every state except NORMAL as active.
 */
package com.qq.im.video.controller.base;

public enum VIAStatus {

	/** 正常状态 */
	NORMAL,
	
	LOCAL,
	
	REMOTE,
	
	BOTH;
}
