package kr.zalnobex.me.idus.v2.api.model.gift.survey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString

/**
 * Lists go through parameterized adapters so their element types survive erasure.
 */
class SelvaZaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SelvaZaResponse>() {

    /**
     * Indices 0, 1, 2 in fromJson refer to "type", "title", "items" in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "title",
        "items"
    )

    private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "type")

    private val decoratedStringListAdapter: JsonAdapter<List<DecoratedString>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DecoratedString::class.java),
        emptySet<Annotation>(),
        "title"
    )

    private val itemListAdapter: JsonAdapter<List<SelvaZaItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SelvaZaItem::class.java),
        emptySet<Annotation>(),
        "items"
    )

    /**
     * Missing keys stay null; surveyType is computed by the constructor afterwards.
     */
    override fun fromJson(reader: JsonReader): SelvaZaResponse {
        var type: String? = null
        var title: List<DecoratedString>? = null
        var items: List<SelvaZaItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                1 -> title = decoratedStringListAdapter.fromJson(reader)
                // An empty JSON array gives an empty list, while null or an absent key gives null.
                2 -> items = itemListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SelvaZaResponse(
            type = type, title = title, items = items
        )
    }

    /**
     * surveyType is not written; only the raw type string round-trips.
     */
    override fun toJson(writer: JsonWriter, value_: SelvaZaResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        decoratedStringListAdapter.toJson(writer, value_.title)
        writer.name("items")
        itemListAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("SelvaZaResponse").append(')')
    }
}
