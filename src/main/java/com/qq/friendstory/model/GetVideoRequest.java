/*
 * Network request for one user's video list, one page at a time. The setters fill uid, cookie,
 * selfLimit and direction before sending, and encodeRequest writes them into the request protobuf.
 * decodeResponse builds a GetVideoResponse and marks whether it was the first page. A null cookie
 * means no page has been fetched yet.
 */
package com.qq.friendstory.model;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$ReqGetVideoList;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$RspGetVideoList;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.qphone.base.util.QLog;

public class GetVideoRequest extends NetworkRequest {
    private String cookie;
    private int direction;
    private int selfLimit;
    private String uid;

    @Override
    public String getCommand() {
        return "StoryQimSvc.hmpg_get_single_video_list";
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSelfLimit(int val) {
        this.selfLimit = val;
    }

    public void setDirection(int val) {
        this.direction = val;
    }

    @Override
    protected byte[] encodeRequest() {
        dov130_homepage$ReqGetVideoList req = new dov130_homepage$ReqGetVideoList();
        // A null cookie is left out of the message, which is how the first page is asked for.
        // need_num is fixed at 20 for every page.
        if (this.cookie != null) {
            req.cookie.set(ByteStringMicro.copyFromUtf8(this.cookie));
        }
        req.need_num.set(20);
        // uid must be set to a decimal number string before encoding, because Long.parseLong
        // throws on null or non-numeric text.
        req.to_uid.set(Long.parseLong(this.uid));
        req.self_limit.set(this.selfLimit);
        req.direction.set(this.direction);
        if (QLog.isColorLevel()) {
            QLog.d("GetVideoRequest", 2, "encode self_limit" + this.selfLimit + " direction:" + this.direction + " cookie:" + this.cookie);
        }
        return req.toByteArray();
    }

    @Override
    public BaseResponse decodeResponse(byte[] data) {
        dov130_homepage$RspGetVideoList rsp = new dov130_homepage$RspGetVideoList();
        // A parse failure is printed and decoding goes on with rsp as it stands.
        try {
            rsp.mergeFrom(data);
        } catch (InvalidProtocolBufferMicroException e) {
            e.printStackTrace();
        }
        GetVideoRequest$GetVideoResponse re = new GetVideoRequest$GetVideoResponse(rsp);
        // firstPage follows the cookie this request sent, not anything in the reply.
        re.firstPage = this.cookie == null;
        return re;
    }
}
