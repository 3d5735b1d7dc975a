/*
 * Styles an edit text as a bold block of colour with a few randomly placed highlighted runs, and
 * paints extra blocks around the text so each line looks like a solid slab. The text style is
 * built from spans in applyTextStyle. The background image and animated image views are created in
 * prepare and added in attach. onAttached sizes the edit text and registers the watcher, and
 * onReset and reset undo that. Around each text draw, drawBeforeText adds 14 to the paint's
 * baseline shift and paints a strip under the last line, and drawAfterText paints side blocks for
 * every line, draws the cursor and takes the 14 back off. The highlight ranges are kept in
 * reverseRanges between styling passes, so they stay put while the user types and are only rebuilt
 * after the text becomes empty.
 */
package com.qq.im.capture.textmode;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.im.capture.QIMManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.mobileqq.vas.VasApngUtil;
import com.tencent.qphone.base.util.QLog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import unnamed.ApngLayoutListener;
import unnamed.RangeComparator;
import unnamed.BlockStyleTextWatcher;
import unnamed.MergeProgressCallback;
import unnamed.TextRange;

public class SpecialTemplate3 extends CaptureTextTemplate
{

	/**
	 * Anti-aliased paint reused for every block drawn in drawBeforeText and drawAfterText; its
	 * colour is reset before each rectangle.
	 */
	private Paint paint;
	private TextWatcher textWatcher;
	private String bgImageUrl;
	private ImageView bgImageView;
	private String apngUrl;
	private ImageView apngView;
	/**
	 * Scratch rectangle refilled for each line in drawAfterText, so no Rect is allocated during
	 * drawing.
	 */
	private Rect lineBounds;
	/**
	 * The TextView's hidden editor object, looked up by reflection on the first cursor draw and
	 * reused after that.
	 */
	private Object reflectedEditor;
	/**
	 * Random highlight ranges in comparator order; null means they are rebuilt on the next styling
	 * pass.
	 */
	private List reverseRanges;

	/**
	 * Static bridges that let other objects reach this template's private view and its private
	 * layout and styling steps.
	 */
	public static ImageView accessApngView(SpecialTemplate3 speciaTemplate3)
	{
		return speciaTemplate3.apngView;
	}

	public static void accessMeasureLayout(SpecialTemplate3 speciaTemplate3)
	{
		speciaTemplate3.measureLayout();
	}

	public static void accessApplyTextStyle(SpecialTemplate3 speciaTemplate3)
	{
		speciaTemplate3.applyTextStyle();
	}

	/**
	 * Rebuilds every style span from scratch, so it can run after each edit without spans piling
	 * up.
	 */
	private void applyTextStyle()
	{
		Editable editable = editText.getText();
		// Emptying the text drops the cached ranges, so the next text gets new random highlight
		// positions.
		if (editable.length() == 0)
			reverseRanges = null;
		removeStyleSpans(editable);
		// Base background and bold style cover the whole text first; the highlight spans added
		// next sit on top of them.
		editable.setSpan(new BackgroundColorSpan(-1), 0, editable.length(), 33);
		editable.setSpan(new StyleSpan(1), 0, editable.length(), 33);
		editText.setTextColor(Color.parseColor("#F0434F"));
		handleReverseBg((Spannable)editable);
		// Runs last, so the blank runs after line breaks get a background of 0 over whatever was
		// set before.
		handleResetLineBackgrounds(editable);
	}

	/**
	 * The background view gets the preview rectangle's size and top offset and is centre-cropped
	 * to fill it; the animated view keeps default layout parameters.
	 */
	private void createViews()
	{
		apngView = new ImageView(controller.getActivity());
		bgImageView = new ImageView(controller.getActivity());
		Rect rect = controller.getPreviewRect();
		android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(rect.width(), rect.height());
		layoutparams.topMargin = rect.top;
		layoutparams.addRule(5);
		layoutparams.addRule(6);
		bgImageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
		bgImageView.setLayoutParams(layoutparams);
	}

