package adapters;

import android.content.Context;

import java.util.List;

import models.BannerItem;

// The home banner slider's items; a tap opens the banner's post list.
public class BannerAdapter {
    public final Context context;
    public final List<BannerItem> items;

    public BannerAdapter(Context context, List<BannerItem> items) {
        this.context = context;
        this.items = items;
    }
}
