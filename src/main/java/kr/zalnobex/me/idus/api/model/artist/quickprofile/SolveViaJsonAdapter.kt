/*
 * Converts SolveVia to and from a JSON object, handing each field's value to an adapter fetched
 * once from the Moshi instance at construction. Reading walks the object's names and maps each
 * through a fixed name table to an index. It stores each value in a local and builds SolveVia from
 * those locals after the object closes. Writing emits all six names in a fixed order, whether or
 * not the fields are null.
 */
package kr.zalnobex.me.idus.api.model.artist.quickprofile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter

class SolveViaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SolveVia>() {
    /**
     * Index order here must match the when branches in fromJson, because reordering the names
     * would silently route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "banner", "target_aos",
            "target_ios", "target_web", "bg_color")

    private val artistIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    /**
     * One string adapter serves all five string keys; the banner label is only the name it was
     * requested under.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "banner")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SolveVia").append(')') }

    override fun fromJson(reader: JsonReader): SolveVia {
        reader.beginObject()
        var artistId: Long? = null
        var banner: String? = null
        var targetAos: String? = null
        var targetIos: String? = null
        var targetWeb: String? = null
        var bgColor: String? = null
        while(reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> artistId = artistIdAdapter.fromJson(reader)
                1 -> banner = stringAdapter.fromJson(reader)
                2 -> targetAos = stringAdapter.fromJson(reader)
                3 -> targetIos = stringAdapter.fromJson(reader)
                4 -> targetWeb = stringAdapter.fromJson(reader)
                5 -> bgColor = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name is skipped together with its value, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SolveVia(
                id = artistId,
                banner = banner,
                targetAos = targetAos,
                targetIos = targetIos, targetWeb = targetWeb,
                bgColor = bgColor
        )
    }

    override fun toJson(writer: JsonWriter, value_: SolveVia?) {
        if(value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        artistIdAdapter.toJson(writer, value_.id)
        writer.name("banner")
        stringAdapter.toJson(writer, value_.banner)
        writer.name("target_aos")
        stringAdapter.toJson(writer, value_.targetAos)
        writer.name("target_ios")
        stringAdapter.toJson(writer, value_.targetIos)
        writer.name("target_web")
        stringAdapter.toJson(writer, value_.targetWeb)
        writer.name("bg_color")
        stringAdapter.toJson(writer, value_.bgColor)
        writer.endObject()
    }
}
