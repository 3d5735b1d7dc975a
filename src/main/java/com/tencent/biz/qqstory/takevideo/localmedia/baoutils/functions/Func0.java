package com.tencent.biz.qqstory.takevideo.localmedia.baoutils.functions;

import java.util.concurrent.Callable;

/** A zero-parameter function. */
public interface Func0<R> extends Function, Callable<R> {
}
