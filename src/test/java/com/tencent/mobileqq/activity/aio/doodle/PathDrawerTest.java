/*
 * Round-trips a three-point PathDrawer through MyParcel. writeToParcel fills a buffer,
 * toDataElement exposes its bytes and length, a fresh MyParcel takes them through setData, and the
 * parcel constructor rebuilds the drawer. Point count, segment count, colour and end time must all
 * match. A field that is written but not read back, or read in another order, breaks the test.
 */
package com.tencent.mobileqq.activity.aio.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PathDrawerTest {

    @Test
    public void aStrokeWrittenToItsParcelIsReplayedWithTheSameSegments() {
        PathData stroke = new PathData();
        stroke.setAll(0, 0, 4, 1000);
        stroke.setAll(60, 0, 6, 1100);
        stroke.setAll(60, 80, 8, 1200);
        PathDrawer drawer = new PathDrawer(stroke, 100, 100, 100, 100, 10, 25, 1.0F);
        drawer.setColor(0xffff0000);
        // The source drawer must already have content, or an empty round trip would pass
        // trivially.
        assertTrue(drawer.hasContent());

        MyParcel out = new MyParcel(64);
        drawer.writeToParcel(out, 0);
        DataElement element = out.toDataElement();
        MyParcel in = new MyParcel(0);
        // Only the written length is handed over from offset 0, so unused capacity at the end of
        // the array is never read.
        in.setData(element.data, 0, element.length);
        PathDrawer replayed = new PathDrawer(in);

        assertEquals(drawer.getPoints().size(), replayed.getPoints().size());
        assertEquals(drawer.getSegments().size(), replayed.getSegments().size());
        assertEquals(0xffff0000, replayed.getColor());
        assertEquals(drawer.getEndTime(), replayed.getEndTime());
    }
}
