// Stand-in for the Meta Audience Network mediation adapter class (its class names the request extras).
package com.google.ads.mediation.facebook;

public class FacebookMediationAdapter {
}
