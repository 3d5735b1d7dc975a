package com.tencent.mobileqq.apollo.barrage;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.TextView;

public class BarrageTextView extends TextView {
	
	public BarrageTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public BarrageTextView( Context context, AttributeSet attrs){
		super( context, attrs);
		init();

	}
	
	public BarrageTextView( Context context){
		super( context);
		init();

	}
	
	private void init() {
	}
	
	/** 
     * Recalculates the height from the text width, the available width and the line height
     */  
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // The base measurement runs first so getLayout() and getMeasuredWidth() are valid; only
        // the height is then replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
        
        Layout layout = this.getLayout();  
        if (layout != null) {  
            String textContent = getText().toString();

            // set the height again with the calculated textHeight  
            float textHeight = calculateTextHeight(textContent);
            // Text height is rounded up before padding is added, e.g. 2 lines of 40.0 px plus 8 px
            // top and bottom padding gives 96.
            int height = (int) Math.ceil(textHeight) + this.getCompoundPaddingTop() + this.getCompoundPaddingBottom();
            this.setMeasuredDimension(this.getMeasuredWidth(), height);  
        }  
    }  
  
    /**
     * Line count is text width divided by the space left on the full screen width, rounded up,
     * and at least the layout's line count; line height is the paint's, not the layout's.
     */
    private float calculateTextHeight(String textContent) {  
        Paint paint = this.getPaint();  
        DisplayMetrics dm = getResources().getDisplayMetrics();  
        int widthPixels = dm.widthPixels;  
        
        float measureTextWidth = paint.measureText(textContent);
		
		// Assumes the view is attached to a ViewGroup parent with margin layout params; otherwise
		// the casts fail.
		ViewGroup parent = (ViewGroup) getParent();
		float parentPadding = parent.getPaddingLeft() + parent.getPaddingRight();
		int selfPadding = getCompoundPaddingLeft() + getCompoundPaddingRight();
		
        int caption_margin_left = 0;
        int caption_margin_right = 0;
        
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        
        if (layoutParams != null) {
        	caption_margin_left = layoutParams.leftMargin;
        	caption_margin_right = layoutParams.rightMargin;
        }

        // Example: 1500 px of text over 1080 - 40 - 20 - 0 - 0 = 1020 px gives 2 lines. Text wider
        // than zero over a non-positive width yields a negative or unbounded count.
        int measureTextLine = (int) Math.ceil(measureTextWidth / (widthPixels - parentPadding - selfPadding - caption_margin_left - caption_margin_right));
        Layout layout = getLayout();
        if (layout != null) {
            measureTextLine = Math.max(measureTextLine, layout.getLineCount());
        }

        return  measureTextLine * getLineHeight();
    }
}
