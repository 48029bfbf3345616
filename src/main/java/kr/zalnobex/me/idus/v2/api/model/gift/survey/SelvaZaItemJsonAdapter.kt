package kr.zalnobex.me.idus.v2.api.model.gift.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * One shared String adapter serves all four keys, since each is a nullable string.
 */
class SelvaZaItemJsonAdapter(moshi: Moshi) : JsonAdapter<SelvaZaItem>() {

    /**
     * Order matters: indices 0 to 3 in fromJson refer to these names in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "label",
        "image_url",
        "landing_scheme"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "id")
    override fun fromJson(reader: JsonReader): SelvaZaItem {
        var id: String? = null
        var label: String? = null
        var imageUrl: String? = null
        var landingScheme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> label = stringAdapter.fromJson(reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)
                // Stored under the local name landingScheme, then passed to the scheme property.
                3 -> landingScheme = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys need both the name and the value skipped to keep the reader
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SelvaZaItem(
            id = id, label = label, imageUrl = imageUrl, scheme = landingScheme
        )
    }

    /**
     * Every key is always written, with null values emitted as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: SelvaZaItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("landing_scheme")
        stringAdapter.toJson(writer, value_.scheme)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SelvaZaItem").append(')')
    }
}
