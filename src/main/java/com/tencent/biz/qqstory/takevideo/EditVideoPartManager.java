/*
 * createParts builds the editor's part list: the control part, the draft and vote parts, and a
 * filter part only when extras say so. The draft and vote parts are registered by class so other
 * parts can find them. cancel and refresh replay the base lifecycle hooks on every part, and reset
 * drops the parts' saved states. Once the view exists, a send button in the layout is wired to
 * publish. publish fills a GenerateContext from the parts and ends the editor with the resulting
 * intent.
 */
package com.tencent.biz.qqstory.takevideo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.biz.qqstory.takevideo.part.AIOFilterPart;
import com.tencent.biz.qqstory.takevideo.publish.GenerateContext;
import com.tencent.biz.qqstory.takevideo.publish.PublishParam;
import com.tencent.qim.R;

import java.util.List;

/**
 * The video editor's parts: the save-draft button and the draft part, the poll, and the filter
 * chosen for the edit (extras "filter_id"), which the filter part applies when the edit asks for it
 * (a chat's editor: EXTRA_ENABLE_FILTER_PART). An editor with a send button (edit_send) publishes
 * the edit with it.
 */
public class EditVideoPartManager
  extends BasePartManager
{
  /** The request code a published edit is handed to the editor's result under. */
  public static final int REQUEST_PUBLISH = 10001;

  @Override
  protected void createParts(List<EditVideoPart> parts)
  {
    // List order is the order parts receive hooks and the index prepareGenerate gets: 0 control, 1
    // draft, 2 vote, 3 filter when present.
    this.controlPart = new EditVideoControlPart(this);
    parts.add(this.controlPart);
    EditVideoDraft draft = new EditVideoDraft(this);
    parts.add(draft);
    registerPart(EditVideoDraft.class, draft);
    EditVideoVote vote = new EditVideoVote(this);
    parts.add(vote);
    registerPart(EditVideoVote.class, vote);
    // getBoolean gives false for a missing key, so the filter part is added only when the caller
    // set it true.
    if (this.editVideoParams.extras.getBoolean("EXTRA_ENABLE_FILTER_PART")) {
      parts.add(new AIOFilterPart(this));
    }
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
    // Falls back to 0 when there are no params or no filter_id extra.
    return this.editVideoParams == null ? 0 : this.editVideoParams.getIntExtra("filter_id", 0);
  }

  @Override
  public void onViewCreated()
  {
    super.onViewCreated();
    // With no ui, or a layout without edit_send, nothing is wired and publish runs only when
    // called directly.
    View send = this.ui == null ? null : this.ui.getEditRootView().findViewById(R.id.edit_send);
    if (send != null) {
      send.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          publish();
        }
      });
    }
  }

  /**
   * Publishes the edit: its publish params name the edited file under a new file key, each part
   * writes into the generate context, and the editor's publish intent made of it is the result.
   */
  public void publish()
  {
    GenerateContext context = new GenerateContext();
    context.publishParam = new PublishParam();
    context.publishParam.outputPath = this.editVideoParams.editSource.getSourcePath();
    // The millisecond clock makes the key differ between publishes: "publish_" followed by the
    // current millisecond count.
    context.publishParam.fileKey = "publish_" + System.currentTimeMillis();
    // Each part, in list order and with its index, writes its share into the one shared context
    // before the intent is built.
    for (int i = 0; i < this.parts.size(); i++) {
      this.parts.get(i).prepareGenerate(i, context);
    }
    onPublish(this.ui.getPublishIntent(context));
  }

  /** The editor takes the published edit as its result. */
  protected void onPublish(Intent intent)
  {
    this.ui.onEditActivityResult(REQUEST_PUBLISH, intent, Activity.RESULT_OK, 0);
  }
}
