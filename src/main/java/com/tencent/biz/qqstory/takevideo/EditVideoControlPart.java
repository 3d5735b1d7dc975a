/*
 * A part that finds the draft button in the editor's view and, on a tap, asks the registered draft
 * part to run its save animation.
 */
package com.tencent.biz.qqstory.takevideo;

import android.view.View;
import android.widget.ImageView;

import com.tencent.qim.R;

/**
 * The editor's save-draft button over the edited video: a tap saves the edit as a draft (the
 * draft part locks the button while it saves). Toggling the controls hides or shows it.
 */
public class EditVideoControlPart
  extends EditVideoPart
  implements View.OnClickListener
{
  public ImageView controlView;

  public EditVideoControlPart(BasePartManager partManager)
  {
    super(partManager);
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    // findView goes through the attached ui, so attachUi has to have run before onCreate.
    this.controlView = (ImageView)findView(R.id.edit_video_draft_button);
    this.controlView.setOnClickListener(this);
  }

  public void onClick(View view)
  {
    EditVideoDraft draft = (EditVideoDraft)getPart(EditVideoDraft.class);
    // The lookup uses the manager's class registry; with no draft part registered a tap does
    // nothing.
    if (draft != null) {
      draft.startTopSaveAnimation();
    }
  }
}
