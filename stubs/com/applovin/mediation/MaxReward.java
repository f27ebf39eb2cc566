// Stand-in for the AppLovin MAX MaxReward.
package com.applovin.mediation;

public class MaxReward {
}
