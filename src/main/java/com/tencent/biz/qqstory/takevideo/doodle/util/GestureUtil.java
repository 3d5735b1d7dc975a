/*
 * Geometry helpers over the first two pointers of a MotionEvent, plus vector length and angle,
 * used by GestureHelper's scale and rotate handling. Each pointer helper returns a fixed fallback
 * when only one pointer is present.
 */
package com.tencent.biz.qqstory.takevideo.doodle.util;

import android.view.MotionEvent;

public class GestureUtil {
	public static float[] midPoint(MotionEvent event) {
		float[] out = new float[2];

		// With one pointer the result stays (0, 0).
		if (event.getPointerCount() > 1) {
			float x0 = event.getX(0);
			float y0 = event.getY(0);
			float x1 = event.getX(1);
			float y1 = event.getY(1);

			out[0] = (x0 + x1) / 2f;
			out[1] = (y0 + y1) / 2f;
		}

		return out;
	}

	public static float pointerSpan(MotionEvent event) {
		if (event.getPointerCount() > 1) {
			float x0 = event.getX(0);
			float y0 = event.getY(0);
			float x1 = event.getX(1);
			float y1 = event.getY(1);

			return hypot(x0 - x1, y0 - y1);
		} else {
			// One pointer gives 1 rather than 0.
			return 1f;
		}
	}

	public static float hypot(float x, float y) {
		float d = (float) Math.sqrt(x * x + y * y);
		// A NaN result becomes 1.
		d = Float.isNaN(d) ? 1f : d;
		return d;
	}

	public static float pointerAngle(MotionEvent event) {
		if (event.getPointerCount() > 1) {
			float deltaX = event.getX(1) - event.getX(0);
			float deltaY = event.getY(1) - event.getY(0);

			return vectorAngle(deltaX, deltaY);
		} else {
			return 0;
		}
	}

	// Angle of the vector in degrees, from -180 to 180.
	public static float vectorAngle(float x, float y) {
		// asin only covers -90..90, so the quadrant checks fold the result onto the full circle:
		// (-1, 1) gives 180 - 45 = 135, and (-1, -1) gives -180 - (-45) = -135. A zero vector
		// divides 0 by 0, which makes theta NaN, so it returns 0.
		float v1 = (float) Math.asin(y / hypot(x, y));
		float theta = (float) Math.toDegrees(v1);

		if (!Float.isNaN(theta)) {
			if (y >= 0 && x >= 0) {
				return theta;
			} else if (y >= 0 && x <= 0) {
				return 180 - theta;
			} else if (y <= 0 && x >= 0) {
				return theta;
			} else if (y <= 0 && x <= 0) {
				return -180 - theta;
			}
		}

		return 0;
	}
}
