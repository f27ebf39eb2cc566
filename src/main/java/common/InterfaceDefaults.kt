/*
 * getOrThrow fetches a template by id and turns a missing one into a JSONException naming the id
 * and the JSON; isSingleton tests a class kind.
 */
package common

import org.json.JSONException
import org.json.JSONObject
import providers.TemplateProvider
import templates.JsonTemplate

object InterfaceDefaults {
    @JvmStatic
    fun getOrThrow(provider: TemplateProvider, templateId: String, json: JSONObject): JsonTemplate =
        provider.get(templateId) ?: throw JSONException("Template '$templateId' is missing in $json")

    /** Objects (6) and enum entries (4) of the ordinal + 1 class kinds are singletons. */
    @JvmStatic
    fun isSingleton(classKind: Int) = classKind == 6 || classKind == 4
}
