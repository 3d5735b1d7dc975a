/*
 * On each check change, recounts the selected items and stores the count on the activity. The next
 * button is then updated from the value that setSelectedCount returns.
 */
package unnamed;

import android.widget.TextView;

import com.qq.im.profile.collection.CollectionSelectActivity;
import com.qq.im.profile.collection.ui.CollectionAdapter$CheckStateListener;

/**
 * Keeps the select screen's count of picked videos, and its "next" button enabled only while at
 * least one is picked.
 */
public class ActivityCheckStateListener implements CollectionAdapter$CheckStateListener
{
  final CollectionSelectActivity activity;

  public ActivityCheckStateListener(CollectionSelectActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCheckStateChanged()
  {
    int count = CollectionSelectActivity.setSelectedCount(this.activity, CollectionSelectActivity.getSelectedItems(this.activity).getCount());
    TextView nextButton = CollectionSelectActivity.getNextButton(this.activity);
    if (nextButton != null)
    {
      // For example, with 0 picked the button is disabled and reads 下一步; with 3 picked it is
      // enabled and reads 下一步(3).
      nextButton.setEnabled(count > 0);
      nextButton.setText(count > 0 ? "下一步(" + count + ")" : "下一步");
    }
  }
}
