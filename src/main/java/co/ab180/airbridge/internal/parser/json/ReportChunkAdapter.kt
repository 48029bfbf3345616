/*
 * Converts ReportChunk to and from a JSONObject that holds one array of ReportPiece logs. Parsing
 * hands each entry to the adapter ParserRegistry has for ReportPiece, and serializing uses the
 * toJsonArray extension.
 */
package co.ab180.airbridge.internal.parser.json

import co.ab180.airbridge.internal.Logger
import co.ab180.airbridge.internal.extension.toJsonArray
import co.ab180.airbridge.internal.network.body.ReportChunk
import co.ab180.airbridge.internal.network.body.ReportPiece
import co.ab180.airbridge.internal.parser.ParserRegistry

import org.json.JSONObject

internal class ReportChunkAdapter : JsonAdapter<ReportChunk>() {
    override fun parse(jsonObject: JSONObject): ReportChunk {
        val name = key("logs")
        val array = jsonObject.optJSONArray(name)
        // A missing, non-array or empty value yields an empty list, never null.
        val logs = if (array != null && array.length() != 0) {
            val list = ArrayList<ReportPiece>()
            for (index in 0 until array.length()) {
                // Entries that fail to parse are logged and skipped
                try {
                    // A non-object entry makes getJSONObject throw, and so does a missing
                    // ReportPiece adapter. The catch logs the index and moves on, so entries [obj,
                    // "x", obj] give two pieces.
                    val item = array.getJSONObject(index)
                    if (item != null) {
                        val piece = ParserRegistry.find<ReportPiece>()?.adapter()?.parse(item) as? ReportPiece
                            ?: throw IllegalAccessException()
                        list.add(piece)
                    }
                } catch (e: Throwable) {
                    Logger.e("Failed to parse JSONObject at index $index in array '$name'")
                }
            }
            list
        } else {
            null
        }.orEmpty()

        return ReportChunk(logs = logs)
    }

    override fun serialize(src: ReportChunk): JSONObject {
        return newObject().apply {
            put(key("logs"), src.logs.toJsonArray())
        }
    }
}
