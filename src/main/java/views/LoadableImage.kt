/*
 * A marker interface with no members to implement.
 */
package views

interface LoadableImage
