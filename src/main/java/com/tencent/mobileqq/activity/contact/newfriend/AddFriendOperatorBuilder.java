/*
 * Builds the clickable list row for one add-friend entry message: the constructor picks a title
 * string and icon by the message type (1 to 4), and getView binds them into a new or reused
 * FormMutiItem. For types 1 and 2, getView also fills an optional second line with recommended
 * names. Type 2 text comes from the linked-friend display groups, deduplicated and filtered
 * against existing friends, and the last text is cached in shared preferences under
 * recommendNamesKey. Type 1 text comes from cached phone-contact names and is refreshed through a
 * RecommendNamesCallback registered on the app. getRecommendContacts gathers up to three unbound
 * phone numbers, first from the call log and then from the contact list, and reports call-log and
 * contact statistics along the way, while clicks route by message type to the hosting
 * NewFriendActivity.
 */
package com.tencent.mobileqq.activity.contact.newfriend;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.View;

import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.activity.contact.addcontact.AddContactsView;
import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager;
import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager$FriendInfo;
import com.tencent.mobileqq.activity.contact.addcontact.LinkedQQFriendManager$GroupInfo;
import com.tencent.mobileqq.adapter.SystemMsgListAdapter;
import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.PhoneContactHelper;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.PhoneContact;
import com.tencent.mobileqq.model.PhoneContactManager;
import com.tencent.mobileqq.newfriend.AddFriendOperatorMessage;
import com.tencent.mobileqq.newfriend.NewFriendMessage;
import com.tencent.mobileqq.statistics.StatisticCollector;
import com.tencent.mobileqq.widget.FormMutiItem;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import unnamed.RecommendNamesCallback;

/**
 * Each instance is tied to one AddFriendOperatorMessage, and formItem keeps the last row bound by
 * getView so that later updates of the second line can reach it.
 */
public class AddFriendOperatorBuilder extends NewFriendBaseBuilder implements View.OnClickListener {
    private AddFriendOperatorMessage message;
    private String recommendNamesKey;

    /**
     * These static accessors expose the private recommendNames list to other classes; the setter
     * returns the list it stored.
     */
    public static List getRecommendNames(AddFriendOperatorBuilder builder) {
        return builder.recommendNames;
    }

    public static List setRecommendNames(AddFriendOperatorBuilder builder, List names) {
        builder.recommendNames = names;
        return names;
    }
    /**
     * This field is only set when accessibility is enabled, and then holds the same string
     * resource as firstLineTextRes for the row's content description.
     */
    private int descriptionRes;
    private int firstLineTextRes;
    public FormMutiItem formItem;
    private int leftIconRes;
    private String secondLineText;

    /**
     * The list starts empty with capacity three; loadPhoneContactRecommend replaces it with the
     * comma-split cached names when any are stored.
     */
    private List recommendNames = new ArrayList(3);