	/**
	 * Finds runs that begin at a newline, or at a space in position 0, and end just before the
	 * next non-space character. For example "ab\n  cd" gives (2,5), and "a\nb" gives (1,2), which
	 * covers only the newline. A run still open when the text ends is not returned.
	 */
	private List findLineBreakRanges(CharSequence charsequence)
	{
		ArrayList arraylist = new ArrayList();
		boolean flag = false;
		int i = -1;
		for (int j = 0; j < charsequence.length(); j++)
		{
			char c = charsequence.charAt(j);
			if (!flag)
			{
				if (c == '\n' || (c == ' ' && j == 0))
				{
					flag = true;
					i = j;
				}
			} else
			if (c != ' ')
			{
				TextRange textrange = new TextRange(i, j);
				if (QLog.isColorLevel())
					QLog.d("SpecialTemplate3", 2, (new StringBuilder()).append("findSpaceSpanAfterLineSeparator() called with: range = [").append(textrange).append("]").toString());
				arraylist.add(textrange);
				flag = false;
			}
		}

		return arraylist;
	}

	/**
	 * Returns 15% of the preview height, minus its top padding; for example a height of 2000 with
	 * padding 20 gives 280. Before the preview is laid out its height is 0, so the screen height
	 * is used instead.
	 */
	@Override
	public int getAvailableHeight()
	{
		int i = preview.getResources().getDisplayMetrics().heightPixels;
		int j = preview.getHeight();
		if (j == 0)
			j = i;
		return (int)(0.15D * (double)j) - preview.getPaddingTop();
	}

	/**
	 * Colour for the block after a line. It walks back from the line's last character past
	 * newlines only, so trailing spaces count, and returns the background of the last span found
	 * at that character, or -1 when there is none.
	 */
	private int getLineEndBgColor2(Layout layout, int i)
	{
		int j = layout.getLineStart(i);
		int k = layout.getLineEnd(i) - 1;
		CharSequence charsequence = layout.getText();
		int l;
		for (l = -1; k >= j && k < charsequence.length(); k--)
			if (charsequence.charAt(k) != '\n')
			{
				l = k;
				break;
			}

		if (QLog.isColorLevel())
			QLog.d("SpecialTemplate3", 2, (new StringBuilder()).append("getLineEndBgColor() offset = [").append(l).append("], line = [").append(i).append("]").toString());
		BackgroundColorSpan abackgroundcolorspan[] = editText.getText().getSpans(l, l + 1, BackgroundColorSpan.class);
		if (abackgroundcolorspan != null && abackgroundcolorspan.length != 0)
			return abackgroundcolorspan[-1 + abackgroundcolorspan.length].getBackgroundColor();
		else
			return -1;
	}

	/**
	 * Colour for the block before a line. It skips leading spaces and newlines and reads the
	 * background of the first visible character, or returns -1 when no span is found.
	 */
	private int getLineStartBgColor2(Layout layout, int i)
	{
		int j = layout.getLineStart(i);
		int k = layout.getLineEnd(i);
		CharSequence charsequence = layout.getText();
		int l = 0;
		int offset;
		for (offset = -1; l < k - j; l++)
		{
			char c = charsequence.charAt(j + l);
			if (c != ' ' && c != '\n')
			{
				offset = j + l;
				break;
			}
		}

		if (QLog.isColorLevel())
			QLog.d("SpecialTemplate3", 2, (new StringBuilder()).append("getLineStartBgColor() with: offset = [").append(offset).append("], line = [").append(i).append("]").toString());
		BackgroundColorSpan abackgroundcolorspan[] = editText.getText().getSpans(offset, offset + 1, BackgroundColorSpan.class);
		if (abackgroundcolorspan != null && abackgroundcolorspan.length != 0)
			return abackgroundcolorspan[-1 + abackgroundcolorspan.length].getBackgroundColor();
		else
			return -1;
	}

	/**
	 * Returns the x offset of the line's first character that is not a space or newline, or -1
	 * when the line holds only blanks; drawAfterText uses that -1 to skip the line.
	 */
	private float getLineContentStartX(Layout layout, int i)
	{
		int j = layout.getLineStart(i);
		int k = layout.getLineEnd(i);
		CharSequence charsequence = layout.getText();
		int l = 0;
		int contentStart = -1;
		while (l < k - j) 
		{
			char c = charsequence.charAt(j + l);
			if (c != ' ' && c != '\n')
			{
				contentStart = j + l;
				break;
			}
			l++;
		}
		float f;
		if (contentStart != -1)
			f = layout.getPrimaryHorizontal(contentStart);
		else
			f = -1F;
		return f;
	}

