/*
 * A parsed expression node computes its value in eval, given a DispatchAdapter.
 */
package evaluable

import app.actions.DispatchAdapter

/** A node of a parsed expression. */
abstract class Evaluable {
    abstract fun eval(evaluator: DispatchAdapter): Any?
}
