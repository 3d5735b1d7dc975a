/*
 * Holds one recommended friend: uin, nick, wording, remark, a selection flag, and index-aligned
 * lists of video ids and cover URLs. An instance is built either empty or from a cmd0xa7c$FrdItem
 * message, and is written to a Parcel for passing between components, with CREATOR on the reading
 * side.
 */
package com.qq.im.Friend;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tencent.im.oidb.cmd0xa7c$FrdItem;
import tencent.im.oidb.cmd0xa7c$VideoInfo;

import unnamed.RecommendFriendCreator;

public class FriendRecommendAdapter$RecommendFriend implements Parcelable {

    public static final Creator CREATOR = new RecommendFriendCreator();
    public long uin;
    public String nick;
    public String wording;
    public String remark;
    public boolean selected;

    public ArrayList coverUrls;
    public ArrayList vids;

    /**
     * Starts selected, so a new entry is checked by default; both lists start with capacity 10.
     */
    public FriendRecommendAdapter$RecommendFriend() {
        this.coverUrls = new ArrayList(10);
        this.vids = new ArrayList(10);
        this.selected = true;
    }

    /**
     * Copies only the fields the message marks as present, so the rest keep their defaults: uin 0
     * and strings null.
     */
    public FriendRecommendAdapter$RecommendFriend(cmd0xa7c$FrdItem frdItem) {
        this();
        if (frdItem.uint64_uin.has()) {
            this.uin = frdItem.uint64_uin.get();
        }
        if (frdItem.bytes_nick.has()) {
            this.nick = frdItem.bytes_nick.get().toStringUtf8();
        }
        if (frdItem.bytes_wording.has()) {
            this.wording = frdItem.bytes_wording.get().toStringUtf8();
        }
        if (frdItem.bytes_remark.has()) {
            this.remark = frdItem.bytes_remark.get().toStringUtf8();
        }

        if (frdItem.rpt_msg_video_info.has()) {
            List videoInfoList = frdItem.rpt_msg_video_info.get();
            for (Iterator iterator = videoInfoList.iterator(); iterator.hasNext(); ) {
                cmd0xa7c$VideoInfo videoInfo = (cmd0xa7c$VideoInfo) iterator.next();
                if (videoInfo != null && videoInfo.has()) {
                    // A video is kept only when it has both an id and a cover URL, and the two are
                    // added together, so vids and coverUrls stay the same length and
                    // index-aligned. The log loop below relies on this.
                    if (videoInfo.bytes_vid.has() && videoInfo.bytes_video_cover_url.has()) {
                        this.coverUrls.add(videoInfo.bytes_video_cover_url.get().toStringUtf8());
                        this.vids.add(videoInfo.bytes_vid.get().toStringUtf8());
                    }
                }
            }
        }

        if (QLog.isColorLevel()) {
            StringBuffer sb = new StringBuffer();
            // Line breaks in wording are turned into spaces so the log stays on one line.
            sb.append('{').append("uin=").append(this.uin).append(",nick=").append(this.nick).append(",story=").append(this.wording==null?"":this.wording.replaceAll("\n", " ")).append(",pics=[");
            for (int i=0; i<this.coverUrls.size(); i++) {
                sb.append('<').append((String) this.vids.get(i)).append(',').append((String) this.coverUrls.get(i)).append(">,");
            }
            sb.append("]").append('}');
            QLog.i(FriendRecommendAdapter.TAG, 2, sb.toString());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields are written in a fixed order that any reader of this parcel has to follow;
        // selected is not written.
        out.writeLong(this.uin);
        out.writeString(this.nick);
        out.writeString(this.wording);
        out.writeString(this.remark);
        out.writeStringList(this.coverUrls);
        out.writeStringList(this.vids);
    }
}
