/*
 * Merges share groups from the puller's list event into the controller's selected list. The
 * superclass binds the receiver to the controller and passes it back as onEvent's first argument.
 * The keys already in the list are gathered first, so each incoming group is added only when its
 * key is new. The views are refreshed once, after the whole merge.
 */
package unnamed;

import com.tencent.biz.qqstory.shareGroup.model.ShareGroupItem;
import com.tencent.biz.qqstory.shareGroup.widget.GetUserShareGroupDataPuller$ShareGroupListEvent;
import com.tencent.mobileqq.activity.mutilSelect.StoryMultiSelectController;
import com.tencent.mobileqq.activity.mutilSelect.StoryMultiSelectController$SelectedItemMap;
import com.tencent.mobileqq.activity.mutilSelect.StoryMultiSelectController$StoryShareGroupSelectedItem;
import com.tribe.async.dispatch.QQUIEventReceiver;

import java.util.ArrayList;
import java.util.HashSet;

/** Puts the share groups the controller's puller found into its share-group list, once each. */
public class StoryShareGroupSubscriber
  extends QQUIEventReceiver<StoryMultiSelectController, GetUserShareGroupDataPuller$ShareGroupListEvent>
{
  public StoryShareGroupSubscriber(StoryMultiSelectController controller)
  {
    super(controller);
  }

  public Class acceptEventClass()
  {
    return GetUserShareGroupDataPuller$ShareGroupListEvent.class;
  }

  public void onEvent(StoryMultiSelectController controller, GetUserShareGroupDataPuller$ShareGroupListEvent event)
  {
    // Stops when the controller is no longer valid, when the event belongs to another session (the
    // sessionId strings must be equal), or when it carries no group list.
    if ((!controller.isValidate()) || (!controller.sessionId.equals(event.sessionId)) || (event.groups == null)) {
      return;
    }
    ArrayList list = controller.getSelectedList();
    HashSet<String> known = new HashSet<String>();
    // Every element must be a share-group selected item, or this cast throws.
    for (Object o : list) {
      known.add(StoryMultiSelectController$SelectedItemMap.getKey((StoryMultiSelectController$StoryShareGroupSelectedItem)o));
    }
    for (ShareGroupItem group : event.groups)
    {
      // HashSet.add returns false for a key already present, so a group that is already selected,
      // or that repeats within this event, is skipped.
      if (known.add(StoryMultiSelectController$SelectedItemMap.getKey(group.shareGroupId, 100002)))
      {
        StoryMultiSelectController$StoryShareGroupSelectedItem item = new StoryMultiSelectController$StoryShareGroupSelectedItem();
        StoryMultiSelectController.fillShareGroupItem(item, group);
        list.add(item);
      }
    }
    // One refresh after all additions rather than one per group.
    controller.refreshViews(false);
  }
}
