/*
 * JsonRecord hands back the same id and JSONObject it was built with, not copies.
 */
package app.records

import org.json.JSONObject

interface Record {
    fun getId(): String
    fun getData(): JSONObject
}

class JsonRecord(private val id: String, private val data: JSONObject) : Record {
    override fun getId() = id
    override fun getData() = data
}
