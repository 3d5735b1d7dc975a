/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer.base;

public abstract interface DoodleEditable {}
