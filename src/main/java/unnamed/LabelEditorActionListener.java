/*
 * Bridges the label field's editor action to the part's label click listener, passing the label
 * view as the clicked view.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.biz.qqstory.takevideo.label.QQStoryAddVideoLabelViewPart;

/**
 * The keyboard's action key on the label field does what a tap on the label does.
 */
public class LabelEditorActionListener
  implements TextView.OnEditorActionListener
{
  private final QQStoryAddVideoLabelViewPart part;

  public LabelEditorActionListener(QQStoryAddVideoLabelViewPart part)
  {
    this.part = part;
  }

  public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
  {
    // Returning true consumes the action only when a listener exists; with none, false lets the
    // field handle the key itself.
    if (this.part.labelClickListener != null)
    {
      this.part.labelClickListener.onClick(this.part.labelView);
      return true;
    }
    return false;
  }
}
