/*
 * Stands in for the public-account servers: the public accounts (uin, name, display number) and
 * whom each account follows, listed by PubAccountSvc.get_follow_list (values in extraData) from
 * its own in-memory state; tests seed it with addPublicAccount and follow.
 */
package com.tencent.qim.standin;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class PublicAccountService
{
  private static PublicAccountService sService;
  /** Public account uin to its name and display number. */
  private final Map<String, String[]> accounts = new LinkedHashMap<String, String[]>();
  private final Map<String, Set<String>> follows = new HashMap<String, Set<String>>();

  public static synchronized PublicAccountService get()
  {
    Server.get();
    return sService;
  }

  public void register(Server s)
  {
    synchronized (PublicAccountService.class)
    {
      sService = this;
    }
    s.register("PubAccountSvc.get_follow_list", new Server.Command()
    {
      public FromServiceMsg answer(ToServiceMsg req)
      {
        return followList(req);
      }
    });
  }

  public synchronized void addPublicAccount(String uin, String name, String displayNumber)
  {
    this.accounts.put(uin, new String[] { name, displayNumber });
  }

  /** uin follows the public account; false when there is no such public account. */
  public synchronized boolean follow(String uin, String publicUin)
  {
    if (!this.accounts.containsKey(publicUin)) {
      return false;
    }
    Set<String> set = this.follows.get(uin);
    if (set == null)
    {
      set = new LinkedHashSet<String>();
      this.follows.put(uin, set);
    }
    set.add(publicUin);
    return true;
  }

  private synchronized FromServiceMsg followList(ToServiceMsg req)
  {
    ArrayList<String> uins = new ArrayList<String>();
    ArrayList<String> names = new ArrayList<String>();
    ArrayList<String> numbers = new ArrayList<String>();
    Set<String> set = this.follows.get(req.getUin());
    if (set != null) {
      for (String uin : set)
      {
        uins.add(uin);
        names.add(this.accounts.get(uin)[0]);
        numbers.add(this.accounts.get(uin)[1]);
      }
    }
    FromServiceMsg res = Server.ok(req, null);
    res.extraData.putStringArrayList("uins", uins);
    res.extraData.putStringArrayList("names", names);
    res.extraData.putStringArrayList("display_numbers", numbers);
    return res;
  }
}
