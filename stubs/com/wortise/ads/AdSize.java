// Stand-in for the Wortise AdSize.
package com.wortise.ads;

public enum AdSize { HEIGHT_50 }
