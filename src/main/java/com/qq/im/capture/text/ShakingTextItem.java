package com.qq.im.capture.text;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;

import java.util.List;

/**
 * Draws a text entry above a bitmap with a shake effect. The text layout is painted three times:
 * two copies shifted 2dp left and right, each in its own color, then an unshifted copy on top.
 * setText uses 56dp when the text fits on one line within the width of a five-character sample,
 * and otherwise relays it out at 28dp with no line limit. Width and height combine the text, the
 * bitmap and an 8dp gap between them.
 */
public class ShakingTextItem extends DynamicTextItem
{
    Resources resources = BaseApplicationImpl.getContext().getResources();

    private TextPaint textPaint;

    private int maxTextWidth;

    private Bitmap image;

    private int padding;

    private RectF outlineRect = new RectF();

    public ShakingTextItem(int id, List texts, Typeface typeface, Bitmap bitmap)
    {
        super(id, texts);
        this.image = bitmap;

        this.textPaint = new TextPaint();
        if (typeface != null) {
            this.textPaint.setTypeface(typeface);
        }
        this.textPaint.setAntiAlias(true);
        // maxTextWidth starts at 0, so this measures the sample once in the constructor, before
        // the first setText needs it.
        if (this.maxTextWidth <= 0)
        {
            this.textPaint.setTextSize(AIOUtils.dp2px(56.0F, this.resources));
            this.maxTextWidth = (int)this.textPaint.measureText("最多五个字");
        }
        if (!texts.isEmpty()) {
            setText(0, (String)texts.get(0));
        }
        // This runs after the first setText, so that initial layout gets zero extra line spacing;
        // later setText calls use 4dp.
        if (this.padding <= 0) {
            this.padding = AIOUtils.dp2px(4.0F, this.resources);
        }
    }


    @Override
    public void draw(Canvas canvas)
    {
        float f1 = this.image.getWidth();
        float textWidth = getLayoutWidth(this.textLayout);
        float textHeight = this.textLayout.getHeight();
        float textX;
        // When the text is narrower than the image, it is centered over the image. Example: a
        // 300px image and 200px of text put the text at 50px.
        if (textWidth < f1) {
            textX = (f1 - textWidth) * 0.5F;
        } else {
            textX = 0.0F;
        }
        canvas.save();
        canvas.translate(textX, 0.0F);
        float shakeOffset = AIOUtils.dp2px(2.0F, this.resources);
        canvas.save();
        canvas.translate(-shakeOffset, 0.0F);
        // The shared paint's color is changed before each pass, and the layout draws with that
        // paint.
        this.textPaint.setColor(-1306460248);
        this.textLayout.draw(canvas);
        canvas.restore();
        canvas.save();
        canvas.translate(shakeOffset, 0.0F);
        this.textPaint.setColor(-1291910401);
        this.textLayout.draw(canvas);
        canvas.restore();
        this.textPaint.setColor(-1);
        this.textLayout.draw(canvas);
        if (isSelected(0))
        {
            this.outlineRect.left = 0.0F;
            this.outlineRect.top = 0.0F;
            this.outlineRect.right = textWidth;
            this.outlineRect.bottom = textHeight;
            canvas.drawRoundRect(this.outlineRect, 6.0F, 6.0F, getSelectionPaint());
        }
        canvas.restore();
        canvas.save();
        // When the text is wider, the image is centered under it instead, starting 8dp below the
        // text.
        if (textWidth < f1) {
            f1 = 0.0F;
        } else {
            f1 = (textWidth - f1) * 0.5F;
        }
        canvas.translate(f1, this.textLayout.getHeight() + AIOUtils.dp2px(8.0F, this.resources));
        canvas.drawBitmap(this.image, 0.0F, 0.0F, this.textPaint);
        canvas.restore();
    }


    @Override
    public void setText(int index, String newText)
    {
        super.setText(index, newText);
        String displayText = getText(index);
        if (TextUtils.isEmpty(displayText)) {
            displayText = "  ";
        }
        this.textPaint.setTextSize(AIOUtils.dp2px(56.0F, this.resources));
        this.textLayout = StaticLayoutWithMaxLines.createStaticLayout(displayText, 0, displayText.length(), this.textPaint, this.maxTextWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, this.padding, false, null, 0, 3);

        boolean bool;
        // A line count of 1 means the 56dp layout fit on one line; any wrap drops to 28dp.
        if (this.textLayout.getLineCount() == 1) {
            bool = true;
        } else {
            bool = false;
        }
        if (!bool)
        {
            this.textPaint.setTextSize(AIOUtils.dp2px(28.0F, this.resources));
            this.textLayout = StaticLayoutWithMaxLines.createStaticLayout(displayText, 0, displayText.length(), this.textPaint, this.maxTextWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, this.padding, false, null, 0, 2147483647);
        }
    }


    @Override
    public boolean isSelectable()
    {
        return true;
    }

    public int getItemType()
    {
        return 1;
    }

    @Override
    public float getWidth()
    {
        return Math.max(this.image.getWidth(), getLayoutWidth(this.textLayout));
    }

    @Override
    public float getHeight()
    {
        // The total height matches draw's stacking: text, an 8dp gap, then the image.
        return this.image.getHeight() + this.textLayout.getHeight() + AIOUtils.dp2px(8.0F, this.resources);
    }
}
