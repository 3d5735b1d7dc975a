/*
 * Network request that creates a theme from a name and a list of video ids. encodeRequest packs
 * both into a ReqAddTheme protobuf, sent under the command that getCommand returns. decodeResponse
 * parses the reply bytes into an AddThemeResponse.
 */
package com.qq.im.profile.collection.model;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$ReqAddTheme;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$RspAddTheme;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddThemeRequest
        extends NetworkRequest
{
    public String themeName;
    public ArrayList vids;

    @Override
    public String getCommand()
    {
        return "StoryQimSvc.add_theme";
    }

    @Override
    protected byte[] encodeRequest()
    {
        dov130_concentrate$ReqAddTheme localReqAddTheme = new dov130_concentrate$ReqAddTheme();
        localReqAddTheme.theme_name.set(ByteStringMicro.copyFromUtf8(this.themeName));
        List<ByteStringMicro> localList = new ArrayList<ByteStringMicro>();
        // A null vids list sends the theme with no videos instead of failing.
        if (this.vids != null)
        {
            Iterator<String> localIterator = this.vids.iterator();
            while (localIterator.hasNext())
            {
                String str = localIterator.next();
                // Each vid is sent as its UTF-8 bytes, in list order.
                localList.add(ByteStringMicro.copyFromUtf8(str));
            }
        }
        localReqAddTheme.add_vids.addAll(localList);
        return localReqAddTheme.toByteArray();
    }

    @Override
    public BaseResponse decodeResponse(byte[] bs)
    {
        dov130_concentrate$RspAddTheme rspAddTheme = new dov130_concentrate$RspAddTheme();
        // A parse failure is only printed and not rethrown; a response is built from the message
        // either way.
        try
        {
            rspAddTheme.mergeFrom(bs);
        }
        catch (InvalidProtocolBufferMicroException e)
        {
            e.printStackTrace();
        }
        return new AddThemeRequest$AddThemeResponse(rspAddTheme);
    }
}
