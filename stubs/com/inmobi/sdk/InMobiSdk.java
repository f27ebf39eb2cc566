// Stands in for the InMobi SDK entry point: c reports the end of initialisation (null error means success).
package com.inmobi.sdk;

public class InMobiSdk {
    public static void c(SdkInitializationListener l, String error) {
        l.onInitializationComplete(error == null ? null : new Error(error));
    }
}
