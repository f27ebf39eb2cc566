package requests;

// A request task listener told only when the request starts.
public interface LoadListener extends app.listeners.StatusListener {
}
