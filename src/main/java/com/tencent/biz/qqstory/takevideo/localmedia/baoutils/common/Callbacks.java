/*
 * Declares no members; the callback type is Callbacks$Callback.
 */
package com.tencent.biz.qqstory.takevideo.localmedia.baoutils.common;

public class Callbacks {
}
