/*
 * Converts MenuResponse to and from a JSON object with "type" and "description" strings. fromJson
 * reads the raw "type" text into typeStr and skips unknown names with their values. The
 * MenuResponse constructor then derives its MenuType. toJson writes typeStr and description and
 * throws on a null MenuResponse.
 */
package kr.zalnobex.me.idus.api.model.myinfo.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class MenuResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "description")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "typeStr")

    override fun fromJson(reader: JsonReader): MenuResponse {
        var typeStr: String? = null
        var description: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> typeStr = stringAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the two JSON fields are passed; type is computed inside MenuResponse and is never
        // read from JSON.
        return MenuResponse(typeStr, description)
    }

    override fun toJson(writer: JsonWriter2, value: MenuResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        // Writing typeStr rather than type keeps an unrecognised type string intact instead of
        // turning it into UNKNOWN.
        stringAdapter.toJson(writer, value.typeStr)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MenuResponse)"
    }

}
