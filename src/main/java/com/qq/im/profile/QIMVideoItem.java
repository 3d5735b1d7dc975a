/*
 * Holds one story video as a database entity, filled either from one of four protobuf video
 * messages picked by a cmd code or from a short video summary message. Each constructor copies the
 * message fields, then parses videoAttr as JSON into poll and interactive layouts, then looks up
 * the same vid in the StoryManager and, when found, copies its poll and rating figures over the -1
 * defaults. Fields marked notColumn live only in memory. parseJson and parsePollNumbers rebuild
 * them from the stored videoAttr and pollNumbersStr, each guarded by a flag and by a null check on
 * its result.
 */
package com.qq.im.profile;

import android.text.TextUtils;

import com.tencent.biz.qqstory.model.StoryManager;
import com.tencent.biz.qqstory.model.SuperManager;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.model.item.StoryVideoItem$InteractPasterLayout;
import com.tencent.biz.qqstory.model.item.StoryVideoItem$PollLayout;
import com.tencent.biz.qqstory.utils.ArrayUtils;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.persistence.ConflictClause;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.notColumn;
import com.tencent.mobileqq.persistence.uniqueConstraints;

import org.json.JSONException;
import org.json.JSONObject;

import tencent.im.oidb.cmd0x93f.cmd0x93f$Address;
import tencent.im.oidb.cmd0x93f.cmd0x93f$GpsMsg;
import tencent.im.oidb.cmd0x93f.cmd0x93f$VideoItem;
import tencent.im.oidb.cmd0x940.cmd0x940$Address;
import tencent.im.oidb.cmd0x940.cmd0x940$GpsMsg;
import tencent.im.oidb.cmd0x940.cmd0x940$VideoItem;
import tencent.im.oidb.cmd0x941.cmd0x941$Address;
import tencent.im.oidb.cmd0x941.cmd0x941$GpsMsg;
import tencent.im.oidb.cmd0x941.cmd0x941$StoryVideoSimpleInfo;
import tencent.im.oidb.cmd0x941.cmd0x941$VideoItem;
import tencent.im.oidb.cmd0x942.cmd0x942$Address;
import tencent.im.oidb.cmd0x942.cmd0x942$GpsMsg;
import tencent.im.oidb.cmd0x942.cmd0x942$VideoItem;


/**
 * Rows are unique on the triple vid, fakeUin, collectionDid, using the IGNORE conflict clause.
 * Neither constructor sets fakeUin or collectionDid, so both stay null unless a caller fills them.
 */
@uniqueConstraints(clause = ConflictClause.IGNORE, columnNames = "vid,fakeUin,collectionDid")
public class QIMVideoItem extends Entity {

    public String vid;

    public String videoUrl;

    public String coverUrl;

    public String doodleUrl;

    public long createTime;

    public String label;

    public long totalTime;

    public String videoAttr;

    public String ownerUid;

    public int banType;

    /**
     * Raw bytes of the feed id. feedId below holds the same bytes decoded as UTF-8. Only the cmd
     * 2367 and 2368 branches set either one.
     */
    public byte[] feedIdInfo;

    public String feedId;

    public String collectionDid;

    /**纬度*/
    public int lat;
    /**经度*/
    public int lng;
    public int coordinate;
    public String street;

    public String city;

    public String building;

    public String country;

    public String province;

    public String fakeUin;

    /**
     * Stays -1 unless a constructor's StoryManager lookup finds the vid. The same holds for the
     * three rate fields below.
     */
    public int pollResult = -1;

    /**
     * Stored form of pollNumbers: the constructors build it with ArrayUtils.join, and
     * parsePollNumbers splits it on commas.
     */
    public String pollNumbersStr;

    public int rateResult = -1;

    public long rateTotalScore = -1;

    public int rateTotalCount = -1;

    /**
     * Filled by parseJson from the pl object inside videoAttr. It is not persisted, so an instance
     * not built by a constructor below needs parseJson before this is read.
     */
    @notColumn
    public StoryVideoItem$PollLayout layout;

    /**
     * In-memory poll counts, either taken directly from the cached story item or parsed back from
     * pollNumbersStr.
     */
    @notColumn
    public int[] pollNumbers;

    @notColumn
    public StoryVideoItem$InteractPasterLayout interactLayout;

    public int mVideoHeight;
    public int mVideoWidth;

    /**
     * Also set when videoAttr is malformed JSON, so a bad string is not parsed again on later
     * calls.
     */
    @notColumn
    public boolean hasJsonParsed;

    @notColumn
    public boolean hasPollNumbersParsed;

    public QIMVideoItem()
    {
    }

