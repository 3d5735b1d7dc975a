/*
 * Builds one page per TABS entry inside the fragment's view, plus a tab label for each, and keeps
 * four parallel lists (frames, frameViews, tabIds, tabViews) indexed by tab position. switchTab is
 * the single route between pages: it pauses and stops the old page only while the fragment is
 * resumed, swaps visibility through showTab, notifies every page, then starts and resumes the new
 * one and reports the change to SplashActivity. The fragment's own start, resume, pause and stop
 * reach only the current page, as do activity results and key presses. onDestroyView destroys
 * every page and empties the lists, which the next onCreateView rebuilds.
 */
package com.tencent.mobileqq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.story.StoryFrame;
import com.tencent.mobileqq.app.BaseActivity;
import com.tencent.mobileqq.app.Frame;
import com.tencent.qim.R;

import java.util.ArrayList;

import mqq.app.Constants$QIMLogoutReason;

/**
 * The main screen: the tab pages (Frames) of the signed-in account with a tab bar below them.
 * The pages: the message tab (Conversation), the capture tab (CameraFrame), the story tab (StoryFrame) and the feed tab (Feeds).
 */
public class MainFragment
  extends Fragment
  implements View.OnClickListener
{
  private static final String TAG = "MainFragment";
  /** Tab ids, as in the main_tab_id extra. */
  public static final int MESSAGE_TAB = 1;
  private static final int FEEDS_TAB = 2;
  private static final int STORY_TAB = 6;
  private static final int CAPTURE_TAB = 3;
  /** The tabs in their order: id, title. */
  private static final int[][] TABS = {
    { MESSAGE_TAB, R.string.ui_tab_message },
    { CAPTURE_TAB, R.string.camera_tab_capture },
    { STORY_TAB, R.string.ui_tab_story },
    { FEEDS_TAB, R.string.ui_tab_feeds }
  };
  /** Index of the tab in the tab bar (the tab_index extra), -1 before the tabs are built. */
  public static int messageTabIndex = -1;
  /**
   * Set together with messageTabIndex in onCreateView; both are static, so the most recently built
   * view decides their values across instances.
   */
  public static int captureTabIndex = -1;

  /**
   * Entry i of each of the four lists belongs to tab position i; they are always added to and
   * cleared together.
   */
  private final ArrayList<Frame> frames = new ArrayList<Frame>();
  private final ArrayList<Integer> tabIds = new ArrayList<Integer>();
  private final ArrayList<View> tabViews = new ArrayList<View>();
  private final ArrayList<View> frameViews = new ArrayList<View>();
  /**
   * -1 until showTab first runs, and again after onDestroyView.
   */
  private int currentIndex = -1;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View root = inflater.inflate(R.layout.ui_main_fragment, container, false);
    ViewGroup frameContainer = (ViewGroup)root.findViewById(R.id.ui_main_frames);
    LinearLayout tabBar = (LinearLayout)root.findViewById(R.id.ui_main_tabs);
    BaseActivity activity = (BaseActivity)getActivity();
    // Reset before the loop so a rebuilt view does not keep the indexes of the previous one.
    messageTabIndex = -1;
    captureTabIndex = -1;
    for (int[] tab : TABS)
    {
      Frame frame = newFrame(tab[0]);
      View view = frame.create(activity, inflater);
      // A page may return no view; its slot in frameViews then holds null, which showTab skips.
      if (view != null)
      {
        view.setVisibility(View.GONE);
        frameContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      }
      // Taken before the adds below, so it equals this tab's position in all four lists; e.g. the
      // capture tab, second in TABS, gets 1.
      int index = this.frames.size();
      if (tab[0] == MESSAGE_TAB) {
        messageTabIndex = index;
      }
      if (tab[0] == CAPTURE_TAB) {
        captureTabIndex = index;
      }
      TextView tabView = new TextView(activity);
      tabView.setText(tab[1]);
      tabView.setGravity(Gravity.CENTER);
      tabView.setTextColor(getResources().getColor(R.color.ui_tab_normal));
      tabView.setTag(Integer.valueOf(index));
      tabView.setOnClickListener(this);
      // Width 0 with weight 1 splits the bar evenly among the tabs.
      tabBar.addView(tabView, new LinearLayout.LayoutParams(0, -1, 1.0F));
      this.frames.add(frame);
      this.frameViews.add(view);
      this.tabIds.add(Integer.valueOf(tab[0]));
      this.tabViews.add(tabView);
    }
    if (!this.frames.isEmpty()) {
      // showTab rather than switchTab: nothing was shown before, so no page lifecycle calls are
      // made.
      showTab(0);
    }
    Bundle args = getArguments();
    if (args != null) {
      // Fragment arguments are read as intent extras, so tab_index or main_tab_id can pick the
      // first tab; a request for index 0 is ignored because it is already shown.
      switchToTab(new Intent().putExtras(args));
    }
    return root;
  }

  /** The page of a tab. */
  private Frame newFrame(int tabId)
  {
    switch (tabId)
    {
    case MESSAGE_TAB:
      return new Conversation();
    case CAPTURE_TAB:
      return new CameraFrame();
    case STORY_TAB:
      return new StoryFrame();
    default:
      return new Feeds();
    }
  }

  public void onClick(View v)
  {
    int index = ((Integer)v.getTag()).intValue();
    // Clicking the tab already shown notifies its page instead of switching.
    if (index == this.currentIndex) {
      this.frames.get(index).onTabClicked();
    } else {
      switchTab(index, true);
    }
  }

  /** Shows the tab at index; tabChanged tells the pages that the user moved between tabs. */
  public void switchTab(int index, boolean tabChanged)
  {
    // Ignores out-of-range indexes, including the -1 that indexOf gives for an unknown
    // main_tab_id, and the tab already shown.
    if ((index < 0) || (index >= this.frames.size()) || (index == this.currentIndex)) {
      return;
    }
    Frame last = this.currentIndex >= 0 ? this.frames.get(this.currentIndex) : null;
    Frame next = this.frames.get(index);
    // Before the fragment is resumed, the old page's pause and stop are skipped; the fragment's
    // own onResume and onPause drive the current page instead.
    if ((last != null) && (isResumed()))
    {
      last.onPause(tabChanged);
      last.onStop();
    }
    showTab(index);
    if (last != null) {
      last.onFrameSwitch(last, next, 1.0F);
      next.onFrameSwitch(last, next, 1.0F);
    }
    // Every page hears of the change, not only the two involved.
    for (Frame frame : this.frames) {
      frame.onFrameChanged(last, next);
    }
    if (isResumed())
    {
      next.onStart();
      next.onResume(tabChanged);
    }
    // Reported only for a user-driven change away from an existing page. The old id is looked up
    // through frames.indexOf(last), because currentIndex already points at the new tab.
    if ((tabChanged) && (last != null) && (getActivity() instanceof SplashActivity)) {
      ((SplashActivity)getActivity()).onMainTabChanged(this.tabIds.get(this.frames.indexOf(last)).intValue(), getCurrentTab());
    }
  }

  private void showTab(int index)
  {
    // Text colour and selected state are reset on every label, so exactly one label ends up
    // selected.
    for (int i = 0; i < this.frames.size(); i++)
    {
      View view = this.frameViews.get(i);
      if (view != null) {
        view.setVisibility(i == index ? View.VISIBLE : View.GONE);
      }
      ((TextView)this.tabViews.get(i)).setTextColor(getResources().getColor(i == index ? R.color.ui_tab_selected : R.color.ui_tab_normal));
      this.tabViews.get(i).setSelected(i == index);
    }
    this.currentIndex = index;
  }

  /** Shows the tab an intent asks for: tab_index, else main_tab_id. */
  public void switchToTab(Intent intent)
  {
    if (intent.hasExtra("tab_index"))
    {
      // tab_index takes precedence over main_tab_id when both are present.
      switchTab(intent.getIntExtra("tab_index", 0), true);
      return;
    }
    if (intent.hasExtra("main_tab_id")) {
      // main_tab_id is an id from TABS, turned into a position; e.g. id 6 (story) gives position
      // 2. An unknown id gives -1, which switchTab ignores.
      switchTab(this.tabIds.indexOf(Integer.valueOf(intent.getIntExtra("main_tab_id", 0))), true);
    }
  }

  /** The id of the tab shown, -1 when there is none. */
  public int getCurrentTab()
  {
    return this.currentIndex < 0 ? -1 : this.tabIds.get(this.currentIndex).intValue();
  }

  public Frame getCurrentFrame()
  {
    return this.currentIndex < 0 ? null : this.frames.get(this.currentIndex);
  }

  @Override
  public void onStart()
  {
    super.onStart();
    Frame frame = getCurrentFrame();
    if (frame != null) {
      frame.onStart();
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();
    Frame frame = getCurrentFrame();
    if (frame != null) {
      // false: the fragment itself is resuming; the user is not changing tabs.
      frame.onResume(false);
    }
  }

  @Override
  public void onPause()
  {
    Frame frame = getCurrentFrame();
    if (frame != null) {
      // false for the same reason as in onResume: this is a lifecycle pause, not a tab change.
      frame.onPause(false);
    }
    super.onPause();
  }

  @Override
  public void onStop()
  {
    Frame frame = getCurrentFrame();
    if (frame != null) {
      frame.onStop();
    }
    super.onStop();
  }

  @Override
  public void onDestroyView()
  {
    for (Frame frame : this.frames) {
      Frame.dispatchDestroy(frame);
    }
    // Emptied and reset after the pages are destroyed, so later lifecycle calls find no current
    // page until onCreateView runs again.
    this.frames.clear();
    this.frameViews.clear();
    this.tabIds.clear();
    this.tabViews.clear();
    this.currentIndex = -1;
    super.onDestroyView();
  }

  /** Results of screens the pages started go to the page shown. */
  public void onFrameActivityResult(int requestCode, int resultCode, Intent data)
  {
    Frame frame = getCurrentFrame();
    if (frame != null) {
      Frame.dispatchActivityResult(frame, requestCode, resultCode, data);
    }
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    Frame frame = getCurrentFrame();
    // false when no page is shown or the page does not consume the key.
    return (frame != null) && (frame.onKeyDown(keyCode, event));
  }

  /** The activity's account changed: every page moves to the new app. */
  public void onAccountChanged(BaseActivity activity)
  {
    for (Frame frame : this.frames)
    {
      // Each page is notified before its app is replaced and again afterwards, in that order.
      Frame.dispatchBeforeAccountChanged(frame);
      frame.app = activity.app;
      frame.onAccountChanged();
    }
  }

  public void onLogout(Constants$QIMLogoutReason reason)
  {
    for (Frame frame : this.frames) {
      Frame.dispatchLogout(frame, reason);
    }
  }
}