	// Draws the cursor through reflection on the TextView's hidden editor.
	private void handleDrawCursor(Canvas canvas)
	{
		// The cursor is drawn only when the selection is collapsed.
		if (editText.getSelectionStart() == editText.getSelectionEnd())
		{
			if (reflectedEditor == null)
				reflectedEditor = ReflectionUtil.getFieldValue(editText, "mEditor");
			// A cursor count of zero means there is no cursor to draw in this frame.
			int i = ReflectionUtil.getIntFieldValue(reflectedEditor, "mCursorCount");
			if (i > 0)
			{
				Path path = null;
				Method method = ReflectionUtil.findMethod(TextView.class, "getUpdatedHighlightPath", new Class[0]);
				try
				{
					// Asks the TextView for its highlight path; the cursor is drawn only if that
					// call returns a path.
					path = (Path)method.invoke(editText, new Object[0]);
				}
				catch (Throwable throwable1)
				{
					QLog.e("SpecialTemplate3", 1, "drawCursorIfNeeded: ", throwable1);
				}
				if (path != null)
				{
					// If the editor class cannot be found by name, the lookup falls back to the
					// runtime class of the editor object.
					Class class1 = reflectedEditor.getClass();
					try
					{
						class1 = Class.forName("android.widget.Editor");
					}
					catch (Throwable throwable)
					{
						QLog.e("SpecialTemplate3", 1, "drawCursorIfNeeded: ", throwable);
					}
					Method method1 = ReflectionUtil.findMethod(class1, "drawCursor", new Class[] {
						Canvas.class, Integer.TYPE
					});
					try
					{
						// Passes 14 as the int argument, the same value used for the baseline
						// shift.
						method1.invoke(reflectedEditor, new Object[] {
							canvas, Integer.valueOf(14)
						});
					}
					catch (Throwable throwable2)
					{
						QLog.e("SpecialTemplate3", 1, "drawCursorIfNeeded: ", throwable2);
					}
				}
			}
		}
	}

	/**
	 * Adds highlight colour spans over each cached range, cutting each one down to a limited
	 * display width. Ranges that start past the text end are skipped, and ends are clamped to the
	 * text length.
	 */
	private void handleReverseBg(Spannable spannable)
	{
		if (reverseRanges == null)
			reverseRanges = randomReverseRanges(300);
		Iterator iterator = reverseRanges.iterator();
		do
		{
			if (!iterator.hasNext())
				break;
			TextRange textrange = (TextRange)iterator.next();
			int i = textrange.start;
			int j = textrange.end;
			if (i <= spannable.length())
			{
				if (j > spannable.length())
					j = spannable.length();
				int k = i;
				int l = j;
				int width = 0;
				i = k;
				// Counts a width of one for Latin-1 chars and two for others, up to 16.
				do
				{
					if (i >= l)
					{
						i = l;
						break;
					}
					char c = spannable.charAt(i);
					if (c <= '\377')
						width++;
					else
					{
						if (Character.isHighSurrogate(c))
							i++;
						width += 2;
					}
					// A range that starts on the low half of a surrogate pair moves its start
					// forward by one, so the highlight does not begin in the middle of a
					// character.
					if (Character.isLowSurrogate(c) && i == k)
					{
						k++;
						width--;
					}
					// Stops once the width passes 16. For ASCII text a range (0,30) stops at index
					// 16, so 16 characters are highlighted; for two-unit characters it stops at
					// index 8.
					if (width > 16)
						break;
					i++;
				} while (true);
				// Takes in a trailing low surrogate, so a surrogate pair is not split at the end
				// of the span.
				if (i < spannable.length() && Character.isLowSurrogate(spannable.charAt(i)))
					i++;
				// An empty result, for example a range starting exactly at the text end, adds no
				// span.
				if (k < i && i <= spannable.length())
				{
					if (QLog.isColorLevel())
						QLog.d("SpecialTemplate3", 2, (new StringBuilder()).append("handleReverseBg() called with: spannable = [").append(spannable).append("]").append(", start=[").append(k).append("],end=[").append(i).append("]").toString());
					spannable.setSpan(new ForegroundColorSpan(-1), k, i, 33);
					spannable.setSpan(new BackgroundColorSpan(-65536), k, i, 33);
				}
			}
		} while (true);
	}

