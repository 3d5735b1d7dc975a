/*
 * When run, calls minimize on the DraggableView captured at construction; the activity is stored
 * alongside it.
 */
package unnamed;

import com.qq.im.profile.QIMMiniCardActivity;
import com.qq.im.profile.views.DraggableView;

public class DraggableCollapseTask implements Runnable {
    final QIMMiniCardActivity activity;
    final DraggableView draggableView;

    public DraggableCollapseTask(QIMMiniCardActivity activity, DraggableView view) {
        this.activity = activity;
        this.draggableView = view;
    }

    @Override
    public void run() {
        draggableView.minimize();
    }
}
