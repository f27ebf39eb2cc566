// Stand-in for the AppLovin SDK settings.
package com.applovin.sdk;

import java.util.List;

public class AppLovinSdkSettings {
    public List<String> testDeviceIds;

    public void setTestDeviceAdvertisingIds(List<String> ids) {
        testDeviceIds = ids;
    }
}