	/**
	 * Gives each blank run after a line break a background of 0, so those spaces do not carry the
	 * block colour of the text around them.
	 */
	private void handleResetLineBackgrounds(Editable editable)
	{
		List list = findLineBreakRanges(editable);
		TextRange textrange;
		for (Iterator iterator = list.iterator(); iterator.hasNext(); editable.setSpan(new BackgroundColorSpan(0), textrange.start, textrange.end, 33))
		{
			textrange = (TextRange)iterator.next();
			if (QLog.isColorLevel())
				QLog.d("SpecialTemplate3", 2, (new StringBuilder()).append("handleSpaceAtHead() called with: s = [").append(editable).append("], start=[").append(textrange.start).append("],end=[").append(textrange.end).append("],content=[").append(editable.subSequence(textrange.start, textrange.end)).append("]").toString());
		}

	}

	/**
	 * Loads the animated image from the resolved path and adds its view to the preview. The view
	 * is added even when no drawable is returned.
	 */
	private void loadApngOverlay()
	{
		int ai[] = new int[1];
		ai[0] = 8;
		URLDrawable drawable = VasApngUtil.getApngURLDrawable(BaseApplicationImpl.sApplication.getRuntime(), apngUrl, "-Dynamic-", null, ai, "-Dynamic-", null);
		if (drawable != null)
			apngView.setImageDrawable(drawable);
		preview.addView(apngView);
		// A height of 0 means the view is not laid out yet, so a layout listener is registered to
		// handle it once it is.
		if (apngView.getHeight() == 0)
			apngView.getViewTreeObserver().addOnGlobalLayoutListener(new ApngLayoutListener(this));
	}

	private void loadResourceUrls()
	{
		// The file names are appended straight onto the unzip directory string, so that directory
		// string must end with a separator.
		String s = ((TextTemplateManager)QIMManager.getInstance().getManager(20)).getResUnzipDir("http://cdn.example/text_video/text_template_03.zip");
		bgImageUrl = (new StringBuilder()).append(s).append("template_bg.png").toString();
		apngUrl = (new StringBuilder()).append(s).append("template_apng.apng").toString();
	}

	// Measures the edit text until it has a layout.
	private void measureLayout()
	{
		// Measures with at most 80% of the preview width, the same width onAttached gives the edit
		// text, and keeps measuring while the layout is still null.
		for (; editText.getLayout() == null; editText.measure(android.view.View.MeasureSpec.makeMeasureSpec((int)(0.80000000000000004D * (double)controller.getPreviewRect().width()), android.view.View.MeasureSpec.AT_MOST), android.view.View.MeasureSpec.makeMeasureSpec(controller.getPreviewRect().height(), android.view.View.MeasureSpec.AT_MOST)));
	}

	/**
	 * Builds between 1 and 5 distinct ranges, each 4 to 20 characters long. First, 1 or 2 of them
	 * start in [0,50); after that, starts come from [50,50+i). For example, with j=2 and a total
	 * of 4, two ranges start below 50 and two start in [50,350).
	 */
	private List randomReverseRanges(int i)
	{
		// The set uses its comparator both to order the ranges and to reject duplicates, so a
		// range the comparator sees as already present is redrawn.
		Set ranges = new TreeSet(new RangeComparator(this));
		Random random = new Random();
		int k;
		int l;
		int j = 1 + random.nextInt(2);
		k = 0;
		l = 50;
		for (int rangeCount = j + random.nextInt(4); ranges.size() < rangeCount;)
		{
			int start = k + random.nextInt(l);
			TextRange textrange = new TextRange(start, start + 4 + random.nextInt(17));
			if (!ranges.contains(textrange))
			{
				if (start < 50)
					j--;
				// Once the required number of early ranges is reached, the start window moves past
				// 50; from then on no start is below 50, so j stays 0.
				if (j == 0)
				{
					k = 50;
					l = i;
				}
				if (QLog.isColorLevel())
					QLog.d("SpecialTemplate3", 2, (new StringBuilder()).append("randomReverseRange: add ").append(textrange).toString());
				ranges.add(textrange);
			}
		}

		return new ArrayList(ranges);
	}

