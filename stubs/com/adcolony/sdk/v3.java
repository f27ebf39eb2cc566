// Stand-in for an internal AdColony SDK callback.
package com.adcolony.sdk;

public interface v3 {
    void a(Object value);
}
