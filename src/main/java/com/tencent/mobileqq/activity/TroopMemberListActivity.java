/*
 * Loads a group's members from the server and shows them in a list whose adapter regroups them by
 * the chosen sort. Creation reads the group and list type from the intent, sets up the list and a
 * sort button, and sends the request. The reply is saved through the troop manager and turned into
 * member objects, noting the owner and admins. These replace the old fields under the activity
 * lock, and the adapter rebuilds on a background thread. Choosing a sort clears each member's
 * cached time group and rebuilds again.
 */
package com.tencent.mobileqq.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.biz.ProtoUtils;
import com.tencent.biz.ProtoUtils$TroopProtocolObserver;
import com.tencent.mobileqq.app.IphoneTitleBarActivity;
import com.tencent.mobileqq.app.TroopManager;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.qim.R;
import com.tencent.widget.ActionSheet;
import com.tencent.widget.ActionSheet$OnButtonClickListener;
import com.tencent.widget.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

import mqq.app.AppRuntime;

import tencent.im.oidb.cmd0x899.oidb_0x899$ReqBody;
import tencent.im.oidb.cmd0x899.oidb_0x899$RspBody;
import tencent.im.oidb.cmd0x899.oidb_0x899$memberlist;

/**
 * A group's members (OidbSvc.0x899_0), grouped by the sort the user picks from the title bar: by
 * letter (owner and admins, managers, robots and special ones first), by last speaking time, by
 * join time or by contribution (ListAdapter builds the sections). Opened with getLaunchIntent;
 * list type 8 picks one member for the caller.
 */
