/*
 * A plain event object with one public flag, which is false until someone sets it.
 */
package events;

/**
 * Posted on the event bus when the player enters or leaves full screen.
 */
public class FullScreenEvent {
    public boolean fullScreen;
}
