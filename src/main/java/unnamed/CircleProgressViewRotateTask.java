/*
 * Turns the view by 3 degrees per run in fast mode or 1 degree otherwise, wraps the angle with
 * modulo 360, redraws, and re-posts itself every 16 ms with no stop condition of its own.
 */
package unnamed;

import com.tencent.mobileqq.widget.CircleProgressView;

public class CircleProgressViewRotateTask implements Runnable {

    final CircleProgressView view;

    private CircleProgressViewRotateTask(CircleProgressView view)
    {
        this.view = view;
    }

    public CircleProgressViewRotateTask(CircleProgressView view, CircleProgressArgMarker marker)
    {
        this(view);
    }

    @Override
    public void run()
    {
        if (CircleProgressView.isFastRotate(view))
        {
            CircleProgressView.setRotateAngle(view, CircleProgressView.getRotateAngle(view) + 3);
        }
        else
        {
            CircleProgressView.setRotateAngle(view, 1 + CircleProgressView.getRotateAngle(view));
        }
        // Keeps a non-negative angle below 360: 358 plus 3 gives 1.
        CircleProgressView.setRotateAngle(view, CircleProgressView.getRotateAngle(view) % 360);
        CircleProgressView.getRotateHandler(view).postDelayed(this, 16L);
        view.invalidate();
    }
}
