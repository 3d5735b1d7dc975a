/*
 * Builds a stored collection from a cmd0x941 DateVideoCollection reply and turns its video infos
 * into QIMVideoItem objects tagged with the owner's fakeUin and this collection's did.
 * initVideoInfo applies the same conversion to later pages, so every video item can be traced back
 * to its collection. videos is marked notColumn, so it is kept only in memory.
 */
package com.qq.im.profile;

import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.notColumn;
import com.tencent.mobileqq.persistence.unique;

import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0x941.cmd0x941$DateVideoCollection;
import tencent.im.oidb.cmd0x941.cmd0x941$RspOneCollectionList;
import tencent.im.oidb.cmd0x941.cmd0x941$StoryVideoSimpleInfo;

/**
 * One story collection of a profile (a day, an album, or the total): its first videos, and the
 * cookie of the rest. did is the owner's fakeUin and the collection id, unique across owners.
 */
public class QIMStoryCollectionItem extends Entity {

    @unique
    public String did;
    public String fakeUin;
    public int cid;
    /** 0 the default collection, 1 a day or album, 2 the total of all videos. */
    public int type;
    /** In seconds. */
    public int time;
    public int videoCount;
    public int viewTimes;
    public String nextCookie;
    /** The story feed the collection plays as. */
    public String feedId;
    @notColumn
    public List videos;

    public QIMStoryCollectionItem() {
    }

    public QIMStoryCollectionItem(String fakeUin, cmd0x941$DateVideoCollection collection) {
        this.fakeUin = fakeUin;
        // The 64-bit id is narrowed to int; an id beyond int range keeps only its low 32 bits.
        this.cid = (int) collection.uint64_collection_id.get();
        // E.g. owner "1000" and collection 7 give did "1000_7".
        this.did = fakeUin + "_" + cid;
        this.type = collection.uint32_collection_type.get();
        this.time = collection.uint32_collection_time.get();
        this.videoCount = collection.uint32_video_count.get();
        this.viewTimes = collection.uint32_view_times.get();
        this.nextCookie = collection.bytes_next_cookie.get();
        this.feedId = collection.str_feed_id.get();
        // Must come after fakeUin and did are set, since toVideos copies both into every item.
        this.videos = toVideos(collection.rpt_video_info.get());
    }

    /** The videos of one page of this collection; the cookie is left to the caller. */
    public List initVideoInfo(cmd0x941$RspOneCollectionList page) {
        return toVideos(page.rpt_video_info.get());
    }

    private List toVideos(List infos) {
        // Sized to the reply, so the list does not grow while it is filled.
        List list = new ArrayList(infos.size());
        for (Object info : infos) {
            QIMVideoItem item = new QIMVideoItem((cmd0x941$StoryVideoSimpleInfo) info);
            item.fakeUin = fakeUin;
            item.collectionDid = did;
            list.add(item);
        }
        return list;
    }
}
