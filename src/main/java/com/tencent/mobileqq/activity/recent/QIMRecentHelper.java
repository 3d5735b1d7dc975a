/*
 * Declares an empty helper class with no fields or methods.
 */
package com.tencent.mobileqq.activity.recent;

public class QIMRecentHelper
{
}
