/*
 * Maps MasterCategory to and from a JSON object with the keys id, name, image, is_new and
 * categories. Four adapters are fetched from Moshi once in the constructor and reused on every
 * call; the string adapter serves both name and image. On read, keys may come in any order and
 * unknown ones are skipped. On write, all five keys appear in a fixed order. Each entry of
 * categories is decoded through the DetailCategory adapter, which in turn recurses into children.
 */
package kr.zalnobex.me.idus.api.model.category.home

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter
import moshi.Types

class MasterCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<MasterCategory>() {
    /**
     * Indexes 0 to 4 correspond to the when branches in fromJson, so the two lists change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "image",
        "is_new",
        "categories"
    )
    private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "id")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "name")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isNew")
    private val categoriesAdapter: JsonAdapter<List<DetailCategory>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DetailCategory::class.java), emptySet(),
            "categories")

    override fun fromJson(reader: JsonReader): MasterCategory? {
        // Expects the reader to be positioned at the start of an object.
        reader.beginObject()
        var id: Long? = null
        var name: String? = null
        var image: String? = null
        var isNew: Boolean? = null
        var categories: List<DetailCategory>? = null
        // Absent keys leave their locals null, so a partial object still yields a MasterCategory;
        // a duplicate key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> image = stringAdapter.fromJson(reader)
                3 -> isNew = booleanAdapter.fromJson(reader)
                4 -> categories = categoriesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MasterCategory(
            id = id,
            name = name,
            image = image,
            isNew = isNew,
            categories = categories
        )
    }

    override fun toJson(writer: JsonWriter, value: MasterCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("is_new")
        booleanAdapter.toJson(writer, value.isNew)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value.categories)
        writer.endObject()
    }

    /**
     * 36 = a 21-character prefix + the 14-character type name + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MasterCategory").append(')')
    }
}
