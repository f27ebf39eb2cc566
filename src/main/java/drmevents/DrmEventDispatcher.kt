/*
 * A dispatcher type with no state or members of its own.
 */
package drmevents

class DrmEventDispatcher