	private void removeSpans(Editable editable, CharacterStyle acharacterStyle[])
	{
		if (acharacterStyle != null && acharacterStyle.length > 0)
		{
			int i = 0;
			while (i < acharacterStyle.length) 
			{
				editable.removeSpan(acharacterStyle[i]);
				i++;
			}
		}
	}

	/**
	 * Clears every background, foreground and style span over the whole text before applyTextStyle
	 * adds them again.
	 */
	private void removeStyleSpans(Editable editable)
	{
		removeSpans(editable, editable.getSpans(0, editable.length(), BackgroundColorSpan.class));
		removeSpans(editable, editable.getSpans(0, editable.length(), ForegroundColorSpan.class));
		removeSpans(editable, editable.getSpans(0, editable.length(), StyleSpan.class));
	}

	@Override
	public void attach(CaptureTextModePreview capturetextmodepreview, EditText edittext, TextModeEncoder textmodeencoder)
	{
		super.attach(capturetextmodepreview, edittext, textmodeencoder);
		// Turning off child clipping lets drawn content go outside a child's bounds, as the side
		// blocks do when they are painted 20 pixels outside the text.
		capturetextmodepreview.setGravity(0x800003);
		capturetextmodepreview.setClipChildren(false);
		attachBgImage();
		loadApngOverlay();
	}

	/**
	 * The parent check means the background view is added only once; index 0 puts it behind the
	 * preview's siblings. bgImageUrl must already be set by prepare.
	 */
	private void attachBgImage()
	{
		if (bgImageView.getParent() == null)
		{
			((ViewGroup)preview.getParent()).addView(bgImageView, 0);
			URLDrawable$URLDrawableOptions urldrawableoptions = URLDrawable$URLDrawableOptions.obtain();
			URLDrawable urldrawable = URLDrawable.getDrawable(new File(bgImageUrl), urldrawableoptions);
			bgImageView.setImageDrawable(urldrawable);
		}
	}

