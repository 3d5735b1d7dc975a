/*
 * Network request for a user's theme list. encodeRequest sends the uid as a 64-bit number under
 * the get_theme_list command, and decodeResponse parses the reply into a GetThemeListResponse of
 * Collection objects.
 */
package com.qq.im.profile.collection.model;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$ReqGetThemeList;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$RspGetThemeList;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.qphone.base.util.QLog;

public class GetThemeListRequest
        extends NetworkRequest
{
    public String uid;

    @Override
    public String getCommand()
    {
        return "StoryQimSvc.get_theme_list";
    }

    @Override
    protected byte[] encodeRequest()
    {
        dov130_concentrate$ReqGetThemeList reqGetThemeList = new dov130_concentrate$ReqGetThemeList();
        // Stays 0 when uid is not numeric, for example "abc" or null; the request is still sent,
        // with uid 0.
        long uidValue = 0L;
        try
        {
            uidValue = Long.parseLong(this.uid);
        }
        catch (NumberFormatException e)
        {
            // Logged at error level without checking the color-level switch; no exception reaches
            // the caller.
            QLog.e("GetThemeListRequest", 2, "parseLong uid exception [uid] = " + this.uid);
        }
        reqGetThemeList.uid.set(uidValue);
        return reqGetThemeList.toByteArray();
    }

    @Override
    public BaseResponse decodeResponse(byte[] bs)
    {
        dov130_concentrate$RspGetThemeList rspGetThemeList = new dov130_concentrate$RspGetThemeList();
        // A malformed reply is printed and swallowed, and a response is still returned.
        try
        {
            rspGetThemeList.mergeFrom(bs);
        }
        catch (InvalidProtocolBufferMicroException e)
        {
            e.printStackTrace();
        }
        return new GetThemeListRequest$GetThemeListResponse(rspGetThemeList);
    }
}
