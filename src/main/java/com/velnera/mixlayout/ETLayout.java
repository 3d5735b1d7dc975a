/*
 * Lays out mixed text, span-styled runs and emoticons into lines, and pre-renders the
 * callback-drawn parts into a bitmap. measure is the entry point. splitText turns the text into
 * ETParagraph runs. layoutParagraphs has each run cut itself into ETFragments with running line
 * numbers, then groups those fragments into ETTextLine rows stacked from y=0. renderBitmap then
 * paints the rows into bitmap. draw later blits that bitmap and asks each row to draw its
 * fragments on the canvas, while charIndexAt and emoticonAt hit-test the same rows. measure throws
 * an Exception to tell the caller to fall back to system drawing.
 */
package com.velnera.mixlayout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;

import com.tencent.mobileqq.text.QQText$EmotcationSpan;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.SpanEntry;
import unnamed.SpanStartComparator;

/**
 * 混排布局
 * 包含自己的排版信息, 和生成的bitmap
 */
public class ETLayout
{
  /**
   * width is the widest line and height is the sum of all line heights, both written by measure;
   * height also sets the bitmap's minimum size in renderBitmap.
   */
  public int     width;
  public int     height;
  /**
   * Sized specWidth wide and at least four font sizes tall; renderBitmap reuses it across measures
   * while its size still fits.
   */
  public Bitmap  bitmap;
  
  /** 切换为系统排版和渲染*/
  public boolean useSystemDraw = false;
  
  public boolean dirty;
	
	/** bitmap是否已经渲染 */
  public AtomicBoolean ready = new AtomicBoolean(false);
	
	/**
	 * Text being laid out; splitText slices it into paragraphs by span range.
	 */
	private CharSequence  text;
	/**
	 * Layout font from measure; plain and unstyled-span paragraphs hold this same instance, so
	 * setTextColor reaches them through it.
	 */
	public  ETFont        font;
	/**
	 * Copy of the layout font recoloured with measure's textColor, used only for ClickableSpan
	 * paragraphs.
	 */
	public  ETFont        defaultFont;

	/**
	 * Width given to layout and used as the bitmap width.
	 */
	private int           specWidth;
	/**
	 * Handed unchanged to each new paragraph through setIndex.
	 */
	private int           lineWidth;
	
  private boolean         measuring = false;
  /**
   * One entry per line index produced by layoutParagraphs; null before the first layout.
   */
  private ETTextLine[]    textLines;
	
	public  long            layoutId = 0;
	private int             version  = 0;
  private ETEngine        engine   = ETEngine.getInstance();
  /**
   * Raw list of ETParagraph in text order, rebuilt by each splitText.
   */
  private ArrayList       paragraphs = new ArrayList(16);
	
	ETLayout()
	{
		// measure overwrites these settings through copy whenever it is given a font.
		defaultFont = new ETFont(0, "", 24.0f);
	}
	
	public void setLineWidth(int width)
	{
		lineWidth = width;
	}
	
	/**
	 * 测量文字布局与大小
	 * @param spec_width 布局宽度 
	 * @param txt 文字 
	 * @param font 字体
	 * @param textColor 默认字体颜色
	 * @throws Exception
	 */
	public void measure(final int spec_width, CharSequence txt, ETFont font, int textColor) throws Exception
	{
	  specWidth = spec_width;
	  text = txt;
	  this.font = font;
	  
	  // Starts true; each addParagraph or addStyledParagraph call clears it, so a null text or
	  // font, or text made only of emoticon paragraphs, ends in the exception below.
	  useSystemDraw = true;
	  
	  /** 添加默认字体 */
	  if(defaultFont != null && this.font != null){
	    // defaultFont takes the layout font's settings plus textColor, only when both fonts exist.
	    defaultFont.copy(this.font);
	    defaultFont.setColor(textColor);
	  }
	  
	  /** 文字拆分 */
	  splitText();

	  /** 没有可渲染的文字, 抛出异常交由系统渲染 */
	  if(useSystemDraw)
	  {
	    throw new Exception("no text use system draw");
	  }
	  
	  /** 布局 */
		layoutParagraphs(spec_width);
		
		if(this.textLines == null)
		{
		  throw new Exception("measure textLines fail");
		}
			
		//计算文字总宽高
		int i;
		int w = 0, h = 0;
		// Lines of widths 120 and 80 and heights 30 and 28 give a size of 120 by 58.
		for(i = 0, w = 0, h = 0; i < this.textLines.length; i++)
		{
			int nw = this.textLines[i].getWidth();
			int nh = this.textLines[i].getHeight();
			
			w = (nw > w ? nw : w);
			h += nh;
		}
		
		this.width = w;
		this.height = h;
		
		QLog.d("ETTextView", 2, "ETLayout measure text = " + txt + " width = " + this.width + " height = " + this.height + " mSpecWidth = " + spec_width);
		
		// Empty content, such as an empty string that yields one zero-width line, falls back to
		// system drawing here.
		if(this.width <= 0 || this.height <= 0){
		  throw new Exception("mesure fail mWidth=" + this.width + ",mHeight" + this.height);
		}
					
		// ready is set only after rendering; any throw above leaves it unchanged.
		renderBitmap();
		
		ready.set(true);
	}
	
