/*
 * Base of every editor part. It keeps its manager and the attached EditVideoUi, and reaches the
 * screen and its sibling parts only through them. findView and getContext need attachUi to have
 * run; registerPart and getPart share the manager's registry keyed by class. Lifecycle, event,
 * message and generate hooks are empty, so a part overrides only what it uses.
 */
package com.tencent.biz.qqstory.takevideo;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.tencent.biz.qqstory.takevideo.publish.GenerateContext;

/**
 * One part of the editor (draft, filter, paster, doodle …). The part manager hands it the host's
 * lifecycle, the other parts' events and the messages sent to the parts; each method does nothing
 * unless a part overrides it.
 */
public abstract class EditVideoPart
{
  public final BasePartManager partManager;
  /**
   * Null until attachUi is called, so getContext and findView need attachUi first.
   */
  public EditVideoUi ui;

  public EditVideoPart(BasePartManager partManager)
  {
    this.partManager = partManager;
  }

  public void attachUi(EditVideoUi editVideoUi)
  {
    this.ui = editVideoUi;
  }

  public Context getContext()
  {
    return this.ui.getContext();
  }

  public View findView(int id)
  {
    return this.ui.getEditRootView().findViewById(id);
  }

  public void registerPart(Class clazz, Object part)
  {
    this.partManager.registerPart(clazz, part);
  }

  public Object getPart(Class clazz)
  {
    return this.partManager.getPart(clazz);
  }

  public void onCreate() {}

  public void onViewCreated() {}

  public void onStart() {}

  public void onResume() {}

  public void onPause() {}

  public void onStop() {}

  public void onDestroy() {}

  /** The state to keep across a pause; the manager keeps it under the part's simple class name. */
  public Bundle saveState()
  {
    return null;
  }

  public void onEvent(int event, Object data) {}

  public void onMessage(int what, Object body) {}

  public void onEventResult(int op, int ret, Object body) {}

  final void dispatchMessage(Message message)
  {
    // A message goes to handleMessage first; only when that returns false, as the default does,
    // does onMessage get its what and obj.
    if (!handleMessage(message)) {
      onMessage(message.what, message.obj);
    }
  }

  /** True when the message was handled here. */
  protected boolean handleMessage(Message message)
  {
    return false;
  }

  public void toggleControls() {}

  public void startEndAnimation() {}

  public void prepareGenerate(int index, GenerateContext context) {}

  public void onBeforeGenerate(GenerateContext context) {}

  public void onGenerate(GenerateContext context) {}

  public void onAfterGenerate(GenerateContext context) {}
}
