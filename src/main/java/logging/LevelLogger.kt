/*
 * A logger contract that takes a java.util.logging level, with and without a throwable.
 */
package logging

import java.util.logging.Level

interface LevelLogger {
    fun log(level: Level?, s: String?)
    fun log(level: Level?, s: String?, e: Throwable)
}
