/*
 * Keeps an in-memory map of Collection objects keyed by string and starts the asynchronous theme
 * requests: add, modify, delete, fetch a list, fetch a list and apply it, and check a video. Every
 * request method builds the same chain: a placeholder value moves off the calling thread, the
 * matching task runs there, the result moves back to the UI thread, and a callback receives this
 * manager plus some of the request's arguments. Each method returns the millisecond timestamp it
 * also handed to its task.
 */
package com.qq.im.profile.collection;

import com.qq.im.profile.collection.data.Collection;
import com.qq.im.profile.collection.model.AddThemeTask;
import com.qq.im.profile.collection.model.CheckVidInThemeTask;
import com.qq.im.profile.collection.model.DelThemeTask;
import com.qq.im.profile.collection.model.GetThemeListTask;
import com.qq.im.profile.collection.model.ModifyThemeTask;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tribe.async.async.ThreadOffFunction;
import com.tribe.async.reactive.Stream;
import com.tribe.async.reactive.UIThreadOffFunction;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CheckVideoCallback;
import unnamed.DeleteThemeCallback;
import unnamed.FetchThemeListAndApplyCallback;
import unnamed.GetThemeListCallback;
import unnamed.AddThemeCallback;
import unnamed.ModifyThemeCallback;

public class CollectionManager {
    private QQAppInterface appInterface;
    /**
     * Raw map whose keys are Strings by way of putCollection and getCollection. Both clear and
     * clearCache empty it.
     */
    HashMap collections = new HashMap();

    public CollectionManager(QQAppInterface appInterface) {
        this.appInterface = appInterface;
    }

    public void clear() {
        this.collections.clear();
    }

    public Collection getCollection(String paramString) {
        return (Collection) this.collections.get(paramString);
    }

    public void putCollection(String paramString, Collection paramCollection) {
        this.collections.put(paramString, paramCollection);
    }

    public long addTheme(String themeName, ArrayList videoList) {
        long startTime = System.currentTimeMillis();
        // The new Object only seeds the chain, and the task's output reaches AddThemeCallback
        // after the UI-thread step.
        Stream.of(new Object()).map(new ThreadOffFunction(16)).map(new AddThemeTask(themeName, videoList, startTime)).map(new UIThreadOffFunction(null)).subscribe(new AddThemeCallback(this));
        // The returned value is the same startTime the task was created with.
        return startTime;
    }

    public long checkVideoInTheme(String uin, String vid) {
        long startTime = System.currentTimeMillis();
        Stream.of(new Object()).map(new ThreadOffFunction(16)).map(new CheckVidInThemeTask(uin, startTime, vid)).map(new UIThreadOffFunction(null)).subscribe(new CheckVideoCallback(this, uin));
        return startTime;
    }

    public void clearCache() {
        this.collections.clear();
    }

    public long deleteTheme(int themeId) {
        long startTime = System.currentTimeMillis();
        // The theme id goes to both the task and the callback.
        Stream.of(new Object()).map(new ThreadOffFunction(16)).map(new DelThemeTask(themeId, startTime)).map(new UIThreadOffFunction(null)).subscribe(new DeleteThemeCallback(this, themeId));
        return startTime;
    }

    public long fetchThemeList(String ownerUid) {
        long startTime = System.currentTimeMillis();
        Stream.of(new Object()).map(new ThreadOffFunction(16)).map(new GetThemeListTask(ownerUid, startTime)).map(new UIThreadOffFunction(null)).subscribe(new GetThemeListCallback(this, ownerUid));
        return startTime;
    }

    public long fetchThemeListAndApply(String ownerUid, String vid, ArrayList itemList) {
        long startTime = System.currentTimeMillis();
        // Same request as fetchThemeList, but the callback also gets the video id and item list to
        // apply the fetched list to.
        Stream.of(new Object()).map(new ThreadOffFunction(16)).map(new GetThemeListTask(ownerUid, startTime)).map(new UIThreadOffFunction(null)).subscribe(new FetchThemeListAndApplyCallback(this, vid, itemList, ownerUid));
        return startTime;
    }

    public long modifyTheme(int themeId, String name, ArrayList addVidList, ArrayList delVidList) {
        long startTime = System.currentTimeMillis();
        // The callback receives the theme id and new name, while the added and removed video lists
        // go only to the task.
        Stream.of(new Object()).map(new ThreadOffFunction(16)).map(new ModifyThemeTask(themeId, name, addVidList, delVidList, startTime)).map(new UIThreadOffFunction(null)).subscribe(new ModifyThemeCallback(this, themeId, name));
        return startTime;
    }
}
