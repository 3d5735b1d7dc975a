/*
 * Caches nicknames by UIN and batches lookups for unknown ones. A lookup checks nickCache, then
 * the contact nickname, and otherwise returns the caller's default. It also queues the UIN in
 * pendingUins unless that UIN is already pending or in flight. sendNickRequests moves the queue
 * into requestingUins and asks the friend-list handler to fetch it, but only while no earlier
 * batch is still in requestingUins. onInit must run before any lookup, since it sets app and
 * registers the friend-list observer that onDestroy removes.
 */
package com.tencent.biz.qqstory.model;

import com.tencent.biz.qqstory.app.QQStoryContext;
import com.tencent.mobileqq.app.FriendListHandler;
import com.tencent.mobileqq.app.FriendListObserver;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.utils.ContactUtils;
import com.tribe.async.dispatch.Dispatchers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.NickNameFriendListObserver;

public class NickNameManager
        implements IManager
{
    QQAppInterface app;


    public ArrayList pendingUins = new ArrayList();

    public ArrayList requestingUins = new ArrayList();

    public HashMap nickCache = new HashMap();

    protected FriendListObserver friendListObserver = new NickNameFriendListObserver(this);

    @Override
    public void onInit()
    {
        QQStoryContext.getInstance();
        this.app = QQStoryContext.getAppInterface();
        this.app.addObserver(this.friendListObserver);
    }

    @Override
    public void onDestroy()
    {
        this.app.removeObserver(this.friendListObserver);
    }

    public String getNickName(String uin, boolean immdaite)
    {
        // The UIN itself is the fallback, so callers never get null from this method.
        return getNickNameOrDefault(uin, false, immdaite, uin);
    }

    public String getNickNameOrDefault(String uin, boolean ignorePending, boolean immdaite, String localName)
    {
        String nick;
        if (this.nickCache.containsKey(uin)) {
            nick = (String)this.nickCache.get(uin);
        } else {

            nick = ContactUtils.getBuddyNickName(this.app, String.valueOf(uin), true);
            // Only names accepted as valid are cached. An invalid one falls back to localName and
            // may queue a fetch.
            if (ContactUtils.isValidNickName(nick, uin)) {
                this.nickCache.put(uin, nick);
            } else {
                nick = localName;

                // With ignorePending the default is returned without queueing. Otherwise a UIN
                // already pending or in flight is not added twice.
                if ((!ignorePending) && (!this.pendingUins.contains(uin)) && (!this.requestingUins.contains(uin))) {
                    this.pendingUins.add(uin);
                    // Sends once the queue passes 30 entries, that is on the 31st, or at once when
                    // immdaite is true.
                    if ((this.pendingUins.size() > 30) || (immdaite)) {
                        sendNickRequests();
                    }
                }
            }
        }

        return nick;
    }

    public void requestNickNames(List paramList)
    {
        // Walks backwards so removing index i does not shift entries that are still to be visited.
        for (int i = paramList.size() - 1; i >= 0; i--)
        {
            String uin = (String)paramList.get(i);
            if (this.nickCache.containsKey(uin))
            {
                paramList.remove(i);
            }
            else
            {
                String nick = ContactUtils.getBuddyNickName(this.app, String.valueOf(uin), false);
                if (ContactUtils.isValidNickName(nick, uin)) {
                    paramList.remove(i);
                } else if (this.pendingUins.contains(uin)) {
                    paramList.remove(i);
                }
            }
        }
        // When every UIN is already known or queued, an empty update event is dispatched instead
        // of a request.
        if (paramList.isEmpty())
        {
            HashMap nicks = new HashMap();
            Dispatchers.get().dispatch(new NickNameManager$NickNameUpdateEvent(nicks));
        }
        else
        {
            this.pendingUins.addAll(paramList);
            sendNickRequests();
        }
    }

    public void sendNickRequests()
    {
        // Only one batch is in flight at a time. New UINs wait in pendingUins until requestingUins
        // is empty again.
        if ((!this.pendingUins.isEmpty()) && (this.requestingUins.isEmpty()))
        {
            this.requestingUins.addAll(this.pendingUins);
            this.pendingUins.clear();
            ((FriendListHandler)this.app.getBusinessHandler(1)).fetchNickNames(this.requestingUins);
        }
    }

}
