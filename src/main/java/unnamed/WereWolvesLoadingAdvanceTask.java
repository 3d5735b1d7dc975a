/*
 * Animates the loading bar quickly to 100. Each run adds 3, clamps at 100 and posts the view's
 * progressRunnable again after 40 ms; a run that finds 100 sets it and removes this task's
 * callbacks.
 */
package unnamed;

import com.tencent.mobileqq.werewolves.WereWolvesLoadingView;

public class WereWolvesLoadingAdvanceTask implements Runnable {

    final WereWolvesLoadingView view;

    public WereWolvesLoadingAdvanceTask(WereWolvesLoadingView view)
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        if (this.view.progress >= 100)
        {
            this.view.setProgress(100);
            this.view.progressHandler.removeCallbacks(this);
        }
        else
        {
            // For example, 98 becomes 101, is clamped to 100, and the next run stops.
            this.view.progress += 3;
            if (this.view.progress > 100) {
                this.view.progress = 100;
            }
            this.view.setProgress(this.view.progress);
            this.view.progressHandler.postDelayed(this.view.progressRunnable, 40L);
        }
    }

}
