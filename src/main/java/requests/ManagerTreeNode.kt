package requests

// A node of the tree of image request managers.
interface ManagerTreeNode
