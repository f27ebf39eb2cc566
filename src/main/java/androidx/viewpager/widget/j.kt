package androidx.viewpager.widget

/** Marker interface of the dispatch adapter (its members were merged away). */
interface j
