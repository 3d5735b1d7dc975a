/*
 * Decodes a theme-list reply. The error code and message are copied from the result block, and
 * then one Collection is built per ThemeInfo, keeping server order.
 */
package com.qq.im.profile.collection.model;

import com.qq.im.profile.collection.data.Collection;
import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$RspGetThemeList;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$ThemeInfo;
import com.tencent.biz.qqstory.network.pb.dov130_struct$ErrorInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class GetThemeListRequest$GetThemeListResponse
        extends BaseResponse
{
    /**
     * Initialized empty, so a reply with no themes, or one that failed to parse, still yields a
     * non-null list.
     */
    public ArrayList collections = new ArrayList();
    public dov130_struct$ErrorInfo errorInfo;

    public GetThemeListRequest$GetThemeListResponse(dov130_concentrate$RspGetThemeList rspGetThemeList)
    {
        this.errorInfo = rspGetThemeList.result.get();
        this.errorCode = this.errorInfo.error_code.get();
        this.errorMsg = this.errorInfo.error_desc.get().toStringUtf8();
        Iterator localIterator = rspGetThemeList.theme_list.get().iterator();
        while (localIterator.hasNext())
        {
            dov130_concentrate$ThemeInfo localThemeInfo = (dov130_concentrate$ThemeInfo)localIterator.next();
            Collection localCollection = new Collection();
            // Each Collection also converts that theme's videos into StoryVideoItem objects.
            localCollection.fromThemeInfo(localThemeInfo);
            this.collections.add(localCollection);
        }
    }
}
