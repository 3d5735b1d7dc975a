/*
 * Per-day record used while numbering videos in TroopStoryIdSynchronizer.
 */
package com.tencent.biz.qqstory.troop.model;

public class TroopStoryIdSynchronizer$DayItem {
    String feedId;
    int publishCount;
    int videoIndex;
}
