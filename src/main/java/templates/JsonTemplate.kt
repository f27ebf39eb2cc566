/*
 * Wraps a template's JSON object; Template is another name for the same class.
 */
package templates

import org.json.JSONObject

/** A layout template read from JSON. */
class JsonTemplate(@JvmField val json: JSONObject)

typealias Template = JsonTemplate

/** Where templates are parsed. */
class ParsingEnvironment
