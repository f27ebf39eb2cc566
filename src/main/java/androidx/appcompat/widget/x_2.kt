package androidx.appcompat.widget

/** AppCompat widget helper kept by the shared handler's kind 18. */
class x_2
