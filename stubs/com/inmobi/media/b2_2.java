// Stands in for an InMobi SDK internal event.
package com.inmobi.media;

public class b2_2 {
}
