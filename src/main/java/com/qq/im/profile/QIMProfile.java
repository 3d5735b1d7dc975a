/*
 * Holds one account's profile for the follow and fan lists, filled from protobuf responses and
 * stored as a database entity keyed by fakeUin. Callers pass a response message plus a command id,
 * and each init method casts the message to the matching cmd0x93f, cmd0x940, cmd0x941 or cmd0x942
 * type for that id and copies fields across; ids a method does not handle copy nothing from the
 * message. Account fields must be set before video or collection parsing, because initFakeUin
 * builds the key that every child QIMVideoItem and QIMStoryCollectionItem copies. Address names
 * are resolved later through initAddressInfo, and relation flags are read by equality tests
 * against the RELATION constants.
 */
package com.qq.im.profile;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mobileqq.app.ConditionSearchManager;
import com.tencent.mobileqq.app.ConditionSearchManager$IConfigListener;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.pb.MessageMicro;
import com.tencent.mobileqq.pb.PBRepeatMessageField;
import com.tencent.mobileqq.persistence.Entity;
import com.tencent.mobileqq.persistence.notColumn;
import com.tencent.mobileqq.persistence.unique;
import com.tencent.mobileqq.richstatus.RichStatus;
import com.tencent.mobileqq.util.NearbyProfileUtil;
import com.tencent.qphone.base.util.QLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import tencent.im.oidb.cmd0x93f.cmd0x93f$CareItem;
import tencent.im.oidb.cmd0x93f.cmd0x93f$Profile;
import tencent.im.oidb.cmd0x93f.cmd0x93f$RspBody;
import tencent.im.oidb.cmd0x93f.cmd0x93f$VideoInfo;
import tencent.im.oidb.cmd0x940.cmd0x940$FansItem;
import tencent.im.oidb.cmd0x940.cmd0x940$Profile;
import tencent.im.oidb.cmd0x940.cmd0x940$RspBody;
import tencent.im.oidb.cmd0x940.cmd0x940$VideoInfo;
import tencent.im.oidb.cmd0x941.cmd0x941$DateVideoCollection;
import tencent.im.oidb.cmd0x941.cmd0x941$RspAllCollectionList;
import tencent.im.oidb.cmd0x941.cmd0x941$RspBody;
import tencent.im.oidb.cmd0x941.cmd0x941$RspVideoList;
import tencent.im.oidb.cmd0x942.cmd0x942$CardInfo;
import tencent.im.oidb.cmd0x942.cmd0x942$CareItem;
import tencent.im.oidb.cmd0x942.cmd0x942$FansItem;
import tencent.im.oidb.cmd0x942.cmd0x942$OCRInfo;
import tencent.im.oidb.cmd0x942.cmd0x942$Profile;
import tencent.im.oidb.cmd0x942.cmd0x942$ProfileEx;
import tencent.im.oidb.cmd0x942.cmd0x942$RspBody;
import tencent.im.oidb.cmd0x942.cmd0x942$VideoInfo;

import unnamed.QIMProfileParcelCreator;

/**
 * 关注/粉丝页Item的数据结构
 */
public class QIMProfile extends Entity implements Parcelable {

    /**
     * Parcel creator used by the platform to rebuild instances; it has to read values in the same
     * order and types that writeToParcel writes them.
     */
    public static final Creator CREATOR = new QIMProfileParcelCreator();

    /**
     * Selects which identity field is the account: initFakeUin and getProfileUin read uin, vip or
     * phone for values 1, 2 and 3 only, so an account left at 4 gets no key from them.
     */
    public long accountType; //账号类型：1. uin， 2. vip， 3. 手机号，4. union类型
    public long uin; //用户uin
    public long vip; //用户vip号
    public String phone; //手机号
    public String unionId; //union类型账号的UnionId
    public String nickName; //用户昵称
    public String smartName; //智能排序的昵称
    /**
     * Stays -1 until initFansItem or initCareItem stamps it with System.currentTimeMillis() right
     * after building a list item.
     */
    public long lastFullUpdateTime = -1L; //上次全量更新时间
    public int gender; //用户性别
    public String signature; //个性签名
    /**
     * Raw friend-source bytes from a 2370 profile; source holds the same bytes decoded as UTF-8.
     */
    public byte[] sourceInfo;
    public String address; //用户住址
    public String company; // 用户公司
    public String iconUrl; //用户头像
    public String vipIconUrl; //vip类型图标
    /**
     * Copied only when the 2370 ageInfo array is exactly two bytes; otherwise ageType and age keep
     * their earlier values, with age starting at -1.
     */
    public byte ageType;//年龄类型，ageInfo的第一个字节
    public byte age = -1;//年龄，ageInfo的第二个字节
    public String school; //学校
    /**
     * Relation code compared by equality against the RELATION constants below; isMyFans, isMyCare
     * and isDobuleCareWithMe read it.
     */
    public long myCareFlag;
    public long careTime;//关注时间
    public long fanTime;//成为粉丝的时间
    public String dovId;
    /**
     * Starts at 1 and is overwritten only by initExtendInfo for command 2370.
     */
    public int dovIdChange = 1;

