/*
 * Checks that HostResolver resolves "localhost" to addresses that include 127.0.0.1. It waits up
 * to 5 s for the resolve to finish.
 */
package com.tencent.hlyyb.downloader.resolve;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostResolverTest {

    @Test
    public void aDomainIsResolvedIntoAddressesForTheNetworkThePhoneIsOn() {
        HostResolver resolver = new HostResolver("localhost", 0L);
        resolver.waitForResolve(5000);
        assertTrue(resolver.hasAddresses());
        // The serialized addresses are also the failure message, so a failing run shows what was
        // resolved.
        assertTrue(resolver.serializeAll(), resolver.serializeAll().contains("127.0.0.1"));
    }
}
