/*
 * Creeps the loading bar up until loading finishes or progress passes 90, re-posting itself with a
 * delay that grows with progress.
 */
package unnamed;

import com.tencent.mobileqq.werewolves.WereWolvesLoadingView;

public class WereWolvesLoadingCreepTask implements Runnable {

    final WereWolvesLoadingView view;

    public WereWolvesLoadingCreepTask(WereWolvesLoadingView view)
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        if ((this.view.progress > 90) || (this.view.loadFinished)) {
            return;
        }
        this.view.progress++;
        // Each run advances progress by two and shows the middle value: 10 shows 11, ends at 12,
        // and waits (int)(2.2222223*12+100) = 126 ms.
        this.view.setProgress(this.view.progress++);
        int time = (int) (2.2222223F * this.view.progress + 100.0F);
        this.view.progressHandler.postDelayed(this, time);
    }
}
