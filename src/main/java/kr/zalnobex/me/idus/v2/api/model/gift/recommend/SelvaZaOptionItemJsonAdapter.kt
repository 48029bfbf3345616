/*
 * Converts SelvaZaOptionItem to and from JSON, including its nested children. String, boolean and
 * list adapters are resolved once in the constructor. The list adapter parses each child with
 * Moshi's adapter for this same type, so nested children at any depth are read recursively.
 * Unknown keys are skipped and absent keys leave their fields null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.recommend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SelvaZaOptionItemJsonAdapter(moshi: Moshi) : JsonAdapter<SelvaZaOptionItem>() {
    /**
     * The names map to indexes 0 to 5 in the order of the constructor parameters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type", "label", "image_url", "selected", "children"
    )
    /**
     * This adapter is shared by id, type, label and imageUrl.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The boxed Boolean type lets a JSON null for selected come back as null instead of failing.
     */
    private val booleanNullableAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")
    /**
     * The element type is the same class, so Moshi parses each child with the item adapter for
     * this class.
     */
    private val listAdapter: JsonAdapter<List<SelvaZaOptionItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SelvaZaOptionItem::class.java),
        emptySet(),
        "children",
    )

    override fun fromJson(reader: JsonReader): SelvaZaOptionItem {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var label: String? = null
        var imageUrl: String? = null
        var isSelected: Boolean? = null
        var children: List<SelvaZaOptionItem>? = null

        // Keys are matched in any order, and a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A branch must read exactly one value, or the next selectName would land on a
                // value instead of a name.
                0 -> id = stringAdapter.fromJson(reader)
                1 -> type = stringAdapter.fromJson(reader)
                2 -> label = stringAdapter.fromJson(reader)
                3 -> imageUrl = stringAdapter.fromJson(reader)
                4 -> isSelected = booleanNullableAdapter.fromJson(reader)
                5 -> children = listAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The arguments are positional, so they must follow the constructor order: id, type,
        // label, imageUrl, isSelected, children.
        return SelvaZaOptionItem(id, type, label, imageUrl, isSelected, children)
    }

    override fun toJson(writer: JsonWriter, value_: SelvaZaOptionItem?) {
        // Only a null item is rejected; its fields may be null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("selected")
        booleanNullableAdapter.toJson(writer, value_.isSelected)
        writer.name("children")
        // Children are written with the same list adapter, so the whole tree is written back out.
        listAdapter.toJson(writer, value_.children)
        writer.endObject()
    }

    /**
     * The 42 is only the builder's initial capacity.
     */
    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("SelvaZaOptionItem").append(')')
        }
    }
}
