/*
 * Holds the fragments of one laid-out line, computes its size and baseline from them, and draws
 * them: type 0 fragments into the shared bitmap, and all fragments onto a canvas.
 */
package com.velnera.mixlayout;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * 一行文字排版信息
 */
public class ETTextLine
{
	private ArrayList fragments;
	/** 在textview中对应的x*/
	private int x;
	/** 在textview中对应的y*/
	private int y;
	private int width;
	//最大fragement高度
	private int height;
	//最大基线
	private int ascent;
	//回调绘制fragment的最大高度
	private int maxFragmentHeight;
	
	public ETTextLine ()
	{
		fragments = new ArrayList(4);
	}
	
	public void addFragment(ETFragment fragment)
	{
		fragments.add(fragment);
	}
	
	public int getHeight()
	{
		return height;
	}
	
	public int getWidth()
	{
		return width;
	}
	
	public int getX(){
		return x;
	}
	
	public int getY(){
		return y;
	}
	
	/**
	 * Width is the sum of the fragment widths and height is the tallest fragment; ascent and
	 * maxFragmentHeight count only type 0 fragments, for placement in the bitmap.
	 */
	public void layout(int x, int y)
	{
		int i;
		this.x = x;
		this.y = y;
		width = 0;
		height = 0;
		
		int size = fragments.size();
		ETFragment fragment;
		
		// layout line;
		
		for (i = 0; i < size; ++i)
		{
			fragment = (ETFragment)fragments.get(i);
			if (fragment.getHeight() > height)
				height = fragment.getHeight();
			width += fragment.getWidth();
		}
		
		ascent = 0;
		maxFragmentHeight = 0;
		int baseline;
		int fh;
		
		for (i = 0; i < size; ++i)
		{
			fragment = (ETFragment)fragments.get(i);
			if (fragment.getType() == 0)
			{
				baseline = fragment.getAscent();
				fh = fragment.getHeight();
				
				if (baseline > ascent)
					ascent = baseline;
				
				if(fh > maxFragmentHeight)
					maxFragmentHeight = fh;
			}
		}
	}
	
	/**
	 * Walks the cumulative fragment widths from the line's x; the ranges are half-open, so
	 * zero-width fragments are never returned.
	 */
	public ETFragment getFragmentAt(int x)
	{
		int xfrom, xto;
		int size;
		int i;
		ETFragment f = null;
		
		xfrom = this.x;
		xto = xfrom;
		size = fragments.size();
		
		for (i = 0; i < size; ++i)
		{
			f = (ETFragment)fragments.get(i);
			xto += f.getWidth();
			//hittest
			if (xfrom <= x && x < xto)
				return f;
			xfrom = xto;
		}
		
		return null;
	}

	public void drawIntoBitmap(Bitmap bitmap, int x, int y){
		int i;

		int size = fragments.size();
		ETFragment fragment;
			
		for ( i=0; i<size; ++i	)
		{
			fragment = (ETFragment)fragments.get(i);
			
			if (fragment.getType() == 0) {
				// Aligns type 0 baselines to the line's largest ascent and pushes them down by any
				// extra height from taller system fragments. Height 40, maxFragmentHeight 30,
				// ascent 24 and a fragment ascent of 20 give y + 4 + 10.
				fragment.drawIntoBitmap(bitmap,
					x,
					y + (ascent - fragment.getAscent()) + height - maxFragmentHeight);
			}
				
			// x advances for every fragment, so skipped system fragments still keep their space.
			x += fragment.getWidth();
		}
	}


	public void draw(Canvas canvas, int x, int y)
	{
		int i;

		int size = fragments.size();
		ETFragment fragment;
		
		for ( i=0; i<size; ++i	)
		{
			fragment = (ETFragment)fragments.get(i);
			
			// Each fragment receives the line height, and x advances by each fragment's width.
			fragment.draw(canvas,
					x,
					y,
					height);
			
			x += fragment.getWidth();
		}		
	}
	

}
