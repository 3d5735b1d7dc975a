/*
 * Each request method sends one command. The four QIMUser requests carry no body, while the
 * recommendation request wraps a 0xa7c body in an OIDB package. onReceive routes each answer by
 * its service command. QIMUser answers are read from named fields of the answer's extraData, and
 * the recommendation answer is decoded from the OIDB body. Every handled command ends in exactly
 * one notifyUI with the matching CardObserver type, so observers hear about failures too. Other
 * commands are ignored.
 */
package com.tencent.mobileqq.app;

import com.qq.im.Friend.FriendFromQQProfile;
import com.qq.im.Friend.FriendFromQQProfile$VideoItem;
import com.qq.im.Friend.FriendRecommendAdapter$RecommendFriend;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

import tencent.im.oidb.cmd0xa7c$FrdItem;
import tencent.im.oidb.cmd0xa7c$ReqBody;
import tencent.im.oidb.cmd0xa7c$RspBody;

/**
 * Business handler 2: the app account's first sign-in state (QIMUser.first_login), its linked
 * friends already on the app (QIMUser.user_info), its phone contacts on the app (QIMUser.phone_contacts), the
 * recommended friends (OidbSvc.0xa7c_0) and whether it has posted a story (QIMUser.ugc_state).
 * Observers (CardObserver) get the events CardObserver names.
 */
public class CardHandler
  extends BusinessHandler
{
  public static final String CMD_FIRST_LOGIN = "QIMUser.first_login";
  public static final String CMD_USER_INFO = "QIMUser.user_info";
  public static final String CMD_PHONE_CONTACTS = "QIMUser.phone_contacts";
  public static final String CMD_UGC_STATE = "QIMUser.ugc_state";
  public static final String CMD_RECOMMEND = "OidbSvc.0xa7c_0";
  /**
   * The most recommended friends asked for in one request.
   */
  private static final int RECOMMEND_NUM = 50;

  public CardHandler(QQAppInterface app)
  {
    super(app);
  }

  public void requestQimFirstLogin()
  {
    send(createToServiceMsg(CMD_FIRST_LOGIN));
  }

  public void requestQimUserInfo()
  {
    send(createToServiceMsg(CMD_USER_INFO));
  }

  public void requestPhoneContacts()
  {
    send(createToServiceMsg(CMD_PHONE_CONTACTS));
  }

  public void requestQimUgcState()
  {
    send(createToServiceMsg(CMD_UGC_STATE));
  }

  public void requestQimRecommend()
  {
    cmd0xa7c$ReqBody req = new cmd0xa7c$ReqBody();
    req.uint64_uin.set(this.app.getLongAccountUin());
    req.uint32_req_num.set(RECOMMEND_NUM);
    // Sent as OIDB command 0xa7c with service type 0, under the CMD_RECOMMEND service command so
    // onReceive can route the answer back.
    send(makeOidbPkg(CMD_RECOMMEND, 0xa7c, 0, req.toByteArray()));
  }

  @Override
  public void onReceive(ToServiceMsg req, FromServiceMsg res, Object data)
  {
    // When req or res is null, nothing is reported at all, so observers get no callback.
    if ((req == null) || (res == null)) {
      return;
    }
    String cmd = res.getServiceCmd();
    boolean ok = res.isSuccess();
    if (QLog.isColorLevel()) {
      QLog.d("CardHandler", 2, "onReceive " + cmd + " ok=" + ok);
    }
    if (CMD_FIRST_LOGIN.equals(cmd)) {
      notifyUI(CardObserver.TYPE_QIM_FIRST_LOGIN, ok, Boolean.valueOf(res.extraData.getBoolean("first_login")));
    } else if (CMD_USER_INFO.equals(cmd)) {
      handleUserInfo(res, ok);
    } else if (CMD_PHONE_CONTACTS.equals(cmd)) {
      notifyUI(CardObserver.TYPE_QIM_PHONE_CONTACTS, ok, Integer.valueOf(res.extraData.getInt("count")));
    } else if (CMD_UGC_STATE.equals(cmd)) {
      boolean hasUgc = res.extraData.getBoolean("has_ugc");
      // Stores the flag only when the answer succeeded and reports has_ugc. A later false answer
      // never clears a stored true. The prefs file and the key are both per account, and commit
      // writes synchronously.
      if ((ok) && (hasUgc)) {
        this.app.getApp().getSharedPreferences(this.app.getCurrentAccountUin(), 0).edit().putBoolean("QIMUser_has_UGC_" + this.app.getCurrentAccountUin(), true).commit();
      }
      notifyUI(CardObserver.TYPE_QIM_UGC_STATE, ok, Boolean.valueOf(hasUgc));
    } else if (CMD_RECOMMEND.equals(cmd)) {
      handleRecommend(res, data);
    }
  }

  private void handleUserInfo(FromServiceMsg res, boolean ok)
  {
    ArrayList list = new ArrayList();
    long[] uins = res.extraData.getLongArray("uins");
    String[] nicks = res.extraData.getStringArray("nicks");
    String[] wordings = res.extraData.getStringArray("wordings");
    long[] times = res.extraData.getLongArray("times");
    // uins, nicks, wordings and times are read by the same index, so the nicks, wordings and times
    // arrays must be at least as long as uins. A missing uins array gives an empty list.
    for (int i = 0; (uins != null) && (i < uins.length); i++)
    {
      FriendFromQQProfile profile = new FriendFromQQProfile();
      profile.uin = uins[i];
      profile.nick = nicks[i];
      profile.wording = wordings[i];
      profile.time = times[i];
      // Each friend's videos use indexed keys, e.g. friend 2 reads "vids2" and "covers2", and
      // covers is indexed in step with vids.
      String[] vids = res.extraData.getStringArray("vids" + i);
      String[] covers = res.extraData.getStringArray("covers" + i);
      for (int j = 0; (vids != null) && (j < vids.length); j++)
      {
        FriendFromQQProfile$VideoItem item = new FriendFromQQProfile$VideoItem();
        item.vid = vids[j];
        item.coverUrl = covers[j];
        profile.videoItems.add(item);
      }
      list.add(profile);
    }
    // Sent as Object[]{list, wording}, in the order CardObserver unpacks them.
    notifyUI(CardObserver.TYPE_QIM_USER_INFO, ok, new Object[] { list, res.extraData.getString("wording") });
  }

  private void handleRecommend(FromServiceMsg res, Object data)
  {
    cmd0xa7c$RspBody rsp = new cmd0xa7c$RspBody();
    // Success needs both a readable package and an OIDB result of 0. On failure an empty list is
    // still sent, with ok false.
    boolean ok = parseOidbPkg(res, data, rsp) == 0;
    ArrayList list = new ArrayList();
    if (ok) {
      for (Object item : rsp.rpt_msg_frd_item.get()) {
        list.add(new FriendRecommendAdapter$RecommendFriend((cmd0xa7c$FrdItem)item));
      }
    }
    notifyUI(CardObserver.TYPE_QIM_RECOMMEND, ok, list);
  }

  @Override
  protected Class getObserverClass()
  {
    return CardObserver.class;
  }
}
