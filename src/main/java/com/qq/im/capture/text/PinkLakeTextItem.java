/*
 * Builds a sticker with two editable texts: a title laid out in vertical columns, and a subtitle
 * drawn beside an icon bitmap with fixed time, weekday, date-plus-location and separator strings.
 * Each string becomes a chain of font connectors built back to front. Visitors are applied to a
 * chain in sequence to set font, rotation, paint and offset, and a final visitor returns a
 * bounding RectF. The constructor lays out the fixed strings first, because textBlockWidth decides
 * where the subtitle starts, and only then feeds the initial lines to setText. draw renders the
 * side block in a canvas rotated 90 degrees, and the hit tests map the same regions back into item
 * or view coordinates, reporting 0 for the title, 1 for the subtitle and -1 for a miss.
 */
package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.paster.QIMInformationPasterManager;
import com.qq.im.capture.text.model.BitmapFontInfo;
import com.qq.im.capture.text.model.BottomFontConnector;
import com.qq.im.capture.text.model.CanvasDrawer;
import com.qq.im.capture.text.model.ChineseRotateVisitor;
import com.qq.im.capture.text.model.FontConnector;
import com.qq.im.capture.text.model.InitBitmapFontVisitor;
import com.qq.im.capture.text.model.NormalFontInfo;
import com.qq.im.capture.text.model.PerVerticalLineLength;
import com.qq.im.capture.text.model.ReveseVerticalWidth;
import com.qq.im.capture.text.model.SetPaintVisitor;
import com.qq.im.capture.text.model.TextOffSetVisitor;
import com.qq.im.capture.text.model.TextRegionVisitor;
import com.qq.im.capture.text.model.TopFontConnector;
import com.qq.im.capture.util.InfoStickerUtils;
import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer$TextItem;
import com.tencent.biz.qqstory.takevideo.doodle.util.GestureHelper;
import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.mobileqq.text.EmotcationConstants;
import com.tencent.mobileqq.troop.data.TroopBarPOI;
import com.tencent.mobileqq.utils.ChnToSpell;
import com.tencent.mobileqq.utils.SharedPreUtils;

import java.util.List;

import unnamed.ItemTextSource;

public class PinkLakeTextItem extends DynamicTextItem {

    /**
     * Screen width in pixels less the text layer's horizontal padding, computed once when the
     * class loads.
     */
    public static final int maxWidth;

