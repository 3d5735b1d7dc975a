package com.tencent.mobileqq.search.dovsearch.view;

/** A view a presenter is attached to. */
public interface IView
{
}
