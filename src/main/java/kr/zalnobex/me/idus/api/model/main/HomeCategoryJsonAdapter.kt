/*
 * Converts HomeCategory objects to and from JSON objects with the keys id, name, is_selected and
 * log_property. fromJson walks the object once, matches each key by index against options, and
 * hands the value to a string or boolean adapter that was fetched from Moshi at construction.
 * toJson writes the four keys back in a fixed order, and no key is required.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import json.JsonWriter2

class HomeCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Any>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "is_selected",
        "log_property",
    )
    /**
     * One string adapter serves id, name and log_property. The "id" argument only labels the
     * lookup.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )
    val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isSelected",
    )

    public override fun fromJson(reader: JsonReader): Any {
        reader.beginObject()
        var uuid: String? = null
        var categoryName: String? = null
        var isSelected: Boolean? = null
        var logProperty: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, from 0 for id to 3 for log_property,
            // or -1 for an unlisted key. A repeated key is read again, and its later value wins.
            val name: Int = reader.selectName(this.options)
            when (name) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> uuid = this.stringAdapter.fromJson(reader)
                1 -> categoryName = this.stringAdapter.fromJson(reader)
                2 -> isSelected = this.booleanAdapter.fromJson(reader)
                3 -> logProperty = this.stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are positional with isSelected first, so this order follows the HomeCategory
        // constructor rather than the key order in options.
        return HomeCategory(isSelected, uuid, categoryName, logProperty)
    }

    public override fun toJson(writer: JsonWriter2, value_: Any?) {
        val value: HomeCategory? = value_ as HomeCategory?
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("is_selected")
        this.booleanAdapter.toJson(writer, value.isSelected)
        writer.name("log_property")
        this.stringAdapter.toJson(writer, value.logProperty)
        writer.endObject()
    }

    public override fun toString(): String {
        // Capacity 34 is exactly the length of the result: 20 characters of prefix plus 14 for
        // "(HomeCategory)".
        return StringBuilder(34).apply {
            append("GeneratedJsonAdapter")
            append("(HomeCategory)")
        }.toString()
    }
}
