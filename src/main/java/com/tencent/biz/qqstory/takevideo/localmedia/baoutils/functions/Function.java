package com.tencent.biz.qqstory.takevideo.localmedia.baoutils.functions;

/**
 * The marker interface for functions.
 */
public interface Function {

}
