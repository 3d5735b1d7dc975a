/*
 * Renders a sticker of three stacked blocks: a large white title on black rounded patches, the
 * current date in white on black, and black body text on white, with a fixed prefix line above the
 * body. The constructor builds the paints, lays out the date once, then calls setText for each
 * line. setText for index 0 rebuilds the title and recomputes the content size from all three
 * layouts, while index 1 only lays out the body again. draw stacks the blocks with the same gaps
 * used in that size sum and records the body selection rectangle that the hit tests later read,
 * returning 1 for body, 0 for title and -1 for a miss.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.qq.im.capture.util.InfoStickerUtils;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer$TextItem;
import com.tencent.biz.qqstory.takevideo.doodle.util.GestureHelper;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;

import java.util.List;

/**
 * 表情底图，一个大标题，一个日期，一句话
 */
public class RelaxedAfternoon extends DynamicTextItem{
	/**
	 * Screen width minus the text layer's horizontal padding, used as the wrap width for the
	 * title, date and body layouts.
	 */
	public static final int maxTextWidth;
	public static final int paddingLarge;
	public static final int paddingSmall;

	private TextPaint titlePaint;
	private RectF titleBounds = new RectF();
	private RectF bubbleBounds = new RectF();

	/**
	 * Body text after truncation to at most 18 characters, as laid out under the prefix.
	 */
	private String lineText = "mira";
	/**
	 * Replaced in the constructor by the current date, so this initial value is never drawn.
	 */
	private String dateText = "05/09";
	private String authorPrefix = "by";
	private float contentWidth;
	private float contentHeight;
	private int minLineHeight;

	static {
		// Runs once at class load and needs the application context to be available by then.
		Resources rs = BaseApplicationImpl.getContext().getResources();
		paddingLarge = AIOUtils.dp2px(18f, rs);
		paddingSmall = AIOUtils.dp2px(6f, rs);
		maxTextWidth = rs.getDisplayMetrics().widthPixels - TextLayer.HORIZONTAL_PADDING;
	}

	private int titleTextSize;
	TextDrawImplement titleDrawer;
	private int titleGap;
	private TextPaint bodyPaint;
	private int bodyTextSize;
	private int bubbleRadiusSmall;
	private int bubblePadding;
	private int dateTextSize;
	/**
	 * Running vertical position inside draw, reset to 0 at the start of each call.
	 */
	int drawOffsetY = 0;
	private int bodyGap;
	TextDrawImplement dateDrawer;
	TextDrawImplement bodyDrawer;

