/*
 * Holds either one run of text with its font or one emoticon span, and cuts it into ETFragments
 * with line indices when layoutFragments is called. A run starts at the width already used on the
 * current line (tailWidth) and hands back the line number and width where the next run continues,
 * so ETLayout calls it once per run in text order. Text is split at surrogate pairs, and
 * optionally at chars the engine cannot paint, into type 1 system-measured fragments. The text
 * between them goes through the native layout into type 0 fragments.
 */
package com.velnera.mixlayout;

import android.graphics.Rect;

import com.tencent.mobileqq.text.QQText$EmotcationSpan;

import java.util.ArrayList;

/**
 * 标记一个段落. 文字, 或emoticonspan
 * 包含实际的段落文字和字体, 或emoticonspan.
 * 并进行分片, 产生ETFragment
 */
public class ETParagraph
{
	/**
	 * Set for runs that carry their own scaled font, so colour changes reach that font.
	 */
	public  boolean relativeSize;
	
	private String sourceText;
	private QQText$EmotcationSpan emoticonSpan;
	
	private ETFont font;
	private boolean wrap;
	private int start;
	private int end;
	/**
	 * maxWidth is the line width; currentWidth is the width already used on the line that
	 * lineNumber points at.
	 */
	private int maxWidth;
	private int currentWidth;
	private ArrayList fragments;
	private int index;
	private ETEngine engine;
	private boolean endsLine;
	/**
	 * When true, the emoticon takes a whole line to itself.
	 */
	private boolean breakAfter;
	private int lineNumber;

	
	
	public ETParagraph(String text, int s, int e, ETFont font, boolean wrap)
	{
		engine = ETEngine.getInstance();
		fragments = new ArrayList(16);
		
		sourceText = text;
		start = s;
		end = e;
		this.font = font;
		this.wrap = wrap;
	}
		
	public ETParagraph(QQText$EmotcationSpan emoticon, int s, int e, boolean strategy)
	{
		engine = ETEngine.getInstance();
		fragments = new ArrayList(16);

		emoticonSpan = emoticon;
		this.start = s;
		this.end = e;
		this.breakAfter = strategy;
	}
	
	public ArrayList getFragments()
	{
		return fragments;
	}
	
	/**
	 * Recomputes from scratch because fragments are cleared first, and returns the last line index
	 * used.
	 */
	public int layoutFragments(int width, int tailWidth, int lineNumber)
	{
	  fragments.clear();
	  
	  this.lineNumber = lineNumber;
		maxWidth = width;
		currentWidth = tailWidth;
		
		if(emoticonSpan != null){
			addEmoticonFragment(emoticonSpan);
			return this.lineNumber;
		}
		
		if (engine==null || sourceText == null)
		{
			return this.lineNumber;
		}
		
		// With callback drawing enabled, only surrogate pairs are split out; otherwise each char
		// the engine reports as unpaintable is split out too.
		if(ETEngine.getInstance().isEnableCallbackDrawing()){
		    //分词
	        splitByCodePoint(sourceText);   
		}else{
		    //分词
	        splitByPaintable(sourceText);  
		}
		
		return this.lineNumber;
	}
	
	protected int getCurrentWidth(){
		return currentWidth;
	}
	
	public int getStart()
	{
		return start;
	}
	
	public boolean isEndsLine()
	{
		return endsLine;
	}
	
	public void setIndex(int idx)
	{
		index = idx;
	}
	
	public int getIndex()
	{
		return index;
	}
	
	public boolean isWrap()
	{
		return wrap;
	}
	
	public ETFont getFont()
	{
		return font;
	}
		
	
	/**
	 * offset is the index just before the pending text, so pending text runs from offset+1. For
	 * length 5 with a surrogate pair at 2–3, chars 0–1 are laid out, the pair becomes a system
	 * fragment, and char 4 is laid out at the last index.
	 */
	private void splitByCodePoint(String text){
      int offset = -1;
      int len = sourceText.length();
      for(int i=0; i<len; i++){
          char c = sourceText.charAt(i);
          if(Character.isHighSurrogate(c)  && (i + 1 < len) && Character.isLowSurrogate(sourceText.charAt(i+1))){
              offset += 1;
              String str = sourceText.substring(offset, i);
              layoutText(str);
              str = sourceText.substring(i, i+2);
              //代理对字符单独作为系统绘制片段
              addSystemTextFragment(str);
              offset = i+1;
              i+=1;
          }else if(i+1 == len ){
              offset += 1;
              String str = sourceText.substring(offset, len);
              layoutText(str);
              offset = len;
          }
      }
    }
	
	private void splitByPaintable(String text){
	      int offset = -1;
	      int len = sourceText.length();
	      for(int i=0; i<len; i++){
	          char c = sourceText.charAt(i);
	          // The surrogate test comes first, so native_isPaintableChar only sees chars outside
	          // a valid pair.
	          if(Character.isHighSurrogate(c)  && (i + 1 < len) && Character.isLowSurrogate(sourceText.charAt(i+1))){
	              offset += 1;
	              String str = sourceText.substring(offset, i);
	              layoutText(str);
	              str = sourceText.substring(i, i+2);
	              //代理对字符单独作为系统绘制片段
	              addSystemTextFragment(str);
	              offset = i+1;
	              i+=1;
	          }else if(!engine.native_isPaintableChar(c, font)){
	              offset += 1;
	              String str = sourceText.substring(offset, i);
	              layoutText(str);
	              str =  String.valueOf(c);
	              addSystemTextFragment(str);
	              // offset becomes i because one char was consumed here, whereas a pair sets it to
	              // i+1.
	              offset = i;
	          }else if(i+1 == len ){
	              offset += 1;
	              String str = sourceText.substring(offset, len);
	              layoutText(str);
	              offset = len;
	          }
	      }
	}

