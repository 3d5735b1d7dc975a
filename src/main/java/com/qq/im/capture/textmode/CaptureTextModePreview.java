/*
 * RelativeLayout that paints its template's background beneath its child views. drawContent lets a
 * caller render the same background and children onto any canvas.
 */
package com.qq.im.capture.textmode;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 拍摄页 文字编辑模式下的预览View
 */

public class CaptureTextModePreview extends RelativeLayout {

    public CaptureTextModePreview$FrameListener frameListener;//观察绘画过程
    CaptureTextTemplate template;//文字背景、样式


    public CaptureTextModePreview(Context context) {
        super(context);
    }

    public CaptureTextModePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @SuppressWarnings("WrongCall")
    @Override
    protected void dispatchDraw(Canvas canvas) {
        //template先画背景
        if (template != null)
            template.drawBackground(canvas);

        super.dispatchDraw(canvas);
    }

    public void drawContent(Canvas canvas){
        // Calls dispatchDraw directly, skipping the view's own draw pass, so only the template
        // background and the children reach the given canvas.
        dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setTemplate(CaptureTextTemplate newTemplate) {
        this.template = newTemplate;
    }

}
