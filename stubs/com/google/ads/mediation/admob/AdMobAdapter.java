// Stand-in for the AdMob mediation adapter class (its class names the request extras).
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