	/**
	 * Paints, for each line, a block 20 pixels wide just before its first visible character and
	 * one 20 pixels wide just after its right edge, coloured from the first and last characters.
	 * Both branches remove the 14 that drawBeforeText added to the baseline shift.
	 */
	@Override
	public void drawAfterText(Canvas canvas)
	{
		super.drawAfterText(canvas);
		if (editText.length() == 0)
			editText.getPaint().baselineShift = editText.getPaint().baselineShift - 14;
		else
		{
			Layout layout = editText.getLayout();
			for (int i = 0; i < editText.getLineCount(); i++)
			{
				// Debug-only dump of each line's characters and background spans; it does not
				// affect drawing.
				if (QLog.isColorLevel())
				{
					int k = layout.getLineStart(i);
					int lineEnd = layout.getLineEnd(i);
					Editable editable = editText.getText();
					CharSequence charsequence = editable.subSequence(k, lineEnd);
					QLog.d("SpecialTemplate3", 2, (new StringBuilder()).append("afterDrawText: line=[").append(i).append("], chars=[").append(charsequence).append("]").toString());
					for (int charIndex = 0; charIndex < charsequence.length(); charIndex++)
						QLog.d("SpecialTemplate3", 2, (new StringBuilder()).append("afterDrawText: subSequence[").append(charIndex).append("]=[0x").append(Integer.toHexString(charsequence.charAt(charIndex))).append("]").toString());

					BackgroundColorSpan abackgroundcolorspan[] = editable.getSpans(k, lineEnd, BackgroundColorSpan.class);
					if (abackgroundcolorspan != null && abackgroundcolorspan.length > 0)
					{
						for (int spanIndex = 0; spanIndex < abackgroundcolorspan.length; spanIndex++)
							QLog.d("SpecialTemplate3", 2, (new StringBuilder()).append("afterDrawText: BackgroundColorSpan[").append(spanIndex).append("]=[0x").append(Integer.toHexString(abackgroundcolorspan[spanIndex].getBackgroundColor())).append("]").append(",start=[").append(editable.getSpanStart(abackgroundcolorspan[spanIndex])).append("],end=[").append(editable.getSpanEnd(abackgroundcolorspan[spanIndex])).append("]").toString());

					}
				}
				// Takes top and bottom from the line bounds, but replaces left and right with the
				// line's drawn extent.
				layout.getLineBounds(i, lineBounds);
				lineBounds.left = (int)layout.getLineLeft(i);
				lineBounds.right = (int)layout.getLineRight(i);
				float f = getLineContentStartX(layout, i);
				if (f == -1F)
				{
					if (QLog.isColorLevel())
						QLog.d("SpecialTemplate3", 2, (new StringBuilder()).append("afterDrawText() current line is not visible ? [").append(i).append("]").toString());
				} else
				{
					paint.setColor(getLineStartBgColor2(layout, i));
					int paddingLeft = editText.getPaddingLeft();
					int paddingTop = editText.getPaddingTop();
					// The last line's side blocks reach down over the extra bottom strip.
					int extraBottom;
					if (i == -1 + editText.getLineCount())
						extraBottom = 28;
					else
						extraBottom = 0;
					canvas.drawRect((float)paddingLeft + (f - 20F), lineBounds.top + paddingTop, f + (float)paddingLeft, lineBounds.bottom + paddingTop + extraBottom, paint);
					paint.setColor(getLineEndBgColor2(layout, i));
					canvas.drawRect(lineBounds.right + paddingLeft, lineBounds.top + paddingTop, lineBounds.right + 20 + paddingLeft, lineBounds.bottom + paddingTop + extraBottom, paint);
				}
			}

			// A failure in the reflective cursor drawing is only logged, so the baseline reset
			// below still runs.
			try
			{
				handleDrawCursor(canvas);
			}
			catch (Throwable throwable) {
				QLog.e("SpecialTemplate3", 1, "afterDrawText: cursor reflection failed", throwable);
			}
			editText.getPaint().baselineShift = editText.getPaint().baselineShift - 14;
		}
	}

	@Override
	public void drawBeforeText(Canvas canvas)
	{
		super.drawBeforeText(canvas);
		// The matching subtraction is in drawAfterText; without it the shift would add up on every
		// draw.
		editText.getPaint().baselineShift = editText.getPaint().baselineShift + 14;
		// Draws a background strip below each character of the last line, skipping its leading blanks.
		Layout layout = editText.getLayout();
		int i = -1 + layout.getLineCount();
		int k = layout.getLineStart(i);
		int l = layout.getLineEnd(i);
		Editable editable = editText.getText();
		float f = layout.getLineBottom(i);
		int paddingLeft = editText.getPaddingLeft();
		int paddingTop = editText.getPaddingTop();
		boolean flag = false;
		for (int offset = k; offset < l;)
		{
			char c = editable.charAt(offset);
			// Once the first visible character is found, flag stays true, so later spaces on the
			// line also get the strip.
			if (flag || c != ' ' && c != '\n')
			{
				BackgroundColorSpan abackgroundcolorspan[] = editable.getSpans(offset, offset + 1, BackgroundColorSpan.class);
				if (abackgroundcolorspan != null && abackgroundcolorspan.length != 0)
				{
					paint.setColor(abackgroundcolorspan[-1 + abackgroundcolorspan.length].getBackgroundColor());
					// The strip is 28 pixels tall, begins at the line bottom and spans each
					// character's horizontal extent; the last line's side blocks are extended by
					// the same 28.
					canvas.drawRect((float)paddingLeft + layout.getPrimaryHorizontal(offset), f + (float)paddingTop, (float)paddingLeft + layout.getPrimaryHorizontal(offset + 1), f + (float)paddingTop + 28F, paint);
				}
				flag = true;
			}
			offset++;
		}

	}

