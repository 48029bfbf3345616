/*
 * Moshi adapter for TemplateExtraInfo. `fromJson` maps `showroom_id` to a string and
 * `category_best_guide` to a list of strings, skipping any other key. `toJson` writes the two keys
 * back in the same order.
 */
package kr.zalnobex.me.idus.v2.api.model.category.shop

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TemplateExtraInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateExtraInfo>() {

    /**
     * Index 0 is `showroom_id` and index 1 is `category_best_guide`, matching the `when` branches.
     */
    private val options = JsonReader.Options.of("showroom_id", "category_best_guide")

    private val stringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "showroomId")

    /**
     * Reads `category_best_guide` as a List of String.
     */
    private val guideAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "mireTecGuide")

    override fun fromJson(reader: JsonReader): TemplateExtraInfo? {
        reader.beginObject()
        var showroomId: String? = null
        var mireTecGuide: List<String>? = null
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> showroomId = stringAdapter.fromJson(reader)
                // A missing key leaves the list null rather than empty.
                1 -> mireTecGuide = guideAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TemplateExtraInfo(showroomId, mireTecGuide)
    }

    override fun toJson(writer: JsonWriter, value: TemplateExtraInfo?) {
        // Throws on null; wrap with `nullSafe()` to write JSON null.
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showroom_id")
        stringAdapter.toJson(writer, value.showroomId)
        writer.name("category_best_guide")
        guideAdapter.toJson(writer, value.mireTecGuide)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TemplateExtraInfo").append(')')}
}
