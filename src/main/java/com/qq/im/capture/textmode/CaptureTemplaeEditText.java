/*
 * EditText that lets an attached CaptureTextTemplate draw around or instead of its text and react
 * to text and size changes. onDraw runs the template's before hook, then either the template's own
 * text drawing or the default drawing, then the after hook. drawTextContent lets a template fall
 * back to the stock drawing from inside drawCustomText. setRegionHeight requests layout when the
 * height changes, and onMeasure forwards new measured and region heights to the template.
 */
package com.qq.im.capture.textmode;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.EditText;

import com.tencent.qphone.base.util.QLog;

/**
 * 拍摄文字编辑的EditText
 */

public class CaptureTemplaeEditText extends EditText {

    CaptureTextTemplate template;
    public int regionHeight;//可以显示编辑区域的高度
    //记录上次的测量值，避免重复操作
    int lastMeasuredHeight;
    /**
     * Holds the last pair passed to template.onMeasured; the call repeats only when either value
     * differs.
     */
    int lastRegionHeight;

    public CaptureTemplaeEditText(Context context) {
        super(context);
    }

    public CaptureTemplaeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        //模板在文字前绘画
        if (template != null)
            template.drawBeforeText(canvas);

        //如果模版不为空，且未绘画EditText
        if (template != null && !template.drawCustomText(this, canvas))
            //默认绘画EditText
            super.onDraw(canvas);

        //模板在文字后绘画
        if (template != null)
            template.drawAfterText(canvas);


    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        //文字有变化，通知模板
        if (template != null) {
            // When a template is present, the text change goes only to the template and the
            // EditText's own onTextChanged is not called.
            template.onTextChanged(text, start, lengthBefore, lengthAfter);
        }else {
            super.onTextChanged(text, start, lengthBefore, lengthAfter);
        }
    }

    public void setTemplate(CaptureTextTemplate template) {
        this.template = template;
    }

    /**
     * 强制绘画EditText的内容
     * @param canvas
     */
    public void drawTextContent(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setRegionHeight(int height) {
        //高度发生了变化
        if (regionHeight != height) {
            regionHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();

        //有变化才处理
        if (measuredHeight > 0 && regionHeight > 0) {
            if (lastMeasuredHeight != measuredHeight || lastRegionHeight != regionHeight) {
                QLog.i("textmode6", 1, "onMeasure height=" + measuredHeight + " region=" + regionHeight);
                if (template != null)
                    template.onMeasured(this, measuredHeight, regionHeight);

                lastMeasuredHeight = measuredHeight;
                lastRegionHeight = regionHeight;
            }
        }

    }
}
