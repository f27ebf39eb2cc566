package app.home

import androidx.fragment.app.Fragment

/** The home screen; its toolbar search opens the search screen over it. */
class HomeFragment : Fragment()
