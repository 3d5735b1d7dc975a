/*
 * Holds the six views of one cover slot; they are filled once when getView inflates a row and
 * reused whenever that row is recycled.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.im.capture.view.QIMCommonLoadingView;

/** 用来缓存视图的类 */
public class CoverItemViews {
    FrameLayout container;
    ImageView coverImage; // 缩略图的imageView
    View selectionOverlay; // 选择海报时的蒙版
    ImageView playButton; // 播放动态封面的按钮
    ImageView checkMark; // 选中时的框框
    QIMCommonLoadingView loadingView; // 正在下载动态封面时的View

    CoverItemViews() {
    }
}
