/*
 * Scroll listener on the task grid that recomputes the overlay on every scroll step from the
 * absolute vertical offset, not from dy.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.qq.im.beginner.NewBeginnerActivity;

/** Fades the beginner page's background and mask in as the task grid scrolls up. */
public class TaskScrollListener extends RecyclerView.OnScrollListener {
    final NewBeginnerActivity activity;

    public TaskScrollListener(NewBeginnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int offset = recyclerView.computeVerticalScrollOffset();
        // Alpha is the offset over the card height, capped at 1: an offset of 150 with a card
        // height of 300 gives 0.5.
        float alpha = Math.min(1.0f, offset / (float) NewBeginnerActivity.getCardHeight());
        // offset > 0 tells the activity whether the grid has left its top.
        NewBeginnerActivity.updateOverlay(this.activity, offset > 0, alpha);
    }
}
