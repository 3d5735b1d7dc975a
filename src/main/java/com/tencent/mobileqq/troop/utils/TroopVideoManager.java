/*
 * Tracks a notification state per troop uin string and persists part of it in shared preferences
 * under "TroopVideoNotify". State 0 is the default and the value for a troop with no ongoing
 * video. updateVideoState raises 0 to 1 when the app's video state manager reports a video
 * ongoing, and markVideoNotified turns 1 into 2. Only uins in state 1 are written, as one
 * semicolon-joined string, so loadNotifyList restores them as 1 and every other troop starts at 0.
 */
package com.tencent.mobileqq.troop.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.util.SharePreferenceUtils;

import java.util.HashMap;
import java.util.Iterator;

import mqq.manager.Manager;

public class TroopVideoManager implements Manager {

    protected Handler handler;
    // troop uin -> notify state; only entries in state 1 are persisted
    public HashMap troopNotifyStates = new HashMap();
    QQAppInterface app = null;

    public TroopVideoManager(QQAppInterface qqappinterface)
    {
        app = qqappinterface;
        handler = new Handler(Looper.getMainLooper());
        // Runs after app is assigned, because loading reads preferences through app.getApp().
        loadNotifyList();
    }

    public int getVideoState(String s)
    {
        // A uin with no entry reads as 0; a null argument is looked up as the string "null".
        Integer integer = (Integer)troopNotifyStates.get(String.valueOf(s));
        int i;
        if(integer != null)
            i = integer.intValue();
        else
            i = 0;
        return i;
    }

    @Override
    public void onDestroy()
    {
    }

    public void markVideoNotified(String s)
    {
        // Only a 1 becomes 2, and saving afterwards drops that uin from the stored list.
        if(getVideoState(s) == 1)
        {
            troopNotifyStates.put(s, Integer.valueOf(2));
            saveNotifyList();
        }
    }

    public void updateVideoState(long l)
    {
        int i = 0;
        int j;
        Integer integer = (Integer)troopNotifyStates.get(String.valueOf(l));
        if(integer != null)
            j = integer.intValue();
        else
            j = 0;
        boolean flag = app.getTroopVideoStateManager().isVideoOngoing(l);
        // Ongoing with 0 becomes 1, ongoing keeps 1 or 2, not ongoing resets to 0; e.g. a 2 whose
        // video ended becomes 0, so the next ongoing video raises it to 1 again.
        if(flag && j == 0)
            i = 1;
        else
        if(flag)
            i = j;
        troopNotifyStates.put(String.valueOf(l), Integer.valueOf(i));
        // Preferences are rewritten only when the state really changed.
        if(i != j)
            saveNotifyList();
    }

    public void saveNotifyList()
    {
        StringBuilder stringbuilder = new StringBuilder();
        Iterator iterator = troopNotifyStates.keySet().iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            String s = (String)iterator.next();
            if(((Integer)troopNotifyStates.get(s)).intValue() == 1)
                stringbuilder.append(s).append(";");
        } while(true);
        if(stringbuilder.length() > 0)
        {
            // Cuts the trailing separator, e.g. "100;300;" becomes "100;300"; uin order follows
            // HashMap iteration.
            String s1 = stringbuilder.substring(0, stringbuilder.length() - 1).toString();
            SharePreferenceUtils.putString(app.getApp(), "TroopVideoNotify", s1);
        } else
        {
            SharePreferenceUtils.putString(app.getApp(), "TroopVideoNotify", "");
        }
    }

    public void loadNotifyList()
    {
        String s = SharePreferenceUtils.getString(app.getApp(), "TroopVideoNotify");
        if(!TextUtils.isEmpty(s))
        {
            String as[] = s.split(";");
            if(as != null)
            {
                int i = 0;
                while(i < as.length) 
                {
                    troopNotifyStates.put(as[i], Integer.valueOf(1));
                    i++;
                }
            }
        }
    }
}