    /**
     * The key is set before the switch, so every message type has it. Types outside 1 to 4 leave
     * the text and icon resources at zero.
     */
    public AddFriendOperatorBuilder(Context context, QQAppInterface app, SystemMsgListAdapter adapter, NewFriendMessage msg) {
        super(context, app, adapter, msg);
        recommendNamesKey = "QQFriendsRecommendNames";
        message = (AddFriendOperatorMessage) msg;
        switch (message.type) {
            case 1:
                firstLineTextRes = 2131366341;
                leftIconRes = 2130841204;
                // Without accessibility, descriptionRes stays zero and is never read, because
                // getView checks the same flag before using it.
                if (AppSetting.accessibilityEnabled) {
                    descriptionRes = firstLineTextRes;
                    break;
                }
                return;
            case 2:
                firstLineTextRes = 2131366331;
                leftIconRes = 2130840396;
                if (AppSetting.accessibilityEnabled) {
                    descriptionRes = firstLineTextRes;
                    return;
                }
                return;
            case 3:
                firstLineTextRes = 2131368245;
                leftIconRes = 2130841204;
                if (AppSetting.accessibilityEnabled) {
                    descriptionRes = firstLineTextRes;
                    return;
                }
                return;
            case 4:
                firstLineTextRes = 2131366330;
                leftIconRes = 2130837554;
                if (AppSetting.accessibilityEnabled) {
                    descriptionRes = firstLineTextRes;
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * A convertView is reused only when its tag is an AddFriendOperatorMessage, which is how this
     * method tags its rows; views from other builders are replaced by a new fixed-height
     * FormMutiItem. The row is stored in formItem before the loaders run, because they write the
     * second line through that field.
     */
    @Override
    public View getView(int position, View convertView) {
        FormMutiItem formItem;
        if (convertView == null || !(convertView.getTag() instanceof AddFriendOperatorMessage)) {
            formItem = new FormMutiItem(this.context);
            formItem.setClickable(true);
            formItem.setFocusable(true);
            formItem.setNeedSetHeight(true);
            formItem.setCustomHeight(this.context.getResources().getDimensionPixelSize(2131558677));
            formItem.setBackgroundResource(2130838344);
        } else {
            formItem = (FormMutiItem) convertView;
        }
        formItem.setTag(this.message);
        formItem.setShowArrow(true);
        formItem.setFirstLineText(this.firstLineTextRes);
        formItem.setLeftIcon(this.context.getResources().getDrawable(this.leftIconRes));
        formItem.setOnClickListener(this);
        // This sets the initial visibility only; for types 1 and 2, the loaders below may
        // overwrite the second line.
        if (!TextUtils.isEmpty(this.secondLineText)) {
            formItem.setSecondLineText(this.secondLineText);
            formItem.setSecondLineVisible(true);
        } else {
            formItem.setSecondLineVisible(false);
        }
        if (AppSetting.accessibilityEnabled) {
            formItem.setContentDescription(this.context.getResources().getString(this.descriptionRes));
        }
        this.formItem = formItem;
        if (this.message.type == 1) {
            loadPhoneContactRecommend();
        } else if (this.message.type == 2) {
            buildFriendNamesText();
        }
        return formItem;
    }

    /**
     * Builds a summary of up to three nicknames joined by "、", followed by the total number of
     * candidates, from the linked-friend display groups. Groups and their friends are first
     * deduplicated by equals, keeping first occurrences and dropping nulls. Every friend not
     * already a friend is then collected, and three are drawn at random for names. Nothing happens
     * when app, preferences or the manager instance is null.
     */
    private void buildFriendNamesText() {
        if (this.app != null) {
            SharedPreferences preferences = this.app.getPreferences();
            if (preferences != null) {
                StringBuilder sb = new StringBuilder();
                LinkedQQFriendManager linkedQQFriendManager = LinkedQQFriendManager.getInstance();
                if (linkedQQFriendManager != null) {
                    FriendsManager friendsManager = (FriendsManager) this.app.getManager(50);
                    List arrayList = new ArrayList(200);
                    List<LinkedQQFriendManager$GroupInfo> displayGroupList = linkedQQFriendManager.getDisplayGroups();
                    if (displayGroupList != null && !displayGroupList.isEmpty()) {
                        List<LinkedQQFriendManager$GroupInfo> arrayList2 = new ArrayList<>(displayGroupList.size());
                        for (LinkedQQFriendManager$GroupInfo group : displayGroupList) {
                            // Collections.frequency makes each membership test linear, so
                            // deduplication is quadratic in list size, but the order of first
                            // appearance is kept.
                            if (!(group == null || Collections.frequency(arrayList2, group) >= 1)) {
                                arrayList2.add(group);
                            }
                        }
                        for (LinkedQQFriendManager$GroupInfo group2 : arrayList2) {
                            if (!(group2 == null || group2.friends == null)) {
                                List arrayList3 = new ArrayList(group2.friends.size());
                                for (LinkedQQFriendManager$FriendInfo friend : (List<LinkedQQFriendManager$FriendInfo>) group2.friends) {
                                    if (!(friend == null || Collections.frequency(arrayList3, friend) >= 1)) {
                                        arrayList3.add(friend);
                                    }
                                }
                                // The group object is modified in place, so its friends field now
                                // points at the deduplicated list.
                                group2.friends = arrayList3;
                            }
                        }
                        displayGroupList = arrayList2;
                    }
                    if (friendsManager != null) {
                        // With no groups to show, the text falls back to the summary cached last
                        // time.
                        if (displayGroupList == null || displayGroupList.isEmpty()) {
                            sb.append(preferences.getString(this.recommendNamesKey, ""));
                        } else {
                            int i = 0;
                            int length = displayGroupList.size();
                            for (int i2 = 0; i2 < length; i2++) {
                                LinkedQQFriendManager$GroupInfo groupInfo = (LinkedQQFriendManager$GroupInfo) displayGroupList.get(i2);
                                if (!(groupInfo == null || groupInfo.friends == null)) {
                                    int size = groupInfo.friends.size();
                                    for (int i3 = 0; i3 < size; i3++) {
                                        LinkedQQFriendManager$FriendInfo friendInfo = (LinkedQQFriendManager$FriendInfo) groupInfo.friends.get(i3);
                                        // A friend is kept when qimFlag is zero or negative, or
                                        // when that value, read as a uin, is not in the friends
                                        // list.
                                        if (friendInfo != null && (friendInfo.qimFlag <= 0 || !friendsManager.isFriendUin(String.valueOf(friendInfo.qimFlag)))) {
                                            arrayList.add(friendInfo);
                                        }
                                    }
                                }
                            }
                            List pickRandomFriends = pickRandomFriends(arrayList, 3);
                            length = pickRandomFriends.size();
                            // An empty pick, from no candidates or none with a usable nickname,
                            // leaves sb empty, and the second line is then hidden below.
                            if (length != 0) {
                                // pickRandomFriends can return more than three entries when long
                                // nicknames extend its draws, so only the first three are named.
                                // Short names come first, so a pick of [Ann, Bo, Cy, a
                                // 20-character name] from 10 candidates shows Ann、Bo、Cy with the
                                // count 10.
                                int min = Math.min(length, 3);
                                while (i < min) {
                                    sb.append(i == 0 ? "" : "、").append(((LinkedQQFriendManager$FriendInfo) pickRandomFriends.get(i)).nickName);
                                    i++;
                                }
                                // The count is the size of every collected candidate, not the
                                // number of names shown.
                                sb.append("等").append(arrayList.size()).append("位好友");
                            }
                        }
                    }
                    if (this.formItem != null) {
                        String sb2 = sb.toString();
                        // When groups exist but every friend was filtered out, the cache is
                        // cleared as well as the line hidden, so the no-groups fallback cannot
                        // bring back an old summary.
                        if (displayGroupList != null && !displayGroupList.isEmpty() && arrayList.isEmpty()) {
                            this.formItem.setSecondLineText("");
                            this.formItem.setSecondLineVisible(false);
                            preferences.edit().putString(this.recommendNamesKey, "").apply();
                        } else if (TextUtils.isEmpty(sb2)) {
                            this.formItem.setSecondLineText("");
                            this.formItem.setSecondLineVisible(false);
                        } else {
                            this.formItem.setSecondLineText(sb2);
                            this.formItem.setSecondLineVisible(true);
                            // A non-empty summary is cached for the fallback used when no groups
                            // are available.
                            preferences.edit().putString(this.recommendNamesKey, sb2).apply();
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws without replacement from a copy of fullList, so the caller's list is left unchanged. A
     * draw with a missing or blank nickname does not count, and it extends the target by one while
     * the pool exceeds the target by at least two. A nickname of 15 or more characters always
     * extends the target, and such names are appended after the short ones. The loop stops early
     * when candidates run out, so fewer short names than asked for may come back.
     */
    private List<LinkedQQFriendManager$FriendInfo> pickRandomFriends(final List<LinkedQQFriendManager$FriendInfo> fullList, int numberToPick) {
        final List<LinkedQQFriendManager$FriendInfo> temp = new ArrayList<>(fullList);
        final Random random = new Random();
        final List<LinkedQQFriendManager$FriendInfo> chosenShortNameList = new ArrayList<>(numberToPick);
        final List<LinkedQQFriendManager$FriendInfo> chosenLongNameList = new ArrayList<>(10);
        // 随机选取3个好友昵称
        for (int count = 0; count < numberToPick && !temp.isEmpty(); count++) {
            final int index = random.nextInt(temp.size());
            final LinkedQQFriendManager$FriendInfo element = temp.get(index);
            if (element == null || TextUtils.isEmpty(element.nickName) || element.nickName.trim().isEmpty()) {
                // 无昵称时多抽一次，但不超过候选数
                if (numberToPick < temp.size() - 1) {
                    ++numberToPick;
                }
            } else {
                if (element.nickName.length() < 15) {
                    chosenShortNameList.add(element);
                } else {
                    chosenLongNameList.add(element);
                    ++numberToPick; // 长昵称不占名额，多抽一次
                }

            }
            // Removing the drawn index stops a candidate from being drawn twice and shrinks the
            // range for the next nextInt call.
            temp.remove(index); // 需要把选中的用户从候选列表中删除
        }
        // 长昵称排在短昵称之后
        chosenShortNameList.addAll(chosenLongNameList);
        return chosenShortNameList;
    }

    /**
     * Shows the cached phone-contact recommendation right away. When the phone contact manager is
     * enabled, it then registers a RecommendNamesCallback with the shown text and the preferences;
     * when the manager is disabled, it clears the cache and hides the line. An empty cache leaves
     * recommendNames as it was.
     */
    private void loadPhoneContactRecommend() {
        PhoneContactManager phoneContactManager = (PhoneContactManager) this.app.getManager(10);
        SharedPreferences preferences = this.app.getPreferences();
        String string = preferences.getString("PhoneContactRecommendNames", "");
        if (string.length() > 0) {
            String[] split = string.split(",");
            if (split.length > 0) {
                // Arrays.asList gives a fixed-size list backed by the split array.
                this.recommendNames = Arrays.asList(split);
            }
        }
        string = AddContactsView.buildRecommendText(this.app, this.recommendNames);
        if (this.formItem != null) {
            if (!TextUtils.isEmpty(string)) {
                this.formItem.setSecondLineText(string);
                this.formItem.setSecondLineVisible(true);
            } else if (TextUtils.isEmpty(string)) {
                this.formItem.setSecondLineText("");
                this.formItem.setSecondLineVisible(false);
            }
        }
        if (phoneContactManager != null) {
            if (phoneContactManager.isEnabled()) {
                this.app.addCallback(new RecommendNamesCallback(this, string, preferences));
            } else {
                // commit writes synchronously, unlike the apply calls used for the friend-names
                // cache.
                preferences.edit().putString("PhoneContactRecommendNames", "").commit();
                if (this.formItem != null) {
                    this.formItem.setSecondLineVisible(false);
                }
            }
        }
    }

    /**
     * Returns up to three mobile numbers of contacts whose uin is "0" and who are not mobile
     * friends. Call-log matches come first; if fewer than three were found, the list is topped up
     * from the first contact group, skipping numbers already present. The top-up only runs when
     * there is more than one contact group.
     */
    public List getRecommendContacts() {
        int i = 0;
        PhoneContactManager phoneContactManager = (PhoneContactManager) this.app.getManager(10);
        FriendsManager friendsManager = (FriendsManager) this.app.getManager(50);
        List collectCallLogContacts = collectCallLogContacts();
        if (collectCallLogContacts.size() < 3) {
            List contactGroups = phoneContactManager.getContactGroups();
            if (contactGroups != null && contactGroups.size() > 1) {
                List list = (List) contactGroups.get(0);
                if (list != null && list.size() > 0) {
                    int size = list.size();
                    while (i < size) {
                        if (collectCallLogContacts.size() >= 3) {
                            break;
                        }
                        PhoneContact phoneContact = (PhoneContact) list.get(i);
                        // This uses the same uin "0" test that the call-log pass counts under
                        // recentBind. The mobile-friend check uses nationCode plus mobileCode,
                        // while the list stores mobileNo.
                        if (phoneContact != null && phoneContact.uin != null && phoneContact.uin.equals("0")) {
                            String str2 = phoneContact.nationCode + phoneContact.mobileCode;
                            if (!(friendsManager.isMobileFriend(str2) || collectCallLogContacts.contains(phoneContact.mobileNo))) {
                                collectCallLogContacts.add(phoneContact.mobileNo);
                            }
                        }
                        i++;
                    }
                }
            }
        }
        return collectCallLogContacts;
    }

    /**
     * Walks the call log newest first, treating a number and its form with or without +86 as one
     * entry, and looks up each unique number in the phone contacts. Matches with uin "0" that are
     * not mobile friends are collected, and every entry is tallied by kind and reported with
     * contact-list counts as the MC_recent4 statistic. Any failure is logged, and the numbers
     * gathered so far are still returned, trimmed to the first three, which are the most recent
     * calls.
     */
    private List collectCallLogContacts() {
        List exceedList;
        Cursor cursor = null;
        PhoneContactManager phoneContactManager = (PhoneContactManager) this.app.getManager(10);
        FriendsManager friendsManager = (FriendsManager) this.app.getManager(50);
        List<String> arrayList = new ArrayList(3);
        try {
            cursor = this.app.getApplication().getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[]{"number", "date"}, null, null, "date desc");
            int count = cursor.getCount();
            int i = 0;
            HashSet hashSet = new HashSet(4);
            int i2 = 0;
            int i3 = 0;
            int i4 = 0;
            while (cursor.moveToNext()) {
                String string;
                String normalizeNumber = PhoneContactHelper.normalizeNumber(cursor.getString(cursor.getColumnIndex("number")));
                // For example, +86123 gets 123 as its alternate form and 123 gets +86123; both
                // forms go into the seen set, so a later call from either form is skipped.
                if (normalizeNumber.startsWith("+86")) {
                    string = normalizeNumber.substring(3);
                } else {
                    string = "+86" + normalizeNumber;
                }
                if (!(hashSet.contains(normalizeNumber) || hashSet.contains(string))) {
                    hashSet.add(normalizeNumber);
                    hashSet.add(string);
                    // The lookup tries the number as logged first, then falls back to the
                    // alternate form.
                    PhoneContact findContact = phoneContactManager.findContact(normalizeNumber);
                    if (findContact == null) {
                        findContact = phoneContactManager.findContact(string);
                    }
                    String str;
                    if (findContact != null) {
                        str = findContact.uin;
                        // The tallies are: i for contacts with a real uin, i3 for uin "0", i4 for
                        // an empty uin and i2 for numbers with no contact. They feed recentFriend,
                        // recentBind, recentUnbind and recentMiss.
                        if ("0".equals(str)) {
                            i3++;
                            if (!friendsManager.isMobileFriend(findContact.nationCode + findContact.mobileCode) && !arrayList.contains(findContact.mobileNo)) {
                                arrayList.add(findContact.mobileNo);
                            }
                        } else if (TextUtils.isEmpty(str)) {
                            i4++;
                        } else {
                            i++;
                        }
                    } else {
                        i2++;
                    }
                }
            }
            HashMap hashMap = new HashMap();
            hashMap.put("recentUniq", String.valueOf(hashSet.size()));
            hashMap.put("recent", String.valueOf(count));
            hashMap.put("recentFriend", String.valueOf(i));
            hashMap.put("recentBind", String.valueOf(i3));
            hashMap.put("recentUnbind", String.valueOf(i4));
            hashMap.put("recentMiss", String.valueOf(i2));
            List contactGroups = phoneContactManager.getContactGroups();
            // The counters are reused for the contact list: i counts uin "0" and i3 counts other
            // non-empty uins. i4 starts at the size of the second contact group, so that group
            // counts toward both pcUnbind and the pc total.
            i = 0;
            i3 = 0;
            i4 = ((List) contactGroups.get(1)).size();
            List list = (List) contactGroups.get(0);
            int size = list.size();
            for (int i5 = 0; i5 < size; i5++) {
                PhoneContact phoneContact = (PhoneContact) list.get(i5);
                if (phoneContact != null) {
                    if ("0".equals(phoneContact.uin)) {
                        i++;
                    } else if (TextUtils.isEmpty(phoneContact.uin)) {
                        i4++;
                    } else {
                        i3++;
                    }
                }
            }
            hashMap.put("pc", String.valueOf(size + i4));
            hashMap.put("pcFriend", String.valueOf(i3));
            hashMap.put("pcBind", String.valueOf(i));
            hashMap.put("pcUnbind", String.valueOf(i4));
            // The raw call-log row count, duplicates included, is passed as the reported size.
            StatisticCollector.getInstance(this.context).report(null, "MC_recent4", true, (long) count, 0L, hashMap, null);
        } catch (Throwable e2) {
            if (QLog.isColorLevel()) {
                QLog.e("PhoneContact.Manager", 2, "", e2);
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        if (arrayList.size() > 3) {
            exceedList = arrayList.subList(0, 3);
        } else {
            exceedList = arrayList;
        }
        return exceedList;
    }

    /**
     * Routes by the type of the message tagged on the clicked view. The context is cast to
     * NewFriendActivity for every tagged click, and other types do nothing.
     */
    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof AddFriendOperatorMessage) {
            int i = ((AddFriendOperatorMessage) tag).type;
            NewFriendActivity newFriendActivity = (NewFriendActivity) this.context;
            switch (i) {
                case 1:
                    newFriendActivity.openPhoneContacts();
                    break;
                case 2:
                    newFriendActivity.openFriendNames();
                    break;
                case 3:
                    newFriendActivity.openNearby();
                    break;
                case 4:
                    newFriendActivity.openGroupChat();
                    break;
                default:
                    break;
            }
        }
    }
}
