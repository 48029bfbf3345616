/*
 * Turns FavoriteItem to and from JSON by hand. fromJson walks the object's keys and dispatches by
 * their index in options to the matching child adapter, so parsing depends on options and the when
 * branches staying in the same order. toJson writes both keys in a fixed order.
 */
package kr.jalveren.clazz.online.client.api.model.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import kr.jalveren.clazz.online.client.api.model.Clazz
import moshi.JsonWriter

class FavoriteItemJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteItem>() {
    val options: JsonReader.Options = JsonReader.Options.of("id", "lecture")
    /**
     * javaObjectType asks for the boxed Integer adapter, so an id can hold null.
     */
    val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    val lectureAdapter: JsonAdapter<Clazz?> = moshi.adapter(Clazz::class.java, emptySet(), "lecture")

    override fun fromJson(reader: JsonReader): FavoriteItem {
        reader.beginObject()
        var id: Int? = null
        var lecture: Clazz? = null
        while (reader.hasNext()) {
            // selectName gives the key's index in options, 0 for "id" and 1 for "lecture", or -1
            // for any other key. A key that never appears leaves its field null. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                1 -> lecture = lectureAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return FavoriteItem(id = id, lecture = lecture)
    }

    override fun toJson(writer: JsonWriter, value: FavoriteItem?) {
        // A null item is rejected here rather than written as JSON null.
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, v.id)
        writer.name("lecture")
        lectureAdapter.toJson(writer, v.lecture)
        writer.endObject()
    }

    /**
     * The capacity 34 is 21 characters of "GeneratedJsonAdapter(", 12 of "FavoriteItem" and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String =
        buildString(34) { append("GeneratedJsonAdapter(").append("FavoriteItem").append(')') }

}
