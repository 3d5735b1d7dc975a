/*
 * Shows a horizontal row of up to nine avatars and animates which one is selected. Each avatar is
 * stacked from three children: a selection marker (slots 0 to n-1), a ringed avatar (n to 2n-1)
 * and a translucent dark circle overlay (2n to 3n-1). setFaces caps the count and creates the
 * children; onLayout places them once, left to right with a fixed gap, shrinking every marker but
 * the first to half size. setCurrentItem posts a SelectItemTask carrying the old and new indices;
 * selectItem forwards such a pair to animateSelection, which shrinks the old marker, grows the new
 * one by a scale kept in its tag and spins it. onMeasure picks the scale from the measured width
 * and turns scrollEnabled off when the row fits.
 */
package com.qq.im.Friend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import unnamed.SelectItemTask;

//圆环流动采用此类
public class FlowView extends ViewGroup {
	public float scale = 1.5f;
	int itemRadius = (int) (44f*scale);// 各表情图标的半径
	public int itemCount = 9;
	public int currentItem;
	public boolean animating = false;
	public int startIndex = 0;
	/**
	 * Markers other than the first are drawn at this scale, and their view tags start with this
	 * value.
	 */
	public int visibleCount = 6;
	boolean needsLayout = true;
	int lastItem = 0;
	public boolean scrollEnabled = true;
	ArrayList faces;
	private static float unselectedScale = .5f;
	public float leftMargin = 50f*scale;
	public boolean rightEdgeSet = false;
	public float rightEdge = 0;
	RotateAnimation rotateAnimation;
	/**
	 * Holds marker centers at indices 0 to n-1, then copies of the same centers at n to 2n-1,
	 * which the overlay loop reads through i - itemCount.
	 */
	ArrayList positions = new ArrayList();
	Context context = null;

	// 供SelectItemTask调用
	public static void selectItem(FlowView view, int oldPosition, int currentPosition) {
		view.animateSelection(oldPosition, currentPosition);
	}

