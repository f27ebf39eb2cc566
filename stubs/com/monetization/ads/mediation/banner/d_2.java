// Stands in for a Yandex mediation banner internal: a banner that can be shown.
package com.monetization.ads.mediation.banner;

public class d_2 {
    public boolean shown;
}
