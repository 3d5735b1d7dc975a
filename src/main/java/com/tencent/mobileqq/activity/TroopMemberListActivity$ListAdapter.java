/*
 * Turns the activity's memberList into a sectioned list, where each section is one title row
 * followed by its member rows. buildSections groups and sorts the members under a lock on the
 * activity, following activity.sortType, and returns a map, a row-offset array and a title array.
 * refreshData installs all three together and posts a refresh to the UI thread. getCount, getItem,
 * getView, isHeaderPosition and bindHeaderView then map a flat row position to a title or a member
 * by binary search over groupOffsets. listType 9 skips sections and shows memberList flat.
 */
package com.tencent.mobileqq.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.adapter.CharDividedFacePreloadBaseAdapter;
import com.tencent.mobileqq.app.TroopManager;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.mobileqq.troop.utils.TroopRobotManager;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import com.tencent.qim.R;

import unnamed.TroopMemberListRefreshRunnable;

public class TroopMemberListActivity$ListAdapter extends CharDividedFacePreloadBaseAdapter{
    // 以某个属性分组之后得到的分组map
    public LinkedHashMap<String, List<TroopMemberListActivity$ATroopMember>> groups;
    // 各分组标题行在列表中的位置
    public int[] groupOffsets;
    // 分组标题数组
    public String[] groupTitles;
    // 置顶成员分组的标题
    public String specialGroupTitle;
    // 按字母分组的成员数
    public int memberCount;
    // 字母分组数（含"#"）
    public int letterGroupCount;
    /**
     * Members checked in the selection list (listType 12). A letter-mode rebuild adds members
     * whose uin is in selectedUinList, skipping ones already present, and getView shows the check
     * mark for them.
     */
    public List<TroopMemberListActivity$ATroopMember> selectedMembers = new ArrayList<>();

    /**
     * On each letter-mode rebuild in listType 12, this is replaced with the members whose uin is
     * in hiddenUinList; those members appear in no section.
     */
    public List<TroopMemberListActivity$ATroopMember> hiddenMembers = new ArrayList<>();
    final TroopMemberListActivity activity;

    /**
     * Starts with an empty map, empty offsets and empty titles, so getCount returns 0 before the
     * first refresh. The owner/admin section title depends on listType: a short form for 1 and 11,
     * the tagged-members title for 5, and the full form otherwise.
     */
    public TroopMemberListActivity$ListAdapter(TroopMemberListActivity activity) {
        super(activity, activity.app, activity.listView, true);
        this.groups = new LinkedHashMap();
        this.groupOffsets = new int[0];
        this.groupTitles = new String[0];
        this.activity = activity;
        if(this.activity.listType != 1 && this.activity.listType != 11) {
            if(this.activity.listType == 5) {
                this.specialGroupTitle = this.activity.getString(R.string.troop_member_tagged);
            }
            else {
                this.specialGroupTitle = this.activity.getString(R.string.troop_member_owner_admins);
            }
        }
        else {
            this.specialGroupTitle = this.activity.getString(R.string.troop_member_owner_admins_short);
        }
    }

    /**
     * Total rows are each section's title row plus its members. The last offset already counts
     * every earlier section, so adding the last section's size and its own title row gives the
     * total. For example, offsets [0,4] with a two-member last section give 4+2+1 = 7.
     */
    public int getCount() {
        if(this.activity.listType == 9) {
            if(this.activity.memberList != null) {
                return this.activity.memberList.size();
            }
            return 0;
        }

        int lastOffset = 0;
        if(this.groupOffsets.length == 0) {
            return lastOffset;
        }
        lastOffset = this.groupOffsets[this.groupOffsets.length - 1];
        // Looks up the last section by the last title; titles and map keys come from the same
        // buildSections result.
        return lastOffset + this.groups.get(this.groupTitles[this.groupTitles.length - 1]).size() + 1;
    }

