package fragment

// The fragment that scopes image requests to its parent's lifecycle.
class FragmentRef : android.app.Fragment()
