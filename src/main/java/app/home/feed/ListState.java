package app.home.feed;

/** Busy while a page is loading. */
public class ListState {
    public boolean isBusy;
}
