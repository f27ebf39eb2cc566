/*
 * Holds the StorageExecutor, exposed as a Java field.
 */
package app.db

import app.storage.StorageExecutor

class StorageHelper(@JvmField val executor: StorageExecutor)
