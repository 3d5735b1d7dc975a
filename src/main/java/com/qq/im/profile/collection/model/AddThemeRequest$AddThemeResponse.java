/*
 * Turns a decoded add-theme reply into the shared response fields. The error code and the UTF-8
 * error text come from its result block, and the new theme id is read from the reply itself.
 */
package com.qq.im.profile.collection.model;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$RspAddTheme;
import com.tencent.biz.qqstory.network.pb.dov130_struct$ErrorInfo;

public class AddThemeRequest$AddThemeResponse
        extends BaseResponse
{
    public dov130_struct$ErrorInfo errorInfo;
    public int themeId;

    public AddThemeRequest$AddThemeResponse(dov130_concentrate$RspAddTheme rspAddTheme)
    {
        this.errorInfo = rspAddTheme.result.get();
        // errorCode and errorMsg are inherited from BaseResponse.
        this.errorCode = this.errorInfo.error_code.get();
        this.errorMsg = this.errorInfo.error_desc.get().toStringUtf8();
        this.themeId = rspAddTheme.theme_id.get();
    }
}