	public RelaxedAfternoon(int index,List lines,Typeface typeface){
		super(index, lines);
		titlePaint = new TextPaint();
		titlePaint.setTypeface(Typeface.DEFAULT);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		if (typeface == null) {
			titlePaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else {
			titlePaint.setTypeface(typeface);
		}
		titlePaint.setAntiAlias(true);
		titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		titlePaint.setTextSkewX(-0.15f);
		this.titleTextSize = AIOUtils.dp2px(41f, BaseApplicationImpl.getContext().getResources());
		titlePaint.setTextSize(titleTextSize);
		titlePaint.setColor(Color.WHITE);
		// This later call replaces the CENTER alignment set above, so the title is laid out
		// left-aligned.
		titlePaint.setTextAlign(Paint.Align.LEFT);
		titleGap = AIOUtils.dp2px(34f, BaseApplicationImpl.getContext().getResources());
		bodyGap = AIOUtils.dp2px(45f, BaseApplicationImpl.getContext().getResources());
		bubblePadding = AIOUtils.dp2px(4f, BaseApplicationImpl.getContext().getResources());
		bubbleRadiusSmall = AIOUtils.dp2px(3f, BaseApplicationImpl.getContext().getResources());
		bodyDrawer = new TextDrawImplement(0);
		bodyDrawer.setBackgroundBelow(new PathDrawBackground(Color.WHITE, bubblePadding, bubbleRadiusSmall));

		bodyPaint = new TextPaint();
		bodyPaint.setTextSkewX(-0.15f);
		if (typeface != null) {
			bodyPaint.setTypeface(typeface);
		}
		bodyPaint.setAntiAlias(true);
		bodyPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		this.bodyTextSize = AIOUtils.dp2px(19f, BaseApplicationImpl.getContext().getResources());
		bodyPaint.setTextSize(bodyTextSize);
		bodyPaint.setColor(Color.BLACK);

		TextPaint dateTextPaint = new TextPaint();
		if (typeface != null) {
			dateTextPaint.setTypeface(typeface);
		}
		// The date is fixed when the item is built and is not refreshed on later draws.
		this.dateText = InfoStickerUtils.getCurrentDate();
		dateTextPaint.setAntiAlias(true);
		dateTextPaint.setTextSkewX(-0.15f);
		dateTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		this.dateTextSize = AIOUtils.dp2px(23f, BaseApplicationImpl.getContext().getResources());
		dateTextPaint.setTextSize(dateTextSize);
		dateTextPaint.setColor(Color.WHITE);
		dateDrawer = new TextDrawImplement(0);
		dateDrawer.setBackgroundBelow(new PathDrawBackground(Color.BLACK, bubblePadding, bubbleRadiusSmall));
		dateDrawer.layoutText(dateText, maxTextWidth, dateTextSize, dateTextPaint);

		// With null lines the count stays 0, so no text is applied and no title layout is built.
		int count = 0;
		if (lines != null) {
			count = lines.size();
		}
		// Only line 0 recomputes the content size, so it is applied last, once the body is laid out.
		for (int index1 = count - 1; index1 >= 0; index1--) {
			setText(index1, (String) lines.get(index1));
		}
	}

	@Override
	public void setText(int index,String lineText){
		// Only indices 0 (title) and 1 (body) are accepted, matching getTextCount; any other index
		// is ignored.
		if (index < 0 || index >= getTextCount()) {
			return;
		}
		super.setText(index, lineText);
		String text = getText(index);
		// Empty text is replaced by a fixed fallback string, so the layout always has characters
		// to measure and a background to draw.
		if (TextUtils.isEmpty(text)) {
			text = "　　";
		}
		minLineHeight = AIOUtils.dp2px(18, BaseApplicationImpl.getContext().getResources());
		if (index==0) {
			text = " " + text;
			// A fresh drawer is built each time, discarding the previous title lines instead of
			// appending to them.
			titleDrawer = new TextDrawImplement(0);
			titleDrawer.setBackgroundBelow(new PathDrawBackground(Color.BLACK, bubblePadding, bubbleRadiusSmall));
			titleDrawer.layoutText(text, maxTextWidth, titleTextSize, titlePaint);
			// Width is the widest of the three blocks, e.g. title 300, date 90, body 200 gives
			// 300; height adds the blocks and both gaps in the order draw walks them.
			contentWidth = Math.max(titleDrawer.getWidth(), dateDrawer.getWidth());
			contentWidth = Math.max(bodyDrawer.getWidth(), contentWidth);
			contentHeight = titleDrawer.getHeight()
			+ titleGap
			+ dateDrawer.getHeight()
			+ bodyGap
			+ bodyDrawer.getHeight();
		} else {
			// Text over 18 characters is cut, e.g. a 25-character line keeps its first 18.
			if (text.length() > 18) {
				this.lineText = text.substring(0, 18);
			} else {
				this.lineText = text;
			}
			// The prefix sits on its own line above the text; contentWidth and contentHeight are
			// left unchanged by this branch.
			bodyDrawer.layoutText(authorPrefix + "\n" + this.lineText, maxTextWidth, bodyTextSize, bodyPaint);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		drawOffsetY = 0;
		titleDrawer.drawLines(canvas, 0, drawOffsetY);
		drawOffsetY += titleDrawer.getHeight();
		drawOffsetY += titleGap;
		dateDrawer.drawLines(canvas, 0, drawOffsetY);
		drawOffsetY += dateDrawer.getHeight();
		drawOffsetY += bodyGap;
		bodyDrawer.drawLines(canvas, 0, drawOffsetY);
		if (isSelected(1)) {
			bubbleBounds.set(bodyDrawer.getRangeBounds(2, bodyDrawer.getLineCount()));
			bubbleBounds.top += drawOffsetY;
			bubbleBounds.bottom += drawOffsetY;
			canvas.drawRoundRect(bubbleBounds, 6, 6, getSelectionPaint());
		}
		drawOffsetY += bodyDrawer.getHeight();
		if (isSelected(0)) {//选择第一行，大文字
			bubbleBounds.left = 0;
			titleBounds.top = 0;
			titleBounds.right = titleDrawer.getWidth();
			titleBounds.bottom = titleDrawer.getHeight();
			canvas.drawRoundRect(titleBounds, 6, 6, getSelectionPaint());
		}
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

	@Override
	public int getTextCount() {
		return 2;
	}

	@Override
	public float getWidth() {
		return contentWidth;
	}

	@Override
	public float getHeight() {
		return contentHeight;
	}

	@Override
	public int hitTest(float viewWidth,float viewHeight,float touchX,float touchY){
		int result = -1;
		float scale = viewWidth / getWidth();
		RectF newBubbleBounds = new RectF(bubbleBounds.left * scale, bubbleBounds.top * scale, bubbleBounds.right * scale, bubbleBounds.bottom * scale);
		RectF newTitleBounds = new RectF(titleBounds.left * scale, titleBounds.top * scale, titleBounds.right * scale, titleBounds.bottom * scale);
		PointF point = new PointF(-viewWidth / 2f, -viewHeight / 2f);
		// The body rectangle is tested first, so a point inside both rectangles reports 1.
		if (containsPoint(touchX, touchY, newBubbleBounds, point)) {
			result = 1;
		} else if (containsPoint(touchX, touchY, newTitleBounds, point)) {
			result = 0;
		} else {
			result = -1;
		}
		return result;
	}

	@Override
	public int hitTestTouch(MotionEvent event, float viewWidth,float viewHeight,TextLayer$TextItem textItem,GestureHelper gestureHelper){
		int result = -1;
		float touchX = event.getX();
		float touchY = event.getY();
		// With a text item, the gesture helper decides the hit; otherwise the content is taken as
		// centred in the view, e.g. viewWidth 500 and width 300 give an x offset of 100, with no
		// scaling.
		if (textItem != null ) {
			result = gestureHelper.getTextHitIndex(textItem, touchX, touchY);
		} else {
			PointF point = new PointF((viewWidth - getWidth()) / 2f, (viewHeight - getHeight()) / 2f);
			if (containsPoint(touchX, touchY, bubbleBounds, point)) {
				result = 1;
			} else if (containsPoint(touchX, touchY, titleBounds, point)) {
				result = 0;
			} else {
				result = -1;
			}
		}
		return result;
	}

	/**
	 * Shifts the rectangle by the offset and uses strict comparisons, so a point on an edge
	 * misses; a null rectangle or offset also gives false.
	 */
	private boolean containsPoint(float x, float y, RectF rectF, PointF point){
		boolean result = false;
		if ((rectF != null) && (point != null)) {
			RectF newRectF = new RectF(rectF.left + point.x, rectF.top + point.y, rectF.right + point.x, rectF.bottom + point.y);
			if ((x > newRectF.left) && (x < newRectF.right) && (y > newRectF.top) && (y < newRectF.bottom)) {
				result = true;
			}
		}
		return result;
	}
}
