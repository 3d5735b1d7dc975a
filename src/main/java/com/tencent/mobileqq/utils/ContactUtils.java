/*
 * Works out contact names and statuses from the app's managers, fetched by number: 50 for friends,
 * 10 for phone contacts, 51 for groups, 224 for profiles. Most name methods go through friend(),
 * so a missing app or a non-friend falls back along a chain that ends at the uin or an empty
 * string. getGroupMemberName runs the longest chain: friend name, own nick, friend nick, then uin.
 * getGender, getBoundUin and getTroopMemberName use app directly and need it non-null.
 */
package com.tencent.mobileqq.utils;

import android.text.TextUtils;

import com.tencent.mobileqq.app.FriendsManager;
import com.tencent.mobileqq.app.PhoneContactManagerImp;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.Friends;
import com.tencent.mobileqq.data.PhoneContact;

import java.util.Locale;

/** Names of contacts as the app shows them: remark, else nick name, else the number. */
public class ContactUtils
{
  private static Friends friend(QQAppInterface app, String uin)
  {
    // A null app gives no friend rather than an error, so callers fall through to their uin or ""
    // fallback.
    return app == null ? null : ((FriendsManager)app.getManager(50)).findFriend(uin, true);
  }
  
  /** The remark, else the nick name, else the uin. */
  public static String getFriendDisplayName(Friends friends)
  {
    if (friends == null) {
      return "";
    }
    // A null or empty remark falls back to getFriendNick(), and a null friend gives "".
    return TextUtils.isEmpty(friends.remark) ? friends.getFriendNick() : friends.remark;
  }
  
  /** The friend's nick name; when it has none, the uin (fallbackToUin) or "". */
  public static String getBuddyNickName(QQAppInterface app, String uin, boolean fallbackToUin)
  {
    Friends f = friend(app, uin);
    // Reads the friend's name field, not the remark, so a remark never shows here.
    if ((f != null) && (!TextUtils.isEmpty(f.name))) {
      return f.name;
    }
    return fallbackToUin ? uin : "";
  }
  
  public static String getFriendNick(QQAppInterface app, String uin)
  {
    return getBuddyNickName(app, uin, true);
  }
  
  /** The shown name of a friend (remark, nick, uin); type is the conversation type and is the same for friends. */
  public static String getBuddyName(QQAppInterface app, String uin, int type)
  {
    Friends f = friend(app, uin);
    // A non-friend shows its raw uin.
    return f == null ? uin : getFriendDisplayName(f);
  }
  
  /**
   * A friend's online status as a code, 0 for offline: the detailed status flags 10 online, 30
   * away, 50 busy, 60 "talk to me" and 70 do-not-disturb give 1, 3, 5, 6 and 7; 20 offline, 40
   * invisible and unknown flags give 0. The terminal type does not change it.
   */
  public static int getStatusCode(byte detalStatusFlag, int iTermType)
  {
    switch (detalStatusFlag)
    {
    case 10:
    case 30:
    case 50:
    case 60:
    case 70:
      // Integer division turns each listed flag into its tens digit, e.g. 50 / 10 = 5.
      return detalStatusFlag / 10;
    default:
      return 0;
    }
  }

  public static String getDisplayName(QQAppInterface app, String uin)
  {
    return getBuddyName(app, uin, 0);
  }
  
  public static String getDisplayName(QQAppInterface app, String uin, int type)
  {
    return getBuddyName(app, uin, type);
  }
  
  /** The own nick name for the signed-in account, else the friend's nick name. */
  public static String getAccountNickName(QQAppInterface app, String uin)
  {
    // Only the signed-in account with a non-empty current nickname uses that nickname. Any other
    // uin, or an empty own nickname, goes to the friend list with the uin as the last resort.
    if ((app != null) && (TextUtils.equals(uin, app.getCurrentAccountUin())) && (!TextUtils.isEmpty(app.getCurrentNickname()))) {
      return app.getCurrentNickname();
    }
    return getBuddyNickName(app, uin, true);
  }
  
  /** The gender of the account's kept profile (1 male, 2 female), 0 when unknown. */
  public static int getGender(QQAppInterface app, String uin)
  {
    com.qq.im.profile.QIMProfile profile = ((com.qq.im.profile.QIMProfileManager)app.getManager(224)).getProfile(1L, uin);
    // No kept profile gives 0.
    return profile == null ? 0 : profile.gender;
  }

  public static String getNickName(QQAppInterface app, String uin)
  {
    return getAccountNickName(app, uin);
  }
  
  /** The shown name of a friend; with fallbackToUin the uin when there is none, else "". */
  public static String getNameByUin(QQAppInterface app, String uin, boolean fallbackToUin)
  {
    Friends f = friend(app, uin);
    if (f != null) {
      return getFriendDisplayName(f);
    }
    // Unlike getBuddyName, the fallback here can be "", so callers can tell a non-friend apart.
    return fallbackToUin ? uin : "";
  }
  
  /** The account bound to a phone book number, or null. */
  public static String getBoundUin(QQAppInterface app, String mobile)
  {
    PhoneContact contact = ((PhoneContactManagerImp)app.getManager(10)).findContact(mobile);
    // An empty uin and "0" both mean the number is not bound, so either gives null.
    if ((contact == null) || (TextUtils.isEmpty(contact.uin)) || ("0".equals(contact.uin))) {
      return null;
    }
    return contact.uin;
  }
  
  /** A nick name worth keeping: not empty and not just the number itself. */
  public static boolean isValidNickName(String nick, String uin)
  {
    // E.g. nick "10001" for uin "10001" is rejected, as is an empty nick.
    return (!TextUtils.isEmpty(nick)) && (!nick.equals(uin));
  }
  
  /** The first letter of a name, upper case; "#" when it does not start with a letter. */
  public static String getDisplayInitial(String name)
  {
    if (TextUtils.isEmpty(name)) {
      return "#";
    }
    char c = name.charAt(0);
    // Character.isLetter is true for Han characters, so "张三" gives "张". Locale.ROOT makes the
    // upper case the same on every device locale, e.g. "i" always gives "I".
    return Character.isLetter(c) ? String.valueOf(c).toUpperCase(Locale.ROOT) : "#";
  }

  /** A group member's name in the group (its group card); null when the group is unknown. */
  public static String getTroopMemberName(QQAppInterface app, String troopUin, String uin)
  {
    return ((com.tencent.mobileqq.app.TroopManager)app.getManager(51)).getTroopNickName(troopUin, uin);
  }

  /** A discussion member's name: the friend's shown name, else the account's nick. */
  public static String getGroupMemberName(QQAppInterface app, String discussionUin, String uin)
  {
    // With fallbackToUin false a non-friend gives "", which sends the lookup on to
    // getAccountNickName and through it to the uin.
    String name = getNameByUin(app, uin, false);
    return TextUtils.isEmpty(name) ? getAccountNickName(app, uin) : name;
  }

  /** A discussion's name, or "讨论组" when it has none. */
  public static String getDiscussionName(android.content.Context context, com.tencent.mobileqq.data.DiscussionInfo info)
  {
    // A null info and an empty name both give the default label.
    return (info == null) || (android.text.TextUtils.isEmpty(info.discussionName)) ? "讨论组" : info.discussionName;
  }
}
