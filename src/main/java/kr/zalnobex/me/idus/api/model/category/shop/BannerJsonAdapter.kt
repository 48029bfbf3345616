/*
 * Maps Banner to and from a JSON object whose six values are all strings, so one string adapter
 * fetched from Moshi in the constructor handles every field. Reading matches each name against a
 * six-entry key table and fills the matching local. Writing emits the keys in the same order as
 * the table. Two properties have names that differ from their keys: sub_title maps to subtitle,
 * and image maps to imageUrl.
 */
package kr.zalnobex.me.idus.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import moshi.JsonWriter

class BannerJsonAdapter(moshi: Moshi) : JsonAdapter<Banner>() {
    /**
     * Entry order fixes the index that selectName returns, which the branches 0 to 5 below rely
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "set_id", "title", "sub_title", "image", "landing_scheme"
    )
    /**
     * The label passed to Moshi is id, though this adapter serves all six fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    override fun fromJson(reader: JsonReader): Banner? {
        reader.beginObject()
        var id: String? = null
        var setId: String? = null
        var title: String? = null
        var subtitle: String? = null
        var imageUrl: String? = null
        var landingScheme: String? = null
        // Any key that is not present stays null, and unknown keys are consumed by the -1 branch
        // so the loop always advances.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> setId = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> subtitle = stringAdapter.fromJson(reader)
                4 -> imageUrl = stringAdapter.fromJson(reader)
                5 -> landingScheme = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Banner(
            id = id,
            setId = setId,
            title = title,
            subtitle = subtitle,
            imageUrl = imageUrl,
            landingScheme = landingScheme
        )
    }

    override fun toJson(writer: JsonWriter, value: Banner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("set_id")
        stringAdapter.toJson(writer, value.setId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("image")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("landing_scheme")
        stringAdapter.toJson(writer, value.landingScheme)
        writer.endObject()
    }

    /**
     * 28 = a 21-character prefix + the 6-character type name + 1.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Banner").append(')')
    }
}