    public long totalFans; //粉丝
    public long totalCare; //关注
    public long totalVideo; //视频总数
    public long totalShareGroup; //分享组总数

    /**
     * Unique key built by generateFakeUin, e.g. type 1 with uin 10001 gives "1_10001"; it is not
     * rebuilt for account types other than 1, 2 or 3.
     */
    @unique
    public String fakeUin; //自己定义的String类型的uin，格式为：accountType_uin

    public int bothwayFriend; // 是否是双向好友

    /**
     * 名片信息
     */
    public QIMProfile$CardInfo cardInfo;

    private ConditionSearchManager$IConfigListener configListener;

    //以下字段不存数据库
    @notColumn
    public long fansEndFlag; //粉丝是否加载完
    @notColumn
    public long careEndFlag; //关注是否加载完
    @notColumn
    public String nextGetFansCookie; //粉丝翻页cookie
    @notColumn
    public String nextGetCareCookie; //我关注的人翻页cookie
    @notColumn
    public long hisCareFlag; //对方的关注标识，见isHisFans/isHisCare

    /**
     * 2370返回的c2c签名
     */
    public byte[] c2cSignature;
    //以下byte字段放在数据库，只用于协议解析
    public byte[] coverStoryInfo; //封面故事
    public byte[] nickInfo; //签名
    public byte[] birthdayInfo; //生日信息，见parseBirthday
    public byte[] ageInfo; //个人年龄枚举和个人年龄，只有2370返回，解析类似生日的
    public byte[] recommendInfo; //2368特有
    public byte[] locationInfo; //2370特有
    public byte[] hometownInfo; //2370特有
    public String coverStory;

    public int constellationIndex;//数字表示的星座
    public int careerIndex;//枚举的职业

    public int birthdayYear;//年
    public int birthdayMonth;//月
    public int birthdayDay;//日

    public String constellation;//解析好的星座
    public String career;//解析好的职业

    public String hometownCountry;//国
    public String hometownProvince;//省
    public String hometownCity;//市

    public String locationCountry;//国
    public String locationProvince;//省
    public String locationCity;//市
    /**
     * Filled by initCollectionInfo with QIMStoryCollectionItem objects that carry this profile's
     * fakeUin.
     */
    @notColumn
    public List collections;
    @notColumn
    public List videos;

    public String recommend;//推荐信息
    public String source; //交友来源
    @notColumn
    public String nextGetAllVideoCookie; //所有视频翻页cookie

    @notColumn
    public long nextCollectionSequence; //合辑seq
    @notColumn
    public String nextCollectionCookie; //合辑分页cookie
    public static final int RELATION_NONE = 0; //无关系
    public static final int RELATION_FANS = 1; //粉丝
    public static final int RELATION_CARE = 1 << 1; //关注
    /**
     * Equals 3, so a friend passes both the fan and the care tests below; the flags are compared
     * by equality, not masked.
     */
    public static final int RELATION_FRIEND = 1 << 1 | 1; //好友， RELATION_FANS | RELATION_CARE

    public static final int END_FLAG_NOT_END = 0; //未到尽头
    public static final int END_FLAG_ALL_END = 1; //已经加载到尽头
    /**
     * Neither isFansEndedNormal nor isCareEndedNormal treats this value as a normal end of the
     * list.
     */
    public static final int END_FLAG_RESTRICT = 2; //资料卡设置了限制, 看不了

    public QIMProfile() {
    }

