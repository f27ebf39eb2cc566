// Stand-in for an internal AdColony SDK value.
package com.adcolony.sdk;

public class t2_2 {
}
