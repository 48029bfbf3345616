/*
 * Converts a HomeCalleRel to and from a JSON object by hand, matching keys against a prebuilt
 * options table and handing each value to an adapter taken from the Moshi instance at
 * construction. fromJson fills four locals while it walks the object and builds the data class
 * only after endObject, so a missing key stays null. toJson writes all four keys back in the same
 * order.
 */
package kr.zalnobex.me.idus.api.model.main

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import un.JsonWriter

class HomeCalleRelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeCalleRel>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson: id is 0 and selected is 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "label", "image_url", "selected")

    private val occasionIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "occasionId")

    /**
     * This one String adapter also reads and writes image_url.
     */
    private val labelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "label")

    private val isSelectedAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isSelected")

    override fun fromJson(reader: JsonReader): HomeCalleRel {
        reader.beginObject()

        var occasionId: Long? = null
        var label: String? = null
        var imageUrl: String? = null
        var isSelected: Boolean? = null
        while (reader.hasNext()) {
            // For {"id":5,"x":1,"label":"a"} the loop takes 0, then -1, then 1, giving occasionId
            // 5, label "a" and null for the rest; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> occasionId = occasionIdAdapter.fromJson(reader)
                1 -> label = labelAdapter.fromJson(reader)
                2 -> imageUrl = labelAdapter.fromJson(reader)
                3 -> isSelected = isSelectedAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HomeCalleRel(
            occasionId = occasionId,
            label = label,
            imageUrl = imageUrl,
            isSelected = isSelected
        )
    }

    override fun toJson(writer: JsonWriter, value: HomeCalleRel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        occasionIdAdapter.toJson(writer, value.occasionId)
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("image_url")
        labelAdapter.toJson(writer, value.imageUrl)
        writer.name("selected")
        isSelectedAdapter.toJson(writer, value.isSelected)
        writer.endObject()
    }

    /**
     * The capacity 38 is the length of "GeneratedJsonAdapter(HomeCalleRel)".
     */
    override fun toString(): String = StringBuilder(38)
        .append("GeneratedJsonAdapter(").append("HomeCalleRel").append(')').toString()
}