	public FlowView(Context context) {
		super(context, null);
		this.context = context;
		// Three full turns about the view's own center in 2000 ms; fillAfter keeps the final
		// transform once it ends.
		rotateAnimation = new RotateAnimation(0.0f, 360.0f * 3,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(2000L);
		rotateAnimation.setFillAfter(true);
	}

	public FlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		rotateAnimation = new RotateAnimation(0.0f, 360.0f * 3,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(2000L);
		rotateAnimation.setFillAfter(true);
	}

	private void drawMembers() {
		if (QLog.isColorLevel()) {
			QLog.d("FlowView", 2, "drawMembers mNum = "+itemCount);				
		}
		// 选中标记图片
		for (int i = 0; i < itemCount; i++) {
			ImageView face = new ImageView(getContext());
			face.setImageResource(R.drawable.uplrd);
			super.addViewInLayout(face, i, generateDefaultLayoutParams());
			face.layout(-itemRadius, -itemRadius, itemRadius, itemRadius);
			setClipChildren(false);
		}

		if (faces != null && faces.size() > 0) {
			// 头像
			for (int i = itemCount; i < itemCount * 2; i++) {
				ImageView image = new ImageView(getContext());
				image.setBackgroundDrawable(createRingDrawable(itemRadius, 6f));
				image.setImageBitmap((Bitmap) ((FriendFromQQProfile.FriendFace) faces
						.get(i - itemCount)).bitmap);
				image.setPadding(6, 6, 6, 6);
				image.setTag(((FriendFromQQProfile.FriendFace) faces.get(i
						- itemCount)).tag);
				super.addViewInLayout(image, i, generateDefaultLayoutParams());
				image.layout(-itemRadius, -itemRadius, itemRadius, itemRadius);
				setClipChildren(false);
			}

			// 选中头像控件
			for (int i = itemCount * 2; i < itemCount * 3; i++) {
				Bitmap bitmap = createCircleBitmap(itemRadius);
				ImageView image = new ImageView(getContext());
				image.setImageBitmap(bitmap);
				super.addViewInLayout(image, i, generateDefaultLayoutParams());
				image.layout(-itemRadius, -itemRadius, itemRadius, itemRadius);
				setClipChildren(false);
			}
		}
	}

	/**
	 * faces.size() is called before any check, so a null list throws NullPointerException.
	 */
	public void setFaces(ArrayList faces) {
		if (QLog.isColorLevel()) {
			QLog.d("FlowView", 2, "setFaces");				
		}
		this.faces = faces;
		itemCount = faces.size();
		if (itemCount > 9) {
			itemCount = 9;
		}
		drawMembers();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int y = (getMeasuredHeight() / 2);
		if (needsLayout) {
			for (int i = 0; i < itemCount; i++) {
				PointF point = new PointF();
				if (i == 0) {
					// With scale 1 and itemRadius 44 the first center is 94 and the next is 94 +
					// 88 + 24 = 206, leaving 24 pixels between edges.
					point.x = 50f*scale + itemRadius;
				} else {
					// 头像左右间隙的距离是24
					point.x = ((PointF) this.positions.get(i - 1)).x + 2
							* itemRadius + 24f*scale;

				}
				point.y = y;
				int originalX = (int) point.x;
				int originalY = (int) point.y;
				positions.add(point);
				View image = getChildAt(i);
				// Markers get 10 extra pixels on every side so they frame the avatar placed at the
				// same center.
				image.layout(originalX - itemRadius - 10, originalY - itemRadius
						- 10, originalX + itemRadius + 10, originalY +
						itemRadius + 10);
				if (i != 0) {
					image.setScaleX(unselectedScale);
					image.setScaleY(unselectedScale);
					// The tag stores the marker's current scale; animateSelection reads and
					// updates it.
					image.setTag(Float.valueOf(unselectedScale));
				} else {
					image.setTag(Float.valueOf(1f));
				}
			}
			// 头像
			for (int i = itemCount; i < itemCount * 2; i++) {
				View image = getChildAt(i);
				int l1 = (int) ((PointF) this.positions.get(i - itemCount)).x
						- itemRadius;
				int t1 = (int) ((PointF) this.positions.get(i - itemCount)).y
						- itemRadius;
				int r1 = (int) ((PointF) this.positions.get(i - itemCount)).x
						+ itemRadius;
				int b1 = (int) ((PointF) this.positions.get(i - itemCount)).y
						+ itemRadius;
				image.layout(l1, t1, r1, b1);
				PointF point = new PointF();
				point.x = ((PointF) this.positions.get(i - itemCount)).x;
				point.y = ((PointF) this.positions.get(i - itemCount)).y;
				// These copies give the overlay loop below the same centers at indices n to 2n-1.
				positions.add(point);
			}
			if (!rightEdgeSet) {
				View rightMostImage = getChildAt(itemCount * 2 - 1);
				if (rightMostImage != null) {
					// Right edge of the last avatar, captured only once per view even if later
					// layouts move it.
					rightEdge = rightMostImage.getRight();
				}
				rightEdgeSet = true;
			}
			// 选中头像控件
			for (int i = itemCount * 2; i < itemCount * 3; i++) {
				View image = getChildAt(i);
				int l1 = (int) ((PointF) this.positions.get(i - itemCount)).x
						- itemRadius;
				int t1 = (int) ((PointF) this.positions.get(i - itemCount)).y
						- itemRadius;
				int r1 = (int) ((PointF) this.positions.get(i - itemCount)).x
						+ itemRadius;
				int b1 = (int) ((PointF) this.positions.get(i - itemCount)).y
						+ itemRadius;

				image.layout(l1, t1, r1, b1);
			}
			needsLayout = false;
		}
	}

	private void animateSelection(int oldPosition, int currentPosition) {
		
		View last = getChildAt(oldPosition);
		
		if (last == null) {
			return;
		}
		@SuppressWarnings("unused")
		float oldAlpha = ((Float) last.getTag()).floatValue();

		// The previous marker is reset to the unselected scale of 0.5.
		last.setTag(Float.valueOf(0.5f));

		View v = getChildAt(currentPosition);
		float currentAlpha = ((Float) v.getTag()).floatValue();
		// Each call grows the new marker by 0.05, e.g. from 0.5 to 0.55; marker 0, which starts at
		// 1, reaches 1.05 on its first selection and the next selection then hides its overlay and
		// marks the view as animating.
		if (currentAlpha >= 1.05f) {
			removeCallbacks(null);
			animating = true;
			// Values 4 and 0 are View.INVISIBLE and View.VISIBLE: the selected avatar's overlay is
			// hidden, and the old one's is shown again below.
			getChildAt(itemCount * 2 + currentPosition).setVisibility(4);
			if (v != null) {

				v.startAnimation(rotateAnimation);
			}
		} else {
			currentAlpha += 0.05f;
		}
		if (v != null) {
			v.setTag(Float.valueOf(currentAlpha));
		}

		if (last != null) {
			ViewCompat.setScaleX(last, 0.5f);
			ViewCompat.setScaleY(last, 0.5f);
			getChildAt(itemCount * 2 + oldPosition).setVisibility(0);
			last.invalidate();
		}
		if (v != null) {
			ViewCompat.setScaleX(v, currentAlpha);
			ViewCompat.setScaleY(v, currentAlpha);
			v.startAnimation(rotateAnimation);
		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (QLog.isColorLevel()) {
			QLog.d("FlowView", 2, " onMeasure");				
		}
		if (getMeasuredWidth() <= 720) {
			scale = 1f;
		}
		if (getMeasuredWidth() <= 540) {
			scale = 0.8f;
		}
		if (scale < 1.5f) {
			itemRadius = (int) (44f*scale);// 各表情图标的半径
			leftMargin = 50f*scale;
		}
		// 最左侧图标距离左边50*scale
		float listWidth = 50f*scale + itemRadius * 2 * itemCount + 24f*scale
				* (itemCount - 1);
		if (QLog.isColorLevel()) {
			QLog.d("FlowView", 2, "drawMembers listWidth = "+listWidth+", screenWidth = "+getMeasuredWidth());
		}
		if (listWidth < getMeasuredWidth()) {
			scrollEnabled = false;
		}
	}

	Drawable createRingDrawable(int radius, float strokeWidth) {
		Bitmap bmp = Bitmap.createBitmap(radius * 2, radius * 2,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		RectF oval = new RectF(0, 0, radius * 2, radius * 2);
		paint.setColor(0xffc426);
		paint.setStrokeWidth(strokeWidth * 2);
		paint.setStyle(Paint.Style.STROKE);
		oval.inset(strokeWidth, strokeWidth);
		canvas.drawOval(oval, paint);
		return new BitmapDrawable(bmp);
	}

	Bitmap createCircleBitmap(int radius) {
		Bitmap bmp = Bitmap.createBitmap(radius * 2, radius * 2,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		// Translucent black filled circle matching the avatar size, used as the overlay that dims
		// unselected avatars.
		paint.setColor(0x40000000);
		canvas.drawCircle(radius, radius, radius, paint);
		return bmp;
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
	}

	public void setCurrentItem(int whichItem) {
		// Ignores reselecting the current item and indices past the last avatar.
		if ((whichItem == lastItem) || (whichItem >= this.itemCount)) {
			return;
		}
		this.currentItem = whichItem;
		animating = false;

		// The task gets the old index before lastItem is overwritten on the next line.
		post(new SelectItemTask(this, lastItem, whichItem));

		lastItem = whichItem;
		invalidate();
	}
}
