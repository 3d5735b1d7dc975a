/*
 * Builds a circular friend picker: a large background disc, a ring, a central image and up to nine
 * friend faces placed on an orbit around the view's center, then moves the faces slowly along that
 * orbit. setFaces stores the list and center bitmap and creates every child in fixed slots (0
 * disc, 1 ring, 2 center, 3 and up faces), each given provisional bounds around the origin. The
 * first onLayout with children present computes each face's start angle, records an OrbitPoint per
 * face and places all children around the measured center. rotateMembers then advances those
 * recorded angles, lays the faces out again and reposts rotateTask, so it depends on onLayout
 * having filled orbitPoints first.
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
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import unnamed.CircleRotateTask;
import unnamed.OrbitPoint;

public class CircleFriend extends ViewGroup {
	/**
	 * Multiplier for every base size; onMeasure lowers it to 1 for widths up to 720 and 0.8 up to
	 * 540, e.g. orbitRadius is (int)(254*1.5)=381 by default and 203 at 0.8.
	 */
	float scale = 1.5f;
	int orbitRadius = (int) (254*scale);//中央按钮到圆的距离
	int faceRadius = (int) (68*scale);// 各表情图标的半径
	int centerRadius = (int) (117*scale);//中央按钮的半径
	/**
	 * Only set here, from the initial scale, so it stays (int)(139*1.5)=208 whatever onMeasure
	 * picks.
	 */
	int ringRadius = (int) (139*scale);
	int centerX, centerY;
	/**
	 * Number of face children, capped at 9; onLayout and rotateMembers use it to index orbitPoints
	 * and children 3 onward.
	 */
	public int faceCount;
	ArrayList faces;
	Bitmap centerImage;
	Context context = null;

	private final Runnable rotateTask = new CircleRotateTask(this);
	/**
	 * One OrbitPoint per face in child order, added only during the first layout pass.
	 */
	ArrayList orbitPoints = new ArrayList();// 表情点
	/**
	 * Cleared only when a child exists at layout time, so a layout before setFaces leaves it set
	 * and the positioning runs again later.
	 */
	boolean firstLayout = true;

	public CircleFriend(Context context) {
		super(context, null);
		this.context = context;
	}

	public CircleFriend(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/* 此函数画中央图标和好友头像，通过ImageView自带的方法进行移动，具体算法见rotateMembers() */
	private void drawMembers() {
		if (QLog.isColorLevel()) {
			QLog.d("CircleFriend", 2, "drawMembers");
		}

		// With fewer than three faces no child is added at all and faceCount stays 0, so layout
		// and rotation do nothing.
		if (faces == null || faces.size() < 3) {
			if (QLog.isColorLevel()) {
				QLog.d("CircleFriend", 2, "drawMembers  list invalid!");
			}
			return;
		}

		ImageView circle1 = new ImageView(getContext());
		circle1.setBackgroundResource(R.drawable.uglyrdg);
		// The insertion index fixes the slot that onLayout and rotateMembers read back through
		// getChildAt; addViewInLayout adds without requesting a new layout.
		super.addViewInLayout(circle1, 0, generateDefaultLayoutParams());
		circle1.layout(-orbitRadius, -orbitRadius, orbitRadius, orbitRadius);

		ImageView circle2 = new ImageView(getContext());
		circle2.setBackgroundResource(R.drawable.uglyrg);
		super.addViewInLayout(circle2, 1, generateDefaultLayoutParams());
		circle2.layout(-ringRadius, -ringRadius, ringRadius, ringRadius);
		// Turned off so the large disc and rings can draw past this view's bounds.
		setClipChildren(false);

		ImageView image = new ImageView(getContext());
		image.setBackgroundDrawable(createRingDrawable(centerRadius, 8f));
		if (centerImage != null) {
			image.setImageBitmap(centerImage);
		} else {
			image.setImageResource(R.drawable.uglyimg);
		}
		image.setPadding(8, 8, 8, 8);
		super.addViewInLayout(image, 2, generateDefaultLayoutParams());
		image.layout(-centerRadius, -centerRadius, centerRadius, centerRadius);
		setClipChildren(false);

		// Fewer faces get bigger icons: with 5 faces the checks set 75*scale, then 82*scale, and
		// stop because 5 is not below 4.
		faceCount = faces.size();
		if (faces.size()>9) {
			faceCount =9;
		}
		if (faceCount < 8) {
			faceRadius = (int) (75*scale);// 各表情图标的半径
		}
		if (faceCount < 6) {
			faceRadius = (int) (82*scale);// 各表情图标的半径
		}
		if (faceCount < 4) {
			faceRadius = (int) (90*scale);// 各表情图标的半径
		}
		for (int i = 0; i < faceCount; i++) {
			ImageView face = new ImageView(getContext());
			face.setBackgroundDrawable(createRingDrawable(faceRadius, 6f));
			// Each list element must be a FriendFromQQProfile.FriendFace, or the cast throws
			// ClassCastException.
			face.setImageBitmap((Bitmap) ((FriendFromQQProfile.FriendFace) faces
					.get(i)).bitmap);
			face.setPadding(6, 6, 6, 6);

			face.setTag(((FriendFromQQProfile.FriendFace) faces.get(i)).tag);
			super.addViewInLayout(face, 3 + i, generateDefaultLayoutParams());

			face.layout(-faceRadius, -faceRadius, faceRadius, faceRadius);
			setClipChildren(false);
		}
	}

	// 设置表情列表和中央按钮的图片
	public void setFaces(ArrayList faces, Bitmap centerImage) {
		if (QLog.isColorLevel()) {
			QLog.d("CircleFriend", 2, "setFaces");
		}
		this.faces = faces;
		this.centerImage = centerImage;
		drawMembers();
	}

	// 各系列图标外面的圆环
	Drawable createRingDrawable(int radius, float strokeWidth) {
		// The oval is inset by strokeWidth and stroked at twice that width, so the stroke's outer
		// edge meets the bitmap edge: radius 102 and width 6 give a band from 0 to 12 pixels in
		// from each side.
		Bitmap bmp = Bitmap.createBitmap(radius * 2, radius * 2,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		RectF oval = new RectF(0, 0, radius * 2, radius * 2);
		paint.setColor(0x40FFFFFF);
		paint.setStrokeWidth(strokeWidth * 2);
		paint.setStyle(Paint.Style.STROKE);
		oval.inset(strokeWidth, strokeWidth);
		canvas.drawOval(oval, paint);
		return new BitmapDrawable(bmp);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Checked in this order so a width of 540 or less ends at 0.8; the scale is never raised
		// again if the width later grows.
		if (getMeasuredWidth() <= 720) {
			scale = 1f;
		}
		if (getMeasuredWidth() <= 540) {
			scale = 0.8f;
		}
		if (scale < 1.5f) {
			orbitRadius = (int) (254*scale);
			faceRadius = (int) (68*scale);
			centerRadius = (int) (117*scale);
		}
	}

	/*
	 * 每个表情的圆心的移动由Task CircleRotateTask来实现，每次移动0.2度，
	 * CircleRotateTask每隔70毫秒移动一次
	 */
	public void rotateMembers() {
		for (int i = 0; i < faceCount; i++) {
			OrbitPoint point = (OrbitPoint) orbitPoints.get(i);
			// At 0.2 degrees per 70 ms tick a full turn takes 1800 ticks, about 126 seconds.
			point.angle = point.angle + 0.2f;
			if (point.angle >= 360) {
				point.angle = point.angle % 360;
			}
			// As in onLayout, y uses -sin, so the angle grows counter-clockwise on screen from the
			// starting positions.
			float x = (float) Math.cos(Math.PI / 180 * point.angle)
					* orbitRadius + centerX;
			float y = (float) -Math.sin(Math.PI / 180 * point.angle)
					* orbitRadius + centerY;
			point.x = (int) x;
			point.y = (int) y;
			getChildAt(i + 3).layout(point.x - faceRadius,
					point.y - faceRadius, point.x + faceRadius,
					point.y + faceRadius);
		}
		// Schedules rotateTask again 70 ms later; nothing in this method ends the cycle.
		postDelayed(rotateTask, 70L);
		invalidate();
	}

	/* 首次布局时确定各头像、圆环和中央按钮的位置 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The center is recomputed on every layout, but children are only repositioned while
		// firstLayout is still set, or later by rotateMembers.
		centerY = (getMeasuredHeight() / 2);
		centerX = (getMeasuredWidth() / 2);
		if (QLog.isColorLevel()) {
			QLog.d("CircleFriend", 2, "onLayout CenterY = " + centerY + ", CenterX = " + centerX);				
		}
		if (firstLayout) {
			for (int i = 0; i < faceCount; i++) {
				// point x,y存放中央坐标
				PointF point = new PointF();

				// 旋转角度
				int angle = 360 / faceCount * i;

				// 用户坐标
				point.x = (float) Math.cos(Math.PI / 180 * angle)
						* orbitRadius + centerX;
				// Screen y grows downward, so angle 0 puts a face right of center and 90 puts it
				// straight above.
				point.y = (float) -Math.sin(Math.PI / 180 * angle)
						* orbitRadius + centerY;
				int originalX = (int) point.x;
				int originalY = (int) point.y;
				OrbitPoint p = new OrbitPoint(originalX, originalY, angle);

				orbitPoints.add(p);
				View view = getChildAt(i + 3);
				if (view != null) {
					view.layout(originalX - faceRadius, originalY - faceRadius,
							originalX + faceRadius, originalY + faceRadius);
					firstLayout = false;
				}

			}

			View view = getChildAt(0);
			if (view != null) {
				view.layout(centerX - orbitRadius, centerY - orbitRadius,
						centerX + orbitRadius, centerY + orbitRadius);
				firstLayout = false;
			}
			View view1 = getChildAt(1);
			if (view1 != null) {
				view1.layout(centerX - ringRadius, centerY - ringRadius,
						centerX + ringRadius, centerY + ringRadius);
				// With more than six faces the inner ring is hidden.
				if (faceCount > 6) {
					view1.setVisibility(View.INVISIBLE);
				}
				firstLayout = false;
			}
			View view2 = getChildAt(2);
			if (view2 != null) {
				view2.layout(centerX - centerRadius, centerY - centerRadius,
						centerX + centerRadius, centerY + centerRadius);
				firstLayout = false;
			}
		}
	}
}
