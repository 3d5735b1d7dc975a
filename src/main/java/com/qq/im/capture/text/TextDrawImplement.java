/*
 * Wraps text into lines with StaticLayout, stores each line as a PerLineModel with a rectangle
 * stacked below the previous one, and draws them with an optional background. setBackgroundBelow
 * paints one background for all lines before any text. setBackgroundAbove paints a background for
 * each line just before its text. getWidth, getHeight and getRangeBounds union the stored line
 * rectangles, so they reflect only what the latest layoutText produced.
 */
package com.qq.im.capture.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.ArrayList;

public class TextDrawImplement{
	/**
	 * 0 draws no background, 1 a background per line, 2 one background under all lines; the last
	 * setter called wins.
	 */
	private int mode;//背景绘制模式
	private BaseBackgroundDrawer background;
	private ArrayList lines = new ArrayList();
    private float maxLineWidth = 0;
    private float totalHeight = 0;
	private TextDrawer drawer;

	/**
	 * Only types 0 and 1 are accepted; 1 also creates a PerLineDrawer, any other value throws.
	 */
	public TextDrawImplement(int type){
        if (type == 1){
            drawer = new PerLineDrawer();
        }else if (type != 0) {
            throw new IllegalArgumentException("TextDrawImplement init failed");
        }
	}

	public void setBackgroundBelow(BaseBackgroundDrawer baseBackgroundDrawer){
		mode=2;
		background = baseBackgroundDrawer;
	}

	public void setBackgroundAbove(BaseBackgroundDrawer baseBackgroundDrawer){
		mode=1;
		background = baseBackgroundDrawer;
	}

	/**
	 * 将text分行，逐行测量，然后算出每行TextLine的位置和大小
	 */
	public void layoutText(CharSequence text,int maxLineWidth,int textSize,TextPaint paint){
		// A passed paint is changed in place by setTextSize below, so the caller sees the new
		// size; a null paint gets a fresh default one.
		TextPaint textPaint = paint;
		if (textPaint == null) {
			textPaint = new TextPaint();//new一个TextPaint
		}
		textPaint.setTextSize(textSize);
		// Wraps at maxLineWidth with spacing multiplier 1.0, no extra spacing and no font padding.
		StaticLayout sLayout = new StaticLayout(text, textPaint, maxLineWidth, Layout.Alignment.ALIGN_NORMAL,
				1.0F, 0.0F, false);

		RectF canvasRect = null;
		String str = null;
       	//FontMetrics的各种属性，基本包括了所有的绘制需求
		Paint.FontMetrics fontMetrics = null;
		float fWidth = 0f;//文本占用的长度
		float fHeight = 0f;//文本占用的高度
		float fAscent = 0f;
		float height = 0f;
		int lines;//布局的行数
		lines = sLayout.getLineCount();
        float scaleW = 0f;
		// Earlier lines are dropped, so calling layoutText again replaces the layout instead of
		// extending it.
		this.lines.clear();
		for (int i=0; i<lines; i++) {
			canvasRect = new RectF();
			str = text.subSequence(sLayout.getLineStart(i), sLayout.getLineEnd(i)).toString();
			fontMetrics = textPaint.getFontMetrics();
			fWidth = textPaint.measureText(str, 0, str.length());
			// Every line gets the same height from the paint's font metrics, so rectangles stack
			// evenly, e.g. height 50 and three lines give tops 0, 50 and 100 and a block 150 tall.
			fHeight = Math.abs(fontMetrics.bottom - fontMetrics.top);
			fAscent = Math.abs(fontMetrics.ascent);
			// scaleW never changes, so every line starts at x 0 and the lines are left-aligned.
			canvasRect.left = scaleW;
			canvasRect.right = (canvasRect.left + fWidth);
			canvasRect.top = height;
			canvasRect.bottom = (canvasRect.top + fHeight);
			PerLineModel perLineModel;
			// The ascent is stored with the line so the text baseline can be placed below the
			// rectangle's top.
			perLineModel = new PerLineModel(0, 0, textPaint, str, canvasRect, fAscent);//经过分行的各个线
			this.lines.add(perLineModel);
			if (this.maxLineWidth < fWidth) {
                this.maxLineWidth = fWidth;
			}
			height += fHeight;
			this.totalHeight += fHeight;
		}
	}

