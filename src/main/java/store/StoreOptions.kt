/*
 * Declares an options class that has no members.
 */
package store

class StoreOptions
