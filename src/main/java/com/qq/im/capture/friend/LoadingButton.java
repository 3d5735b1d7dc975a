/*
 * A Button that, while in its loading state, draws an animated drawable to the right of its
 * centred text. setLoading starts or stops the animation, onDraw paints the current frame, and the
 * drawable callback overrides turn each animation frame into a redraw of the button.
 */
package com.qq.im.capture.friend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class LoadingButton extends Button {
	
	/**
	 * Created on the first setLoading(true) and reused afterwards; it is cast to Animatable in
	 * setLoading.
	 */
	Drawable loadingDrawable;
	boolean loading = false;
	
	public LoadingButton(Context context) {
		super(context);
	}

	public LoadingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setLoading(boolean loading) {
		// Repeating the current state does nothing, so start and stop are only issued on an actual
		// change.
		if (this.loading != loading) {
			this.loading = loading;
			if (this.loading) {
				if (loadingDrawable == null) {
					loadingDrawable = LoadingButton.this.getContext().getResources().getDrawable(2130838308);
					loadingDrawable.setBounds(0, 0, loadingDrawable.getIntrinsicWidth(), loadingDrawable.getIntrinsicHeight());
					// With this view as callback, each frame change reaches invalidateDrawable and
					// redraws the button.
					loadingDrawable.setCallback(this);
				}
				((Animatable) loadingDrawable).start();
			}
			else {
				((Animatable) loadingDrawable).stop();
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (loading) {
			int width = this.getMeasuredWidth();
            int height = this.getHeight();
            
            float textWidth = 0;
            if (getText() instanceof String) {
            	textWidth = getPaint().measureText((String) this.getText());
            }
            else {
            	CharSequence tmp = this.getText();
            	textWidth = tmp != null ? getPaint().measureText(tmp.toString()) : 0;
            }
            
            
	        canvas.save();
	        // x is the centre plus half the text width plus 100 px, so width 300 and text width 80
	        // give 150 + 40 + 100 = 290; y centres the drawable vertically.
	        canvas.translate(width / 2 + textWidth / 2 + 100, height / 2 - loadingDrawable.getIntrinsicHeight() / 2);
	        loadingDrawable.draw(canvas);
	        canvas.restore();
		}
	}
	
	@Override
	public void invalidateDrawable(Drawable who) {
		// Any drawable's invalidation redraws the whole view.
		invalidate();
	}
	
	@Override
	protected boolean verifyDrawable(Drawable who) {
		// Accepting the loading drawable here lets the view schedule and invalidate it for the
		// animation.
		boolean result = super.verifyDrawable(who);
		if (!result) {
			if (who == loadingDrawable) {
				result = true;
			}
			else {
				result = false;
			}
		}
		return result;
	}
}
