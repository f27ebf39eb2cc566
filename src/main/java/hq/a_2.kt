package hq

/** A serializer. */
interface a_2