    /**
     * Parses account as a decimal number for types 1 and 2, so a non-numeric string throws
     * NumberFormatException; every other type keeps the string in phone. fakeUin is built before
     * returning, so a new object already has its key.
     */
    public QIMProfile(long accountType, String account) {
        this.accountType = accountType;
        if (accountType == 1L) {
            this.uin = Long.valueOf(account);
        } else if (accountType == 2L) {
            this.vip = Long.valueOf(account);
        } else {
            this.phone = account;
        }

        initFakeUin();
    }

    /**
     * Copies the per-user profile block; which fields are filled depends on the command id, e.g.
     * only 2370 sets age, source, location, hometown, career and constellation, while only 2368
     * sets fanTime and recommend. Signature text comes from the rich status bytes in nickInfo, and
     * the 2367 and 2370 branches call parseBirthday only after birthdayInfo is assigned, because
     * it reads that array.
     */
    public void initBaseInfo(MessageMicro message, int commondId) {
        if (commondId == 2367) {
            cmd0x93f$Profile profile = (cmd0x93f$Profile) message;
            nickName = profile.bytes_nick_name.get().toStringUtf8();
            smartName = profile.bytes_smart_name.get().toStringUtf8();
            gender = profile.uint32_gender.get();
            nickInfo = profile.bytes_nick_info.get().toByteArray();
            signature = parseSignature(nickInfo);
            address = bytes2String(profile.bytes_addr.get().toByteArray());
            company = bytes2String(profile.bytes_company.get().toByteArray());
            iconUrl = profile.bytes_icon_url.get().toStringUtf8();
            vipIconUrl = profile.bytes_vip_type_icon_url.get().toStringUtf8();
            birthdayInfo = profile.bytes_birthday.get().toByteArray();
            parseBirthday();
            school = bytes2String(profile.bytes_school.get().toByteArray());

            myCareFlag = profile.uint64_care_flag.get();
            // Only the 2367 and 2368 branches set the other side's flag; a 2370 profile leaves
            // hisCareFlag as it was.
            hisCareFlag = profile.uint64_care_body_uin_flag.get();

            careTime = profile.uint64_care_time.get();

            coverStoryInfo = profile.bytes_cover_story.get().toByteArray();
            // coverStoryInfo keeps the raw bytes for storage while coverStory holds the same bytes
            // decoded as UTF-8.
            coverStory = profile.bytes_cover_story.get().toStringUtf8();

            totalVideo = profile.uint64_total_video.get();
            totalFans = profile.uint64_total_fans.get();
            totalCare = profile.uint64_total_care.get();
        } else if (commondId == 2368) {
            cmd0x940$Profile profile = (cmd0x940$Profile) message;
            nickName = profile.bytes_nick_name.get().toStringUtf8();
            smartName = profile.bytes_smart_name.get().toStringUtf8();
            gender = profile.uint32_gender.get();
            nickInfo = profile.bytes_nick_info.get().toByteArray();
            signature = parseSignature(nickInfo);

            coverStoryInfo = profile.bytes_cover_story.get().toByteArray();
            coverStory = profile.bytes_cover_story.get().toStringUtf8();

            fanTime = profile.uint64_fan_time.get();

            myCareFlag = profile.uint64_care_flag.get();
            hisCareFlag = profile.uint64_body_uin_care_flag.get();

            recommendInfo = profile.bytes_recommend_info.get().toByteArray();
            recommend = profile.bytes_recommend_info.get().toStringUtf8();

            totalVideo = profile.uint64_total_video.get();
            totalFans = profile.uint64_total_fans.get();
            totalCare = profile.uint64_total_care.get();
        } else if (commondId == 2370) {
            cmd0x942$Profile profile = (cmd0x942$Profile) message;

            nickName = profile.bytes_nick_name.get().toStringUtf8();
            smartName = profile.bytes_smart_name.get().toStringUtf8();
            gender = profile.uint32_gender.get();

            nickInfo = profile.bytes_nick_info.get().toByteArray();
            signature = parseSignature(nickInfo);
            address = bytes2String(profile.bytes_addr.get().toByteArray());
            company = bytes2String(profile.bytes_company.get().toByteArray());
            iconUrl = profile.bytes_icon_url.get().toStringUtf8();
            birthdayInfo = profile.bytes_birthday.get().toByteArray();
            byte[] b = new byte[6];
            profile.bytes_birthday.get().copyTo(b, 0);
            parseBirthday();
            ageInfo = profile.bytes_full_age.get().toByteArray();
            // Bytes are taken only when there are exactly two, type first and age second; any
            // other length leaves both fields unchanged.
            if (ageInfo.length == 2) {
                ageType = ageInfo[0];
                age = ageInfo[1];
            }

            sourceInfo = profile.bytes_friend_source.get().toByteArray();
            source = profile.bytes_friend_source.get().toStringUtf8();
            coverStoryInfo = profile.bytes_cover_story.get().toByteArray();
            coverStory = profile.bytes_cover_story.get().toStringUtf8();

            school = bytes2String(profile.bytes_school.get().toByteArray());
            myCareFlag = profile.uint64_care_flag.get();

            locationInfo = profile.bytes_location_addr.get().toByteArray();
            // These arrays are decoded later by initAddressInfo, which needs a
            // ConditionSearchManager to turn the codes into names.
            hometownInfo = profile.bytes_hometwon_addr.get().toByteArray();

            careerIndex = profile.uint64_career.get();
            // Index-to-name lookups go through NearbyProfileUtil; the raw indexes are kept next to
            // the names.
            career = NearbyProfileUtil.getCareerName(careerIndex);
            constellationIndex = profile.uint64_constellation.get();
            constellation = NearbyProfileUtil.getConstellationName(constellationIndex);

            totalVideo = profile.uint64_total_video.get();
            totalFans = profile.uint64_total_fans.get();
            totalCare = profile.uint64_total_care.get();
            totalShareGroup = profile.uint64_total_share_group.get();
            vipFansStr = profile.bytes_vip_total_fans.get().toStringUtf8();
        }
    }

