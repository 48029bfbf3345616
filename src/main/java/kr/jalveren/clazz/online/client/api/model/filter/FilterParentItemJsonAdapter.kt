/*
 * Reads and writes FilterParentItem JSON with one child adapter per field. fromJson matches each
 * key's index in options to a field, while toJson emits the four keys in the same fixed order. The
 * two enum fields are decoded by adapters obtained from the Moshi instance.
 */
package kr.jalveren.clazz.online.client.api.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.jalveren.clazz.online.client.api.enums.FilterButtonType
import kr.jalveren.clazz.online.client.api.enums.FilterSectionType
import moshi.JsonWriter
import moshi.Types

class FilterParentItemJsonAdapter(moshi: Moshi) : JsonAdapter<FilterParentItem>() {
    /**
     * The order of these keys sets the indexes that the when in fromJson switches on, so both must
     * change together.
     */
    val options: JsonReader.Options = JsonReader.Options.of("type", "label", "items", "section")

    /**
     * The last argument is the Kotlin property name buttonType, while the JSON key it reads from
     * is "type".
     */
    val buttonTypeAdapter: JsonAdapter<FilterButtonType?> = moshi.adapter(FilterButtonType::class.java, emptySet(), "buttonType")
    val labelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")
    val childrenAdapter: JsonAdapter<List<FilterChildItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FilterChildItem::class.java), emptySet(), "children")
    val sectionAdapter: JsonAdapter<FilterSectionType?> = moshi.adapter(FilterSectionType::class.java, emptySet(), "section")

    override fun fromJson(reader: JsonReader): FilterParentItem {
        reader.beginObject()
        var buttonType: FilterButtonType? = null
        var label: String? = null
        var children: List<FilterChildItem>? = null
        var section: FilterSectionType? = null
        while (reader.hasNext()) {
            // For example, a "section" key yields index 3 and fills section. Any key not in
            // options yields -1 and is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> buttonType = buttonTypeAdapter.fromJson(reader)
                1 -> label = labelAdapter.fromJson(reader)
                2 -> children = childrenAdapter.fromJson(reader)
                3 -> section = sectionAdapter.fromJson(reader)
            }
        }
        // Fields whose keys never appeared are passed on as null.
        reader.endObject()
        return FilterParentItem(buttonType = buttonType, label = label, children = children, section = section)
    }

    override fun toJson(writer: JsonWriter, value: FilterParentItem?) {
        // A null value throws. To write a nullable FilterParentItem, wrap the adapter with
        // nullSafe().
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        buttonTypeAdapter.toJson(writer, v.buttonType)
        writer.name("label")
        labelAdapter.toJson(writer, v.label)
        writer.name("items")
        childrenAdapter.toJson(writer, v.children)
        writer.name("section")
        sectionAdapter.toJson(writer, v.section)
        writer.endObject()
    }

    /**
     * The capacity 38 is 21 for "GeneratedJsonAdapter(" plus 16 for "FilterParentItem" plus 1 for
     * the parenthesis.
     */
    override fun toString(): String =
        buildString(38) { append("GeneratedJsonAdapter(").append("FilterParentItem").append(')') }

}
