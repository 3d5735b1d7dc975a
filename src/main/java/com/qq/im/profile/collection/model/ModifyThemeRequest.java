/*
 * Network request that edits an existing theme, renaming it and adding or removing video ids in
 * one call. encodeRequest always sends the theme id, adds the name only when it is non-empty, and
 * adds each vid list only when it has entries. decodeResponse turns the reply into a
 * ModifyThemeResponse.
 */
package com.qq.im.profile.collection.model;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.channel.NetworkRequest;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$ReqModifyTheme;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$RspModifyTheme;
import com.tencent.mobileqq.pb.ByteStringMicro;
import com.tencent.mobileqq.pb.InvalidProtocolBufferMicroException;
import com.tencent.mobileqq.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModifyThemeRequest
        extends NetworkRequest
{
    public ArrayList addVids;
    public int themeId;
    public ArrayList delVids;
    public String themeName;

    @Override
    public String getCommand()
    {
        return "StoryQimSvc.modify_theme";
    }

    @Override
    protected byte[] encodeRequest()
    {
        dov130_concentrate$ReqModifyTheme reqModifyTheme = new dov130_concentrate$ReqModifyTheme();
        reqModifyTheme.theme_id.set(this.themeId);
        // A null or empty name leaves theme_name unset in the message.
        if (!TextUtils.isEmpty((CharSequence) this.themeName)) {
            reqModifyTheme.theme_name.set(ByteStringMicro.copyFromUtf8(this.themeName));
        }
        List<ByteStringMicro> addVidList = new ArrayList<ByteStringMicro>();
        Iterator localIterator;
        String str;
        // A null addVids is treated as no additions.
        if (this.addVids != null)
        {
            localIterator = this.addVids.iterator();
            while (localIterator.hasNext())
            {
                // Elements are cast to String, so any other type throws ClassCastException.
                str = (String)localIterator.next();
                addVidList.add(ByteStringMicro.copyFromUtf8(str));
            }
        }
        List<ByteStringMicro> delVidList = new ArrayList<ByteStringMicro>();
        // Removals are converted the same way; both lists are built before either is attached.
        if (this.delVids != null)
        {
            localIterator = this.delVids.iterator();
            while (localIterator.hasNext())
            {
                str = (String)localIterator.next();
                delVidList.add(ByteStringMicro.copyFromUtf8(str));
            }
        }
        // Empty lists are not attached. For example, empty addVids with delVids ["v1"] sends only
        // del_vids.
        if (addVidList.size() > 0) {
            reqModifyTheme.add_vids.addAll(addVidList);
        }
        if (delVidList.size() > 0) {
            reqModifyTheme.del_vids.addAll(delVidList);
        }
        return reqModifyTheme.toByteArray();
    }

    @Override
    public BaseResponse decodeResponse(byte[] bs)
    {
        // Parse errors are printed and swallowed, and a response is built from the message either
        // way.
        dov130_concentrate$RspModifyTheme rspModifyTheme = new dov130_concentrate$RspModifyTheme();
        try
        {
            rspModifyTheme.mergeFrom(bs);
        }
        catch (InvalidProtocolBufferMicroException e)
        {
            e.printStackTrace();
        }
        return new ModifyThemeRequest$ModifyThemeResponse(rspModifyTheme);
    }
}
