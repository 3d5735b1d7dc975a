/*
 * Two-argument callback that takes two values of one type and returns Void.
 */
package com.tencent.biz.qqstory.takevideo.localmedia.baoutils.common;

import com.tencent.biz.qqstory.takevideo.localmedia.baoutils.functions.Func2;

public interface Callbacks$Callback<T> extends Func2 {
    Void invoke(T t, T t2);
}
