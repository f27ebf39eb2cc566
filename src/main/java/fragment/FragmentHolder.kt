package fragment

// A node of the tree of image request managers.
interface FragmentHolder
