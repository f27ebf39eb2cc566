// Stands in for AppLovin MAX's ad placer: its posted step c clears the placed ads.
package com.applovin.mediation.nativeAds.adPlacer;

import java.util.ArrayList;
import java.util.List;

public class MaxAdPlacer {
    public final List<Integer> positions = new ArrayList<>();

    public static void c(MaxAdPlacer p) { p.positions.clear(); }
}
