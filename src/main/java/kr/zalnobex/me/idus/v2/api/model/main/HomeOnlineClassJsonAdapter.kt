/*
 * Converts HomeOnlineClass to and from JSON with Moshi, mapping snake_case keys such as thumb_url
 * onto the model's properties. fromJson walks the object key by key, matches each name against a
 * fixed options table, and hands the value to one of three nullable adapters that are built once
 * in the constructor. It then builds the model from whatever was read. toJson names all six keys
 * in a fixed order and passes each value, null or not, to the matching adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kh.m_2

class HomeOnlineClassJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeOnlineClass>() {
    /**
     * selectName returns a position in this list, so 0 is id and 5 is is_favorite; reordering it
     * without changing the when branches below would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "category_name", "artist_name", "thumb_url",
            "is_favorite")
    /**
     * javaObjectType gives the boxed Integer, so a JSON null can be read as null rather than a
     * primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFavorite")
    override fun toString(): String {
        return "GeneratedJsonAdapter(HomeOnlineClass)"
    }

    override fun fromJson(reader: JsonReader): HomeOnlineClass {
        // Every field starts as null, so a key missing from the JSON leaves its property null
        // instead of failing; a repeated key overwrites the earlier value.
        var id: Int? = null
        var title: String? = null
        var categoryName: String? = null
        var artistName: String? = null
        var imageUrl: String? = null
        var isFavorite: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> categoryName = nullableStringAdapter.fromJson(reader)
                3 -> artistName = nullableStringAdapter.fromJson(reader)
                4 -> imageUrl = nullableStringAdapter.fromJson(reader)
                5 -> isFavorite = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key yields -1, and both its name and its value must be skipped to
                    // leave the reader at the next key; for example, an extra "price" entry is
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeOnlineClass(
            id = id,
            title = title,
            categoryName = categoryName,
            artistName = artistName,
            imageUrl = imageUrl,
            isFavorite = isFavorite
        )
    }

    override fun toJson(writer: m_2, value_: HomeOnlineClass?) {
        // Writing a null object throws; callers that need JSON null output must wrap this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("category_name")
        nullableStringAdapter.toJson(writer, value_.categoryName)
        writer.name("artist_name")
        nullableStringAdapter.toJson(writer, value_.artistName)
        writer.name("thumb_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("is_favorite")
        nullableBooleanAdapter.toJson(writer, value_.isFavorite)
        writer.endObject()
    }
}