	/**
	 * Every path after the lock unlocks the native handle, so any new early return must do the
	 * same.
	 */
	private int layoutText(String text)
	{
	  if (text == null || text.length() <= 0)
	  {
	    return 0;
	  }
	  
	  /** 将此文字段排版 */
	  long ptr = engine.native_textLayoutLock(text, maxWidth, 0x3FFFFFFF, currentWidth, 0, font);

	  int cnt  = engine.native_textLayoutLineTotal(ptr);
	  
	  if(cnt < 1)
	  {
		  engine.native_textLayoutUnlock(ptr);
		  return 0;
	  }
	  
	  // When this is reported, an empty fragment is added on the current line and the text starts
	  // on the next line at width 0.
	  if (engine.native_textLayoutHasPreLine(ptr))
	  {
		    ETFragment fragment = new ETFragment("");
		    fragment.setLineIndex(lineNumber);
		    fragment.setType(0);
		    fragment.setParagraph(this);
		    fragments.add(fragment);
		    currentWidth = 0;
		    lineNumber += 1;
	  }

	  int i;
	  ETFragment[] stFragments = new ETFragment[cnt];
	  for (i = 0; i < cnt; ++i)
	  {
		stFragments[i] = new ETFragment("");
	  }

	  for (i = 0; i < cnt; ++i)
	  {
		int from = engine.native_textLayoutLineRangeFrom(ptr, i);
		int to = engine.native_textLayoutLineRangeTo(ptr, i);
	    int w = engine.native_textLayoutLineWidth(ptr, i);
	    int h = engine.native_textLayoutLineHeight(ptr, i);
	    stFragments[i].setText(text.substring(from, to));
	    stFragments[i].setWidth(w);
	    stFragments[i].setHeight(h);
	    stFragments[i].setLineIndex(lineNumber + i);
	    stFragments[i].setType(0); //fragment type: ( 0 = 回调绘制, 1 = 系统绘制)
	    stFragments[i].setParagraph(this);
	    fragments.add(stFragments[i]);
	  }
	  
	  // A single line continues the current one, so its width adds on; with several lines, only
	  // the last line's width carries over.
	  if (cnt == 1)
	  {
		  currentWidth += stFragments[0].getWidth();
	  }else{
		  currentWidth = stFragments[cnt-1].getWidth();
	  }
	  
	  /** 最后一个字符是换行符, 添加一个空片段并换行 */
	  if (text.substring(text.length() - 1).equals("\n"))
      {
        ETFragment fragment = new ETFragment("");
        fragment.setLineIndex(lineNumber);
        fragment.setType(0);
        fragment.setParagraph(this);
        fragments.add(fragment);
        currentWidth = 0;
        lineNumber += 1;
      }
	  
	  // Leaves lineNumber at the last line used: three lines starting at 2 end at 4, or at 5 after
	  // a trailing newline.
	  lineNumber += cnt - 1;
	  
	  engine.native_textLayoutUnlock(ptr);
	  return cnt;
	}
	
	private void addSystemTextFragment(String text)
	{
	  if (text == null)
	  {
	    return;
	  }
	  
	  int width    = engine.sysMeasureText(text, font.getSize(), 0, 0, 0, 0, 0, 0, 0);
	  int ascent   = engine.sysFontHeight(text, font.getSize(), 0, 0, 0, 0, 0, 0, 0);
	  
	  // Wraps when the fragment would overflow, starting the next line with this fragment's width.
	  if (maxWidth < (currentWidth + width))
	  {
	    // cut line
	    currentWidth  = width;
	    lineNumber++;
	  }else{
	    currentWidth += width;
	  }
	  
	  ETFragment fragment = new ETFragment(text);
	  fragment.setWidth(width);
	  fragment.setHeight(ascent);
	  fragment.setLineIndex(lineNumber);
	  // Type 1 fragments are skipped by ETTextLine.drawIntoBitmap and drawn only on the canvas.
	  fragment.setType(1);
	  fragment.setParagraph(this);
	  
	  fragments.add(fragment);
	}
	
	private void addEmoticonFragment(QQText$EmotcationSpan emoticon)
	{
		if (emoticon == null)
			return;
		
		Rect box = emoticon.getDrawable().getBounds();

		// breakAfter gives the emoticon a line of its own: it wraps first if the line has content
		// and forces a new line after it.
		if(breakAfter)
		{
			if(currentWidth != 0)
			{
				currentWidth = box.width();
				lineNumber++;
			}
		}
		else
		{
			// On an empty line the emoticon is placed even when it is wider than maxWidth, so it
			// never leaves an empty line behind.
			if (currentWidth == 0)
			{			
				currentWidth = box.width();
			}
			else  if (maxWidth < (currentWidth + box.width()))
			{
			    // cut line
			    currentWidth  = box.width();
			    lineNumber++;
			  }
			  else
			  {
			    currentWidth += box.width();
			  }
		}
		
		ETFragment fragment = new ETFragment(emoticon);
		fragment.setLineIndex(lineNumber);
		fragment.setParagraph(this);
		
		fragments.add(fragment);
		if(breakAfter)
		{
				currentWidth = 0;
				lineNumber++;
		}
	}
}
