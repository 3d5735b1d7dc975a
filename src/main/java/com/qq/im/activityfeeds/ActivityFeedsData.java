/*
 * Declares an empty class with no fields or methods.
 */
package com.qq.im.activityfeeds;

public class ActivityFeedsData {}
