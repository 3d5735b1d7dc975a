package com.tencent.biz.qqstory.network.handler;

public class GetFeedFeatureHandler
{
}
