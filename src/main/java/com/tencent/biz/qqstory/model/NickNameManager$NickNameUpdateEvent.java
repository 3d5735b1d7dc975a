/*
 * Event carrying a map from UIN string to nickname. It may be dispatched with an empty map, which
 * the comment loader's receiver ignores.
 */
package com.tencent.biz.qqstory.model;

import com.tencent.biz.qqstory.base.BaseEvent;

import java.util.Map;

/**
 * 某个用户名的事件更新了
 */
public final class NickNameManager$NickNameUpdateEvent extends BaseEvent
        {
    public Map nickNames;

    public NickNameManager$NickNameUpdateEvent(Map paramMap)
    {
        this.nickNames = paramMap;
    }
}
