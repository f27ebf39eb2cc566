/*
 * Keeps parsed templates in a keyed store under their string ids.
 */
package app.actions

import maps.KeyedStore

/** Templates already parsed, by id. */
class TemplateStore {
    @JvmField val templates = KeyedStore<String, Any?>()
}
