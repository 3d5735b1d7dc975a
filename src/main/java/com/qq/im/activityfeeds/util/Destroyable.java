package com.qq.im.activityfeeds.util;

/**
 * 可被销毁的类
 */
public interface Destroyable {
}