    /**
     * The cmd value decides which message class videoItem is cast to, and a mismatched pair throws
     * ClassCastException at the cast. Any other cmd copies no fields, so vid is still null when
     * the lookup below runs.
     */
    public QIMVideoItem(MessageMicro videoItem, int cmd)
    {
        if (cmd == 2367)
        {
            cmd0x93f$VideoItem item = (cmd0x93f$VideoItem) videoItem;
            vid = item.vid.get().toStringUtf8();
            videoUrl = item.video_url.get().toStringUtf8();
            coverUrl = item.video_cover.get().toStringUtf8();
            doodleUrl = item.doodle_url.get().toStringUtf8();
            createTime = item.create_time.get();
            label = item.label.get().toStringUtf8();
            totalTime = item.video_total_time.get();
            videoAttr = item.video_attr.get().toStringUtf8();
            ownerUid = item.owner_union_id.get().toStringUtf8();
            banType = item.ban_type.get();
            feedIdInfo = item.feed_id.get().toByteArray();
            feedId = item.feed_id.get().toStringUtf8();

            // The address and its GPS sub-message are read without presence checks. lat and lng
            // keep the integer form the message carries.
            cmd0x93f$Address address = item.address;
            street = address.street.get().toStringUtf8();
            province = address.province.get().toStringUtf8();
            city = address.city.get().toStringUtf8();
            country = address.country.get().toStringUtf8();
            building = address.building.get().toStringUtf8();
            coordinate = address.coordinate.get();

            cmd0x93f$GpsMsg gpsMsg = address.gps;
            lat = gpsMsg.lat.get();
            lng = gpsMsg.lng.get();
        }
        else if (cmd == 2368)
        {
            cmd0x940$VideoItem item = (cmd0x940$VideoItem) videoItem;
            vid = item.vid.get().toStringUtf8();
            videoUrl = item.video_url.get().toStringUtf8();
            coverUrl = item.video_cover.get().toStringUtf8();
            doodleUrl = item.doodle_url.get().toStringUtf8();
            createTime = item.create_time.get();
            label = item.label.get().toStringUtf8();
            totalTime = item.video_total_time.get();
            videoAttr = item.video_attr.get().toStringUtf8();
            ownerUid = item.owner_union_id.get().toStringUtf8();
            banType = item.ban_type.get();
            feedIdInfo = item.feed_id.get().toByteArray();
            feedId = item.feed_id.get().toStringUtf8();

            cmd0x940$Address address = item.address;
            street = address.street.get().toStringUtf8();
            province = address.province.get().toStringUtf8();
            city = address.city.get().toStringUtf8();
            country = address.country.get().toStringUtf8();
            building = address.building.get().toStringUtf8();
            coordinate = address.coordinate.get();

            cmd0x940$GpsMsg gpsMsg = address.gps;
            lat = gpsMsg.lat.get();
            lng = gpsMsg.lng.get();
        }
        else if (cmd == 273)
        {
            // This branch and the cmd 2370 branch copy no feed id, so feedIdInfo and feedId stay
            // null.
            cmd0x941$VideoItem item = (cmd0x941$VideoItem) videoItem;
            vid = item.vid.get().toStringUtf8();
            videoUrl = item.video_url.get().toStringUtf8();
            coverUrl = item.video_cover.get().toStringUtf8();
            doodleUrl = item.doodle_url.get().toStringUtf8();
            createTime = item.create_time.get();
            label = item.label.get().toStringUtf8();
            totalTime = item.video_total_time.get();
            videoAttr = item.video_attr.get().toStringUtf8();
            ownerUid = item.owner_union_id.get().toStringUtf8();
            banType = item.ban_type.get();

            cmd0x941$Address address = item.address;
            street = address.street.get().toStringUtf8();
            province = address.province.get().toStringUtf8();
            city = address.city.get().toStringUtf8();
            country = address.country.get().toStringUtf8();
            building = address.building.get().toStringUtf8();
            coordinate = address.coordinate.get();

            cmd0x941$GpsMsg gpsMsg = address.gps;
            lat = gpsMsg.lat.get();
            lng = gpsMsg.lng.get();
        }
        else if (cmd == 2370)
        {
            cmd0x942$VideoItem item = (cmd0x942$VideoItem) videoItem;
            vid = item.vid.get().toStringUtf8();
            videoUrl = item.video_url.get().toStringUtf8();
            coverUrl = item.video_cover.get().toStringUtf8();
            doodleUrl = item.doodle_url.get().toStringUtf8();
            createTime = item.create_time.get();
            label = item.label.get().toStringUtf8();
            totalTime = item.video_total_time.get();
            videoAttr = item.video_attr.get().toStringUtf8();
            ownerUid = item.owner_union_id.get().toStringUtf8();
            banType = item.ban_type.get();

            cmd0x942$Address address = item.address;
            street = address.street.get().toStringUtf8();
            province = address.province.get().toStringUtf8();
            city = address.city.get().toStringUtf8();
            country = address.country.get().toStringUtf8();
            building = address.building.get().toStringUtf8();
            coordinate = address.coordinate.get();

            cmd0x942$GpsMsg gpsMsg = address.gps;
            lat = gpsMsg.lat.get();
            lng = gpsMsg.lng.get();
        }

        // Runs after the field copies because it reads the videoAttr set above.
        parseJson();

        // Poll and rating data come from the story cache, not from the message. Without a cached
        // item those fields keep their -1 defaults and pollNumbersStr stays null.
        StoryVideoItem storyVideoItem = ((StoryManager) SuperManager.getInstance().getManager(5)).getStoryVideoItem(vid);
        if (storyVideoItem != null)
        {
            // pollNumbersStr and pollNumbers are set together, so a later parsePollNumbers sees
            // pollNumbers non-null and skips its work.
            pollNumbersStr = ArrayUtils.join(storyVideoItem.mPollNumbers);
            pollNumbers = storyVideoItem.mPollNumbers;
            pollResult = storyVideoItem.mPollResult;
            rateResult = storyVideoItem.mRateResult;
            rateTotalCount = storyVideoItem.mTotalRateCount;
            rateTotalScore = storyVideoItem.mTotalScore;
        }

    }

