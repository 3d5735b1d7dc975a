/*
 * Flies a heart along a path. Each frame, applyTransformation turns the interpolated time into a
 * distance along the path and writes the resulting translation into the transformation matrix. It
 * also sets the target view's rotation and, when enabled, its scale. Opacity fades according to
 * the selected ease type.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import com.tencent.mobileqq.hotchat.anim.HeartAnimator.Config;
import com.tencent.mobileqq.hotchat.anim.HeartAnimator.HeartAnimatorListener;

// Moves a heart along a path while rotating, scaling and fading it.
public class HeartFlightAnimation extends Animation {
    public PathMeasure pathMeasure;
    public float pathLength;
    public Config config;
    public View targetView;
    public float rotationRange;
    /**
     * Selects the fade curve in easeValue: 1 and 2 are special cases, and any other value uses the
     * squared curve.
     */
    public int easeType;
    /**
     * Only read when config.scaleEnabled is set; the constructor never assigns it, so it must be
     * set before the animation runs.
     */
    public Interpolator interpolator;
    public HeartAnimatorListener listener;

    public HeartFlightAnimation(Path path, float rotationRange, View animView, View targetView, Config config) {
        this.pathMeasure = new PathMeasure(path, false);
        this.pathLength = pathMeasure.getLength();
        this.targetView = targetView;
        this.rotationRange = rotationRange;
        this.config = config;
        // Layer type 2 is View.LAYER_TYPE_HARDWARE, which renders the animated view through a
        // hardware layer.
        animView.setLayerType(2, null);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        Matrix matrix = transformation.getMatrix();
        float distance = pathLength * interpolatedTime;
        // Flag 1 is PathMeasure.POSITION_MATRIX_FLAG, so the matrix gets translation only, not
        // tangent rotation. For a path of length 600 at time 0.5, the heart sits 300 units along
        // it.
        pathMeasure.getMatrix(distance, matrix, 1);

        // View.setRotation exists from API 11 on, so older systems skip the spin.
        if (Build.VERSION.SDK_INT >= 11) {
            float rotation = (rotationRange * interpolatedTime) * Config.rotationFactor;
            targetView.setRotation(rotation);
        }

        if (config.scaleEnabled) {
            float scale = interpolator.getInterpolation(interpolatedTime);
            targetView.setScaleX(config.scaleFactor * scale);
            targetView.setScaleY(config.scaleFactor * scale);
        }

        // For ease type 2 at time 0, the fade value is 0.5, so alpha starts at 0.5 and reaches 0
        // at the end. With the default curve at time 0.5, alpha is 1 − 0.25 = 0.75.
        float alpha = 1.0f - easeValue(easeType, interpolatedTime);
        transformation.setAlpha(alpha);
    }

    private static float easeValue(int type, float progress) {
        float result = 0.0f;
        switch (type) {
            default:
                result = (float) Math.pow(progress, 2.0);
                break;
            case 1:
                // Stays at 0 until 80% of the time has passed, then rises linearly to 1. At 0.9 it
                // gives 0.5.
                if (progress >= 0.8) {
                    result = 5.0f * progress - 4.0f;
                }
                break;
            case 2:
                result = 0.5f * progress + 0.5f;
                break;
        }
        return result;
    }
}
