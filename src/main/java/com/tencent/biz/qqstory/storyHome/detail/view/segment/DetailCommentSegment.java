package com.tencent.biz.qqstory.storyHome.detail.view.segment;

/** Holder of DetailCommentSegment$ClickNickCallback. */
public class DetailCommentSegment
{
}
