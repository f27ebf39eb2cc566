/*
 * Wraps a WorkId so it can be passed around as a token.
 */
package worktokens

import app.shared.WorkId

class WorkToken(@JvmField val id: WorkId)
