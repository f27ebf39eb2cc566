/*
 * Holds the message on screen and its callbacks in one mutable state. Each message always has a
 * metadata object, whose campaignId starts null.
 */
package inapp;

import listeners.DisplayCallbacks;

// The in-app message on screen: its campaign and the callbacks that report on it.
public class MessageDisplay {
    public final State state = new State();

    public static class State {
        public Message message;
        public DisplayCallbacks callbacks;
    }

    public static class Message {
        public final Metadata metadata = new Metadata();
    }

    public static class Metadata {
        public Object campaignId;
    }
}
