/*
 * Renders a location-and-time sticker from a JSON string, the kind buildContent makes. The first
 * line is wrapped into rows of six characters and drawn glyph by glyph on a fixed grid, with a
 * short slanted stroke under it and the second line below that. The constructor runs parseContent,
 * then init, then starts the animations. Init's order matters because computeSizes reads the
 * paints and rows that the earlier steps create. Each frame, drawContent reads every element's
 * alpha and vertical offset from animValues through the indices registered in initAnimations, so
 * the rows, the stroke and the second line fade in and shift.
 */
package com.tencent.biz.qqstory.takevideo.doodle.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;

import com.qq.im.capture.text.PerLineFontBitmapsInfo;
import com.tencent.mobileqq.troop.data.TroopBarPOI;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WaterfallStickerDrawable
  extends InfoStickerDrawable
{
  /**
   * Height of one location row from the paint's ascent to its descent; rows are spaced by this
   * plus 13 px.
   */
  private float locationLineHeight;
  private int intrinsicWidth;
  private Paint linePaint;
  private TextPaint locationPaint;
  // Characters outside the full-width range; they are centred in a full-width cell
  private HashSet<String> narrowChars;
  private List<String> locationLines;
  /**
   * Cell width shared by every location glyph, measured from one full-width character, so each row
   * lines up on a fixed grid.
   */
  private float charWidth;
  private int intrinsicHeight;
  private Paint clearPaint;
  private TextPaint timePaint;
  private String firstLine;
  /**
   * These indices come from the animator; drawContent uses them to read each element's current
   * alpha (0 to 255) and vertical offset out of animValues.
   */
  private int locationAlphaIndex;
  private String secondLine;
  private int lineAlphaIndex;
  private int timeAlphaIndex;
  private int locationHeightIndex;
  private int lineHeightIndex;
  private int timeHeightIndex;
  
  public WaterfallStickerDrawable(Context context, String content)
  {
    super(context, content);
    parseContent(content);
    init();
    startAnimation();
  }
  
  /**
   * Packs the three values under the keys parseContent reads back; returns null if JSON encoding
   * fails, which is logged when colour-level logging is on.
   */
  public static String buildContent(int type, String firstLine, String secondLine)
  {
    JSONObject json = new JSONObject();
    String content;
    try
    {
      json.put("type", type);
      json.put("first_line", firstLine);
      json.put("second_line", secondLine);
      content = json.toString();
    }
    catch (JSONException e)
    {
      if (QLog.isColorLevel()) {
        QLog.d("WaterfallStickerDrawable", 2, e, new Object[0]);
      }
      content = null;
    }
    if (QLog.isColorLevel()) {
      QLog.d("WaterfallStickerDrawable", 2, content);
    }
    return content;
  }
  
  // Splits the text into chunks of lineLength characters, the last chunk holding the rest
  private static List<String> splitLines(String text, int lineLength)
  {
    ArrayList<String> lines = new ArrayList<String>(lineLength);
    // Example with 14 characters and length 6: lineCount is 3, the loop adds characters 0-5 and
    // 6-11 and then stops because 18 is not below 14.
    int lineCount = (int)Math.ceil((float)text.length() / lineLength);
    for (int index = 0; index < lineCount && (index + 1) * lineLength < text.length(); index++) {
      lines.add(text.substring(index * lineLength, (index + 1) * lineLength));
    }
    // The last chunk starts at (lineCount - 1) * lineLength, here characters 12-13. For an exact
    // multiple such as 12 characters the loop stops one chunk early, so this takes characters
    // 6-11. Empty text gives an empty list.
    String lastLine = text.substring(Math.max(lineCount - 1, 0) * lineLength, text.length());
    if (!TextUtils.isEmpty(lastLine)) {
      lines.add(lastLine);
    }
    return lines;
  }
  
  private void drawSpacedText(Canvas canvas, String text, int left, float baseline, TextPaint paint)
  {
    float x = left;
    // Each glyph advances by the fixed cell width plus 1 dp whatever its measured width, keeping
    // rows on the grid that intrinsicWidth assumes.
    int spacing = dp2px(1.0F, this.context.getResources());
    for (int index = 0; index < text.length(); index++)
    {
      String glyph = String.valueOf(text.charAt(index));
      if (this.narrowChars.contains(glyph))
      {
        float textWidth = paint.measureText(glyph);
        canvas.drawText(glyph, (this.charWidth - textWidth) / 2.0F + x, baseline, paint);
      }
      else
      {
        canvas.drawText(glyph, x, baseline, paint);
      }
      x = x + this.charWidth + spacing;
    }
  }
  
  @Override
  protected void drawContent(Canvas canvas, ArrayList list)
  {
    // Layout runs top to bottom from a 16 dp margin, and every element's y also gets its animated
    // offset; computeSizes sums the same steps.
    float top = dp2px(16.0F, this.context.getResources());
    List values = Collections.unmodifiableList(this.animValues);
    Integer locationAlpha = (Integer)values.get(this.locationAlphaIndex);
    this.locationPaint.setAlpha(locationAlpha.intValue());
    PerLineFontBitmapsInfo.applyAlpha(locationAlpha.intValue(), this.locationPaint);
    int locationOffset = ((Integer)values.get(this.locationHeightIndex)).intValue();
    for (String line : this.locationLines)
    {
      drawSpacedText(canvas, line, 20, top + locationOffset, this.locationPaint);
      top = this.locationLineHeight + 13.0F + top;
    }
    // Undoes the last row step so the position is the last row's top again, then moves 18 dp down.
    float lineTop = top - (this.locationLineHeight + 13.0F) + dp2px(18.0F, this.context.getResources());
    Integer lineAlpha = (Integer)values.get(this.lineAlphaIndex);
    this.linePaint.setAlpha(lineAlpha.intValue());
    PerLineFontBitmapsInfo.applyAlpha(lineAlpha.intValue(), this.linePaint);
    int lineOffset = ((Integer)values.get(this.lineHeightIndex)).intValue();
    // The stroke runs from (20, lineTop + 24 dp) up to (20 + 15 dp, lineTop), a slash rising to
    // the right, shifted down by the line's offset.
    canvas.drawLine(20.0F, lineOffset + (dp2px(24.0F, this.context.getResources()) + lineTop), dp2px(15.0F, this.context.getResources()) + 20.0F, lineTop + lineOffset, this.linePaint);
    // The second line starts 23 dp below lineTop, and its baseline sits one font height lower.
    float timeTop = lineTop + dp2px(23.0F, this.context.getResources());
    float timeHeight = this.timePaint.getFontMetrics().descent - this.timePaint.getFontMetrics().ascent;
    Integer timeAlpha = (Integer)values.get(this.timeAlphaIndex);
    this.timePaint.setAlpha(timeAlpha.intValue());
    PerLineFontBitmapsInfo.applyAlpha(timeAlpha.intValue(), this.timePaint);
    int timeOffset = ((Integer)values.get(this.timeHeightIndex)).intValue();
    // x advances by each glyph's width at the size it was drawn with, so the smaller colon takes
    // less room than a digit.
    float x = 14.0F;
    for (int index = 0; index < this.secondLine.length(); index++)
    {
      String glyph = String.valueOf(this.secondLine.charAt(index));
      if (":".equals(glyph))
      {
        // The colon is drawn smaller and raised a little
        this.timePaint.setTextSize(dp2px(38.4F, this.context.getResources()));
        canvas.drawText(glyph, x, timeOffset + timeTop + timeHeight - 0.2F * timeHeight, this.timePaint);
      }
      else
      {
        this.timePaint.setTextSize(dp2px(54.4F, this.context.getResources()));
        canvas.drawText(glyph, x, timeOffset + timeTop + timeHeight, this.timePaint);
      }
      x += this.timePaint.measureText(glyph);
    }
  }
  
  @Override
  public String[] parseContent(String content)
  {
    JSONObject json;
    try
    {
      json = new JSONObject(content);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      json = null;
    }
    if (json != null)
    {
      // Missing keys fall back to type 0 and empty strings; if the JSON cannot be parsed, the
      // fields keep what they held and those values are returned.
      this.stickerType = json.optInt("type", 0);
      this.firstLine = json.optString("first_line", "");
      this.secondLine = json.optString("second_line", "");
    }
    return new String[] { this.firstLine, this.secondLine };
  }
  
  @Override
  protected void init()
  {
    prepareText();
    initPaints();
    computeSizes();
    initAnimations();
  }
  
  private void computeSizes()
  {
    float ascent = this.locationPaint.getFontMetrics().ascent;
    this.locationLineHeight = (this.locationPaint.getFontMetrics().descent - ascent);
    float timeHeight = this.timePaint.getFontMetrics().descent - this.timePaint.getFontMetrics().ascent;
    this.charWidth = this.locationPaint.measureText("爱");
    // Width is six cells (the row length from prepareText), five 1 dp gaps and 20 px on each side;
    // e.g. a 45 px cell with 1 dp = 3 px gives 270 + 40 + 15 = 325.
    this.intrinsicWidth = ((int)(this.charWidth * 6.0F + 40.0F + dp2px(1.0F, this.context.getResources()) * 5));
    // Height repeats drawContent's steps: the 16 dp top, one row step for each row after the
    // first, 18 dp to the stroke, the 24 dp stroke drop, 23 dp, the time font height, and 109 px
    // for the largest offset the animations reach.
    this.intrinsicHeight = ((int)(timeHeight + (dp2px(16.0F, this.context.getResources()) + (13.0F + this.locationLineHeight) * (this.locationLines.size() - 1) + dp2px(18.0F, this.context.getResources()) + dp2px(24.0F, this.context.getResources())) + dp2px(23.0F, this.context.getResources()) + 109.0F));
  }
  
  @Override
  public int getIntrinsicHeight()
  {
    return this.intrinsicHeight;
  }
  
  @Override
  public int getIntrinsicWidth()
  {
    return this.intrinsicWidth;
  }
  
  private void initAnimations()
  {
    // Each element's alpha and offset tracks use the same timing numbers, so its fade and its
    // slide move together; the offsets end at 107, 109 and 98 px.
    this.locationAlphaIndex = this.animator.addAnimation("locationAlphaAnimIndex", 133L, 733L, 0, 255, new DecelerateInterpolator());
    this.lineAlphaIndex = this.animator.addAnimation("lineAlphaAnimIndex", 199L, 666L, 0, 255, new DecelerateInterpolator());
    this.timeAlphaIndex = this.animator.addAnimation("timeAlphaAnimIndex", 266L, 599L, 0, 255, new DecelerateInterpolator());
    this.locationHeightIndex = this.animator.addAnimation("locationHeightAnimIndex", 133L, 733L, 0, 107, new DecelerateInterpolator());
    this.lineHeightIndex = this.animator.addAnimation("lineHeightAnimIndex", 199L, 666L, 0, 109, new DecelerateInterpolator());
    this.timeHeightIndex = this.animator.addAnimation("", 266L, 599L, 0, 98, new DecelerateInterpolator());
  }
  
  private void initPaints()
  {
    this.locationPaint = new TextPaint();
    this.locationPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.locationPaint.setDither(true);
    this.locationPaint.setAntiAlias(true);
    // -1 as an ARGB int is opaque white.
    this.locationPaint.setColor(-1);
    this.locationPaint.setTextSize(dp2px(15.0F, this.context.getResources()));
    this.linePaint = new Paint();
    this.linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.linePaint.setDither(true);
    this.linePaint.setAntiAlias(true);
    this.linePaint.setColor(-1);
    this.linePaint.setStrokeWidth(3.0F);
    this.clearPaint = new Paint();
    this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
    this.clearPaint.setDither(true);
    this.clearPaint.setColor(0);
    this.clearPaint.setAntiAlias(true);
    this.timePaint = new TextPaint();
    this.timePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.timePaint.setDither(true);
    this.timePaint.setAntiAlias(true);
    this.timePaint.setColor(-1);
    Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "info_sticker_typeface/DINCond-Light.otf");
    this.timePaint.setTypeface(typeface);
    this.timePaint.setTextSize(dp2px(54.4F, this.context.getResources()));
  }
  
  private void prepareText()
  {
    // Narrow glyphs are collected after formatName, so the set matches the text that is actually
    // drawn.
    this.firstLine = TroopBarPOI.formatName(this.firstLine);
    this.narrowChars = new HashSet<String>(this.firstLine.length());
    for (int index = 0; index < this.firstLine.length(); index++)
    {
      String glyph = String.valueOf(this.firstLine.charAt(index));
      if (!glyph.matches("[\u0391-\uffe5]")) {
        this.narrowChars.add(glyph);
      }
    }
    // Rows of six match the six cells that computeSizes reserves for the width.
    this.locationLines = splitLines(this.firstLine, 6);
  }
}