    static {
        Resources res = BaseApplicationImpl.getContext().getResources();

        // The dp sizes are converted with the application resources at class load, so they stay
        // fixed for the life of the process.
        smallTextSize = AIOUtils.dp2px(8.0F, res);
        mediumTextSize = AIOUtils.dp2px(21.0F, res);
        largeTextSize = AIOUtils.dp2px(27.0F, res);

        maxWidth = res.getDisplayMetrics().widthPixels - TextLayer.HORIZONTAL_PADDING;
    }
    /**
     * Sets up the paint, resolves the location text, lays out the time, date and separator chains,
     * and then applies each given line through setText; setText ignores any line past index 1.
     */
    public PinkLakeTextItem(int id, List<String> lines, Bitmap iconBitmap, Typeface fontTypeface, Typeface paintTypeface)
    {
        super(id, lines);
        this.typeface = null;
        this.paint = new TextPaint();
        this.paint.setTypeface(Typeface.DEFAULT);
        this.paint.setTextAlign(Align.CENTER);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Style.FILL_AND_STROKE);
        this.paint.setTextSize(smallTextSize);
        this.paint.setColor(-1);
        // This overrides the earlier CENTER alignment, and the smallTextSize is overridden further
        // down, so the paint ends with LEFT alignment at largeTextSize.
        this.paint.setTextAlign(Align.LEFT);
        if (paintTypeface != null) {
            this.paint.setTypeface(paintTypeface);
        }
        // The connector chains use fontTypeface, which falls back to the bold default.
        // paintTypeface only affects the shared paint.
        if (fontTypeface == null) {
            fontTypeface = Typeface.DEFAULT_BOLD;
        }
        this.paint.setTextSize(PinkLakeTextItem.largeTextSize);
        this.bitmap = iconBitmap;
        this.timeText = InfoStickerUtils.formatTime(-1L);
        this.weekText = InfoStickerUtils.getWeekText();
        this.dateText = InfoStickerUtils.getDateText();
        QIMInformationPasterManager pasterManager = (QIMInformationPasterManager)QIMManager.getInstance().getManager(12);
        this.locationText = pasterManager.getLocationName();
        // The location falls back in this order: the paster manager's current name, then the name
        // saved for the current account, then the manager's fallback name. Whichever is chosen is
        // then formatted and converted by ChnToSpell in mode 1, and its spelling is kept.
        if (TextUtils.isEmpty(this.locationText))
        {
            AppInterface app = QQStoryContext.getInstance().getAppInterface();
            this.locationText = SharedPreUtils.getSavedLocationName(app.getApp(), app.getCurrentAccountUin());
            if (TextUtils.isEmpty(this.locationText)) {
                this.locationText = pasterManager.getFallbackLocationName();
            }
        }
        this.locationText = TroopBarPOI.formatName(this.locationText);
        this.locationText = ChnToSpell.convert(this.locationText, 1).spelling;
        // Each fixed line joins its two parts with a full-width space.
        String timeLine = this.timeText + "　" + this.weekText;
        String dateLine = this.dateText + "　" + this.locationText;
        this.textBlockWidth = this.bitmap.getWidth();
        // Each chain gets its visitors in the order written. The TextRegionVisitor that ends each
        // sequence returns the RectF used for sizing.
        this.timeConnector = buildBitmapConnector(timeLine);
        this.timeConnector.accept(new InitBitmapFontVisitor(smallTextSize, -1, fontTypeface));
        this.timeConnector.accept(new ChineseRotateVisitor(-90));
        this.timeConnector.accept(new SetPaintVisitor(smallTextSize, -1));
        // textBlockHeight is still 0 at this point, so the time chain is offset by (bitmap width,
        // 0). The date chain below is offset by (bitmap width, time region height).
        this.timeConnector.accept(new TextOffSetVisitor(this.bitmap.getWidth(), this.textBlockHeight));
        RectF region = (RectF)this.timeConnector.accept(new TextRegionVisitor());
        // textBlockWidth becomes the right edge of the time region. The date step below raises it
        // to the date region's right edge if that edge is further right.
        this.textBlockWidth = region.left + region.width();
        this.textBlockHeight = region.height();
        this.dateConnector = buildBitmapConnector(dateLine);
        this.dateConnector.accept(new InitBitmapFontVisitor(smallTextSize, -1, fontTypeface));
        this.dateConnector.accept(new ChineseRotateVisitor(-90));
        this.dateConnector.accept(new SetPaintVisitor(smallTextSize, -1));
        this.dateConnector.accept(new TextOffSetVisitor(this.bitmap.getWidth(), this.textBlockHeight));
        region = (RectF)this.dateConnector.accept(new TextRegionVisitor());
        this.textBlockWidth = Math.max(this.textBlockWidth, region.left + region.width());
        this.separatorConnector = buildBitmapConnector(this.separatorText);
        this.separatorConnector.accept(new InitBitmapFontVisitor(mediumTextSize, -1, fontTypeface));
        this.separatorConnector.accept(new ChineseRotateVisitor(-90));
        this.separatorConnector.accept(new SetPaintVisitor(smallTextSize, -1));
        // The separator starts at the widest right edge, and adding its width moves textBlockWidth
        // past it; setText places the subtitle there. For example, a time edge of 120, a date edge
        // of 150 and a separator width of 30 give a subtitle x of 180.
        this.separatorConnector.accept(new TextOffSetVisitor(this.textBlockWidth, 0.0F));
        region = (RectF)this.separatorConnector.accept(new TextRegionVisitor());
        this.textBlockWidth += region.width();
        // This must be set before the setText calls below, because the subtitle chain is
        // initialised with this.typeface.
        this.typeface = fontTypeface;
        this.canvasDrawer = new CanvasDrawer();
        int i = 0;
        int k;
        // A null list makes no setText calls, so title and subtitle stay empty and their
        // connectors stay unset.
        if (lines == null) {
            k = 0;
        } else {
            k = lines.size();
        }
        while (i < k)
        {
            setText(i, lines.get(i));
            i += 1;
        }
    }

    /**
     * Draws the title unrotated, then the side block in a rotated frame, then the subtitle
     * highlight in item coordinates. A selection rectangle is drawn only for a selected index.
     */
    @Override
    public void draw(Canvas canvas)
    {
        TextPaint textPaint = this.paint;
        int i = largeTextSize;
        textPaint.setTextSize(i);
        if (this.titleConnector != null) {
            this.titleConnector.accept(this.canvasDrawer.configure(canvas, this.paint));
        }
        if (isSelected(0)) {
            canvas.drawRoundRect(this.titleRegion, 6.0F, 6.0F, getSelectionPaint());
        }
        canvas.save();
        canvas.rotate(90.0F);
        // After rotate(90) and then translate(0, -width), a point (x, y) of the rotated frame
        // lands at (width - y, x) on the item, so small y values fall near the item's right edge.
        canvas.translate(0.0F, -this.width);
        this.timeConnector.accept(this.canvasDrawer.configure(canvas, this.paint));
        this.dateConnector.accept(this.canvasDrawer.configure(canvas, this.paint));
        this.separatorConnector.accept(this.canvasDrawer.configure(canvas, this.paint));
        if (this.subtitleConnector != null) {
            this.subtitleConnector.accept(this.canvasDrawer.configure(canvas, this.paint));
        }
        this.matrix.reset();
        Matrix rotation = this.matrix;
        Bitmap icon = this.bitmap;

        // The icon is rotated -90 degrees about its own centre, against the canvas rotation, and
        // then shifted down by half the gap between the subtitle height and the bitmap width. For
        // example, a subtitle 60 px high and a bitmap 40 px wide give a 10 px shift.
        rotation.postRotate(-90.0F, icon.getWidth() / 2, icon.getHeight() / 2);
        float offsetY = Math.abs(this.subtitleRegion.height() - this.bitmap.getWidth()) / 2.0F;
        this.matrix.postTranslate(0.0F, offsetY);
        canvas.drawBitmap(this.bitmap, this.matrix, this.paint);
        canvas.restore();
        float top = this.subtitleRegion.top;
        float left = this.subtitleRegion.left;
        float w = this.subtitleRegion.width();
        float h = this.subtitleRegion.height();
        if (isSelected(1))
        {
            // Maps subtitleRegion out of the rotated frame with (x, y) -> (width - y, x). With
            // item width 500 and a region of top 20, height 40, left 180 and region width 90, the
            // rect spans left 440, right 480, top 180 and bottom 270.
            this.highlightRect.set(this.subtitleRegion);
            this.highlightRect.left = (getWidth() - top - h);
            this.highlightRect.right = (getWidth() - top);
            this.highlightRect.top = left;
            this.highlightRect.bottom = (left + w);
            canvas.drawRoundRect(this.highlightRect, 6.0F, 6.0F, getSelectionPaint());
        }
    }

    @Override
    public boolean isSelectable()
    {
        return true;
    }

    @Override
    public int getTextCount()
    {
        // Index 0 is the title and index 1 is the subtitle.
        return 2;
    }

    @Override
    public void setText(int line, String lineText)
    {
        // Indices outside 0..1 are ignored without any change.
        if ((line < 0) || (line >= getTextCount())) {
            return;
        }
        // Stores the filtered text for one index, then rebuilds both the title and subtitle chains
        // and the item size, whichever index changed.
        super.setText(line, lineText);
        String text;

        text = getFilteredText(line, new ItemTextSource(this));
        if ((TextUtils.isEmpty(text))) {
            // Empty text becomes a single full-width space, so each chain gets at least one unit.
            text = "　";
        }
        // The title is cut to 12 UTF-16 chars and the subtitle to 18.
        if (line == 0)
        {
            if (text.length() > 12)
            {
                this.title = text.substring(0, 12);
            }
            else
            {
                this.title = text;
            }
        }
        else if (text.length() > 18)
        {
            this.subtitle = text.substring(0, 18);
        }
        else
        {
            this.subtitle = text;
        }
        this.titleConnector = buildNormalConnector(this.title);
        int space = ScreenUtil.dip2px(17.0F);
        this.paint.setTextSize(largeTextSize);
        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        // fontHeight is the bottom-to-top metric at largeTextSize. The column offsets in the table
        // below are 0, 1 or 2 times (space + fontHeight); for example, space 51 and fontHeight 40
        // give offsets of 0, 91 and 182.
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        this.paint.measureText("湖");

        // pairs of (character count, offset) for each vertical column of the title
        int[][] lineCharTuples = new int[][]{{3, 0}, {1, (int)(space + fontHeight)}, {2, (int)(space + fontHeight)}, {3, (int)(space + fontHeight)}, {1, (int)((space + fontHeight) * 2.0F)}, {2, (int)((space + fontHeight) * 2.0F)}};
        // The title is offset down by half the screen height. The item height is that margin plus
        // the title region's height.
        int titleTopMargin = ScreenUtil.SCREEN_HEIGHT / 2;
        PerVerticalLineLength lineLengthVisitor = new PerVerticalLineLength(space, space, lineCharTuples, largeTextSize);
        this.titleConnector.accept(lineLengthVisitor);
        // This must run after PerVerticalLineLength, because it takes that visitor's lines and
        // line count as input.
        this.titleConnector.accept(new ReveseVerticalWidth(lineLengthVisitor.getLines(), lineLengthVisitor.getLineCount()));
        this.titleConnector.accept(new TextOffSetVisitor(0.0F, titleTopMargin));
        this.titleRegion = ((RectF)this.titleConnector.accept(new TextRegionVisitor()));
        this.subtitleConnector = buildBitmapConnector(this.subtitle);
        this.subtitleConnector.accept(new InitBitmapFontVisitor(mediumTextSize, -1, this.typeface));
        this.subtitleConnector.accept(new ChineseRotateVisitor(-90));
        this.subtitleConnector.accept(new SetPaintVisitor(mediumTextSize, -1));
        // The subtitle starts at textBlockWidth, just past the separator, so the constructor must
        // finish the fixed chains before calling setText.
        this.subtitleConnector.accept(new TextOffSetVisitor(this.textBlockWidth, 0.0F));
        this.subtitleRegion = ((RectF)this.subtitleConnector.accept(new TextRegionVisitor()));
        // The width depends only on the screen, not on the text: screen width minus 50 dp.
        this.width = (ScreenUtil.SCREEN_WIDTH - ScreenUtil.dip2px(50.0F));
        this.height = (titleTopMargin + this.titleRegion.height());
        // highlightRect is set here with the same rotated-frame mapping that draw uses, so the hit
        // tests work before the first draw.
        this.highlightRect.set(getWidth() - this.subtitleRegion.top - this.subtitleRegion.height(), this.subtitleRegion.left, getWidth() - this.subtitleRegion.top, this.subtitleRegion.left + this.subtitleRegion.width());
    }

    /**
     * Builds the chain back to front: each step wraps the chain so far in a TopFontConnector, so
     * the head holds the first unit and a BottomFontConnector ends the chain. For example, "ab"
     * gives Top(a, Top(b, Bottom)).
     */
    FontConnector buildNormalConnector(String text)
    {
        boolean[] emojiMask = findEmojiPairs(text);

        FontConnector titleConnector = new BottomFontConnector();
        if (text != null)
        {
            int length = text.length();
            String u16char = null;
            while (length > 0) {

                // The mask marks both halves of an emoji pair, so a set last index means a
                // two-char unit. The extra decrement consumes the high surrogate.
                if (emojiMask[(length - 1)] != false)
                {
                    u16char = text.substring(length - 2, length);
                    length--;
                }
                else
                {
                    u16char = text.substring(length - 1, length);
                }
                --length;
                titleConnector = new TopFontConnector(new NormalFontInfo(u16char), titleConnector);
            }
        }
        return titleConnector;
    }

    // marks both halves of a surrogate pair that maps to a known emoji
    boolean[] findEmojiPairs(String text)
    {
        boolean[] emojiMask = new boolean[text.length()];
        int length = text.length();
        for (int i = 0; i < length; i++)
        {
            // When i holds a high surrogate, codePointAt returns the full supplementary code
            // point. Only an emoji above 0xFFFF with a following char marks two slots and skips
            // the low surrogate. BMP emoji and all other chars stay false and are read one char at
            // a time.
            int codePoint = text.codePointAt(i);
            if (EmotcationConstants.EMOJI_MAP.get(codePoint, -1) < 0)
                emojiMask[i] = false;
            else if (codePoint > 65535 && length >= i + 2)
            {
                emojiMask[i] = true;
                emojiMask[(i + 1)] = true;
                i++;
            }
            else
            {
                emojiMask[i] = false;
            }
        }

        return emojiMask;
    }

    /**
     * Builds the same back-to-front chain as buildNormalConnector, but wraps each unit as
     * BitmapFontInfo. The fixed lines and the subtitle use this form.
     */
    FontConnector buildBitmapConnector(String text)
    {
        boolean[] emojiMask = findEmojiPairs(text);

        FontConnector titleConnector = new BottomFontConnector();
        if (text != null)
        {
            int length = text.length();

            while (length > 0) {
                String titleStroke = null;
                if (emojiMask[(length - 1)] != false)
                {
                    titleStroke = text.substring(length - 2, length);
                    length--;
                }
                else
                {
                    titleStroke = text.substring(length - 1, length);
                }

                --length;
                titleConnector = new TopFontConnector(new BitmapFontInfo(titleStroke), titleConnector);
            }
        }
        return titleConnector;
    }



    @Override
    public float getWidth()
    {
        return this.width;
    }

    @Override
    public float getHeight()
    {
        return this.height;
    }

    @Override
    public int hitTest(float scaledWidth, float scaledHeight, float x, float y)
    {
        // Coordinates are taken relative to the item's centre at its scaled size: regions are
        // scaled by scaledWidth / width and shifted by half the scaled size. For example, width
        // 500 shown at 250 gives scale 0.5, so a region edge at 440 lies at 220 - 125 = 95.
        float scale = scaledWidth / getWidth();
        RectF highlightBounds = new RectF(this.highlightRect.left * scale, this.highlightRect.top * scale, this.highlightRect.right * scale, this.highlightRect.bottom * scale);
        RectF titleRect = new RectF(this.titleRegion.left * scale, this.titleRegion.top * scale, this.titleRegion.right * scale, this.titleRegion.bottom * scale);
        PointF topleft = new PointF(-scaledWidth / 2.0F, -scaledHeight / 2.0F);
        // The subtitle is tested first, so a point inside both regions returns 1.
        if (containsPoint(x, y, highlightBounds, topleft)) {
            return 1;
        }

        if (containsPoint(x, y, titleRect, topleft)) {
            return 0;
        }
        return -1;
    }

    @Override
    public int hitTestTouch(MotionEvent event, float viewWidth, float viewHeight, TextLayer$TextItem item, GestureHelper helper)
    {
        float x = event.getX();
        float y = event.getY();

        // When an item is given, the gesture helper decides the hit. Otherwise the item is treated
        // as centred and unscaled in the view.
        if (item != null)
        {
            return helper.getTextHitIndex(item, x, y);
        }
        PointF topLeftCornerInView = new PointF((viewWidth - getWidth()) / 2.0F, (viewHeight - getHeight()) / 2.0F);
        if (containsPoint(x, y, this.highlightRect, topLeftCornerInView))
        {
            return 1;
        }

        if (containsPoint(x, y, this.titleRegion, topLeftCornerInView))
        {
            return 0;
        }
        return -1;
    }

    private boolean containsPoint(float x, float y, RectF r, PointF topLeftCornerInView)
    {
        // A null rect or a null corner counts as a miss.
        if ((r == null) || (topLeftCornerInView == null)) {
            return false;
        }
        RectF inViewRect = new RectF(r.left + topLeftCornerInView.x, r.top + topLeftCornerInView.y, r.right + topLeftCornerInView.x, r.bottom + topLeftCornerInView.y);

        // The edges are exclusive, so a point lying exactly on a border is a miss.
        return (x > inViewRect.left) && (x < inViewRect.right) && (y > inViewRect.top) && (y < inViewRect.bottom);
    }

    public static final int smallTextSize;
    public static final int mediumTextSize;
    public static final int largeTextSize;
    Typeface typeface;
    Matrix matrix = new Matrix();
    FontConnector titleConnector;
    private FontConnector timeConnector;
    private FontConnector dateConnector;
    private FontConnector separatorConnector;
    private FontConnector subtitleConnector;
    private RectF titleRegion = new RectF();
    private RectF subtitleRegion = new RectF();
    /**
     * The subtitle region in unrotated item coordinates, set by setText and set again by draw
     * while the subtitle is selected.
     */
    RectF highlightRect = new RectF();
    CanvasDrawer canvasDrawer;
    private Bitmap bitmap;
    /**
     * The x where the subtitle chain starts, grown by the constructor across the fixed chains.
     */
    float textBlockWidth = 0.0F;
    /**
     * Holds the time line's region height once measured; the date chain is offset down by this
     * amount.
     */
    float textBlockHeight = 0.0F;
    private String title = "";
    private String subtitle = "";
    /**
     * These defaults are replaced in the constructor by the InfoStickerUtils values and the
     * resolved location.
     */
    private String timeText = "07:30";
    private String weekText = "星期四";
    private String dateText = "5月10日";
    private String locationText = "meiguo";
    private String separatorText = " By ";
    /**
     * Set only by setText; it stays 0 until setText first runs.
     */
    private float width;
    private float height;
    private TextPaint paint;
}
