package com.tencent.biz.qqstory.takevideo.localmedia.baoutils.functions;

/** A 1-parameter function. */
public interface Func1<T1, R> extends Function {
}
