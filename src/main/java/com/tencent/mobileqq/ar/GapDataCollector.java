/*
 * An empty class; the measurements live in GapDataCollector$RefreshData.
 */
package com.tencent.mobileqq.ar;

public class GapDataCollector
{
}
