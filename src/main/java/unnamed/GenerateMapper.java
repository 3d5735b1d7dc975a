/*
 * Stream step that saves the edit draft from a finished generation and passes on a Boolean telling
 * whether it was saved.
 */
package unnamed;

import com.tencent.biz.qqstory.takevideo.EditVideoDraft;
import com.tencent.biz.qqstory.takevideo.publish.GenerateContext;
import com.tribe.async.reactive.StreamFunction;

/**
 * Saves the draft's files and row from a finished generation. A first save that fails leaves the
 * draft unsaved (time 0), so the next save counts as new again.
 */
public class GenerateMapper
  extends StreamFunction<GenerateContext, Boolean>
{
  private final EditVideoDraft draft;
  private final GenerateContext generateContext;
  private final boolean isNewDraft;

  public GenerateMapper(EditVideoDraft draft, GenerateContext generateContext, boolean isNewDraft)
  {
    this.draft = draft;
    this.generateContext = generateContext;
    this.isNewDraft = isNewDraft;
  }

  @Override
  protected void call(GenerateContext context)
  {
    // saving is set before the save and left true here; GenerateSubscriber clears it once the
    // result arrives.
    this.draft.saving = true;
    // Without a thumbnail path the save is not attempted and counts as failed.
    boolean saved = context.thumbPath != null && this.draft.saveVideo(context.editInfo, this.draft.draftInfo, context.thumbPath, false);
    if (!saved && this.isNewDraft) {
      // Only a new draft is reset; an existing draft keeps its earlier time when a resave fails.
      this.draft.draftInfo.time = 0;
    }
    notifyResult(Boolean.valueOf(saved));
  }
}
