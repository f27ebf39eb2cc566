// Stand-in for the Start.io Ad.
package com.startapp.sdk.adsbase;

public class Ad {
}
