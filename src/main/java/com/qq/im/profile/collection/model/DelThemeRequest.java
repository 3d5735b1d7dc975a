/*
 * Network request that deletes one theme by id. encodeRequest packs themeId into a ReqDelTheme
 * protobuf for the del_theme command, and decodeResponse parses the reply into a DelThemeResponse.
 */
package com.qq.im.profile.collection.model;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$ReqDelTheme;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$RspDelTheme;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;

public class DelThemeRequest
        extends NetworkRequest
{
    /**
     * Sent as it stands; if it is never assigned, the int default of 0 is sent.
     */
    public int themeId;

    @Override
    public String getCommand()
    {
        return "StoryQimSvc.del_theme";
    }

    @Override
    protected byte[] encodeRequest()
    {
        dov130_concentrate$ReqDelTheme reqDelTheme = new dov130_concentrate$ReqDelTheme();
        reqDelTheme.theme_id.set(this.themeId);
        return reqDelTheme.toByteArray();
    }

    @Override
    public BaseResponse decodeResponse(byte[] bs)
    {
        dov130_concentrate$RspDelTheme rspDelTheme = new dov130_concentrate$RspDelTheme();
        // Parse errors are printed and swallowed, and a response object is returned regardless.
        try
        {
            rspDelTheme.mergeFrom(bs);
        }
        catch (InvalidProtocolBufferMicroException e)
        {
            e.printStackTrace();
        }
        return new DelThemeRequest$DelThemeResponse(rspDelTheme);
    }
}
