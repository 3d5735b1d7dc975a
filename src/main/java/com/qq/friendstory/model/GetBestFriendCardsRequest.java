/*
 * Network request for the friend card list: encodes one flag into the request protobuf and decodes
 * the reply into a GetBestFriendCardsResponse.
 */
package com.qq.friendstory.model;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$ReqGetCloseFriendsVideos;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$RspGetCloseFriendsVideos;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;

public class GetBestFriendCardsRequest extends NetworkRequest {
    private final boolean needOfficialCard;

    public GetBestFriendCardsRequest(boolean needOfficialCard) {
        this.needOfficialCard = needOfficialCard;
    }

    @Override
    public String getCommand() {
        return "StoryQimSvc.hmpg_get_frd_videos";
    }

    @Override
    protected byte[] encodeRequest() {
        dov130_homepage$ReqGetCloseFriendsVideos req = new dov130_homepage$ReqGetCloseFriendsVideos();
        // The boolean goes on the wire as 1 for true and 0 for false.
        req.need_official_card.set(this.needOfficialCard ? 1 : 0);
        return req.toByteArray();
    }

    @Override
    public BaseResponse decodeResponse(byte[] data) {
        dov130_homepage$RspGetCloseFriendsVideos rsp = new dov130_homepage$RspGetCloseFriendsVideos();
        // If parsing fails, the stack trace is printed and the response is still built from rsp as
        // it stands, so the caller always gets a response object.
        try {
            rsp.mergeFrom(data);
        } catch (InvalidProtocolBufferMicroException e) {
            e.printStackTrace();
        }
        return new GetBestFriendCardsRequest$GetBestFriendCardsResponse(rsp);
    }
}
