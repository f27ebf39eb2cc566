package lifecycle;

// A request task listener told only when the request starts.
public interface StartListener extends app.listeners.StatusListener {
}
