/*
 * Maps a decoded modify-theme reply onto the shared response fields, copying the error code and
 * the UTF-8 description from its result block.
 */
package com.qq.im.profile.collection.model;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.network.pb.dov130_concentrate$RspModifyTheme;
import com.tencent.biz.qqstory.network.pb.dov130_struct$ErrorInfo;

public class ModifyThemeRequest$ModifyThemeResponse
        extends BaseResponse
{
    public dov130_struct$ErrorInfo errorInfo;

    public ModifyThemeRequest$ModifyThemeResponse(dov130_concentrate$RspModifyTheme rspModifyTheme)
    {
        // The raw ErrorInfo is also kept, beside the copied code and message.
        this.errorInfo = rspModifyTheme.result.get();
        this.errorCode = this.errorInfo.error_code.get();
        this.errorMsg = this.errorInfo.error_desc.get().toStringUtf8();
    }
}
