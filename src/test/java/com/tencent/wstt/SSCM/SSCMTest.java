/*
 * Checks that after setChunkSize(8192) the first updateChunkSize call, with both trailing
 * arguments 0, answers exactly 8192.
 */
package com.tencent.wstt.SSCM;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SSCMTest {

    @Test
    public void anUploadWithAFixedChunkSizeStartsWithAWindowOfThatSize() {
        SSCM sscm = new SSCM();
        sscm.setChunkSize(8192);
        assertEquals(8192, sscm.updateChunkSize(RuntimeEnvironment.getApplication(), 1000000L, 0L, 0));
    }
}
