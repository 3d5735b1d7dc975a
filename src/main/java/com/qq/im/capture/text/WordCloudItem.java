/*
 * Draws one piece of user text as a caption with a dashed rounded border, a bubble bitmap beneath
 * it and the wrapped text inside. setText filters the input and wraps it to at most three lines.
 * It then computes the rectangles and per-line glyph data that draw, getWidth, getHeight and
 * hitTest read. When static, or before any frame values arrive, draw paints the finished look
 * directly. Otherwise it reads frame values from applyAnimValues, reveals the border and bubble
 * with a shrinking erase rectangle, and draws each glyph bitmap at its own animated alpha.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;

import com.tencent.biz.qqstory.takevideo.doodle.ui.widget.AnimStateTypeEvaluator;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.utils.StringUtil;
import com.tencent.mobileqq.widget.QQToast;

import java.util.ArrayList;
import java.util.List;

public class WordCloudItem extends DynamicTextItem
{

    private final int maxLines = 3;

    Resources resources = BaseApplicationImpl.getContext().getResources();
    private boolean toastShown;
    private List alphas;
    private int bgAnimValue;
    private Typeface typeface;
    private Paint clearPaint;
    private Paint bitmapPaint;
    private final Bitmap bubbleBitmap;
    private ArrayList frameValues;
    private List lines;
    private int animId;
    private Paint borderPaint;
    private TextPaint textPaint;
    private float contentWidth;
    private float contentHeight;
    /**
     * Erase rectangle for the reveal; left, right and top are fixed in layoutRects, and the bottom
     * is recomputed on every animated frame.
     */
    private RectF highlightRect;
    private RectF contentRect;
    // dashed border drawn when the text is shown without animation
    private RectF backgroundRect;
    /**
     * Hit area in item coordinates; hitTest shifts it by the centring offset before testing.
     */
    private RectF touchRect;



    /**
     * Paints, animation state and the bubble bitmap must exist before the setText loop, because
     * setText measures with textPaint and layoutRects reads the bubble height; typeface is set
     * first because buildLines passes it on.
     */
    public WordCloudItem(int i, List list, Typeface typeface1) {
        super(i, list);
        lines = new ArrayList();
        backgroundRect = new RectF();
        touchRect = new RectF();
        frameValues = new ArrayList();
        initTextPaint(typeface1);
        initBorderPaint();
        initClearPaint();
        initBitmapPaint();
        initAnimation();
        bubbleBitmap = ((BitmapDrawable)resources.getDrawable(2130839128)).getBitmap();
        typeface = typeface1;
        // setText accepts only index 0 because getTextCount is 1, so later list entries are passed
        // but ignored.
        for (int j = 0; j < list.size(); j++)
        {
            setText(j, (String)list.get(j));
        }

    }

    private void initAnimation()
    {
        // Registers the background state over a 0 to 800 time span with values 0 to 255, linear;
        // the returned id indexes frameValues in draw, and buildLines calls this again for each
        // fresh evaluator.
        animId = animEvaluator.addAnimState("bgShowAnim", 0L, 800L, 0, 255, new LinearInterpolator());
    }

    @Override
    public int getMaxLines(int i)
    {
        return 3;
    }

    private void initBitmapPaint()
    {
        bitmapPaint = new Paint(1);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
    }

    @Override
    public int hitTest(float viewWidth, float viewHeight, float x, float y)
    {
        // The item is drawn centred in the view, so the offset is half the spare space; for a 1080
        // wide view and a 400 wide item the touch rectangle shifts right by 340. Returns 0 on a
        // hit and -1 otherwise.
        PointF pointf = new PointF((viewWidth - getWidth()) / 2.0F, (viewHeight - getHeight()) / 2.0F);
        if (!isInsideRect(x, y, touchRect, pointf))
        {
            return -1;
        }
        return 0;
    }

    private boolean isInsideRect(float x, float y, RectF rectf, PointF pointf)
    {
        boolean inside = false;
        if (rectf != null && pointf != null)
        {
            rectf = new RectF(rectf.left + pointf.x, rectf.top + pointf.y, rectf.right + pointf.x, rectf.bottom + pointf.y);
            // Strict comparisons, so a point exactly on an edge misses.
            if (x > rectf.left && x < rectf.right && y > rectf.top && y < rectf.bottom)
            {
                return true;
            }
        }
        return inside;
    }

    private void initClearPaint()
    {
        clearPaint = new Paint();
        // DST_OUT removes destination pixels wherever this paint draws, which is how draw erases
        // parts of the border and bubble.
        clearPaint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_OUT));
        clearPaint.setAntiAlias(true);
    }

    private void initBorderPaint()
    {
        borderPaint = new Paint();
        borderPaint.setColor(-1);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(8F);
        borderPaint.setStyle(android.graphics.Paint.Style.STROKE);
        borderPaint.setPathEffect(new DashPathEffect(new float[] {
            30F, 30F
        }, 0.0F));
    }

    @Override
    public void applyAnimValues(ArrayList arraylist)
    {
        frameValues = arraylist;
    }

    private void initTextPaint(Typeface typeface1)
    {
        textPaint = new TextPaint();
        if (typeface1 != null)
        {
            textPaint.setTypeface(typeface1);
        } else
        {
            textPaint.setTypeface(Typeface.defaultFromStyle(1));
        }
        textPaint.setColor(-1);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(AIOUtils.dp2px(24F, resources));
        textPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
    }

    @Override
    public void draw(Canvas canvas)
    {
        // Drawing goes into an offscreen layer so the DST_OUT erase below clears only this item's
        // pixels, not what is already on the canvas; the bounds leave 40 on each side and 80 above
        // for the offsets used in drawing.
        int saveCount = canvas.saveLayer(-40F, -80F, contentWidth + 40F, contentHeight, null, 31);
        if (isStatic || frameValues == null || frameValues.size() == 0)
        {
            // The border grows 20 to the left and 40 up from the content rectangle, matching the
            // 20, 40 translation applied to the text below.
            backgroundRect.left = contentRect.left - 20F;
            backgroundRect.right = contentRect.right;
            backgroundRect.top = contentRect.top - 40F;
            backgroundRect.bottom = contentRect.bottom;
            canvas.drawRoundRect(backgroundRect, 4F, 4F, borderPaint);
            // The bubble sits just below the border, near its horizontal centre.
            canvas.drawBitmap(bubbleBitmap, backgroundRect.width() / 2.0F - 20F, backgroundRect.height(), bitmapPaint);
            canvas.save();
            canvas.translate(20F, 40F);
            textLayout.draw(canvas);
            canvas.restore();
        } else
        {
            canvas.drawRoundRect(contentRect, 4F, 4F, borderPaint);
            canvas.drawBitmap(bubbleBitmap, contentRect.width() / 2.0F, contentRect.height() + 40F, bitmapPaint);
            // Background value from the evaluator, 0 at the start and 255 when finished.
            bgAnimValue = ((Integer)frameValues.get(animId)).intValue();
            // At 0 the bottom is top + height + bubble height + 64, so the erase covers the border
            // and bubble entirely; at 255 it is -64, above the rectangle's top, so nothing is
            // erased. In between, the covered part shrinks upward and reveals the caption from the
            // bottom.
            highlightRect.bottom = (128F + contentRect.height() + contentRect.top + (float)bubbleBitmap.getHeight()) * (1.0F - (float)bgAnimValue / 255F) - 64F;
            canvas.drawRect(highlightRect, clearPaint);
            int lineTop = 0;
            for (PerLineFontBitmapsInfo perlinefontbitmapsinfo : (List<PerLineFontBitmapsInfo>) lines)
            {
                for (PerLineFontBitmapsInfo$FontBitmapInfo fontbitmapinfo : perlinefontbitmapsinfo.fontBitmaps)
                {
                    // Each glyph has its own animation index into the same frame list.
                    int alpha = ((Integer)frameValues.get(fontbitmapinfo.animIndex)).intValue();
                    // characters appear only once the background animation has finished
                    if ((float)bgAnimValue < 255F)
                    {
                        break;
                    }
                    perlinefontbitmapsinfo.paint.setAlpha(alpha);
                    // Glyph positions add 40 across and 80 down on top of the line and glyph
                    // offsets.
                    int left = (int)(perlinefontbitmapsinfo.x + 40F + fontbitmapinfo.x);
                    int top = (int)(80F + (float)lineTop + perlinefontbitmapsinfo.y);
                    canvas.drawBitmap(fontbitmapinfo.bitmap, left, top, perlinefontbitmapsinfo.paint);
                }
                // Rows step by a fixed 26 dp, independent of the text layout's own line height.
                lineTop = AIOUtils.dp2px(26F, resources) + lineTop;
            }
        }
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setText(int i, String s)
    {
        // The warning toast appears only for the first input that needs filtering on this item;
        // the text is filtered either way.
        if (StringUtil.needsFilter(s) && !toastShown)
        {
            QQToast.makeText(BaseActivity.sTopActivity, 2131368340, 0).show();
            toastShown = true;
        }
        s = StringUtil.filterText(s);
        // Out-of-range indexes are dropped silently; with one text slot, only 0 passes.
        if (i >= 0 && i < getTextCount())
        {
            super.setText(i, s);
            if (i == 0)
            {
                // The wrap width is the measured width of a fixed sample phrase at the current
                // text size, so it scales with the font; the layout is capped at 3 lines, matching
                // getMaxLines.
                int j = (int)textPaint.measureText("this is gonna be the best");
                textLayout = StaticLayoutWithMaxLines.createStaticLayout(s, 0, s.length(), textPaint, j, android.text.Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false, null, 0, 3);
            }
            // Rectangles and glyph lines are rebuilt after every accepted change, so draw and
            // getWidth stay in step with the text.
            if (textLayout != null)
            {
                layoutRects();
                buildLines(s);
            }
        }
    }

    private void buildLines(String s)
    {
        // Starting value for the first line, raised by 400 per line: 1000, 1400 and 1800 for three
        // lines.
        int i = 1000;
        lines.clear();
        // A new evaluator drops the states of the previous text; re-adding the background state
        // refreshes animId for it.
        animEvaluator = new AnimStateTypeEvaluator();
        initAnimation();
        for (int j = 0; j < textLayout.getLineCount(); j++)
        {
            // Each line gets the substring that the layout placed on it.
            PerLineFontBitmapsInfo perlinefontbitmapsinfo = PerLineFontBitmapsInfo.create(s.subSequence(textLayout.getLineStart(j), textLayout.getLineEnd(j)), AIOUtils.dp2px(24F, resources), -1, 0, 0, i, 400, typeface, animEvaluator);
            i += 400;
            lines.add(perlinefontbitmapsinfo);
        }

        alphas = animEvaluator.getValues(0L);
    }

    private void layoutRects()
    {
        contentRect = new RectF();
        contentRect.left = 20F;
        // Content is at least 320 wide; with a 300 wide layout, right is 380 and the width is 360,
        // which gives a contentWidth of 400.
        float f = Math.max(textLayout.getWidth(), 320);
        contentRect.right = f + 60F;
        contentRect.top = 40F;
        // Height is the layout height plus 80, since top is 40; contentHeight adds the bubble
        // height and 80 more.
        contentRect.bottom = (float)textLayout.getHeight() + 120F;
        highlightRect = new RectF();
        highlightRect.left = contentRect.left - 16F;
        highlightRect.right = contentRect.right + 16F;
        highlightRect.top = contentRect.top - 16F;
        contentWidth = contentRect.width() + 40F;
        contentHeight = contentRect.height() + (float)bubbleBitmap.getHeight() + 80F;
        touchRect.left = contentRect.left;
        touchRect.top = contentRect.top;
        touchRect.right = contentRect.right;
        touchRect.bottom = contentRect.bottom;
    }

    @Override
    public boolean isSelectable()
    {
        return true;
    }

    @Override
    public int getTextCount()
    {
        return 1;
    }

    @Override
    public float getWidth()
    {
        return contentWidth;
    }

    @Override
    public float getHeight()
    {
        return contentHeight;
    }

    @Override
    public boolean isEmpty()
    {
        // Empty when the first text is empty or when the base class reports empty.
        return TextUtils.isEmpty(getText(0)) || super.isEmpty();
    }
}