	public void renderBitmap()
	{
	  /** 确保最小高度 */
    int min_height = font.getSize() * 4;
    // With font size 24, min_height is 96, and a content height of 50 gives bh 96. A bitmap
    // specWidth wide and 96 to 192 tall is reused, while a height of 200 or a different width
    // forces recreation.
    int bh = (height < min_height ? min_height : height);
    int bw = specWidth;

    /** bitmap过小或比实际内容大太多, 则重新创建bitmap */
    if(bitmap != null && (bitmap.getWidth() != bw || bitmap.getHeight() < bh || bitmap.getHeight() > (bh + min_height))){
      bitmap.recycle();
      bitmap = null;
    }
    
    if(bitmap == null){
      QLog.d("ETTextView", 2, "ETLayout doDrawText create bitmap width = " + bw + " height = " + bh);
      bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
    }else{
      // A reused bitmap is cleared to fully transparent before the lines are redrawn.
      bitmap.eraseColor(0);
    }
    
    /** 将文字行渲染到bitmap */
    renderLines(this.bitmap);
	}
	
	/**
	 * Works in two passes. First, each paragraph numbers its fragments' lines, continuing from the
	 * previous paragraph's last line index and the width already used on it (tailWidth). Then the
	 * fragments are bucketed into lines by that index.
	 */
	private void layoutParagraphs(int widthToLayout)
	{
	  if(textLines !=  null)
		{
			textLines = null;
		}
		
		int i, fragLineNum = 0;
		int size = paragraphs.size();
		
		int tailWidth = 0;
		for(i = 0, fragLineNum = 0; i<size; i++)
		{
		  ETParagraph pg = (ETParagraph)paragraphs.get(i);
		  
		  /** 所有分行在这里布局 */
			fragLineNum = pg.layoutFragments(widthToLayout, tailWidth, fragLineNum);
			tailWidth = pg.getCurrentWidth();
		}
		
		fragLineNum += 1;
		this.textLines = new ETTextLine[fragLineNum];
		for(i=0; i<fragLineNum; ++i){
			this.textLines[i] = new ETTextLine();
		}
		
		// collect fragments for textLines,
		for(i=0; i<size; ++i)
		{
			ArrayList fragments = ((ETParagraph)paragraphs.get(i)).getFragments();
			
			for(int j=0; j<fragments.size(); ++j)
			{
			  ETFragment fragment = (ETFragment)fragments.get(j);
				int lineIndex = fragment.getLineIndex();
				
				// Fragments whose index falls outside the allocated lines are dropped without
				// error.
				if (lineIndex < 0 || lineIndex >= fragLineNum)
				{
				  continue;
				}
				this.textLines[lineIndex].addFragment(fragment);
			}
		}
		
		// Lines stack from the layout origin, each starting where the previous line's height ends.
		int x = 0, y = 0;
		for (i = 0; i < fragLineNum; ++i)
		{
			ETTextLine tl = this.textLines[i];
			tl.layout(x, y);
			y += tl.getHeight();
		}
	}
	
