package lookup

/** Finds Kotlin classes (findKotlinClass) by class id. */
interface ClassLookup
