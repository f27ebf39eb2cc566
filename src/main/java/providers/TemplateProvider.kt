/*
 * get gives null for an unknown id; getOrThrow also takes the JSON object and never returns null.
 */
package providers

import org.json.JSONObject
import templates.JsonTemplate

/** Looks up layout templates by id. */
interface TemplateProvider {
    fun get(templateId: String): JsonTemplate?
    fun getOrThrow(templateId: String, json: JSONObject): JsonTemplate
}