	/**
	 * Blits the pre-rendered bitmap at (x, y), then draws every fragment of every line directly on
	 * the canvas.
	 */
	public final void draw(Canvas canvas, int x, int y)
	{
	  if(canvas == null){
	    return;
	  }
	  
	  final Canvas can = canvas;
	  can.save();
	  can.translate(x, y);
	  if(bitmap != null){
	    int w = bitmap.getWidth();
	    int h = bitmap.getHeight();
	    // 2048 is kept for both limits when the canvas maximums cannot be queried before API 14.
	    int maxTextureSize = 2048;
	    int maxTextureSize2 = 2048;

	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	      // maxTextureSize holds the height limit and maxTextureSize2 holds the width limit.
	      maxTextureSize = can.getMaximumBitmapHeight();
	      maxTextureSize2 = can.getMaximumBitmapWidth();
	    }

	    if (w <= maxTextureSize2 && h <= maxTextureSize) {
	        can.drawBitmap(bitmap, 0.0F, 0.0F, null);
	    } else {
	        /** 超出最大纹理尺寸时分块绘制 */
	        Rect bmpRect = new Rect(0, 0, 0, 0);

	        // Walks down in bands of at most maxTextureSize rows and, within each band, across in
	        // steps of at most maxTextureSize2 columns. bmpRect serves as both source and
	        // destination, so each piece lands where it sits in the bitmap.
	        for (int left = h; left > 0;) {
	          int flushHeight;
	          if (left >= maxTextureSize)
	          {
	            flushHeight = maxTextureSize;
	          }
	          else
	          {
	            flushHeight = left;
	          }
	          left -= flushHeight;
	          bmpRect.left = 0;
	          bmpRect.bottom += flushHeight;
	          for (int top = w; top > 0;){
	            int flushWidth;
	            if (top >= maxTextureSize2)
	            {
	              flushWidth = maxTextureSize2;
	            } else
	            {
	              flushWidth = top;
	            }
	            top -= flushWidth;
	            bmpRect.right += flushWidth;
	            can.drawBitmap(bitmap, bmpRect, bmpRect, null);
	            bmpRect.left += flushWidth;
	          }
	          bmpRect.top += flushHeight;
	        }
	      }
	  }
	  
	  // The canvas is restored before drawLines, so drawLines receives the untranslated x and y
	  // directly.
	  can.restore();
	  