    /**
     * Builds from the short info message. Its vid, cover, owner and url are already strings, so
     * only videoAttr needs UTF-8 decoding. The address, label, totalTime and feed id stay unset.
     */
    public QIMVideoItem(cmd0x941$StoryVideoSimpleInfo info) {
        vid = info.vid.get();
        coverUrl = info.video_cover.get();
        createTime = info.create_time.get();
        ownerUid = info.union_id.get();
        videoAttr = info.video_attr.get().toStringUtf8();
        videoUrl = info.url.get();

        parseJson();

        StoryVideoItem storyVideoItem = ((StoryManager) SuperManager.getInstance().getManager(5)).getStoryVideoItem(vid);
        if (storyVideoItem != null)
        {
            pollNumbersStr = ArrayUtils.join(storyVideoItem.mPollNumbers);
            pollNumbers = storyVideoItem.mPollNumbers;
            pollResult = storyVideoItem.mPollResult;
            rateResult = storyVideoItem.mRateResult;
            rateTotalCount = storyVideoItem.mTotalRateCount;
            rateTotalScore = storyVideoItem.mTotalScore;
        }
    }

    /**
     * Does nothing when videoAttr is null or empty, or when the flag is already set. Each layout
     * is filled only while it is still null, from the pl and i_l objects. A missing key leaves
     * that layout null but still sets the flag. If both layouts are already non-null, the flag
     * stays false.
     */
    public void parseJson()
    {
        if (!TextUtils.isEmpty(videoAttr) && !hasJsonParsed)
        {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(videoAttr);
            } catch (JSONException e) {
                e.printStackTrace();
                hasJsonParsed = true;
                return;
            }
            if (layout == null) {
                JSONObject pollObject = jsonObject.optJSONObject("pl");
                if (pollObject != null)
                {
                    layout = StoryVideoItem$PollLayout.fromJson(pollObject);
                }
                hasJsonParsed = true;
            }
            if (interactLayout == null)
            {
                JSONObject interactObject = jsonObject.optJSONObject("i_l");
                if (interactObject != null)
                {
                    interactLayout = StoryVideoItem$InteractPasterLayout.fromJson(interactObject);
                }
                hasJsonParsed = true;
            }
        }
    }

    /**
     * Splits pollNumbersStr on commas and parses each piece, so "4,0,7" gives {4, 0, 7}. It is
     * skipped when the string is empty, when it was already parsed, or when pollNumbers is already
     * set. A piece that is not an integer makes Integer.parseInt throw NumberFormatException
     * before the flag is set.
     */
    public void parsePollNumbers()
    {
        if (!TextUtils.isEmpty(pollNumbersStr) && !hasPollNumbersParsed && pollNumbers == null)
        {
            String[] arr = pollNumbersStr.split(",");
            int len = arr.length;
            pollNumbers = new int[len];
            for (int i = 0; i < len; i++)
            {
                pollNumbers[i] = Integer.parseInt(arr[i]);
            }
            hasPollNumbersParsed = true;
        }
    }

}
