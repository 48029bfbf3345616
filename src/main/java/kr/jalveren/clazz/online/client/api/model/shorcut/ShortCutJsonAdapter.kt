/*
 * Converts ShortCut objects to and from JSON with Moshi's streaming reader and writer. fromJson
 * walks the object's keys, matches each against a fixed option list and passes the value to an Int
 * or String adapter. It then builds a ShortCut from whatever it saw, so any missing key stays
 * null. toJson writes all five keys in a fixed order, nulls included.
 */
package kr.jalveren.clazz.online.client.api.model.shorcut

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonWriter

class ShortCutJsonAdapter(moshi: Moshi) : JsonAdapter<ShortCut>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image_url", "scheme", "url")
    /**
     * One Int adapter serves id, and a single String adapter is reused for all four text fields.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): ShortCut {
        var id: Int? = null
        var name: String? = null
        var imageUrl: String? = null
        var scheme: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)
                3 -> scheme = stringAdapter.fromJson(reader)
                4 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed, name then value, so extra fields in the payload
                    // do not stop the loop or fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShortCut(id, name, imageUrl, scheme, url)
    }

    override fun toJson(writer: JsonWriter, value: ShortCut?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("scheme")
        stringAdapter.toJson(writer, value.scheme)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShortCut)"
}
