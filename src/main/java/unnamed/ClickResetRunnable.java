/*
 * Clears the frame's shared pending-click flag, which StoryItemClickListener posts to run 800 ms
 * after it accepts a tap.
 */
package unnamed;

class ClickResetRunnable implements Runnable {

	final StoryItemClickListener clickListener;
	
	ClickResetRunnable(StoryItemClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void run() {
		clickListener.adapter.frame.isClickPending = false;
	}

}