	/**
	 * 从整个LineModel获取的宽度
	 */
    public float getWidth(){
		// Unions all line rectangles; since each left is 0, the width equals the widest line.
		RectF rectF = new RectF();
		rectF.left = Float.MAX_VALUE;
		rectF.top = Float.MAX_VALUE;
		rectF.right = Float.MIN_VALUE;
		rectF.bottom = Float.MIN_VALUE;
		int lineSize;
		lineSize = this.lines.size();
		int i;
		PerLineModel line;
		for (i = 0; i < lineSize; i++) {
			line = (PerLineModel) this.lines.get(i);
			if (rectF.left > line.bounds.left) {
				rectF.left = line.bounds.left;
			}
			if (rectF.right < line.bounds.right) {
				rectF.right = line.bounds.right;
			}
			if (rectF.top > line.bounds.top) {
				rectF.top = line.bounds.top;
			}
			if (rectF.bottom < line.bounds.bottom) {
				rectF.bottom = line.bounds.bottom;
			}
		}
		float width = rectF.width();
		return width;
	}

	public float getHeight(){
		// Unions the line rectangles vertically, e.g. three 50-high lines give 150.
		RectF rectF = new RectF();
		rectF.left = Float.MAX_VALUE;
		rectF.top = Float.MAX_VALUE;
		rectF.right = Float.MIN_VALUE;
		rectF.bottom = Float.MIN_VALUE;
		int lineSize;
		lineSize = this.lines.size();
		int i;
		PerLineModel line;
		for (i = 0; i < lineSize; i++) {
			line = (PerLineModel) this.lines.get(i);
			if (rectF.left > line.bounds.left) {
				rectF.left = line.bounds.left;
			}
			if (rectF.right < line.bounds.right) {
				rectF.right = line.bounds.right;
			}
			if (rectF.top > line.bounds.top) {
				rectF.top = line.bounds.top;
			}
			if (rectF.bottom < line.bounds.bottom) {
				rectF.bottom = line.bounds.bottom;
			}
		}
		float height = rectF.height();
		return height;
	}

	/**
	 * Hands each line and its index to the converter in layout order.
	 */
	public void forEachLine(BaseCovert perLineCovert){
		for (int i = 0 ; i < lines.size() ;i ++){
			PerLineModel perLine = (PerLineModel) lines.get(i);
			perLineCovert.convert(i, perLine);	
		}
	}

	/**
	 * 绘制方法
	 */
	public void drawLines(Canvas canvas,int offX, int offY){
		// In mode 2 the whole-block background is painted first so every line's text lands on top
		// of it.
		if ((mode == 2)
				&& (background != null)) {
			background.drawLinesBackground(canvas, this.lines, offX, offY);//先画背景  
		}
		for (PerLineModel line : (ArrayList<PerLineModel>)lines) {
			if ((mode == 1)
					&& (background != null)) {//先画单行背景
				line.drawWithBackground(canvas, background, offX, offY);
			}
			line.drawText(canvas, offX, offY);//后画文字
		}
	}

	public int getLineCount(){
		return lines.size();
	}

	public int getLineLength(int index){
		return ((PerLineModel) lines.get(index)).text.length();
	}

	public RectF getLineBounds(int index){
		return ((PerLineModel) lines.get(index)).bounds;
	}

	/**
	 * Indices are 1-based and inclusive, e.g. (2, 3) unions the second and third lines; any index
	 * out of range, or end before index, gives null.
	 */
	public RectF getRangeBounds(int index,int end){
        RectF rangeRect;
		int realIndex = index - 1;
        int realEnd = end - 1;
        if ( (realIndex >= 0)
                && (realIndex < this.lines.size())
                && (realEnd >= 0)
                && (realEnd < this.lines.size())
                && (realEnd >= realIndex) ) {
            rangeRect = new RectF();
            rangeRect.left = Float.MAX_VALUE;
            rangeRect.top = Float.MAX_VALUE;
            rangeRect.right = Float.MIN_VALUE;
            rangeRect.bottom = Float.MIN_VALUE;
            while (realIndex <= realEnd) {
                PerLineModel line = (PerLineModel) this.lines.get(realIndex);
                if (rangeRect.left > line.bounds.left){
                    rangeRect.left = line.bounds.left;
                }
                if (rangeRect.right < line.bounds.right){
                    rangeRect.right = line.bounds.right;
                }
                if (rangeRect.top > line.bounds.top){
                    rangeRect.top = line.bounds.top;
                }
                if (rangeRect.bottom < line.bounds.bottom){
                    rangeRect.bottom = line.bounds.bottom;
                }
                realIndex++;
            }
        } else{
            rangeRect = null;
        }
        return rangeRect;//行块
	}
}
