/*
 * Comparator that sorts sizes by ascending pixel area, width times height; sizes with equal areas
 * compare as 0.
 */
package unnamed;

import com.qq.im.QIMFlowCameraActivity;
import com.tencent.mobileqq.activity.richmedia.Size;

import java.util.Comparator;

/** Orders the recording sizes from the smallest to the largest (by pixels). */
public class SizeComparator
  implements Comparator<Size>
{
  private final QIMFlowCameraActivity activity;

  public SizeComparator(QIMFlowCameraActivity activity)
  {
    this.activity = activity;
  }

  public int compare(Size a, Size b)
  {
    // Widening to long before multiplying keeps large products from overflowing int. For example,
    // 1280x720 (921600) sorts before 1920x1080 (2073600).
    long pa = (long)a.width * a.height;
    long pb = (long)b.width * b.height;
    return pa < pb ? -1 : (pa == pb ? 0 : 1);
  }
}