    public Object getItem(int position) {
        Object item;
        if(this.activity.listType == 9) {
            // An out-of-range position returns null rather than throwing.
            if(position < 0 || position > this.activity.memberList.size() - 1) {
                item = null;
            } else {
                item = this.activity.memberList.get(position);
            }
        }
        else {
            // A hit means the position is a title row, so there is no item. On a miss, -(index+1)-1
            // is the group before the insertion point. With offsets [0,4], position 2 gives index =
            // -2, which is group 0, item 2-0-1 = 1.
            int index = Arrays.binarySearch(this.groupOffsets, position);
            if(index >= 0) {
                item = null;
            } else {
                item = this.groups.get(this.groupTitles[-(index + 1) - 1]).get(position - this.groupOffsets[-(index + 1) - 1] - 1);
            }
        }

        return item;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds one row. listType 9 binds memberList directly. Otherwise a position that exactly hits
     * groupOffsets is a title row, and any other position is a member of the section just before
     * it.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        TroopMemberListActivity$TmViewHolder holder;
        if (convertView == null){
            convertView = this.activity.inflater.inflate(R.layout.troop_member_item, parent, false);
            holder = new TroopMemberListActivity$TmViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (TroopMemberListActivity$TmViewHolder) convertView.getTag();
        }
        // A recycled view keeps the previous row's holder, so the uin is reset before the row is
        // bound again.
        holder.uin = "";

        //如果不是分组模式
        if(this.activity.listType == 9) {
            TroopMemberListActivity$ATroopMember member = (TroopMemberListActivity$ATroopMember) this.activity.memberList.get(position);
            holder.headLayout.setTag(member.uin);
            holder.operationView.setTag(member.uin);
            holder.contentLayout.setTag(member.uin);
            holder.itemLayout.setTag(Integer.valueOf(position));
            this.activity.bindMemberView(holder, member, this.getFace(member.uin), false);
            return convertView;
        }

        int memberIndex = Arrays.binarySearch(this.groupOffsets, position);
        //如果是成员条目
        if(memberIndex < 0) {
            memberIndex = -(memberIndex + 1) - 1;
        } else {///如果是分组标题行
            // A title row hides the member layout and sets the tags to "" and -1. Click handlers
            // that read these tags on a recycled view therefore find no member.
            holder.itemLayout.setSelectedState(false);
            holder.itemLayout.setVisibility(View.GONE);
            holder.extraLayout.setVisibility(View.GONE);
            holder.checkMark.setVisibility(View.GONE);
            holder.itemLayout.setOnClickListener(null);

            holder.headLayout.setTag("");
            holder.operationView.setTag("");
            holder.contentLayout.setTag("");
            holder.itemLayout.setTag(Integer.valueOf(-1));
            if (activity.listType == 9) {
                holder.groupTitleView.setVisibility(View.GONE);
            } else {
                holder.groupTitleView.setVisibility(View.VISIBLE);
                List<TroopMemberListActivity$ATroopMember> groupList = groups.get(groupTitles[memberIndex]);
                // The member-count suffix is added only when the section has more than one member.
                if (groupList != null && groupList.size() > 1) {
                    holder.groupTitleView.setText(groupTitles[memberIndex] + activity.getString(R.string.troop_member_count, groupList.size()));
                } else {
                    holder.groupTitleView.setText(String.valueOf(groupTitles[memberIndex]));
                }
            }
            holder.itemLayout.setContentDescription("");
            return convertView;
        }
        // Undoes what a title row may have hidden on this recycled view.
        holder.groupTitleView.setVisibility(View.GONE);
        holder.itemLayout.setVisibility(View.VISIBLE);
        List<TroopMemberListActivity$ATroopMember> groupList = this.groups.get(this.groupTitles[memberIndex]);
        TroopMemberListActivity$ATroopMember _member = groupList.get(position - this.groupOffsets[memberIndex] - 1);
        holder.headLayout.setTag(_member.uin);
        holder.operationView.setTag(_member.uin);
        holder.contentLayout.setTag(_member.uin);
        holder.itemLayout.setTag(Integer.valueOf(position));
        // Placeholder entries skip normal binding: they show cardName with a fixed image and send
        // clicks to the activity's placeholder listener.
        if(_member.isPlaceholder) {
            holder.nameView.setText(_member.cardName);
            holder.faceView.setImageResource(R.drawable.troop_member_placeholder);
            holder.itemLayout.setOnClickListener(this.activity.placeholderClickListener);
        } else {
            this.activity.bindMemberView(holder, _member, this.getFace(_member.uin), false);
        }
        // The check mark is set both ways, because a recycled view may still show another member's
        // state.
        if(this.activity.listType == 12) {
            if(this.selectedMembers.contains(_member)) {
                holder.checkMark.setVisibility(View.VISIBLE);
            }
            else {
                holder.checkMark.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Picks a last-active label from timeArray, which needs at least eight entries. A timeTag of 0
     * means never seen and gives entry 7; otherwise the day gap chooses the bucket. The gap is the
     * year difference times 365 plus the day-of-year difference. For example, last seen on day 364
     * of the previous year with today on day 3 gives 365 + 3 - 364 = 4, which is entry 1 (up to 7
     * days). A gap of zero or less, including a future time, gives entry 0.
     */
    public String pickLastSeenLabel(String[] timeArray, long timeTag, Calendar today) {
        String timeString;
        if (timeTag == 0L){
            timeString = timeArray[7];
        }else {
            Calendar lastSeenTime = Calendar.getInstance();
            lastSeenTime.setTimeInMillis(1000L * timeTag);
            int days = (today.get(Calendar.YEAR) - lastSeenTime.get(Calendar.YEAR)) * 365 + (today.get(Calendar.DAY_OF_YEAR) - lastSeenTime.get(Calendar.DAY_OF_YEAR));
            if (days <= 0) {
                timeString = timeArray[0];
            } else if (days <= 7) {
                timeString = timeArray[1];
            } else if (days <= 30) {
                timeString = timeArray[2];
            } else if (days <= 90) {
                timeString = timeArray[3];
            } else if (days <= 180) {
                timeString = timeArray[4];
            } else if (days <= 365) {
                timeString = timeArray[5];
            } else {
                timeString = timeArray[6];
            }
        }
        return timeString;
    }
    /**
     * @param timeTag 群员加群时间，为0时按2012年6月1日计算
     */
    public String pickJoinTimeLabel(String[] timeArray, long timeTag, Calendar today) {
        Calendar lastSeenTime = Calendar.getInstance();
        if (timeTag > 0L){
            lastSeenTime.setTimeInMillis(1000L * timeTag);
        }else {
            lastSeenTime.set(Calendar.YEAR, 2012);
            // Calendar months are zero-based, so 5 is the sixth month.
            lastSeenTime.set(Calendar.MONTH, 5);
            lastSeenTime.set(Calendar.DAY_OF_MONTH, 1);
        }

        int days = (today.get(Calendar.YEAR) - lastSeenTime.get(Calendar.YEAR)) * 365 + (today.get(Calendar.DAY_OF_YEAR) - lastSeenTime.get(Calendar.DAY_OF_YEAR));
        if (days <= 0) {
            return timeArray[0];
        } else if (days <= 7) {
            return timeArray[1];
        } else if (days <= 30) {
            return timeArray[2];
        } else if (days <= 90) {
            return timeArray[3];
        } else if (days <= 180) {
            return timeArray[4];
        } else if (days <= 365) {
            return timeArray[5];
        } else if (days <= 730) {
            return timeArray[6];
        } else if (days <= 1095) {
            return timeArray[7];
        } else if (days <= 1825) {
            return timeArray[8];
        } else if (days <= 2555) {
            return timeArray[9];
        } else if (days <= 3650) {
            return timeArray[10];
        } else {
            return timeArray[11];
        }
    }
    /**
     * @param contribution 贡献值，-100表示未知
     */
    public String pickContributionLabel(String[] moneyArray, double contribution) {
        if(contribution == -100.0D) {
            return moneyArray[8];
        }
        if(contribution <= 5000.0D) {
            return moneyArray[0];
        }
        if(contribution <= 10000.0D) {
            return moneyArray[1];
        }
        if(contribution <= 50000.0D) {
            return moneyArray[2];
        }
        if(contribution <= 500000.0D) {
            return moneyArray[3];
        }
        if(contribution <= 1000000.0D) {
            return moneyArray[4];
        }
        if(contribution <= 2000000.0D) {
            return moneyArray[5];
        }
        if (contribution <= 10000000.0D){
            return moneyArray[6];
        }else {
            return moneyArray[7];
        }
    }
    /**
     * Rebuilds sections from activity.memberList for the current sortType and returns {map,
     * offsets, titles}. It returns an empty array when there are no sections (which includes an
     * unknown sortType) and null when sortType 6 has no active-time ranges. It leaves groups,
     * groupOffsets and groupTitles alone, but letter mode updates hiddenMembers, selectedMembers,
     * memberCount and letterGroupCount. Every mode may also write cached labels or values back
     * into the members.
     */
    public Object[] buildSections() {
        long beginTime = System.currentTimeMillis();
        TroopMemberListActivity$MyComparator comparator;

        LinkedHashMap<String, List<TroopMemberListActivity$ATroopMember>> splitMemberList = new LinkedHashMap<>();
        Calendar today;
        TroopRobotManager troopRobotManager = (TroopRobotManager) this.activity.app.getManager(202);
        LinkedHashMap<String, List<TroopMemberListActivity$ATroopMember>> memberListResult;
        // Grouping reads memberList and other activity state while holding the activity's monitor.
        // The offset and title arrays are built after the lock is released, from the map built
        // here.
        synchronized (this.activity) {

            // Letter mode puts each member in at most one of these places: the owner/admin
            // section, the robot section, the hidden list or a letter section. A member may also
            // be copied into the special-interest section and the managers section.
            if(this.activity.sortType == 0) {//按字母排序
                List<TroopMemberListActivity$ATroopMember> f_member = new ArrayList<TroopMemberListActivity$ATroopMember>();
                List<TroopMemberListActivity$ATroopMember> norMark_member = new ArrayList<TroopMemberListActivity$ATroopMember>();
                List<TroopMemberListActivity$ATroopMember> specialInterest_member = new ArrayList<TroopMemberListActivity$ATroopMember>();
                List<TroopMemberListActivity$ATroopMember> hiddenMemberList = new ArrayList<TroopMemberListActivity$ATroopMember>();
                List<TroopMemberListActivity$ATroopMember> robotMembers = new ArrayList<TroopMemberListActivity$ATroopMember>();
                this.memberCount = 0;
                this.letterGroupCount = 0;
                Iterator<TroopMemberListActivity$ATroopMember> tm = ((List<TroopMemberListActivity$ATroopMember>) this.activity.memberList).iterator();
                while (tm.hasNext()) {
                    TroopMemberListActivity$ATroopMember member = tm.next();
                    // Robots are kept out of every other section; in listType 5 and 2 they are
                    // dropped from the list altogether.
                    if (troopRobotManager.isRobotUin(member.uin)) {
                        if(this.activity.listType != 5 && this.activity.listType != 2) {
                            robotMembers.add(member);
                        }
                        continue;
                    }
                    // In the selection list, hidden uins are removed before any grouping, and
                    // preselected uins are added to selectedMembers without duplicates.
                    if (this.activity.listType == 12) {
                        if (this.activity.hiddenUinList != null && this.activity.hiddenUinList.contains(member.uin)) {
                            hiddenMemberList.add(member);
                            continue;
                        }
                        if (this.activity.selectedUinList != null && this.activity.selectedUinList.contains(member.uin) && !this.selectedMembers.contains(member)) {
                            this.selectedMembers.add(member);
                        }
                    }
                    // listType 13 gets no special-interest or managers section. A member with role
                    // 1 is copied into managers only when showManagerGroup is on and the member is
                    // not the current account.
                    if(this.activity.listType != 13) {
                        if(member.isSpecial) {
                            specialInterest_member.add(member);
                        }
                        if(this.activity.showManagerGroup && !member.uin.equals(this.activity.app.getCurrentAccountUin()) && member.role == 1L) {
                            f_member.add(member);
                        }
                    }
                    // The owner and admins, and in listType 5 any tagged member, go to the section
                    // titled specialGroupTitle instead of a letter section.
                    if(this.activity.ownerUin != null && this.activity.ownerUin.equals(member.uin) || this.activity.adminUinList != null && this.activity.adminUinList.contains(member.uin)) {
                        norMark_member.add(member);
                        continue;
                    }
                    if(this.activity.listType == 5 && !TextUtils.isEmpty(member.tag)) {
                        norMark_member.add(member);
                        continue;
                    }
                    // The letter key is the first character of sortName, uppercased when it is an
                    // ASCII letter. An empty sortName or any other first character falls into "#";
                    // for example, "zhang" gives "Z" and "3abc" gives "#".
                    String memberName;
                    if (member.sortName == null || member.sortName.length() == 0) {
                        memberName = "#";
                    } else {
                        memberName = member.sortName.substring(0, 1);
                    }
                    if (memberName.length() == 1) {
                        char c = memberName.charAt(0);
                        if (('A' <= c && c <= 'Z') || ('a' <= c && c <= 'z')) {
                            memberName = memberName.toUpperCase();
                        } else {
                            memberName = "#";
                        }
                    }
                    if (splitMemberList.get(memberName) == null) {
                        splitMemberList.put(memberName, new ArrayList<TroopMemberListActivity$ATroopMember>());
                    }
                    // memberCount counts only members placed in letter sections.
                    this.memberCount = this.memberCount + 1;
                    splitMemberList.get(memberName).add(member);
                }
                this.hiddenMembers = hiddenMemberList;
                // Sections go into memberListResult in a fixed order: special interest, managers,
                // owner/admin, robots, then A to Z, with "#" last. The LinkedHashMap keeps that
                // insertion order, and it becomes the display order. Every section is sorted by
                // sortName.
                comparator = new TroopMemberListActivity$MyComparator(0, true);
                memberListResult = new LinkedHashMap<>();
                if(specialInterest_member.size() > 0) {
                    Collections.sort(specialInterest_member, comparator);
                    memberListResult.put(this.activity.getString(R.string.troop_member_special), specialInterest_member);
                }
                if(f_member.size() > 0) {
                    Collections.sort(f_member, comparator);
                    memberListResult.put(this.activity.getString(R.string.troop_member_managers), f_member);
                }
                int size = norMark_member.size();
                if (size > 0) {
                    Collections.sort(norMark_member, comparator);
                    // ownerUin 对应的成员排在最前
                    for (int id=0; id < size; id++) {
                        TroopMemberListActivity$ATroopMember member = norMark_member.get(id);
                        if (this.activity.ownerUin != null && this.activity.ownerUin.equals(member.uin)) {
                            norMark_member.remove(id);
                            norMark_member.add(0, member);
                            break;
                        }
                    }
                    // adminUinList 中的成员紧随其后
                    int id2 = 1;
                    for (int i = 1; i < size; i++) {
                        TroopMemberListActivity$ATroopMember teMember = norMark_member.get(i);
                        if (this.activity.adminUinList != null && this.activity.adminUinList.contains(teMember.uin)) {
                            norMark_member.remove(i);
                            norMark_member.add(id2, teMember);
                            id2++;
                        }

                    }
                    memberListResult.put(this.specialGroupTitle, norMark_member);
                }

                if(robotMembers.size() > 0) {
                    Collections.sort(robotMembers, comparator);
                    memberListResult.put(this.activity.getString(R.string.troop_member_robots), robotMembers);
                }

                for (char letter = 'A'; letter <= 'Z'; ++letter) {
                    if (splitMemberList.get(String.valueOf(letter)) != null) {
                        this.letterGroupCount = this.letterGroupCount + 1;
                        Collections.sort(splitMemberList.get(String.valueOf(letter)), comparator);
                        memberListResult.put(String.valueOf(letter), splitMemberList.get(String.valueOf(letter)));
                    }
                }
                if (splitMemberList.get("#") != null) {
                    this.letterGroupCount = this.letterGroupCount + 1;
                    Collections.sort(splitMemberList.get("#"), comparator);
                    memberListResult.put("#", splitMemberList.get("#"));
                }
                // The ordered result replaces splitMemberList so the offset code after the lock
                // reads it; every mode ends this way.
                splitMemberList.clear();
                splitMemberList = memberListResult;
            }
            else if(this.activity.sortType == 1) {
                String[] mode1Array;
                mode1Array = this.activity.getResources().getStringArray(R.array.troop_active_ranges);
                today = Calendar.getInstance();
                // Server time is in seconds; it sets "today", so day gaps are measured against
                // server time rather than the device clock.
                today.setTimeInMillis(NetConnInfoCenter.getServerTime() * 1000L);
                for (TroopMemberListActivity$ATroopMember member : (List<TroopMemberListActivity$ATroopMember>) this.activity.memberList) {
                    if (TextUtils.isEmpty(member.timeGroup)) {
                        member.timeGroup = this.pickLastSeenLabel(mode1Array, member.lastActiveTime, today);
                    }
                    if (splitMemberList.get(member.timeGroup) == null) {
                        splitMemberList.put(member.timeGroup, new ArrayList<TroopMemberListActivity$ATroopMember>());
                    }
                    splitMemberList.get(member.timeGroup).add(member);
                }
                memberListResult = new LinkedHashMap<>();
                if(this.activity.isAscending) {
                    for (int i = 0; i < mode1Array.length; i++) {
                        if (splitMemberList.get(mode1Array[i]) != null) {
                            Collections.sort(splitMemberList.get(mode1Array[i]), new TroopMemberListActivity$MyComparator(1, true));
                            memberListResult.put(mode1Array[i], splitMemberList.get(mode1Array[i]));
                        }
                    }
                }
                else {
                    for (int i = mode1Array.length - 1; i >= 0; --i) {
                        if (splitMemberList.get(mode1Array[i]) != null) {
                            Collections.sort(splitMemberList.get(mode1Array[i]), new TroopMemberListActivity$MyComparator(1, false));
                            memberListResult.put(mode1Array[i], splitMemberList.get(mode1Array[i]));
                        }
                    }
                }
                splitMemberList.clear();
                splitMemberList = memberListResult;

            }
            else if(this.activity.sortType == 6) {
                if(this.activity.activeTimeRanges.size() == 0) {
                    return null;
                }
                today = Calendar.getInstance();
                today.setTimeInMillis(NetConnInfoCenter.getServerTime() * 1000L);
                for (TroopMemberListActivity$ATroopMember member : (List<TroopMemberListActivity$ATroopMember>) this.activity.memberList) {
                    if (TextUtils.isEmpty(member.timeGroup)) {
                        if (member.lastActiveTime == 0L) {
                            member.lastActiveTime = member.joinTime;
                        }
                        member.timeGroup = this.activity.getActiveTimeLabel(member.lastActiveTime, today, this.activity.activeTimeRanges, this.activity.activeTimeLabels);
                    }
                    if (splitMemberList.get(member.timeGroup) == null) {
                        splitMemberList.put(member.timeGroup, new ArrayList<TroopMemberListActivity$ATroopMember>());
                    }

                    if (!TextUtils.isEmpty(member.timeGroup)) {
                        splitMemberList.get(member.timeGroup).add(member);
                    }
                }

                memberListResult = new LinkedHashMap<>();
                for (int i = this.activity.activeTimeLabels.size() - 1; i >= 0; --i) {
                    if (splitMemberList.get(this.activity.activeTimeLabels.get(i)) != null) {
                        Collections.sort(splitMemberList.get(this.activity.activeTimeLabels.get(i)),
                                new TroopMemberListActivity$MyComparator(1, false));
                        memberListResult.put(this.activity.activeTimeLabels.get(i), splitMemberList.get(this.activity.activeTimeLabels.get(i)));
                    }
                }
                splitMemberList.clear();
                splitMemberList = memberListResult;
            }

            else if(this.activity.sortType == 3) {
                String[] t_mode3Array;
                t_mode3Array = this.activity.getResources().getStringArray(R.array.troop_join_ranges);
                today = Calendar.getInstance();
                today.setTimeInMillis(NetConnInfoCenter.getServerTime() * 1000L);
                for (TroopMemberListActivity$ATroopMember tm3 : (List<TroopMemberListActivity$ATroopMember>) this.activity.memberList) {
                    // The join-time label is cached in joinTimeGroup and reused if it is already set.
                    if (TextUtils.isEmpty(tm3.joinTimeGroup)) {
                        tm3.joinTimeGroup = this.pickJoinTimeLabel(t_mode3Array, tm3.joinTime, today);
                    }
                    if (splitMemberList.get(tm3.joinTimeGroup) == null) {
                        splitMemberList.put(tm3.joinTimeGroup, new ArrayList<TroopMemberListActivity$ATroopMember>());
                    }
                    splitMemberList.get(tm3.joinTimeGroup).add(tm3);
                }
                memberListResult = new LinkedHashMap<>();
                if(this.activity.isAscending) {
                    for (int i = 0; i < t_mode3Array.length; i++) {
                        if (splitMemberList.get(t_mode3Array[i]) != null) {
                            Collections.sort(splitMemberList.get(t_mode3Array[i]), new TroopMemberListActivity$MyComparator(3, true));
                            memberListResult.put(t_mode3Array[i], splitMemberList.get(t_mode3Array[i]));
                        }
                    }
                }
                else {
                    for (int i = t_mode3Array.length - 1; i >= 0; --i) {
                        if (splitMemberList.get(t_mode3Array[i]) != null) {
                            Collections.sort(splitMemberList.get(t_mode3Array[i]), new TroopMemberListActivity$MyComparator(3, false));
                            memberListResult.put(t_mode3Array[i], splitMemberList.get(t_mode3Array[i]));
                        }
                    }
                }
                splitMemberList.clear();
                splitMemberList = memberListResult;
            }
            else if(this.activity.sortType == 2) {
                String[] a_mode2Array;
                a_mode2Array = this.activity.getResources().getStringArray(R.array.troop_contribution_ranges);
                for (TroopMemberListActivity$ATroopMember member : (List<TroopMemberListActivity$ATroopMember>) this.activity.memberList) {
                    if (member.contribution == -100.0D) {
                        double contribution = ((TroopManager) this.activity.app.getManager(51)).getMemberContribution(this.activity.troopUin, member.uin);
                        if(contribution == -1000.0D) {
                            contribution = -100.0D;
                        }
                        member.contribution = contribution;
                        if(member.uin.equals(this.activity.app.getCurrentAccountUin())) {
                            member.contribution = 0.0D;
                        }
                    }
                    if (TextUtils.isEmpty(member.moneyGroup)) {
                        member.moneyGroup = this.pickContributionLabel(a_mode2Array, member.contribution);
                    }
                    if (splitMemberList.get(member.moneyGroup) == null) {
                        splitMemberList.put(member.moneyGroup, new ArrayList<TroopMemberListActivity$ATroopMember>());
                    }
                    splitMemberList.get(member.moneyGroup).add(member);
                }

                memberListResult = new LinkedHashMap<>();
                for (int i = 0; i < a_mode2Array.length; i++) {
                    if (splitMemberList.get(a_mode2Array[i]) != null) {
                        Collections.sort(splitMemberList.get(a_mode2Array[i]),
                                new TroopMemberListActivity$MyComparator(2, true));
                        memberListResult.put(a_mode2Array[i], splitMemberList.get(a_mode2Array[i]));
                    }
                }
                splitMemberList.clear();
                splitMemberList = memberListResult;
            }
        }

        // Each offset is the previous offset plus the size of the previous section plus its title
        // row. For example, sections of 3, 2 and 5 members give [0, 4, 7]. The iterator advances
        // once per step, so it always points at section i-1.
        String[] _groupTitles = new String[splitMemberList.keySet().size()];
        int[] _groupOffsets = new int[_groupTitles.length];
        Iterator<String> groupTitleIterator = splitMemberList.keySet().iterator();
        if(_groupTitles.length != 0) {
            _groupOffsets[0] = 0;
            // 每个分组的标题占一行
            for(int i = 1; i < _groupOffsets.length; i++) {
                _groupOffsets[i] = _groupOffsets[i - 1] + splitMemberList.get(groupTitleIterator.next()).size() + 1 + _groupOffsets[i];
            }

            // Titles are copied in the same key order, so groupTitles[i] and groupOffsets[i]
            // describe the same section and ascending offsets keep binarySearch valid.
            Iterator<String> titleIterator = splitMemberList.keySet().iterator();
            int mode =-1;
            while(titleIterator.hasNext()) {
                _groupTitles[++mode] = titleIterator.next();
            }
            long endtime = System.currentTimeMillis();
            if(QLog.isColorLevel()) {
                QLog.d("TroopMemberListActivityget_troop_member", 2, "constructHashStruct, time:" + (endtime - beginTime) + ", sortType:" + this.activity.sortType + ", listSize:" + this.activity.memberList.size());
            }

            return new Object[]{splitMemberList,
                    _groupOffsets,
                    _groupTitles};
        }

        // An empty result clears the adapter only in listType 13; refreshData keeps the old
        // sections for other list types.
        return new Object[0];
    }

    /**
     * Returns the title row position of the section named title, or -1 when no section has that
     * title. The linear scan uses equals, so title must be the exact key, such as "A" or "#".
     */
    public int findGroupOffset(String title) {
        int offset = -1;
        if(this.groupTitles != null) {
            int index = -1;
            for(int i = 0; i < this.groupTitles.length; ++i) {
                if(this.groupTitles[i].equals(title)) {
                    index = i;
                    break;
                }
            }

            if(index >= 0) {
                offset = this.groupOffsets[index];
            }

        }

        return offset;
    }

    @Override
    public int getHeaderLayoutId() {
        // listType 9 returns 0 instead of the header layout, matching its flat list without title
        // rows.
        if(this.activity.listType == 9) {
            return 0;
        }
        return R.layout.troop_member_header;
    }

    @Override
    public boolean isHeaderPosition(int position) {
        boolean isHeader = false;
        // Only exact hits in groupOffsets are title rows; listType 9 has none.
        if(this.activity.listType != 9) {
            if(Arrays.binarySearch(this.groupOffsets, position) >= 0) {
                isHeader = true;
            }
        }

        return isHeader;
    }
    /**
     * 分组标题的内容填充
     * @param convertView 分组标题栏
     * @param position  分组标题栏所在行
     */
    @Override
    public void bindHeaderView(View convertView, int position) {
        if(this.activity.listType == 9) {
            if(convertView != null) {
                convertView.setVisibility(View.GONE);
            }
        }
        else if(this.groupOffsets.length > 0 && this.groupTitles.length > 0) {
            // The position may be a member row below a title (a pinned header), so a miss maps to
            // the section just before it, as in getItem. convertView is cast to TextView.
            int offsetIndex = Arrays.binarySearch(this.groupOffsets, position);
            if(offsetIndex < 0) {
                offsetIndex = -(offsetIndex + 1) - 1;
            }

            List<TroopMemberListActivity$ATroopMember> groupList = this.groups.get(this.groupTitles[offsetIndex]);
            TextView textView = (TextView)convertView;
            if (groupList != null && groupList.size() > 1) {
                textView.setText(groupTitles[offsetIndex] + activity.getString(R.string.troop_member_count, groupList.size()));
            } else {
                textView.setText(groupTitles[offsetIndex]);
            }

        }
    }

    /**
     * Rebuilds the sections and installs them. A null result leaves the old sections in place. A
     * result of three or more entries replaces the map, offsets and titles and posts
     * TroopMemberListRefreshRunnable to the UI thread. An empty result clears everything only in
     * listType 13.
     */
    public void refreshData() {
        if(QLog.isColorLevel()) {
            QLog.d("TroopMemberListActivityget_troop_member", 2, "mAdapter.notifyDataSetChanged2()");
        }

        Object[] result = this.buildSections();
        if(result == null) {
            if(QLog.isColorLevel()) {
                QLog.d("TroopMemberListActivityget_troop_member", 2, "constructHashStruct result == null!");
            }
        }
        else if(result.length >= 3) {
            // All three fields are replaced together, because getCount, getItem and getView index
            // them against each other.
            this.groups = ((LinkedHashMap)result[0]);
            this.groupOffsets = (int[])result[1];
            this.groupTitles = (String[])result[2];
            this.activity.runOnUiThread(new TroopMemberListRefreshRunnable(this));
        }
        else if (result.length == 0 && this.activity.listType == 13) {
            this.groups.clear();
            this.groupOffsets = new int[]{};
            this.groupTitles = new String[]{};
            notifyDataSetChanged();
        }
    }
}
