/*
 * Runnable that asks the panel to refresh the picture in the downloading listener's ImageView.
 */
package unnamed;

class HotPicImageRefresher implements Runnable {
    final HotPicDownloadListener listener;

    HotPicImageRefresher(HotPicDownloadListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.panel.refreshPicture(listener.imageView);
    }
}
