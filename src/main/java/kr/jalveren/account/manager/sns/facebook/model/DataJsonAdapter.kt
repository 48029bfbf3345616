/*
 * Reads and writes Data as a JSON object with the keys height, is_silhouette, url and width. It
 * uses Moshi adapters for boxed Int, Boolean and String, created once per adapter instance.
 * fromJson collects each recognised key into a local variable and builds Data at the end, so any
 * missing key simply stays null. toJson writes all four keys in the same order.
 */
package kr.jalveren.account.manager.sns.facebook.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    /**
     * Indices 0 to 3 follow this list and must match the when branches in fromJson; "width" at
     * index 3 reuses intAdapter.
     */
    private val options = JsonReader.Options.of(
        "height", "is_silhouette",
        "url", "width"
    )
    private val intAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "height")
    private val booleanAdapter =
        moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isSilhouette")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "url")

    /**
     * No key is required here: an empty object {} yields Data with all four fields null.
     */
    override fun fromJson(reader: JsonReader): Data {
        var height: Int? = null
        var isSilhouette: Boolean? = null
        var url: String? = null
        var width: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> height = intAdapter.fromJson(reader)
                1 -> isSilhouette = booleanAdapter.fromJson(reader)
                2 -> url = stringAdapter.fromJson(reader)
                3 -> width = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Data(
            height = height,
            isSilhouette = isSilhouette,
            url = url,
            width = width
        )
    }

    /**
     * A null value throws NullPointerException instead of writing JSON null; wrapping the adapter
     * with nullSafe() allows null values to be written.
     */
    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("is_silhouette")
        booleanAdapter.toJson(writer, value_.isSilhouette)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }
}