    /**
     * Set only by the 2370 branch of initBaseInfo; other commands leave it empty.
     */
    public String vipFansStr = "";

    /**
     * Copies the request-level account identity and paging state from a response body, then
     * rebuilds fakeUin from whatever accountType ended as. 2368 fills the fan cookie, end flag and
     * fan total, 2367 the care cookie and end flag, and 2370 also reads the union id, c2c
     * signature and mutual-friend flag.
     */
    public void initAccountInfo(MessageMicro message, int commondId) {
        if (commondId == 2368) {
            cmd0x940$RspBody body = (cmd0x940$RspBody) message;
            accountType = body.uint64_account_type.get();
            uin = body.uint64_uin.get();
            vip = body.uint64_vip.get();
            phone = body.bytes_mobile.get().toStringUtf8();
            nextGetFansCookie = body.bytes_cookies.get().toStringUtf8();
            fansEndFlag = body.uint64_end_flag.get();
            totalFans = body.uint64_total_fans.get();
            body.uint64_unread_count.get();
            body.uint64_read_time.get();
        } else if (commondId == 2367) {
            cmd0x93f$RspBody body = (cmd0x93f$RspBody) message;
            accountType = body.uint64_account_type.get();
            uin = body.uint64_req_uin.get();
            vip = body.uint64_req_vip.get();
            phone = body.bytes_req_mobile.get();
            nextGetCareCookie = body.bytes_cookies.get().toStringUtf8();
            careEndFlag = body.uint64_end_flag.get();
        } else if (commondId == 273
                || commondId == 546
                || commondId == 819) {
            cmd0x941$RspBody body = (cmd0x941$RspBody) message;
            accountType = body.uint64_account_type.get();
            uin = body.uint64_req_uin.get();
            vip = body.uint64_req_vip.get();
            phone = body.bytes_req_mobile.get();
            body.uint64_service_type.get();
        } else if (commondId == 2370) {
            cmd0x942$RspBody body = (cmd0x942$RspBody) message;
            accountType = body.uint64_account_type.get();
            uin = body.uint64_req_uin.get();
            vip = body.uint64_req_vip.get();
            phone = body.bytes_req_mobile.get();
            unionId = body.str_union_id.get();
            // union类型按已有的uin或vip改写账号类型
            if (accountType == 4L) {
                if (uin != 0) {
                    accountType = 1L;
                } else if (vip != 0) {
                    accountType = 2L;
                }
            }
            c2cSignature = body.bytes_c2c_sig.get().toByteArray();
            body.uint64_next_time.get();
            cmd0x942$ProfileEx profileEx = null;
            if (body.msg_uin_profile_ex.has()) {
                profileEx = body.msg_uin_profile_ex.get();
            }
            // bothwayFriend changes only when the extended profile is present; a present block
            // without the flag sets it to 0.
            if (null != profileEx) {
                bothwayFriend = (profileEx.uint32_both_flag.has() ?
                        profileEx.uint32_both_flag.get() : 0);
            }
            if (QLog.isColorLevel()) {
                QLog.d("QIMProfile", 2, "initAccountInfo GET_PROFILE_INFO, "
                        + "bothwayFriend = " + bothwayFriend);
            }
        }
        // Runs for every command id, after any rewrite above, so the key uses the final account
        // type.
        initFakeUin();
    }