public class TroopMemberListActivity
  extends IphoneTitleBarActivity
{
  public static final String KEY_TROOP_UIN = "troop_uin";
  public static final String KEY_LIST_TYPE = "param_from";
  /** The sorts offered, in the order of the sort sheet: letter, last active, join time, contribution. */
  private static final int[] SORT_TYPES = { 0, 1, 3, 2 };
  /**
   * Labels matching SORT_TYPES by index. Both arrays must keep the same length and order, because
   * the sheet and its click handler index them together.
   */
  private static final int[] SORT_NAMES = { R.string.troop_sort_letter, R.string.troop_sort_active, R.string.troop_sort_join, R.string.troop_sort_contribution };

  public String troopUin;
  public int listType;
  /**
   * Defaults to 0, the letter sort, and is written under the activity lock by setSortType.
   */
  public int sortType;
  public boolean isAscending = false;
  public String ownerUin;
  public List<String> adminUinList = new ArrayList<String>();
  public List<String> hiddenUinList;
  public List<String> selectedUinList;
  public boolean showManagerGroup;
  /**
   * Replaced as a whole list when a reply arrives, under the activity lock together with ownerUin
   * and adminUinList.
   */
  public List memberList = new ArrayList();
  /** The server's activity ranges (days back, from and to) and their labels, for sort 6. */
  public List<int[]> activeTimeRanges = new ArrayList<int[]>();
  /**
   * Parallel to activeTimeRanges, so label i names range i. getActiveTimeLabel stops at the end of
   * the shorter list.
   */
  public List<String> activeTimeLabels = new ArrayList<String>();
  public LayoutInflater inflater;
  public XListView listView;
  public View.OnClickListener placeholderClickListener;
  private TroopMemberListActivity$ListAdapter adapter;

  public static Intent getLaunchIntent(Context context, String troopUin, int listType)
  {
    // The list type travels under the key param_from, which doOnCreate reads with 0 as the
    // default.
    return new Intent(context, TroopMemberListActivity.class).putExtra(KEY_TROOP_UIN, troopUin).putExtra(KEY_LIST_TYPE, listType);
  }

  @Override
  protected boolean doOnCreate(Bundle savedInstanceState)
  {
    super.doOnCreate(savedInstanceState);
    this.troopUin = getIntent().getStringExtra(KEY_TROOP_UIN);
    this.listType = getIntent().getIntExtra(KEY_LIST_TYPE, 0);
    this.inflater = LayoutInflater.from(this);
    this.listView = new XListView(this);
    setContentView(this.listView);
    String title = getIntent().getStringExtra("custom_title_name");
    // A non-empty custom_title_name extra replaces the default title.
    setTitle(TextUtils.isEmpty(title) ? getString(R.string.troop_member_title) : title);
    setRightButton(R.string.troop_sort, new View.OnClickListener()
    {
      public void onClick(View v)
      {
        showSortSheet();
      }
    });
    this.adapter = new TroopMemberListActivity$ListAdapter(this);
    this.listView.setAdapter(this.adapter);
    // The adapter is in place before the request goes out, so a reply always finds it.
    requestMembers();
    return true;
  }

  private void requestMembers()
  {
    requestMembers(this.app, this.troopUin, new Consumer<List<oidb_0x899$memberlist>>()
    {
      public void accept(List<oidb_0x899$memberlist> list)
      {
        // The reply arrives later and is dropped if the screen is finishing by then.
        if (!isFinishing()) {
          onMembers(list);
        }
      }
    });
  }

  /** Asks the server for the group's members (OidbSvc.0x899_0, answered to its members only); onMembers gets them unless the request fails. */
  public static void requestMembers(AppRuntime app, String troopUin, final Consumer<List<oidb_0x899$memberlist>> onMembers)
  {
    oidb_0x899$ReqBody req = new oidb_0x899$ReqBody();
    try
    {
      // A group uin that is not a number ends the request before anything is sent, and the
      // callback never runs.
      req.uint64_group_code.set(Long.parseLong(troopUin));
    }
    catch (NumberFormatException e)
    {
      return;
    }
    ProtoUtils.sendOidbRequest(app, new ProtoUtils$TroopProtocolObserver()
    {
      public void onResult(int code, byte[] data, Bundle extras)
      {
        // A nonzero code, a missing payload or a payload that fails to parse all return without
        // calling onMembers, so the caller hears nothing on failure.
        if ((code != 0) || (data == null)) {
          return;
        }
        oidb_0x899$RspBody rsp = new oidb_0x899$RspBody();
        try
        {
          rsp.mergeFrom(data);
        }
        catch (Exception e)
        {
          return;
        }
        onMembers.accept(rsp.rpt_memberlist.get());
      }
    }, req.toByteArray(), "OidbSvc.0x899_0", 0x899, 0, null);
  }

  private void onMembers(List<oidb_0x899$memberlist> list)
  {
    ((TroopManager)this.app.getManager(51)).saveTroopMembers(this.troopUin, list);
    final List members = new ArrayList();
    List<String> admins = new ArrayList<String>();
    String owner = null;
    for (oidb_0x899$memberlist m : list)
    {
      TroopMemberListActivity$ATroopMember member = new TroopMemberListActivity$ATroopMember();
      member.uin = String.valueOf(m.uint64_member_uin.get());
      // A member with no group card shows and sorts by its uin; sortName starts out equal to the
      // shown name.
      member.cardName = TextUtils.isEmpty(m.str_card.get()) ? member.uin : m.str_card.get();
      member.sortName = member.cardName;
      // The 32-bit fields arrive as Java ints. Masking with 0xFFFFFFFFL reads them as unsigned, so
      // a raw -1 becomes 4294967295.
      member.joinTime = m.uint32_join_time.get() & 0xFFFFFFFFL;
      member.lastActiveTime = m.uint32_last_speak_time.get() & 0xFFFFFFFFL;
      // role is 1 only for privilege 1, the members collected into admins below. The owner,
      // privilege 2, gets role 0 and is recorded in ownerUin instead.
      member.role = m.uint32_privilege.get() == 1 ? 1L : 0L;
      // If several rows carry privilege 2, the last one becomes ownerUin.
      if (m.uint32_privilege.get() == 2) {
        owner = member.uin;
      } else if (m.uint32_privilege.get() == 1) {
        admins.add(member.uin);
      }
      members.add(member);
    }
    // The three fields change together under the lock, so code that also locks the activity, as
    // setSortType does, never sees them half-updated.
    synchronized (this)
    {
      this.memberList = members;
      this.ownerUin = owner;
      this.adminUinList = admins;
    }
    refreshInBackground();
  }

  private void refreshInBackground()
  {
    // refreshData runs on a ThreadManager thread, not the UI thread. Each reply and each sort
    // change posts one run.
    ThreadManager.post(new Runnable()
    {
      public void run()
      {
        TroopMemberListActivity.this.adapter.refreshData();
      }
    }, 8, null, true);
  }

  /** The sort sheet: picking a sort regroups the members; the labels cached for the last sort are dropped. */
  private void showSortSheet()
  {
    final ActionSheet sheet = ActionSheet.create(this);
    sheet.setMainTitle(R.string.troop_sort);
    for (int i = 0; i < SORT_TYPES.length; i++) {
      // The radio button of the current sort starts checked.
      sheet.addRadioButton(SORT_NAMES[i], SORT_TYPES[i] == this.sortType);
    }
    sheet.setOnButtonClickListener(new ActionSheet$OnButtonClickListener()
    {
      public void OnClick(View view, int which)
      {
        sheet.dismiss();
        // which is the index of the pressed button. An index outside the sort list only closes the
        // sheet.
        if ((which < 0) || (which >= SORT_TYPES.length)) {
          return;
        }
        // SORT_TYPES is not in numeric order: index 2 maps to sort 3 and index 3 to sort 2.
        setSortType(SORT_TYPES[which]);
      }
    });
    sheet.show();
  }

  public void setSortType(int sortType)
  {
    synchronized (this)
    {
      this.sortType = sortType;
      // Clearing timeGroup makes the adapter work out each member's section again for the new
      // sort.
      for (Object o : this.memberList) {
        ((TroopMemberListActivity$ATroopMember)o).timeGroup = "";
      }
    }
    // Posted after the lock is released, so the background rebuild does not wait on this thread.
    refreshInBackground();
  }

  /** The label of the server range that lastActive (seconds) falls in, counted in days back from today; "" when none holds it. */
  public String getActiveTimeLabel(long lastActive, Calendar today, List ranges, List labels)
  {
    // Java division truncates toward zero. A time 90000 seconds back gives day 1, and a time less
    // than a day ahead gives day 0.
    long days = (today.getTimeInMillis() / 1000L - lastActive) / 86400L;
    for (int i = 0; (i < ranges.size()) && (i < labels.size()); i++)
    {
      int[] range = (int[])ranges.get(i);
      // Both ends are inclusive and the first match wins. With ranges {0,0} and {1,7}, day 1
      // returns the second label.
      if ((days >= range[0]) && (days <= range[1])) {
        return (String)labels.get(i);
      }
    }
    return "";
  }

  /** Shows a member in a row: face, name, and no section title; in the pick list (type 8) a tap returns the member. */
  public void bindMemberView(TroopMemberListActivity$TmViewHolder holder, final TroopMemberListActivity$ATroopMember member, Drawable face, boolean showExtra)
  {
    // Only the pick list sets a tap listener. It captures this member, and each rebind of the row
    // sets a new listener.
    if (this.listType == 8) {
      holder.itemLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View v)
        {
          // Returns ret 0 with the member's uin and shown name as an OK result, then closes the
          // screen.
          setResult(RESULT_OK, new Intent().putExtra("ret", 0).putExtra("member_uin", member.uin).putExtra("member_display_name", member.cardName));
          finish();
        }
      });
    }
    // Records which member the reused row now shows.
    holder.uin = member.uin;
    holder.groupTitleView.setVisibility(View.GONE);
    holder.itemLayout.setVisibility(View.VISIBLE);
    holder.extraLayout.setVisibility(showExtra ? View.VISIBLE : View.GONE);
    holder.nameView.setText(member.cardName);
    holder.faceView.setImageDrawable(face);
    // The shown name also serves as the row's accessibility description.
    holder.itemLayout.setContentDescription(member.cardName);
  }
}
