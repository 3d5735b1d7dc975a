/*
 * Runnable posted when a heart animation ends. It removes that listener's view from its container.
 */
package unnamed;

class HeartViewRemover implements Runnable {
    final HeartAnimationListener listener;

    HeartViewRemover(HeartAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.container.removeView(listener.view);
    }
}
