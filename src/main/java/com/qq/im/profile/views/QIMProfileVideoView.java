/*
 * A video view that fills its parent's width at the video's aspect ratio but is never shorter than
 * minWidth, the sum of two dimension resources. When it would be too short, both sides scale up
 * together, so the view grows wider than its parent.
 */
package com.qq.im.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.biz.qqstory.playvideo.player.TextureVideoView;

public class QIMProfileVideoView extends TextureVideoView {

    public int minWidth;

    public QIMProfileVideoView(Context context) {
        this(context, null);
    }

    public QIMProfileVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minWidth = getResources().getDimensionPixelSize(2131558872);
        minWidth += getResources().getDimensionPixelSize(2131559320);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = ((View) getParent()).getMeasuredWidth();
        if (videoWidth > 0 && videoHeight > 0) {
            // For example, a parent 1080 wide and a 1920x1080 video give a height of 607. If
            // minWidth is 800, the width becomes 800/607*1080, about 1423, and the height 800.
            int height = (int) ((float) width / videoWidth * videoHeight);
            if (height < minWidth) {
                width = (int) ((float) minWidth / height * width);
                height = minWidth;
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        }
        // Until the inherited video size is known, the incoming specs are used unchanged.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