	  /** 在canvas上绘制各行片段 */
		drawLines(canvas, x, y);
	}
	
	/**
	 * Each line is drawn at x and at the running sum of the previous line heights, matching the
	 * offsets renderLines uses.
	 */
	private final void drawLines(Canvas canvas, int x, int y)
	{
		int count = textLines.length;
		for(int i=0; i<count; ++i)
		{
			textLines[i].draw(canvas, x, y);
			y += textLines[i].getHeight();
		}
	}

	/**
	 * 将TextLine渲染到bitmap上
	 * 
	 * @param bitmap
	 */
	private final void renderLines(Bitmap bitmap)
	{
		// Nothing is drawn without a bitmap or a completed layout.
		if(bitmap == null || textLines == null)
		{
			return;
		}
		
		int x = 0, y = 0;
		
		// draw mTextLines into bitmap
		int count = this.textLines.length;
		for (int i = 0; i<count; ++i)
		{
			textLines[i].drawIntoBitmap(bitmap, x, y);
			y += textLines[i].getHeight();
			
			/** y坐标已经超出了bitmap实际高度 */
			if(y >= bitmap.getHeight())
			{
			    return;
			}
		}
	}
	
	/**
	 * 
	 * @param x 激活x坐标
	 * @param y 激活y点
	 * @return 点击位置所在段落的起始字符索引, 如果坐标在文字范围之外, 返回-1
	 */
	public int charIndexAt(int x, int y)
	{
		// Finds the line whose rectangle holds the point, then the fragment under x. Rect.contains
		// excludes the right and bottom edges and rejects zero-size rectangles, so a line of zero
		// width or height never matches.
		Rect rect = new Rect(0, 0, 0, 0);
		
		//hittest textlines
		int count = this.textLines.length;
		for(int i = 0; i < count; i++ )
		{
			rect.left   = this.textLines[i].getX();
			rect.top 	= this.textLines[i].getY();
			rect.right  = rect.left + this.textLines[i].getWidth();
			rect.bottom = rect.top + this.textLines[i].getHeight();
			//contain?
			if (rect.contains(x, y))
			{
				ETFragment fragment = this.textLines[i].getFragmentAt(x);
				if (fragment != null){
					return fragment.getParagraph().getStart();
				}
			}
		}
		
		return -1;
	}
	
	/**
	 * 
	 * @param x 激活x
	 * @param y 激活y
	 * @return 点击的emoticon
	 */
	public QQText$EmotcationSpan emoticonAt(int x, int y)
	{
		// Uses the same line and fragment hit-test as charIndexAt, but returns the fragment's
		// emoticon span instead of a paragraph start.
		Rect rect = new Rect(0, 0, 0, 0);
		
		//hittest textlines
		int count = this.textLines.length;
		for(int i = 0; i < count; i++ )
		{
			rect.left   = this.textLines[i].getX();
			rect.top 	= this.textLines[i].getY();
			rect.right  = rect.left + this.textLines[i].getWidth();
			rect.bottom = rect.top + this.textLines[i].getHeight();
			//contain?
			if (rect.contains(x, y))
			{
				ETFragment fragment = this.textLines[i].getFragmentAt(x);
				if (fragment != null){
					return fragment.getEmoticonSpan();
				}
			}
		}
		
		return null;
	}

	
	/////////////////////////////////////////////////////////////////////////////////
	//以下操作为文字拆分, 检测是否需要使用系统渲染, 拆分文字段落
	/** 
	 * 拆分文字段落: Spanned按span拆分, 纯文本整体作为一个段落
	 * */
	private void splitText()
	{
	  // Clearing first keeps paragraphs from an earlier measure out of this layout.
	  if(paragraphs != null)
	  {
	    paragraphs.clear();
	  }
	  // Returning with no paragraphs leaves useSystemDraw true, so measure throws.
	  if(text == null || font == null)
	  {
	    return;
	  }
	  
	  if(text instanceof Spanned)
	  {
	    splitSpanned();
	  }
	  else
	  {
	    addParagraph(text.toString(), 0, text.length(), font, false);
	  }
	}
	
	/**
	 * Clamps start up to 0 and end down to the length, then copies the chars into a new String;
	 * null input or an empty range gives an empty string. For "abc", start -2 and end 10 become 0
	 * and 3 and return "abc".
	 */
	private static CharSequence safeSubSequence(CharSequence src, int start, int end) {
        CharSequence ret = null;
        if( src == null ){
            ret = new String("");
        }
        else{
            if( start < 0 ){
                start = 0;
            }
            if( end > src.length() ){
                end = src.length(); 
            }

            int len = end - start;
            if( len <= 0 ){
                ret = new String("");
            }
            else{
                char[] dst = new char[len];
                for( int i=0; i<len; i++ ){
                    dst[i] = src.charAt(i+start);
                }
                ret = String.valueOf(dst);
            }
        }
        return ret;
    }
	
  /**
   * Sorts the CharacterStyle spans with SpanStartComparator and walks them, with current marking
   * the end of the last span handled. The gap before each span becomes a plain paragraph, the span
   * itself becomes a paragraph chosen by span type, and any text after the last span becomes a
   * plain paragraph. For length 7 with one emoticon span over 2 to 5, this yields plain 0–2,
   * emoticon 2–5 and plain 5–7.
   */
  private void splitSpanned()
  {
    Spanned spanned = (Spanned) text;

    //get spans
    CharacterStyle spans[] = spanned.getSpans(0, spanned.length(), CharacterStyle.class);
    SpanEntry spanentries[] = new SpanEntry[spans.length];
    // Text without CharacterStyle spans becomes one plain paragraph, as for non-Spanned text.
    if(spanentries == null || spanentries.length == 0)
    {
      addParagraph(text.toString(), 0, text.length(), font, false);
      return;
    }
    for(int i = 0; i < spans.length; i++){
      spanentries[i] = new SpanEntry();
      spanentries[i].start = spanned.getSpanStart(spans[i]);
      spanentries[i].end = spanned.getSpanEnd(spans[i]);
      spanentries[i].span = spans[i];
    }
    Arrays.sort(spanentries, new SpanStartComparator());

    int current = 0;
    for(int i = 0; i < spans.length; i++)
    {
      int start = spanentries[i].start;
      int end = spanentries[i].end;

      // Only a positive gap adds a paragraph; spans that touch or overlap add nothing here.
      if(start - current > 0)
      {
        addParagraph(safeSubSequence(text, current, start).toString(), current, start, font, false);
      }

      if(end - start > 0)
      {
        // Clickable runs use defaultFont and pass true as the paragraph's wrap flag.
        if(spanentries[i].span instanceof ClickableSpan)
        {
          // When the char before the span is '\024', the span's first char is left out of this
          // paragraph only; end and current are unaffected.
          if(start > 0 && text.charAt(start - 1) == '\024')
          {
            start++;
          }
          addParagraph(safeSubSequence(text, start, end).toString(), start, end, defaultFont, true);
        }
        else if(spanentries[i].span instanceof QQText$EmotcationSpan)
        {
          // Passing false lets the emoticon flow inline instead of taking a line of its own.
          addEmoticonParagraph((QQText$EmotcationSpan) spanentries[i].span, start, end, false);
        }
        else if(spanentries[i].span instanceof RelativeSizeSpan)
        {                   
            CharSequence textToDraw = safeSubSequence(text, start, end);
            RelativeSizeSpan relativeSpan = (RelativeSizeSpan)spanentries[i].span; 
            // A separate font scaled by getSizeChange keeps the shared font untouched; a change of
            // 1.5 on size 24 gives 36.
            ETFont relativeTextFont = new ETFont(font.mFontId,font.mFontPath,font.getSize());
            relativeTextFont.copy(font);
            relativeTextFont.setSize(relativeSpan.getSizeChange()*font.getSize());
            // relative set to true marks this paragraph for setTextColor, since it no longer
            // shares font.
            addStyledParagraph(textToDraw.toString(),
                start,
                end,
                relativeTextFont,
                false,true);
        }
        else
        {
          addParagraph(safeSubSequence(text, start, end).toString(), start, end, font, false);
        }
      }

      // Text after the last span's end is added once, on the final iteration.
      if(i == spans.length - 1 && end < text.length())
      {
        addParagraph(safeSubSequence(text, end, text.length()).toString(), end, text.length(), font, false);
      }

      // A length is never negative, so current always becomes this span's end.
      current = 0 > text.length() ? 0 : end;
    }
  }
  
  /**
   * Clearing useSystemDraw records that measure has text to render itself; lineWidth is stored
   * with the paragraph through setIndex.
   */
  private void addParagraph(String text, int start, int end, ETFont font, boolean callback)
  {
    ETParagraph p = new ETParagraph(text, start, end, font, callback);
    p.setIndex(lineWidth);
    paragraphs.add(p);
    
    useSystemDraw = false;
  }
  
  private void addStyledParagraph(String text, int start, int end, ETFont font, boolean callback, boolean relative)
  {
  ETParagraph p = new ETParagraph(text, start, end, font, callback);
  p.setIndex(lineWidth);
  p.relativeSize = relative;
  paragraphs.add(p);
  
    useSystemDraw = false;
  }

  /**
   * Unlike the text adders, this leaves useSystemDraw as it was.
   */
  private void addEmoticonParagraph(QQText$EmotcationSpan span, int start, int end, boolean strategy_full_line)
  {
    ETParagraph paragraph = new ETParagraph(span, start, end, strategy_full_line);
    paragraph.setIndex(lineWidth);
    paragraphs.add(paragraph);
  }
  
  /**
   * Recolours the shared layout font, which plain paragraphs use by reference, and each
   * relative-size paragraph's own font; the bitmap is not re-rendered here.
   */
  public void setTextColor( int color)
  {
     font.setColor(color);
     
     //相对大小的段落使用独立的字体, 需要同步颜色
     int size = paragraphs.size();
     for(int i= 0;i<size;i++)
     {
       if(((ETParagraph)paragraphs.get(i)).relativeSize)
        ((ETParagraph)paragraphs.get(i)).getFont().setColor(color);  
     }
  }
  
  
}
