/*
 * Builds the picker's send report from the select result.
 */
package com.tencent.biz.qqstory.boundaries.extension.qqstory.support.report;

import com.tencent.biz.qqstory.support.report.StoryReportor;
import com.tencent.mobileqq.activity.mutilSelect.MutilSelectManager$StorySelectResult;

/** The app's reports of the publish picker. */
public class QimReportUtils
{
  /** Reports a send from the picker: whether it goes to the story, to how many groups and targets. */
  public static void reportSend(MutilSelectManager$StorySelectResult result, int targetCount)
  {
    // Three values: "1" or "0" for adding to the story, the number of story groups (null counts as
    // 0), and the target count as given. For example, story on, two groups and three targets give
    // "1", "2", "3".
    StoryReportor.report("qim_pub", "clk_send", 0, 0, new String[] { result.addToStory ? "1" : "0", String.valueOf(result.storyGroupIds == null ? 0 : result.storyGroupIds.size()), String.valueOf(targetCount) });
  }
}