    /**
     * Only command 2370 is handled, and the message must then be a cmd0x942 ProfileEx.
     */
    public void initExtendInfo(MessageMicro message, int commondId) {
        if (commondId == 2370) {
            cmd0x942$ProfileEx profileEx = (cmd0x942$ProfileEx) message;
            dovId = profileEx.bytes_dov_id.get().toStringUtf8();
            dovIdChange = profileEx.uint32_dov_id_change.get();
        }
    }


    /**
     * Builds a fresh card only when the protobuf card is present; otherwise the existing cardInfo
     * stays. OCR data is attached only if its own sub-message is present, so ocrInfo can be null
     * on a built card.
     */
    public void initCardInfo(cmd0x942$CardInfo cardInfo) {
        if (cardInfo.has()) {
            this.cardInfo = new QIMProfile$CardInfo();

            // 名片卡片的相关信息
            this.cardInfo.cardId = cardInfo.card_id.get().toStringUtf8();
            this.cardInfo.picUrl = cardInfo.pic_url.get();
            this.cardInfo.name = cardInfo.name.get();            // 名字
            this.cardInfo.company = cardInfo.company.get();        // 公司
            this.cardInfo.title = cardInfo.title.get();          // 职位
            this.cardInfo.email = cardInfo.email.get();           // 邮箱
            this.cardInfo.mobiles = cardInfo.mobiles.get();        // 电话
            this.cardInfo.descs = cardInfo.descs.get();          // 备注

            // OCR信息(如果有的话)
            if (cardInfo.ocr_info.has()) {
                cmd0x942$OCRInfo oriOCRInfo = cardInfo.ocr_info.get();
                QIMProfile$CardInfo$OCRInfo retOCRInfo = new QIMProfile$CardInfo$OCRInfo();

                retOCRInfo.name = oriOCRInfo.name.get();
                retOCRInfo.title = oriOCRInfo.title.get();
                retOCRInfo.email = oriOCRInfo.email.get();
                retOCRInfo.mobiles = oriOCRInfo.mobiles.get();
                this.cardInfo.ocrInfo = retOCRInfo;
            }
        }
    }

