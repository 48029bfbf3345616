/*
 * Reads and writes DiscountCategoryFilter as a JSON object with the keys label, image_url, type
 * and selected. The three string fields share one String adapter, and selected goes through a
 * boxed Boolean adapter. fromJson fills a local for each key it meets, skips unknown keys, and
 * builds the object after the reader leaves the JSON object.
 */
package kr.zalnobex.me.idus.api.model.sale

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DiscountCategoryFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountCategoryFilter>() {

    /**
     * Positions 0 to 3 here are the selectName results that the when in fromJson matches, so
     * reordering this list means reordering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("label", "image_url", "type", "selected")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "label"
    )

    /**
     * javaObjectType requests the adapter for boxed java.lang.Boolean, which can carry null,
     * rather than the one for primitive boolean.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(), "selected"
    )

    override fun fromJson(reader: JsonReader): DiscountCategoryFilter? {
        reader.beginObject()
        var label: String? = null
        var imageUrl: String? = null
        var type: String? = null
        var selected: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader)
                1 -> imageUrl = stringAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                3 -> selected = booleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice in the JSON, its last value wins, because each branch overwrites
        // its local.
        return DiscountCategoryFilter(
            selected = selected,
            label = label,
            imageUrl = imageUrl,
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: DiscountCategoryFilter?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(DiscountCategoryFilter)")
    }
}
