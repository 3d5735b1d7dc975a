/*
 * Holds the position, size and transform state of one editable doodle item. GestureHelper reads
 * this state to build the item's screen matrix and writes it while a gesture moves, scales or
 * rotates the item. The zoom constructor copies an item with its positions and scale multiplied by
 * one factor, keeping its rotation and size.
 */
package com.tencent.biz.qqstory.takevideo.doodle.util;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.tencent.biz.qqstory.takevideo.doodle.layer.base.DoodleItem;
import com.tencent.biz.qqstory.takevideo.doodle.layer.base.TrackingItem;
import com.tencent.mobileqq.richmedia.capture.data.SegmentKeeper;

public abstract class GestureHelper$ZoomItem extends TrackingItem implements DoodleItem {
	
	public PointF center;
	public float rotation;
	public float width;
	public float height;
	public int padding;
	public float scale = 1f;
	public boolean hidden;
	public boolean scalable = true;
	public boolean dirty;
	public float sizeFactor = 1f;
	public ValueAnimator animator;
	public int layerIndex = -1;
	public SegmentKeeper segments = new SegmentKeeper();

	public float translateX;
	public float translateY;
	
	/**
	 * center stays null here, so it must be set before the item reaches GestureHelper, whose
	 * matrix code reads center.x.
	 */
	public GestureHelper$ZoomItem() {
	}
	
	public GestureHelper$ZoomItem(PointF center, float scale, float rotation, float translateX, float translateY, float width, float height, boolean scalable) {
		this.center = new PointF(center.x, center.y);
		this.scale = scale;
		this.rotation = rotation;
		this.translateX = translateX;
		this.translateY = translateY;
		
		this.width = width;
		this.height = height;
		
		this.scalable = scalable;
	}
	
	/**
	 * Example with zoom 0.5: center (200, 100) becomes (100, 50), scale 2 becomes 1, and translate
	 * (40, 0) becomes (20, 0). Width and height are left as they are, since the halved scale
	 * already halves the drawn size. Padding, sizeFactor, hidden and layerIndex are not copied and
	 * keep their defaults.
	 */
	public GestureHelper$ZoomItem(GestureHelper$ZoomItem item, float zoom) {
		this.center = new PointF(item.center.x * zoom, item.center.y * zoom);
		this.scale = item.scale * zoom;
		this.rotation = item.rotation;
		this.translateX = item.translateX * zoom;
		this.translateY = item.translateY * zoom;
		
		this.width = item.width;
		this.height = item.height;
		
		this.scalable = item.scalable;
		this.segments.set(item.segments);
	}
	
	public void drawOn(Canvas canvas) {
	}

	public boolean hasSegments() {
		return !this.segments.isEmpty();
	}
}
