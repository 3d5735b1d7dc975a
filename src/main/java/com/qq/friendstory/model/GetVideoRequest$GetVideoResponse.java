/*
 * Turns a video-list protobuf reply into one page: total, paging cookie, end flag, error code and
 * message, and one StoryVideoItem per video_list entry in reply order. firstPage is not read from
 * the reply; the request that decoded it sets it.
 */
package com.qq.friendstory.model;

import com.tencent.biz.qqstory.channel.BaseResponse;
import com.tencent.biz.qqstory.model.item.StoryVideoItem;
import com.tencent.biz.qqstory.network.pb.dov130_homepage$RspGetVideoList;
import com.tencent.biz.qqstory.network.pb.dov130_struct$ErrorInfo;
import com.tencent.biz.qqstory.network.pb.dov130_struct$VideoInfo;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;

public class GetVideoRequest$GetVideoResponse extends BaseResponse {
    public String cookie;
    public boolean end;
    public boolean firstPage;
    public int total;
    public ArrayList videos = new ArrayList();

    public GetVideoRequest$GetVideoResponse(dov130_homepage$RspGetVideoList rspGetVideoList) {
        this.total = rspGetVideoList.total.get();
        this.cookie = rspGetVideoList.cookie.get().toStringUtf8();
        // A page is the last one when is_end is 1 or total is 0. A total of 0 with is_end 0 still
        // yields end true, while any other is_end value with a nonzero total yields false.
        this.end = rspGetVideoList.is_end.get() == 1;
        if (this.total == 0) {
            this.end = true;
        }
        dov130_struct$ErrorInfo err = rspGetVideoList.err_info.get();
        if (QLog.isColorLevel()) {
            QLog.d("GetVideoRequest", 2, "total:" + this.total + " end:" + this.end);
        }
        this.errorCode = err.error_code.get();
        this.errorMsg = err.error_desc.get().toStringUtf8();
        for (dov130_struct$VideoInfo vi : rspGetVideoList.video_list.get()) {
            StoryVideoItem videoItem = new StoryVideoItem();
            videoItem.convertFrom("GetVideoRequest", vi);
            this.videos.add(videoItem);
        }
    }
}
