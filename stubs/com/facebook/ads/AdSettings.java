// Stand-in for the Facebook Audience Network SDK's AdSettings: only remembers test device ids.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> TEST_DEVICES = new HashSet<String>();

    public static void addTestDevice(String deviceIdHash) {
        synchronized (TEST_DEVICES) {
            TEST_DEVICES.add(deviceIdHash);
        }
    }
}
