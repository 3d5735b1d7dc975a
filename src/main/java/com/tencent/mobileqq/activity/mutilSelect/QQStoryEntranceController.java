package com.tencent.mobileqq.activity.mutilSelect;

import android.app.Activity;
import android.content.Intent;

import com.tencent.biz.qqstory.support.logging.SLog;

import java.util.ArrayList;

public class QQStoryEntranceController
  extends EntranceController
{
  public QQStoryEntranceController(int sceneId, int selectionType)
  {
    super(sceneId, selectionType);
    // Turns off useDefaultFlow; dispatchResult instead delivers the result to the callback
    // directly.
    this.useDefaultFlow = false;
  }
  
  @Override
  public void dispatchResult(Activity activity, MutilSelectManager$MutilSelectedResult callback, Intent intent)
  {
    SLog.b("QQStoryEntranceController", "EntranceToMyWay -> entranceType %d, permissionType %d", Integer.valueOf(this.sceneId), Integer.valueOf(this.selectionType));
    MutilSelectManager$StorySelectResult storySelectResult = new MutilSelectManager$StorySelectResult();
    // Always adds to the story, with an empty group list and permission type 10000, and passes
    // this controller's items rather than a list picked on screen.
    storySelectResult.addToStory = true;
    storySelectResult.storyGroupIds = new ArrayList<>();
    storySelectResult.permissionType = 10000;
    callback.onSelected(this.items, storySelectResult);
  }
}
