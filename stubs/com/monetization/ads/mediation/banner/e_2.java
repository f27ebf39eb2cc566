// Stands in for a Yandex mediation banner internal: b marks the banner shown.
package com.monetization.ads.mediation.banner;

public class e_2 {
    public static void b(d_2 banner) { banner.shown = true; }
}
