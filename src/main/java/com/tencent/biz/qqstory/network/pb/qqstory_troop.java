package com.tencent.biz.qqstory.network.pb;

/** Holder of the troop story list messages (qqstory_troop$*). */
public final class qqstory_troop {}
