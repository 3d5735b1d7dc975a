/*
 * Maps a decoded delete-theme reply onto the shared response fields, taking the error code and the
 * UTF-8 description from its result block.
 */
package com.qq.im.profile.collection.model;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$RspDelTheme;
import com.tencent.biz.qqstory.network.pb.dov130_struct$ErrorInfo;

public class DelThemeRequest$DelThemeResponse
        extends BaseResponse
{
    public dov130_struct$ErrorInfo errorInfo;

    public DelThemeRequest$DelThemeResponse(dov130_concentrate$RspDelTheme rspDelTheme)
    {
        // The raw ErrorInfo is kept as well, beside the copied code and message.
        this.errorInfo = rspDelTheme.result.get();
        this.errorCode = this.errorInfo.error_code.get();
        this.errorMsg = this.errorInfo.error_desc.get().toStringUtf8();
    }
}
