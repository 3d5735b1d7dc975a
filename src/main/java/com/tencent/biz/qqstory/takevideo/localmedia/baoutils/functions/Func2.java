package com.tencent.biz.qqstory.takevideo.localmedia.baoutils.functions;

/** A 2-parameter function. */
public interface Func2<T1, T2, R> extends Function {
}
