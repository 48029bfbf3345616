/*
 * Reads and writes DisplayCategoryResponse as a JSON object whose only known key is items. That
 * value is a list decoded element by element through the MasterCategory adapter that Moshi
 * resolves. Other keys are skipped on read, and the items key is always written.
 */
package kr.zalnobex.me.idus.api.model.category.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types

class DisplayCategoryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DisplayCategoryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")
    private val itemsAdapter: JsonAdapter<List<MasterCategory>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MasterCategory::class.java), emptySet(),
            "items")

    override fun fromJson(reader: JsonReader): DisplayCategoryResponse? {
        reader.beginObject()
        var items: List<MasterCategory>? = null
        // Without an items key the response holds a null list, not an empty one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = itemsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DisplayCategoryResponse(
            items = items
        )
    }

    override fun toJson(writer: JsonWriter, value: DisplayCategoryResponse?) {
        // Writing a null response throws here instead of emitting a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * 45 = a 21-character prefix + the 23-character type name + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DisplayCategoryResponse").append(')')
    }
}
