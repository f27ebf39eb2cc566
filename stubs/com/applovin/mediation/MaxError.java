// Stand-in for the AppLovin MAX MaxError.
package com.applovin.mediation;

public class MaxError {
    public String getMessage() {
        // Fixed text for any failure, unlike the SDK's.
        return "No ad unit id";
    }
}
