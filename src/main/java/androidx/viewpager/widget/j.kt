package androidx.viewpager.widget

/** Marker interface of the dispatch adapter. */
interface j
