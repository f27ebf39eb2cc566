package app.home

import app.home.feed.LatestFragment

/** The home screen: the newest posts; its toolbar search opens the search screen over it. */
open class HomeFragment : LatestFragment()
