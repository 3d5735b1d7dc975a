/*
 * Checks the VideoArtFilterManager singleton as this test environment leaves it: reported as
 * supported but with no entrance offered, and no longer supported after two calls of
 * SVAF_setSupported(false, true).
 */
package com.tencent.mobileqq.activity.richmedia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera's art filter: offered only with its native library, and switched off by failed inits. */
@RunWith(RobolectricTestRunner.class)
public class VideoArtFilterManagerTest {

    @Test
    public void withoutItsLibraryTheArtFilterIsNotOfferedAndTwoFailedInitsSwitchItOff() {
        VideoArtFilterManager manager = VideoArtFilterManager.getInstance();
        assertTrue(manager.SVAF_isSupported());
        assertFalse(manager.SVAF_hasEntrance());

        // A single failing call leaves support on and only the second turns it off, so the order
        // of these assertions matters.
        manager.SVAF_setSupported(false, true);
        assertTrue(manager.SVAF_isSupported());
        manager.SVAF_setSupported(false, true);
        assertFalse(manager.SVAF_isSupported());
    }
}
