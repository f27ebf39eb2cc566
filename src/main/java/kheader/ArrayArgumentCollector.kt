/*
 * ArrayArgumentCollector is another name for header.ArrayValueCollector; no new type is created.
 */
package kheader

typealias ArrayArgumentCollector = header.ArrayValueCollector
