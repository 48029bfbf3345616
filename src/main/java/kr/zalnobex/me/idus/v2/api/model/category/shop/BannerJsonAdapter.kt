/*
 * Converts Banner to and from a JSON object with Moshi, which finds this class by name through
 * Banner's JsonClass annotation. fromJson walks the object key by key, matches each name against
 * options and hands every value to one shared nullable String adapter. Once the object closes, it
 * builds Banner from the collected locals. toJson writes all six keys in a fixed order.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BannerJsonAdapter(moshi: Moshi) : JsonAdapter<Banner>() {
    /**
     * The index order here must match the when branches in fromJson: selectName returns 0 for "id"
     * up to 5 for "landing_scheme", and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "set_id", "title", "sub_title", "image", "landing_scheme")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Banner {
        var id: String? = null
        var setId: String? = null
        var title: String? = null
        var subtitle: String? = null
        var imageUrl: String? = null
        var landingScheme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that repeats overwrites the earlier value, and a key that never appears leaves
            // its local null.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> setId = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> subtitle = stringAdapter.fromJson(reader)
                4 -> imageUrl = stringAdapter.fromJson(reader)
                5 -> landingScheme = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed, name and value, so the loop stays in step and
                    // extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Banner(
            id, setId, title, subtitle, imageUrl, landingScheme
        )
    }

    override fun toJson(writer: JsonWriter, value_: Banner?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("set_id")
        stringAdapter.toJson(writer, value_.setId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("image")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("landing_scheme")
        stringAdapter.toJson(writer, value_.landingScheme)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 28 is the label's exact length: 21 for the prefix, 6 for Banner and 1 for the
        // parenthesis.
        return StringBuilder(28).run {
            append("GeneratedJsonAdapter(").append("Banner").append(')')
            this.toString()
        }
    }
}
