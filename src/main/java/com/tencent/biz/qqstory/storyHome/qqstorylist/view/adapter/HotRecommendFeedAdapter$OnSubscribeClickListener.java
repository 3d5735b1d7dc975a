package com.tencent.biz.qqstory.storyHome.qqstorylist.view.adapter;

/**
 * Declares a callback interface that has no methods.
 */
public abstract interface HotRecommendFeedAdapter$OnSubscribeClickListener {}
