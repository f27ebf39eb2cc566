// Stands in for Unity Ads' bidding manager: c marks its signals collected.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public boolean collected;

    public static void c(BiddingBaseManager m) { m.collected = true; }
}