	@Override
	protected void onAttached()
	{
		super.onAttached();
		if (editText.getParent() instanceof RelativeLayout)
		{
			Rect rect = controller.getPreviewRect();
			android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)editText.getLayoutParams();
			// The 10% margins on each side plus the 80% width fill the preview width exactly.
			layoutparams.leftMargin = (int)(0.10000000000000001D * (double)rect.width());
			layoutparams.topMargin = getAvailableHeight();
			layoutparams.rightMargin = (int)(0.10000000000000001D * (double)rect.width());
			layoutparams.width = (int)(0.80000000000000004D * (double)rect.width());
			editText.setLayoutParams(layoutparams);
		}
		// Registered here and removed in onReset, so each attach adds it only once.
		editText.addTextChangedListener(textWatcher);
		// setLetterSpacing was added in API level 21, so older systems keep their default spacing.
		if (Build.VERSION.SDK_INT >= 21)
			editText.setLetterSpacing(0.05F);
		applyTextStyle();
	}

	@Override
	public void onActiveChanged(boolean flag)
	{
		// Starts a merge task built from the preview area, the background and animated image paths
		// and both views, at 20 frames per second. When flag is true, the music path is null and
		// the overlay is turned off; otherwise the current music and the overlay are used.
		MergeVideoTask$Builder.create(controller.getActivity()).setInputPath(bgImageUrl).setMusicPath(flag ? null : CaptureTextController.getCurrentMusicPath()).setDurationMillis(CaptureTextController.getCurrentMusicOffset()).setWithOverlay(!flag).setStickerPath(apngUrl).setArea(controller.getPreviewRect()).setPreviewView(editText).setFrameRate(20).setStickerView(apngView).setTargetWidth(controller.getPreviewRect().width()).setTargetHeight(controller.getPreviewRect().height()).setListener(new MergeProgressCallback(this, flag)).build().start();
	}

	@Override
	public void onFocused(int i, int j)
	{
		super.onFocused(i, j);
	}

	/**
	 * Shrinks the available height j by however far the top margin sits below the toolbar bottom.
	 * If the measured height i is larger than that, the view is scaled evenly from its top-left
	 * corner; for example i=900 and j=600 give a scale of about 0.667. Otherwise the scale is
	 * reset to 1.
	 */
	@Override
	public void onMeasured(CaptureTemplaeEditText capturetemplaedittext, int i, int j)
	{
		android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)capturetemplaedittext.getLayoutParams();
		int k = layoutparams.topMargin;
		int l = controller.getToolbarBottom();
		if (k > l)
			j -= k - l;
		layoutparams.removeRule(13);
		layoutparams.addRule(10);
		if (i > j)
		{
			float f = (float)j / (float)i;
			capturetemplaedittext.setPivotY(0.0F);
			capturetemplaedittext.setPivotX(0.0F);
			capturetemplaedittext.setScaleX(f);
			capturetemplaedittext.setScaleY(f);
		} else
		{
			capturetemplaedittext.setScaleX(1.0F);
			capturetemplaedittext.setScaleY(1.0F);
		}
		capturetemplaedittext.invalidate();
	}

	@Override
	public void onUnfocused()
	{
		super.onUnfocused();
	}

	@Override
	protected void onReset()
	{
		// Removes the watcher added in onAttached.
		super.onReset();
		editText.removeTextChangedListener(textWatcher);
	}

	/**
	 * Must run before attach, because attachBgImage and loadApngOverlay depend on the paths and
	 * views set up here.
	 */
	@Override
	protected void prepare()
	{
		super.prepare();
		loadResourceUrls();
		createViews();
	}

	/**
	 * Undoes attach: it removes both added views and turns child clipping back on.
	 */
	@Override
	public void reset()
	{
		super.reset();
		((ViewGroup)preview.getParent()).removeView(bgImageView);
		preview.removeView(apngView);
		preview.setClipChildren(true);
	}

	public SpecialTemplate3(TextModeTemplateData textmodetemplatedata, CaptureTextController capturetextcontroller)
	{
		super(textmodetemplatedata, capturetextcontroller);
		paint = new Paint(1);
		lineBounds = new Rect();
		// A single watcher instance is kept, so the same object is added in onAttached and removed
		// in onReset.
		textWatcher = new BlockStyleTextWatcher(this);
	}
}
