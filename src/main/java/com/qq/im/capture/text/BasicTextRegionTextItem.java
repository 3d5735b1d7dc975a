/*
 * Draws one text over a background bitmap, choosing among several candidate regions. setText lays
 * the text out in every region at the largest fitting size and records size, fit, fill ratio and
 * line count for each. It then keeps one region with its layouts and puts that size on both
 * paints. draw paints the region's bitmap at the origin and centers the text in its text area,
 * with an optional outline and offset shadow drawn from a second layout built on the stroke paint.
 * setText must run before draw or the size getters, since currentRegion starts null.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.List;

public class BasicTextRegionTextItem extends DynamicTextItem
{

    public BasicTextRegionTextItem(int i, List list)
    {
        super(i, list);
        regions = new ArrayList();
        currentRegion = null;
        hasOutline = false;
        hasShadow = false;
        backgroundRect = new RectF();
        drawX = 0.0F;
        drawY = 0.0F;
        layoutWidth = 0.0F;
        layoutHeight = 0.0F;
        resources = BaseApplicationImpl.getContext().getResources();
        fillPaint = new TextPaint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(0xff000000);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        strokePaint = new TextPaint();
        strokePaint.setAntiAlias(true);
        // Fill-and-stroke with round joins makes the stroke layout a thickened copy of the glyphs,
        // which is drawn behind the text as outline and shadow.
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(0xff000000);
        strokePaint.setStrokeWidth(AIOUtils.dp2px(3F, BaseApplicationImpl.getContext().getResources()));
    }

    public void setTypeface(Typeface typeface)
    {
        fillPaint.setTypeface(typeface);
        strokePaint.setTypeface(typeface);
    }

    public void setTextColor(int i)
    {
        // Only the fill paint takes this color; outline and shadow colors are set on the stroke
        // paint in draw.
        fillPaint.setColor(i);
    }

    @Override
    public void draw(Canvas canvas)
    {
        canvas.save();
        canvas.drawBitmap(currentRegion.bitmap, 0.0F, 0.0F, bitmapPaint);
        if (textLayout != null)
        {
            layoutWidth = getLayoutWidth(textLayout);
            layoutHeight = textLayout.getHeight();
            // Center the text inside the region's text area.
            drawX = (float)currentRegion.offsetX + ((float)currentRegion.textWidth - layoutWidth) / 2.0F;
            drawY = (float)currentRegion.offsetY + ((float)currentRegion.textHeight - layoutHeight) / 2.0F;
            canvas.translate(drawX, drawY);
            if (hasOutline)
            {
                // The outline layout was built on strokePaint, so its width and color are set
                // right before each pass.
                strokePaint.setStrokeWidth(outlineWidth);
                strokePaint.setColor(outlineColor);
                outlineLayout.draw(canvas);
            }
            if (hasShadow)
            {
                strokePaint.setStrokeWidth(shadowWidth);
                strokePaint.setColor(shadowColor);
                // Shift for the shadow pass and shift back, so the fill below lands in the
                // centered spot.
                canvas.translate(shadowDx, shadowDy);
                outlineLayout.draw(canvas);
                canvas.translate(-shadowDx, -shadowDy);
            }
            textLayout.draw(canvas);
            if (isSelected(0))
            {
                backgroundRect.left = 0.0F - rectPadding;
                backgroundRect.top = 0.0F - rectPadding;
                backgroundRect.right = layoutWidth + rectPadding * 2.0F;
                backgroundRect.bottom = layoutHeight + rectPadding * 2.0F;
                canvas.drawRoundRect(backgroundRect, 6F, 6F, getSelectionPaint());
            }
        }
        canvas.restore();
    }

    @Override
    public void setText(int i, String s)
    {
        super.setText(i, s);
        String s1 = getText(i);
        // An empty text becomes two spaces, so every region still gets a layout to measure.
        s = limitText(10, TextUtils.isEmpty(s1) ? "  " : s1);
        Point apoint[] = new Point[regions.size()];
        float af[] = new float[regions.size()];
        boolean aflag[] = new boolean[regions.size()];
        StaticLayout astaticlayout[] = new StaticLayout[regions.size()];
        StaticLayout astaticlayout1[] = new StaticLayout[regions.size()];
        int ai[] = new int[regions.size()];
        for (i = 0; i < regions.size(); i++)
        {
            apoint[i] = new Point(0, 0);
            BaseTextRegion basetextregion = (BaseTextRegion)regions.get(i);
            aflag[i] = false;
            // Sizes are tried from maxHeightFontSize down to maxWidthFontSize. fitTextSize leaves
            // its last layouts in textLayout and outlineLayout, so they are copied out before the
            // next region overwrites them.
            aflag[i] = fitTextSize((int)(float)basetextregion.textWidth, (int)(float)basetextregion.textHeight, basetextregion.maxHeightFontSize, basetextregion.maxWidthFontSize, s, basetextregion.widthCharCount, basetextregion.maxLines, apoint[i]);
            astaticlayout[i] = textLayout;
            astaticlayout1[i] = outlineLayout;
            // The size is taken from the layout's paint right after fitting this region, before
            // the next fit changes the paint sizes.
            af[i] = textLayout.getPaint().getTextSize();
        }

        float af1[] = new float[regions.size()];
        for (i = 0; i < regions.size(); i++)
        {
            BaseTextRegion basetextregion = (BaseTextRegion)regions.get(i);
            // Put this region's size back on both paints before measuring its stored layout.
            fillPaint.setTextSize(af[i]);
            strokePaint.setTextSize(af[i]);
            ai[i] = astaticlayout[i].getLineCount();
            if (aflag[i])
            {
                float regionWidth = AIOUtils.dp2px(basetextregion.textWidth, resources);
                float regionHeight = AIOUtils.dp2px(basetextregion.textHeight, resources);
                // The fill ratio is the layout's area over the area computed from the region's
                // sizes, so 7200 over 20000 gives 0.36; regions that did not fit score 0.
                af1[i] = (getLayoutWidth(astaticlayout[i]) * (float)astaticlayout[i].getHeight()) / (regionHeight * regionWidth);
            } else
            {
                af1[i] = 0.0F;
            }
            if (QLog.isColorLevel())
            {
                QLog.i("BasicTextRegionTextItem", 2, (new StringBuilder()).append("scale:").append(af1[i]).append(" index:").append(i).toString());
            }
        }

        // Prefer the lowest-index region the text fits in, otherwise the one with the highest fill ratio.
        int j = regions.size() - 1;
        // For example, with three regions where only 0 and 2 fit, j starts at 2 and i = 2 keeps 2.
        // At i = 1 the score is 0, not above region 2, so 2 stays. At i = 0 both fit, so j becomes
        // 0. When no region fits, every score is 0 and the last region is kept.
        for (i = regions.size() - 1; i >= 0; i--)
        {
            j = aflag[i] && aflag[j] ? i
                    : af1[i] > af1[j] && (aflag[i] && aflag[j] && ai[i] > ai[j] ? 1 : 0) == 0 ? i : j;
        }

        if (QLog.isColorLevel())
        {
            QLog.i("BasicTextRegionTextItem", 2, (new StringBuilder()).append("curIndex:").append(j).toString());
        }
        // Commit the chosen region and set its size on both paints, which the later fits changed.
        currentRegion = (BaseTextRegion)regions.get(j);
        textLayout = astaticlayout[j];
        outlineLayout = astaticlayout1[j];
        fillPaint.setTextSize(af[j]);
        strokePaint.setTextSize(af[j]);
    }

    // Tries font sizes from k down to l and keeps the first layout that fits the given area.
    private boolean fitTextSize(int i, int j, int k, int l, String s, int firstLineChars, 
            int maxLines, Point point)
    {
        // i and j are the area's width and height in pixels. Both layouts share width, text and
        // maxLines, so outline and fill wrap the same way.
        for (; k >= l; k--)
        {
            fillPaint.setTextSize(k);
            strokePaint.setTextSize(k);
            StaticLayout staticlayout = StaticLayoutWithMaxLines.createStaticLayout(s, 0, s.length(), fillPaint, i, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false, null, 0, maxLines);
            StaticLayout staticlayout1 = StaticLayoutWithMaxLines.createStaticLayout(s, 0, s.length(), strokePaint, i, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false, null, 0, maxLines);
            textLayout = staticlayout;
            outlineLayout = staticlayout1;
            boolean flag = true;
            if (staticlayout.getLineCount() > 1)
            {
                // Reject the size if any text remains past the second line.
                if (staticlayout.getLineVisibleEnd(1) < s.length())
                {
                    flag = false;
                }
                if (QLog.isColorLevel())
                {
                    QLog.d("BasicTextRegionTextItem", 2, (new StringBuilder()).append("[").append(s.length()).append(",").append(firstLineChars).append(",").append(staticlayout.getLineEnd(0)).toString());
                }
                // For text at least firstLineChars characters long, the first line must hold that many or
                // the size is rejected.
                if (s.length() >= firstLineChars && staticlayout.getLineEnd(0) < firstLineChars)
                {
                    // For example, with firstLineChars 4, a six-character text whose first line
                    // ends after 3 characters is rejected and the next smaller size is tried.
                    flag = false;
                }
            }
            if (QLog.isColorLevel())
            {
                QLog.d("BasicTextRegionTextItem", 2, (new StringBuilder()).append("==>").append(staticlayout.getHeight()).append(" ==>").append(j).append(" ==>").append(k).append(" ==>").append(l).toString());
            }
            // A layout taller than the area also rejects the size.
            if (staticlayout.getHeight() > j)
            {
                flag = false;
            }
            if (flag)
            {
                // On success point gets the unused width and height, so a 150 px layout in a 200
                // px area leaves 50 across.
                point.set((int)((float)i - getLayoutWidth(staticlayout)), (int)((float)j - (float)staticlayout.getHeight()));
                return true;
            }
            point.set(0, 0);
        }
        // When no size fits, point is left at 0,0 and the layouts hold the smallest size tried.
        return false;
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
        return currentRegion.bitmap.getWidth();
    }

    @Override
    public float getHeight()
    {
        return currentRegion.bitmap.getHeight();
    }

    public int getExtraMargin()
    {
        return 0;
    }

    final void setOutline(boolean flag, float f, int i)
    {
        hasOutline = flag;
        if (hasOutline)
        {
            // The width is stored in pixels, and only when enabled; turning the outline off keeps
            // the old width and color.
            outlineWidth = AIOUtils.dp2px(f, BaseApplicationImpl.getContext().getResources());
            outlineColor = i;
        }
    }

    void setShadow(float width, float dx, float dy, int color)
    {
        hasShadow = true;
        if (hasShadow)
        {
            shadowColor = color;
            // Shadow width and offsets arrive in dp and are kept in pixels.
            shadowWidth = AIOUtils.dp2px(width, BaseApplicationImpl.getApplication().getResources());
            shadowDx = AIOUtils.dp2px(dx, BaseApplicationImpl.getApplication().getResources());
            shadowDy = AIOUtils.dp2px(dy, BaseApplicationImpl.getApplication().getResources());
        }
    }

    ArrayList regions;
    BaseTextRegion currentRegion;
    boolean hasOutline;
    boolean hasShadow;
    private TextPaint fillPaint;
    private TextPaint strokePaint;
    private Paint bitmapPaint;
    private float rectPadding;
    private RectF backgroundRect;
    float drawX;
    float drawY;
    float layoutWidth;
    float layoutHeight;
    /**
     * Built from strokePaint, and drawn for both the outline and the shadow.
     */
    StaticLayout outlineLayout;
    private int outlineWidth;
    private int outlineColor;
    private int shadowWidth;
    private int shadowDx;
    private int shadowDy;
    private int shadowColor;
    private Resources resources;
}
