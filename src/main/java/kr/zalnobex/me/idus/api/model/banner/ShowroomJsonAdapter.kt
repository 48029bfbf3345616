/*
 * Converts between JSON objects and Showroom, using an Int adapter for id and a String adapter for
 * banner and bg_color. fromJson matches each key against the Options table, keeps its value in a
 * local and builds the Showroom at the end. toJson writes id, banner and bg_color in that order.
 */
package kr.zalnobex.me.idus.api.model.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Moshi
import json.JsonWriter

class ShowroomJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Showroom>() {
    private val options: Options =
        Options.of("id", "banner", "bg_color")
    /**
     * Boxed Int, so a null id is kept as null; a fractional id such as 1.5 fails in the reader
     * instead of being rounded.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "id"
        )
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "banner"
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(Showroom)"
    }

    /**
     * Example: {"bg_color":"#fff","id":7} matches index 2 and then 0, giving id 7, bgColor #fff
     * and banner null.
     */
    override fun fromJson(reader: JsonReader): Showroom? {
        var tmpId: Int? = null
        var tmpBanner: String? = null
        var tmpBgColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tmpId = integerAdapter.fromJson(reader)
                1 -> tmpBanner = stringAdapter.fromJson(reader)
                2 -> tmpBgColor = stringAdapter.fromJson(reader)
                -1 -> {
                    // For an unmatched key, consume its name and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Showroom(
            id = tmpId,
            banner = tmpBanner,
            bgColor = tmpBgColor
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Showroom?
    ) {
        // Null input throws; nullable writes need nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("banner")
        stringAdapter.toJson(writer, value_.banner)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value_.bgColor)
        writer.endObject()
    }
}
