/*
 * Holds one theme decoded from a server ThemeInfo message: its id, its name and its videos,
 * converted to StoryVideoItem objects in server order.
 */
package com.qq.im.profile.collection.data;

import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$ThemeInfo;
import com.tencent.biz.qqstory.network.pb.dov130_struct$VideoInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Collection
{
    public int themeId;
    public String themeName;
    public List videoItems = new ArrayList();

    /**
     * Copies the name, decoded as UTF-8, and the id, then appends one StoryVideoItem per VideoInfo
     * in list order. It always returns true. It appends without clearing videoItems, so a second
     * call on the same object adds the videos again.
     */
    public boolean fromThemeInfo(dov130_concentrate$ThemeInfo themeInfo)
    {
        this.themeName = themeInfo.theme_name.get().toStringUtf8();
        this.themeId = themeInfo.theme_id.get();
        Iterator localIterator = themeInfo.theme_video_list.get().iterator();
        while (localIterator.hasNext())
        {
            dov130_struct$VideoInfo localVideoInfo = (dov130_struct$VideoInfo)localIterator.next();
            StoryVideoItem localStoryVideoItem = new StoryVideoItem();
            localStoryVideoItem.convertFrom("Collection", localVideoInfo);
            this.videoItems.add(localStoryVideoItem);
        }
        return true;
    }
}
