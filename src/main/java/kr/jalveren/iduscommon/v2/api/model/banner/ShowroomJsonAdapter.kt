/*
 * Reads and writes Showroom as a JSON object with the keys id, banner and bg_color. A boxed Int
 * adapter handles id, and one String adapter handles both string fields. fromJson fills locals as
 * names match and skips any other name. It then calls the constructor directly, so absent keys
 * become null. toJson writes all three names in order and throws on a null value.
 */
package kr.jalveren.iduscommon.v2.api.model.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class ShowroomJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Showroom>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "banner", "bg_color")
    /**
     * Asking for the boxed Integer type lets this adapter's result be null, matching the Int?
     * property.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "banner")

    /**
     * A capacity of 30 is 21 for the prefix, 8 for Showroom and 1 for the bracket.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Showroom").append(')') }

    override fun fromJson(reader: JsonReader): Showroom {
        var idx0: Int? = null
        var banner: String? = null
        var bgColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> idx0 = intAdapter.fromJson(reader)
                1 -> banner = stringAdapter.fromJson(reader)
                2 -> bgColor = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key seen twice keeps its later value, and a key never seen stays null.
        return Showroom(
            id = idx0,
            banner = banner,
            bgColor = bgColor
        )
    }

    override fun toJson(writer: JsonWriter, value_: Showroom?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("banner")
        stringAdapter.toJson(writer, value_.banner)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value_.bgColor)
        writer.endObject()
    }
}
