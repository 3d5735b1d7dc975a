package com.tencent.mobileqq.app;

import com.tencent.mobileqq.data.PublicAccountInfo;
import com.tencent.mobileqq.msf.sdk.MsfMsgReceiver;
import com.tencent.mobileqq.msf.sdk.MsfServiceSdk;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;

import mqq.manager.Manager;

/**
 * Manager 55: the public accounts the signed-in account follows, as the server last listed them
 * (PubAccountSvc.get_follow_list, values in extraData); PublicAccountObserver hears each list.
 */
public class PublicAccountDataManager
  implements Manager
{
  public volatile boolean loaded;
  private final QQAppInterface app;
  private ArrayList<PublicAccountInfo> accounts = new ArrayList<PublicAccountInfo>();

  public PublicAccountDataManager(QQAppInterface app)
  {
    this.app = app;
  }

  public synchronized ArrayList<PublicAccountInfo> getPublicAccountList()
  {
    return new ArrayList<PublicAccountInfo>(this.accounts);
  }

  public ArrayList<PublicAccountInfo> getAccountList()
  {
    return getPublicAccountList();
  }

  public synchronized PublicAccountInfo findPublicAccount(String uin)
  {
    for (PublicAccountInfo info : this.accounts) {
      if (info.uin.equals(uin)) {
        return info;
      }
    }
    return null;
  }

  /** Asks the server for the followed accounts. */
  public void refreshFollowList()
  {
    MsfServiceSdk.get().sendMsg(new ToServiceMsg("mobileqq.service", this.app.getCurrentAccountUin(), "PubAccountSvc.get_follow_list"), new MsfMsgReceiver()
    {
      public void onReceive(ToServiceMsg req, FromServiceMsg res)
      {
        if (res.isSuccess())
        {
          ArrayList<String> uins = res.extraData.getStringArrayList("uins");
          ArrayList<String> names = res.extraData.getStringArrayList("names");
          ArrayList<String> numbers = res.extraData.getStringArrayList("display_numbers");
          ArrayList<PublicAccountInfo> list = new ArrayList<PublicAccountInfo>();
          for (int i = 0; i < uins.size(); i++)
          {
            PublicAccountInfo info = new PublicAccountInfo();
            info.uin = uins.get(i);
            info.name = names.get(i);
            info.displayNumber = numbers.get(i);
            list.add(info);
          }
          synchronized (PublicAccountDataManager.this)
          {
            PublicAccountDataManager.this.accounts = list;
          }
          PublicAccountDataManager.this.loaded = true;
        }
        PublicAccountDataManager.this.app.notifyUI(PublicAccountObserver.class, PublicAccountObserver.TYPE_FOLLOW_LIST, res.isSuccess(), null);
      }
    });
  }

  public void onDestroy() {}
}
