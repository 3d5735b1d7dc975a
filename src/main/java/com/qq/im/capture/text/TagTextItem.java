/*
 * Draws a single tag image in place of text, chosen by id through BeginnerTaskManager. The
 * constructor sets a default 125×30 dp size and applies the lines. setTagId then swaps in the
 * drawable, resizes to half its intrinsic size, and records the id in extraData. getTagId falls
 * back to that bundle when the field is empty.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.qq.im.beginner.BeginnerTaskManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;

import java.util.List;

/**
 * 小标签，显示一个图片
 */
public class TagTextItem extends DynamicTextItem{

	private String tagId;
	Drawable tagDrawable;
	private float tagWidth;
	private float tagHeight;
	/** An inactive tag is kept but not drawn. */
	private boolean active = true;

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setTagId(String str) {
		tagDrawable = BeginnerTaskManager.getInstance().getTagDrawable(str);
		// Integer division before conversion to float, e.g. an intrinsic width of 251 gives 125.
		tagWidth = tagDrawable.getIntrinsicWidth() / 2;
		tagHeight = tagDrawable.getIntrinsicHeight() / 2;
		this.tagId = str;
		// A bundle is created only when none exists; an existing extraData keeps its earlier
		// contents.
		if (extraData == null) {
			extraData = new Bundle();
			extraData.putString("tagId", tagId);
		}
	}

	public TagTextItem(int index,List lines){
		super(index, lines);
		Resources rs = BaseApplicationImpl.getContext().getResources();
		tagWidth = AIOUtils.dp2px(125f, rs);
		tagHeight = AIOUtils.dp2px(30f, rs);
		// lines must be non-null, since isEmpty is called on it directly.
		if (!lines.isEmpty()) {
			for (int index1 = 0,len = lines.size(); index1 < len; index1++) {
				setText(index1, (String) lines.get(index1));
			}
		}
	}

	@Override
	public void draw(Canvas canvas){
		// Nothing is drawn until setTagId has supplied a drawable, nor while the tag is inactive.
		if (tagDrawable != null && active) {
			canvas.save();
			tagDrawable.setBounds(0, 0, (int)tagWidth, (int)tagHeight);
			tagDrawable.draw(canvas);
			canvas.restore();
		}
	}

	@Override
	public boolean isSelectable() {
		return false;
	}

	@Override
	public int getTextCount() {
		return 1;
	}

	@Override
	public float getWidth() {
		return tagWidth;
	}

	@Override
	public float getHeight() {
		return tagHeight;
	}

	public String getTagId(){
		// Restores the id from extraData when the field is empty and a bundle is present.
		if (TextUtils.isEmpty(tagId) && extraData != null) {
			tagId = extraData.getString("tagId", null);
		}
		return tagId;
	}
}
