package com.tencent.biz.qqstory.takevideo;

import java.util.List;

/**
 * The video editor's parts: the save-draft button and the draft part, the poll, and the filter
 * chosen for the edit (extras "filter_id").
 */
public class EditVideoPartManager
  extends BasePartManager
{
  @Override
  protected void createParts(List<EditVideoPart> parts)
  {
    this.controlPart = new EditVideoControlPart(this);
    parts.add(this.controlPart);
    EditVideoDraft draft = new EditVideoDraft(this);
    parts.add(draft);
    registerPart(EditVideoDraft.class, draft);
    EditVideoVote vote = new EditVideoVote(this);
    parts.add(vote);
    registerPart(EditVideoVote.class, vote);
  }

  /** The edit is dropped: the parts pause and stop. */
  public void cancel()
  {
    onPause();
    onStop();
  }

  /** The parts' saved states go, so the next edit starts anew. */
  public void reset()
  {
    this.stateBundles.clear();
  }

  /** The editor shows again: the parts start and resume. */
  public void refresh()
  {
    onStart();
    onResume();
  }

  public int getFilterId()
  {
    return this.editVideoParams == null ? 0 : this.editVideoParams.getIntExtra("filter_id", 0);
  }
}
