/*
 * Carries the state of a story video upload: byte counters, percent, status text, and a result
 * code with an error message. The constructor sets only the result and the error; the other fields
 * stay zero or null until assigned.
 */
package com.tencent.mobileqq.transfile;

import com.tencent.biz.qqstory.base.BaseEvent;

public final class StoryUploadProcessor$StoryVideoPublishProgressEvent extends BaseEvent {
    public long bytesSent;
    public long totalBytes;
    
    public int percent;
    public String statusText;
    
    public int resultCode;
    
    public String errorMsg;
    
    public StoryUploadProcessor$StoryVideoPublishProgressEvent(int result, String error) {
        resultCode = result;
        errorMsg = error;
    }
}
