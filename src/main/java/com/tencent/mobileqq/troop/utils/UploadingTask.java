/*
 * Observable base for upload jobs that hands task listing and cancelling to an optional
 * TroopUploadingThread, returning null or doing nothing when none is set, and leaves the upload
 * itself to subclasses.
 */
package com.tencent.mobileqq.troop.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public abstract class UploadingTask extends Observable
{

    protected TroopUploadingThread uploadingThread;

    public abstract void upload(Class class1, ArrayList arraylist, HashMap hashmap, String s);

    public ArrayList getUploadingTasks()
    {
        if(uploadingThread != null)
            return uploadingThread.getUploadingTasks();
        else
            return null;
    }

    public void removeObserver(Observer observer)
    {
        super.deleteObserver(observer);
    }

    public void cancelTask(String s)
    {
        if(uploadingThread != null)
            uploadingThread.cancelTask(s);
    }

    @Override
    public void notifyObservers(Object obj)
    {
        // Observable only notifies after being marked changed, so setting the flag here makes
        // every call reach the observers.
        super.setChanged();
        super.notifyObservers(obj);
    }
}
