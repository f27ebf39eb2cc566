/*
 * Holds both the filtered and the full channel list, plus a chain from listener to owner to
 * selector.
 */
package app.adapters;

import java.util.List;

import app.items.EpisodeItem;

// A channel list narrowed by a filter; a tap selects the channel in the owner's full list.
public class ChannelAdapter {
    /**
     * items is the filtered list that is shown; originalItems is the full list that selection
     * positions refer to.
     */
    public List<EpisodeItem> items, originalItems;
    public Listener listener;

    public static class Listener {
        public Owner owner;
    }

    public static class Owner {
        public Selector callback;
    }

    public interface Selector {
        void selectItem(int position, String type);
    }
}
