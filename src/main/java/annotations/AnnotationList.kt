/*
 * Empty interface that declares no members for implementers to provide.
 */
package annotations

interface AnnotationList