    /**
     * Returns null for commands other than 2368 and 2370, an empty list when the repeated field
     * has no entries, and otherwise one new QIMProfile per entry in wire order.
     */
    public List initFansInfo(PBRepeatMessageField fans, int commondId) {
        List<QIMProfile> results = null;
        if (commondId == 2368
                || commondId == 2370) {
            int size = fans.size();
            results = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                results.add(initFansItem((MessageMicro) fans.get(i), commondId));
            }
        }
        return results;
    }

    /**
     * The order of steps matters: initFansAccountInfo sets fakeUin first, and initVideoInfo then
     * copies that key into every video item.
     */
    private QIMProfile initFansItem(MessageMicro msg, int commondId) {
        QIMProfile item = null;
        if (commondId == 2368) {
            cmd0x940$FansItem fans = (cmd0x940$FansItem) msg;
            item = new QIMProfile();
            item.initFansAccountInfo(msg, commondId);
            item.initBaseInfo(fans.msg_uin_profile, commondId);
            item.initVideoInfo(fans.msg_video_info, commondId);
        } else if (commondId == 2370) {
            cmd0x942$FansItem fans = (cmd0x942$FansItem) msg;
            item = new QIMProfile();
            item.initFansAccountInfo(msg, commondId);
            item.initBaseInfo(fans.msg_uin_profile, commondId);
            item.initVideoInfo(fans.msg_video_info, commondId);
        }
        if (null != item) {
            item.lastFullUpdateTime = System.currentTimeMillis();
        }
        return item;
    }

    /**
     * Only the 2370 branch reads the mobile number; a 2368 fan keeps phone null. fakeUin is
     * rebuilt at the end from the new account fields.
     */
    private void initFansAccountInfo(MessageMicro msg, int commondId) {
        if (commondId == 2368) {
            cmd0x940$FansItem fans = (cmd0x940$FansItem) msg;
            accountType = fans.uint64_account_type.get();
            uin = fans.uint64_uin.get();
            vip = fans.uint64_vip.get();
        } else if (commondId == 2370) {
            cmd0x942$FansItem fans = (cmd0x942$FansItem) msg;
            accountType = fans.uint64_account_type.get();
            uin = fans.uint64_uin.get();
            vip = fans.uint64_vip.get();
            phone = fans.bytes_mobile.get();
        }
        initFakeUin();
    }

    /**
     * Same contract as initFansInfo, but for commands 2367 and 2370: null for other ids, otherwise
     * one new QIMProfile per entry.
     */
    public List initCareInfo(PBRepeatMessageField cares, int commondId) {
        List<QIMProfile> results = null;
        if (commondId == 2367 || commondId == 2370) {
            int size = cares.size();
            results = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                results.add(initCareItem((MessageMicro) cares.get(i), commondId));
            }
        }
        return results;
    }

    /**
     * Account info is read first so fakeUin exists before the video items copy it; the timestamp
     * is stamped once the item is built.
     */
    private QIMProfile initCareItem(MessageMicro msg, int commondId) {
        QIMProfile item = null;
        if (commondId == 2367) {
            cmd0x93f$CareItem care = (cmd0x93f$CareItem) msg;
            item = new QIMProfile();
            item.initCareAccountInfo(msg, commondId);
            item.initBaseInfo(care.msg_uin_profile, commondId);
            item.initVideoInfo(care.msg_video_info, commondId);
        } else if (commondId == 2370) {
            cmd0x942$CareItem care = (cmd0x942$CareItem) msg;
            item = new QIMProfile();
            item.initCareAccountInfo(msg, commondId);
            item.initVideoInfo(care.msg_video_info, commondId);
            item.initVideoInfo(care.msg_video_info, commondId);
        }
        if (null != item) {
            item.lastFullUpdateTime = System.currentTimeMillis();
        }
        return item;
    }

    /**
     * Reads the account type, uin, vip and mobile number for both handled commands, then rebuilds
     * fakeUin from them.
     */
    private void initCareAccountInfo(MessageMicro msg, int commondId) {
        if (commondId == 2367) {
            cmd0x93f$CareItem care = (cmd0x93f$CareItem) msg;
            accountType = care.uint64_account_type.get();
            uin = care.uint64_uin.get();
            vip = care.uint64_vip.get();
            phone = care.bytes_mobile.get();
        } else if (commondId == 2370) {
            cmd0x942$CareItem care = (cmd0x942$CareItem) msg;
            accountType = care.uint64_account_type.get();
            uin = care.uint64_uin.get();
            vip = care.uint64_vip.get();
            phone = care.bytes_mobile.get();
        }
        initFakeUin();
    }

    /**
     * Replaces this.videos with fresh QIMVideoItem objects when the message carries a video list;
     * for other command ids the previous list, possibly null, is returned unchanged. Command 273
     * reads the list from inside its message and is the only one that stores a next-page cookie.
     */
    public List initVideoInfo(MessageMicro msg, int commondId) {
        PBRepeatMessageField videos = null;
        if (commondId == 2367) {
            cmd0x93f$VideoInfo videoInfo = (cmd0x93f$VideoInfo) msg;
            videos = videoInfo.rpt_video_list;
            videoInfo.uint64_video_count.get();
            videoInfo.bytes_cookie.get().toStringUtf8();
        } else if (commondId == 2368) {
            cmd0x940$VideoInfo videoInfo = (cmd0x940$VideoInfo) msg;
            videos = videoInfo.rpt_video_list;
            videoInfo.uint64_video_count.get();
            videoInfo.bytes_cookie.get().toStringUtf8();
        } else if (commondId == 273) {
            cmd0x941$RspVideoList RspSimpleVideoList = (cmd0x941$RspVideoList) msg;
            nextGetAllVideoCookie = RspSimpleVideoList.bytes_cookies.get().toStringUtf8();
            videos = RspSimpleVideoList.msg_video_info.rpt_video_list;
        } else if (commondId == 2370) {
            cmd0x942$VideoInfo videoInfo = (cmd0x942$VideoInfo) msg;
            videos = videoInfo.rpt_video_list;
            videoInfo.uint64_video_count.get();
        }
        if (null != videos) {
            int size = videos.size();
            this.videos = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                QIMVideoItem item = new QIMVideoItem((MessageMicro) videos.get(i), commondId);
                // Each item takes the owner's key, so fakeUin must already be set when this method
                // runs.
                item.fakeUin = fakeUin;
                this.videos.add(item);
            }
        }
        return this.videos;
    }

    /**
     * Replaces the collection list on every call and keeps the cookie and sequence needed to
     * request the next page; each item is built with this profile's fakeUin.
     */
    public List initCollectionInfo(cmd0x941$RspAllCollectionList rspAllCollectionList) {
        rspAllCollectionList.uint64_total_video_count.get();
        nextCollectionCookie = rspAllCollectionList.bytes_next_cookie.get();
        nextCollectionSequence = rspAllCollectionList.uint64_seqno.get();
        List<cmd0x941$DateVideoCollection> collections = rspAllCollectionList.rpt_collection_list.get();
        this.collections = new ArrayList();
        for (int i = 0; i < collections.size(); i++) {
            QIMStoryCollectionItem item = new QIMStoryCollectionItem(fakeUin, collections.get(i));
            this.collections.add(item);
        }
        return this.collections;
    }

    /**
     * Joins the plain-text pieces of the parsed rich status in order; if parsing yields no status
     * or no text, it returns an empty string.
     */
    private String parseSignature(byte[] richsign) {
        StringBuffer sb = new StringBuffer("");
        RichStatus richStatus = RichStatus.parseStatus(richsign);
        if (richStatus != null && richStatus.plainText != null) {
            for (String t : richStatus.plainText) {
                sb.append(t);
            }
        }
        return sb.toString();
    }

    /**
     * 解析生日：2～3：年，4：月，5：日
     */
    private void parseBirthday() {
        if (birthdayInfo.length >= 6) {
            birthdayYear = (0x000000ff & birthdayInfo[2]) << 8 | (0x000000ff & (birthdayInfo[3]));
            birthdayMonth = birthdayInfo[4];
            birthdayDay = birthdayInfo[5];
        }
    }

    /**
     * Account types other than 1, 2 and 3 leave fakeUin as it was, so a new object of such a type
     * keeps it null.
     */
    private void initFakeUin() {
        if (accountType == 1L) {
            fakeUin = generateFakeUin(accountType, String.valueOf(uin));
        } else if (accountType == 2L) {
            fakeUin = generateFakeUin(accountType, String.valueOf(vip));
        } else if (accountType == 3L) {
            fakeUin = generateFakeUin(accountType, phone);
        }
    }

    /**
     * 按账号类型获取账号
     */
    public String getProfileUin() {
        String uin = null;
        if (accountType == 1L) {
            uin = String.valueOf(this.uin);
        } else if (accountType == 2L) {
            uin = String.valueOf(this.vip);
        } else if (accountType == 3L) {
            uin = phone;
        }
        return uin;
    }

    /**
     * 账号类型和uin构成唯一key
     */
    public static String generateFakeUin(long accountType, String uin) {
        return accountType + "_" + uin;
    }

    /**
     * 我是他的粉丝
     */
    public boolean isMyFans() {
        // Only these exact values are tested, not single bits.
        return myCareFlag == RELATION_FANS || myCareFlag == RELATION_FRIEND;
    }

    /**
     * True only for 2 (care) or 3 (friend).
     */
    public boolean isMyCare() {
        return myCareFlag == RELATION_CARE || myCareFlag == RELATION_FRIEND;
    }

    /**
     * 相互关注
     */
    public boolean isDobuleCareWithMe() {
        return myCareFlag == RELATION_FRIEND;
    }

    /**
     * hisCareFlag uses the same encoding, but describes the other user's side.
     */
    public boolean isHisFans() {
        return hisCareFlag == RELATION_FANS || hisCareFlag == RELATION_FRIEND;
    }

    public boolean isHisCare() {
        return hisCareFlag == RELATION_CARE || hisCareFlag == RELATION_FRIEND;
    }

    public boolean isDoubleCareWithHim() {
        return hisCareFlag == RELATION_FRIEND;
    }

    /**
     * 粉丝列表是否已正常加载完
     */
    public boolean isFansEndedNormal() {
        if (TextUtils.isEmpty(nextGetFansCookie) && fansEndFlag == END_FLAG_ALL_END) {
            return true;
        }
        return false;
    }

    /**
     * Same rule as isFansEndedNormal, applied to the care cookie and careEndFlag.
     */
    public boolean isCareEndedNormal() {
        if (TextUtils.isEmpty(nextGetCareCookie) && careEndFlag == END_FLAG_ALL_END) {
            return true;
        }
        return false;
    }

    /**
     * Fetches the manager from the app and resolves the location first (type 0), then the hometown
     * (type 1); each step does nothing unless its byte array is exactly 12 bytes.
     */
    public void initAddressInfo(QQAppInterface app) {
        ConditionSearchManager conditionSearchManager = (ConditionSearchManager) app.getManager(58);
        parseAddressInfo(conditionSearchManager, 0);
        parseAddressInfo(conditionSearchManager, 1);
    }

    /**
     * 解析地址，addressType为0时解析所在地，为1时解析故乡
     */
    private void parseAddressInfo(ConditionSearchManager conditionSearchManager, int addressType) {
        boolean isLocationAddress = (locationInfo != null && locationInfo.length == 12);
        boolean isHometownAddress = (hometownInfo != null && hometownInfo.length == 12);
        if (isLocationAddress || addressType != 0) {
            if (isHometownAddress || addressType != 1) {
                ByteBuffer byteBuffer = ByteBuffer.wrap(addressType == 0
                        ? locationInfo : hometownInfo);
                int country = byteBuffer.getInt();
                int province = byteBuffer.getInt();
                int city = byteBuffer.getInt();
                String nameString = conditionSearchManager.getLocationName(new String[]{
                        ConditionSearchManager.codeToString(country),
                        ConditionSearchManager.codeToString(province),
                        ConditionSearchManager.codeToString(city), "0"});
                String[] names = nameString.split("-");
                if (names.length >= 1) {
                    if (addressType == 0) {
                        locationCountry = names[0];
                        locationProvince = names.length >= 2 ? names[1] : "";
                        locationCity = names.length >= 3 ? names[2] : "";
                    } else {
                        hometownCountry = names[0];
                        hometownProvince = names.length >= 2 ? names[1] : "";
                        hometownCity = names.length >= 3 ? names[2] : "";
                    }
                }
            }
        }
    }

    /**
     * Treats null, empty and all-zero arrays as empty text, so zero-filled fields do not turn into
     * strings of NUL characters; otherwise it decodes UTF-8 and returns an empty string if
     * decoding throws.
     */
    private String bytes2String(byte[] bytes) {
        if ((bytes == null) || (bytes.length == 0)) {
            return "";
        }
        boolean isEmpty = true;
        for (byte b : bytes) {
            if (b != 0) {
                isEmpty = false;
                break;
            }
        }
        if (isEmpty) {
            return "";
        }
        String str = "";
        try {
            str = new String(bytes, "UTF-8");
        } catch (Exception e) {
        }
        return str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(accountType);
        dest.writeLong(uin);
        dest.writeLong(vip);
        dest.writeString(phone);
        dest.writeString(nickName);
        dest.writeString(smartName);
        dest.writeLong(lastFullUpdateTime);
        dest.writeInt(gender);
        dest.writeString(signature);
        dest.writeString(address);
        dest.writeString(company);
        dest.writeString(iconUrl);
        dest.writeInt(birthdayYear);
        dest.writeInt(birthdayMonth);
        dest.writeInt(birthdayDay);
        dest.writeByte(age);
        dest.writeString(source);
        dest.writeString(coverStory);
        dest.writeString(school);
        dest.writeString(locationCountry);
        dest.writeString(locationProvince);
        dest.writeString(locationCity);
        dest.writeString(hometownCountry);
        dest.writeString(hometownProvince);
        dest.writeString(hometownCity);
        dest.writeString(constellation);
        dest.writeString(career);
        dest.writeLong(myCareFlag);
        dest.writeLong(hisCareFlag);
        dest.writeLong(careTime);
        dest.writeLong(fanTime);
        dest.writeString(recommend);
        dest.writeLong(totalFans);
        dest.writeLong(totalCare);
        dest.writeLong(totalVideo);
        dest.writeLong(totalShareGroup);
        dest.writeParcelable(cardInfo, 0);
    }

    @Override
    protected void postwrite() {
        super.postwrite();
    }
}
