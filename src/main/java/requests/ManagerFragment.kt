package requests

import androidx.fragment.app.Fragment

// The fragment that scopes image requests to its parent's lifecycle.
class ManagerFragment : Fragment()
