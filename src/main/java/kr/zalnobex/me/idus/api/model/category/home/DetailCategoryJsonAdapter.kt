/*
 * Maps DetailCategory to and from a JSON object with the keys id, name, link_type and children.
 * Each value goes through a type-specific adapter that is fetched from Moshi once, at
 * construction. Reading accepts the keys in any order, while writing emits all four in a fixed
 * order. The children list goes through an adapter for the same type, so nested categories recurse
 * to any depth.
 */
package kr.zalnobex.me.idus.api.model.category.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types

class DetailCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<DetailCategory>() {
    /**
     * Positions 0 to 3 here must match the branches in fromJson, so the two lists change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "link_type",
        "children"
    )
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "id")
    /**
     * One adapter serves both name and link_type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")
    private val childrenAdapter: JsonAdapter<List<DetailCategory>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DetailCategory::class.java), emptySet(),
            "children")

    override fun fromJson(reader: JsonReader): DetailCategory? {
        reader.beginObject()
        var id: Long? = null
        var name: String? = null
        var linkType: String? = null
        var children: List<DetailCategory>? = null
        // A missing key leaves its field null, and a repeated key keeps the later value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> linkType = stringAdapter.fromJson(reader)
                3 -> children = childrenAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming the name, so skipName must run
                    // before skipValue drops the value and any nesting under it.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DetailCategory(
            id = id,
            name = name,
            linkType = linkType,
            children = children
        )
    }

    override fun toJson(writer: JsonWriter, value: DetailCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("link_type")
        stringAdapter.toJson(writer, value.linkType)
        writer.name("children")
        childrenAdapter.toJson(writer, value.children)
        writer.endObject()
    }

    /**
     * Capacity 36 is the exact length: a 21-character prefix, the 14-character type name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("DetailCategory").append(')')
    }
}
