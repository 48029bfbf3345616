/*
 * Reads and writes SolveVia as a JSON object with six keys: id goes through a Long adapter and the
 * other five through one shared String adapter. fromJson walks the object once, assigns each
 * matched key by its options index and discards unknown ones, then builds SolveVia from whatever
 * it collected. toJson emits all six keys in declaration order.
 */
package kr.zalnobex.me.idus.v2.api.model.artist.quickprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonOutput

class SolveViaJsonAdapter(moshi: Moshi) : JsonAdapter<SolveVia>() {
    /**
     * Index order drives the when in fromJson: 0 is id, 1 banner, 2 to 4 the three platform
     * targets, 5 bg_color.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "banner", "target_aos", "target_ios",
            "target_web", "bg_color")

    val idAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "banner")

    /**
     * Missing keys leave the matching property null and a repeated key overwrites the earlier
     * value, so {"id":1,"id":2} yields id 2.
     */
    override fun fromJson(reader: JsonReader): SolveVia {
        var id: Long? = null
        var banner: String? = null
        var targetAos: String? = null
        var targetIos: String? = null
        var targetWeb: String? = null
        var bgColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key is dropped together with its value, including a nested
                    // object or array, so extra keys do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                1 -> banner = stringAdapter.fromJson(reader)
                2 -> targetAos = stringAdapter.fromJson(reader)
                3 -> targetIos = stringAdapter.fromJson(reader)
                4 -> targetWeb = stringAdapter.fromJson(reader)
                5 -> bgColor = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SolveVia(
            id = id,
            banner = banner,
            targetAos = targetAos,
            targetIos = targetIos,
            targetWeb = targetWeb,
            bgColor = bgColor,
        )
    }

    override fun toJson(writer: JsonOutput, value: SolveVia?) {
        if (value == null) {
            // A null SolveVia is refused; wrap the adapter in nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("banner")
        stringAdapter.toJson(writer, value.banner)
        writer.name("target_aos")
        stringAdapter.toJson(writer, value.targetAos)
        writer.name("target_ios")
        stringAdapter.toJson(writer, value.targetIos)
        writer.name("target_web")
        stringAdapter.toJson(writer, value.targetWeb)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value.bgColor)
        writer.endObject()
    }

    /**
     * Produces GeneratedJsonAdapter(SolveVia); 34 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
            .append("SolveVia")
            .append(')')
    }
}
