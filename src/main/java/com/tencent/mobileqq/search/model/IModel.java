package com.tencent.mobileqq.search.model;

/** What a search row or group shows. */
public interface IModel
{
}
