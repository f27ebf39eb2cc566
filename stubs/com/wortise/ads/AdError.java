// Stand-in for the Wortise AdError.
package com.wortise.ads;

public enum AdError { INVALID_PARAMS, NO_FILL }
